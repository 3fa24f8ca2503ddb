package net.youmi.android.offers;

import android.content.Context;

import stub.PointsStore;

/**
 * Stand-in for the YouMi offer-wall SDK (an ad service that can't be had here): no wall is shown.
 */
public class OffersManager {
	private Context ctx;

	private OffersManager(Context ctx) {
		this.ctx = ctx;
	}

	public static OffersManager getInstance(Context ctx) {
		return new OffersManager(ctx);
	}

	public void onAppLaunch() {
	}

	public void showOffersWall() {
		PointsStore.showWall(ctx, "有米");
	}

	public void onAppExit() {
	}
}
