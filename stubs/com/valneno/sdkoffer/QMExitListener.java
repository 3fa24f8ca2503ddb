package com.valneno.sdkoffer;

/**
 * Stand-in for the QuMi SDK's exit-dialog listener (an ad service that can't be had here); the
 * dialog calls nothing on it.
 */
public interface QMExitListener {
}
