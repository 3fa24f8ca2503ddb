package com.valneno.sdkoffer;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONArray;

/**
 * Stand-in for the QuMi SDK's picture helpers (an ad SDK that can't be had here): picks the entries
 * to show and caches their pictures where QumiExitAd reads them.
 */
public class Qmmt {

	/**
	 * index of the first entry with a picture from start to the end, then round from the first
	 * entry (a start past the end counts from the first); -1 if none has one
	 */
	public static int getptoshownum(Context ctx, JSONArray array, int start) {
		for (int i = 0; i < array.length(); i++) {
			int n = start < array.length() ? (start + i) % array.length() : i;
			if (array.optJSONObject(n) != null && array.optJSONObject(n).optString("picture_url").length() > 0) {
				return n;
			}
		}
		return -1;
	}

	/** saves the picture at url as <storage>/qumi/<its last path segment>; nothing when it can't */
	public static void downimg(Context ctx, String url) {
		try {
			URL source = new URL(url);
			String[] parts = source.toString().split("/");
			File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					? new File(Environment.getExternalStorageDirectory(), "qumi")
					: new File(ctx.getFilesDir(), "qumi");
			dir.mkdirs();
			File part = new File(dir, parts[parts.length - 1] + ".part");
			InputStream in = source.openStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			part.renameTo(new File(dir, parts[parts.length - 1]));
		} catch (Exception e) {
		}
	}
}
