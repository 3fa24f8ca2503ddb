package com.baidu.mobads.appoffers;

import android.content.Context;

import stub.PointsStore;

/**
 * Stand-in for Baidu's offer-wall SDK (an ad service that can't be had here): no wall is shown.
 */
public class OffersManager {

	public static void showOffers(Context ctx) {
		PointsStore.showWall(ctx, "百度");
	}
}
