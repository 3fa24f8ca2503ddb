package com.valneno.sdkoffer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import com.quavinex.liuliangbao.app.AppHarness;
import com.quavinex.liuliangbao.app.ui.Login;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QumiExitAdTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Activity activity = Robolectric.buildActivity(Login.class).setup().get();

	/** the width of the picture the next call shows, 0 for none; each picture i is i pixels wide */
	int shownWidth() {
		new QumiExitAd(activity).showAd(activity, null);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView image = ShadowDialog.getLatestDialog().findViewById(1789535535);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return shown == null ? 0 : shown.getWidth();
	}

	@Test
	public void showsTheStoredPicturesInTurnFetchingOneNotCached() throws Exception {
		File cache = new File(Environment.getExternalStorageState().equals("mounted")
				? Environment.getExternalStorageDirectory() : activity.getFilesDir(), "qumi");
		cache.mkdirs();
		JSONArray list = new JSONArray();
		// p3 is written as p3.new and appears as p3.png only after the call that must find it missing
		for (int i = 1; i <= 3; i++) {
			File picture = tmp.newFile(i < 3 ? "p" + i + ".png" : "p3.new");
			try (FileOutputStream out = new FileOutputStream(picture)) {
				Bitmap.createBitmap(i, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			list.put(new JSONObject().put("picture_url", new File(tmp.getRoot(), "p" + i + ".png").toURI().toString()));
			if (i < 3) {
				Files.copy(picture.toPath(), new File(cache, picture.getName()).toPath());
			}
		}
		activity.getSharedPreferences("qupoptuarray", 0).edit().putString("previousarr", list.toString()).commit();

		assertEquals(1, shownWidth());
		assertEquals(2, shownWidth());
		assertEquals(0, shownWidth());
		new File(tmp.getRoot(), "p3.new").renameTo(new File(tmp.getRoot(), "p3.png"));
		AppHarness.waitFor(() -> new File(cache, "p3.png").exists());
		assertEquals(1, shownWidth());
		assertEquals(2, shownWidth());
		assertEquals(3, shownWidth());

		new SA(activity, "qupoptu").putInt("previous", 7);
		assertEquals(2, shownWidth());
		assertEquals(3, shownWidth());
	}
}
