package stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Part of the offer-wall SDK stand-ins (ad services that can't be had here), shared by all of
 * them: a wall's points kept in this device's preferences, starting at 0 and changed only by the
 * app spending them or by a test's award call. No offer wall is shown: its button says so.
 */
public class PointsStore {
	private SharedPreferences sp;

	public PointsStore(Context ctx, String wall) {
		sp = ctx.getSharedPreferences("stub_points_" + wall, Context.MODE_PRIVATE);
	}

	public int get() {
		return sp.getInt("points", 0);
	}

	/** false, and nothing spent, when there are too few points */
	public boolean spend(int points) {
		if (points < 0 || points > get()) {
			return false;
		}
		sp.edit().putInt("points", get() - points).commit();
		return true;
	}

	/** for tests only: the points a user would earn on the wall */
	public void award(int points) {
		sp.edit().putInt("points", get() + points).commit();
	}

	/** runs an answer later on the main thread, as a network SDK's answer comes */
	public static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	public static void showWall(Context ctx, String wall) {
		Toast.makeText(ctx, wall + "积分墙：替身，无广告", Toast.LENGTH_SHORT).show();
	}
}
