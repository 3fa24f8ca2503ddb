package net.youmi.android.offers;

import android.content.Context;

import stub.PointsStore;

/**
 * Stand-in for the YouMi offer-wall SDK's points (an ad service that can't be had here), kept by
 * PointsStore.
 */
public class PointsManager {
	private PointsStore points;

	private PointsManager(Context ctx) {
		points = new PointsStore(ctx, "有米");
	}

	public static PointsManager getInstance(Context ctx) {
		return new PointsManager(ctx);
	}

	public int queryPoints() {
		return points.get();
	}

	public boolean spendPoints(int amount) {
		return points.spend(amount);
	}

	/** for tests only */
	public void awardPoints(int amount) {
		points.award(amount);
	}
}
