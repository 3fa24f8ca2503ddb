package com.valneno.sdkoffer;

/**
 * Stand-in for the QuMi offer-wall SDK's points callback (an ad service that can't be had here).
 */
public interface QuMiNotifier {
	void getUpdatePoints(int pointTotal);

	void getUpdatePoints(int pointTotal, int pointAdded);

	void getUpdatePointsFailed(String error);
}
