package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the YouMi ad SDK's setup call (an ad service that can't be had here): does nothing.
 */
public class AdManager {

	public static AdManager getInstance(Context ctx) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}
}
