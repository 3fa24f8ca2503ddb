package com.valneno.sdkoffer;

import android.content.Context;

import stub.PointsStore;

/**
 * Stand-in for the QuMi offer-wall SDK (an ad service that can't be had here): no wall is shown,
 * points are kept by PointsStore and answered later on the main thread.
 */
public class QuMiConnect {
	public static String displayAdURLParams = "";
	public static boolean popReady = false;
	private static QuMiConnect instance;
	private PointsStore points;

	private QuMiConnect(Context ctx) {
		points = new PointsStore(ctx, "趣米");
	}

	public static void ConnectQuMi(Context ctx, String appId, String appSecret) {
		instance = new QuMiConnect(ctx);
	}

	public static QuMiConnect getQumiConnectInstance() {
		return instance;
	}

	public void showOffers(Context ctx) {
		PointsStore.showWall(ctx, "趣米");
	}

	public void spendPoints(Context ctx, int amount) {
		points.spend(amount);
	}

	public void showpoints(final QuMiNotifier notifier) {
		PointsStore.later(new Runnable() {
			public void run() {
				notifier.getUpdatePoints(points.get());
			}
		});
	}

	/** for tests only */
	public void awardPoints(int amount) {
		points.award(amount);
	}
}
