package com.valneno.sdkoffer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the QuMi SDK's preferences helper (an ad SDK that can't be had here): one named
 * preferences file.
 */
public class SA {
	private SharedPreferences sp;

	public SA(Context ctx, String name) {
		sp = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getValue(String key) {
		return sp.getString(key, null);
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
