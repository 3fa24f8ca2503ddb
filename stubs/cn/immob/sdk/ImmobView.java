package cn.immob.sdk;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the LiMei (immob) offer view (an ad service that can't be had here): a plain view
 * that says no wall is shown.
 */
public class ImmobView extends TextView {

	public ImmobView(Context ctx, String adUnitId) {
		super(ctx);
	}

	public void display() {
		setText("力美积分墙：替身，无广告");
	}
}
