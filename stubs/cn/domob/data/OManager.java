package cn.domob.data;

import android.content.Context;

import stub.PointsStore;

/**
 * Stand-in for the LiMei wall's points manager (an ad service that can't be had here), kept by
 * PointsStore.
 */
public class OManager {
	private PointsStore points;

	public OManager(Context ctx) {
		points = new PointsStore(ctx, "力美");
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
