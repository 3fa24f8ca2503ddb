package cn.waps;

import android.content.Context;

import stub.PointsStore;

/**
 * Stand-in for the Waps offer-wall SDK (an ad service that can't be had here): no wall is shown,
 * points are kept by PointsStore and answered later on the main thread.
 */
public class AppConnect {
	private PointsStore points;

	private AppConnect(Context ctx) {
		points = new PointsStore(ctx, "万普");
	}

	public static AppConnect getInstance(String appId, String channel, Context ctx) {
		return getInstance(ctx);
	}

	public static AppConnect getInstance(Context ctx) {
		return new AppConnect(ctx);
	}

	public void getPoints(final UpdatePointsNotifier notifier) {
		PointsStore.later(new Runnable() {
			public void run() {
				notifier.getUpdatePoints("积分", points.get());
			}
		});
	}

	public void spendPoints(int amount) {
		points.spend(amount);
	}

	public void showOffers(Context ctx) {
		PointsStore.showWall(ctx, "万普");
	}

	public void close() {
	}

	/** for tests only */
	public void awardPoints(int amount) {
		points.award(amount);
	}
}
