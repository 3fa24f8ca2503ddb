/*
 * Runs a start as a device would, AppStart and then Main 3 s later, against the local ApiServer.
 * It prints every visible text and saves PNG screenshots under target/screenshots of the main
 * screen, the open menu and the exit picture dialog. NATIVE graphics mode makes Robolectric really
 * draw the views, which the screenshots need.
 */
package com.quavinex.liuliangbao.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quavinex.liuliangbao.app.ui.Login;
import com.quavinex.liuliangbao.app.ui.Main;
import com.valneno.sdkoffer.QumiExitAd;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a start (README): Android launches AppStart, 3 s later Main opens; prints the
 * texts Main shows and writes screenshots to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRun extends AppHarness {

	@Test
	public void start() throws Exception {
		AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
		// Running the looper for 3 s fires the splash's delayed start, and that intent is used to
		// build Main.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Main main = start(Main.class, shadowOf(splash).getNextStartedActivity());
		// Waits for the server's notice to fill in, so the printout and screenshots include it.
		waitFor(() -> text(main, R.id.waps_notice).length() > 0);
		System.out.println("== Main");
		print(main.getWindow().getDecorView());
		shot(main.getWindow().getDecorView(), "main");
		click(main, R.id.main_head_menu_but);
		shot(main.getWindow().getDecorView(), "menu");
		System.out.println("== Main, left menu open");
		// Printing from the menu's parent covers the menu rows and the views around them.
		print(main.findViewById(R.id.leftmenu).getParent());
	}

	/**
	 * Walks the tree depth first, printing the non-empty text of each shown TextView. It takes
	 * Object so a ViewParent from getParent can be passed, and the instanceof checks stop the walk
	 * at anything else.
	 */
	static void print(Object view) {
		if (view instanceof TextView && ((TextView) view).isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	/** the README's example of the exit picture dialog, on the list of pictures the QuMi SDK leaves */
	@Test
	public void exitDialog() throws Exception {
		Login screen = Robolectric.buildActivity(Login.class).setup().get();
		JSONArray list = new JSONArray();
		// Two of the app's drawables are used as the pictures, each given as a file URI under
		// "picture_url".
		for (String picture : new String[] {"left_menu_renwu_download", "left_menu_renwu_logout"}) {
			list.put(new JSONObject().put("picture_url", new File("res/drawable/" + picture + ".png").toURI().toString()));
		}
		// Stores the list under the preference file and key the exit dialog reads its pictures
		// from, so it has pictures without a network.
		screen.getSharedPreferences("qupoptuarray", 0).edit().putString("previousarr", list.toString()).commit();
		// Four shows, 2.5 s apart, give screenshots exit1 to exit4 of the dialog as it changes
		// over time.
		for (int i = 1; i <= 4; i++) {
			new QumiExitAd(screen).showAd(screen, null);
			shadowOf(Looper.getMainLooper()).idle();
			shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "exit" + i);
			Thread.sleep(2500);
		}
	}

	static void shot(View root, String name) throws Exception {
		// Measures and lays out the view at its current size so the tree is in place before
		// drawing. A view that was never laid out has width 0, and createBitmap then throws
		// IllegalArgumentException.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// mkdirs creates the folder on the first run and does nothing once it exists.
		new File("target/screenshots").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screenshots/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshots/" + name + ".png");
	}
}
