/*
 * Covers Main: the head button opening and closing the slide menu, the menu rows built from the
 * login state, and what each row and main button opens. It also covers the login button, the
 * back-key exit dialog, and the three pages that load HTML from assets. Each click is checked
 * through the intent Main starts next.
 */
package com.quavinex.liuliangbao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.quavinex.liuliangbao.app.ui.AboutUs;
import com.quavinex.liuliangbao.app.ui.Friends;
import com.quavinex.liuliangbao.app.ui.GiftList;
import com.quavinex.liuliangbao.app.ui.HuaFei;
import com.quavinex.liuliangbao.app.ui.LiuLiang;
import com.quavinex.liuliangbao.app.ui.Login;
import com.quavinex.liuliangbao.app.ui.Main;
import com.quavinex.liuliangbao.app.ui.Promotional;
import com.quavinex.liuliangbao.app.ui.Register;
import com.quavinex.liuliangbao.app.ui.Waps;
import com.quavinex.liuliangbao.app.ui.YouMi;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppHarness {

	static boolean menuShown(Main main) {
		// isShown is true only when the view and all of its parents are visible, so it reflects
		// the SlideMenu child's state.
		return main.findViewById(R.id.leftmenu).isShown();
	}

	/**
	 * Sharing goes through a chooser that wraps a text/plain intent; this unwraps it and returns
	 * the shared text.
	 */
	static String sharedText(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void headMenuButtonOpensAndClosesTheMenu() {
		Main main = start(Main.class);
		assertFalse(menuShown(main));
		click(main, R.id.main_head_menu_but);
		assertTrue(menuShown(main));
		click(main, R.id.main_head_menu_but);
		assertFalse(menuShown(main));
		assertEquals("当前版本:V1.2.5", text(main, R.id.versionname));
	}

	@Test
	public void leftMenuItemsFollowTheLoginStateOpenTheirJobAndCloseTheMenu() throws Exception {
		Main main = start(Main.class);
		ListView list = main.findViewById(R.id.leftmenu);
		// Logged out, there are six rows. Sharing, at index 4, opens no screen of the app, so its
		// entry in opens is null and the chooser is checked instead.
		String[] names = {"获取流量宝", "快速登录", "免费注册", "申请推广", "分享流量宝", "关于流量宝"};
		Class<?>[] opens = {Waps.class, Login.class, Register.class, Promotional.class, null, AboutUs.class};
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.list_menu_name)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.list_menu_icon)).getDrawable());
			// The menu is opened before each row click, so the test can check that the click
			// closes it again.
			click(main, R.id.main_head_menu_but);
			// Passing i as the id matches the adapter's getItemId, which returns the position.
			list.performItemClick(row, i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			if (opens[i] == null) {
				assertTrue(sharedText(next).startsWith("流量宝，免费获取手机3G流量"));
			} else {
				assertEquals(opens[i].getName(), next.getComponent().getClassName());
			}
			assertFalse(menuShown(main));
		}

		// Logged in, there are five rows: six, less login and register, plus logout. So row 1
		// becomes the promotion row and row 4 is logout.
		loggedIn("dan", 0);
		ListView loggedIn = start(Main.class).findViewById(R.id.leftmenu);
		assertEquals(5, loggedIn.getCount());
		assertEquals("申请推广", ((TextView) loggedIn.getAdapter().getView(1, null, loggedIn)
				.findViewById(R.id.list_menu_name)).getText().toString());
		assertEquals("注销登录", ((TextView) loggedIn.getAdapter().getView(4, null, loggedIn)
				.findViewById(R.id.list_menu_name)).getText().toString());
	}

	@Test
	public void menuLoginButtonOpensLoginOrSaysLoggedIn() throws Exception {
		Main main = start(Main.class);
		// Comparing constant states checks that the button uses that drawable resource, without
		// comparing pixels.
		assertSame(main.getDrawable(R.drawable.left_menu_default_head).getConstantState(),
				main.findViewById(R.id.menu_login_but).getBackground().getConstantState());
		click(main, R.id.main_head_menu_but);
		click(main, R.id.menu_login_but);
		assertEquals(Login.class.getName(), next(main));
		assertFalse(menuShown(main));

		loggedIn("dan", 0);
		Main loggedIn = start(Main.class);
		assertSame(main.getDrawable(R.drawable.slidding_menu_login_head).getConstantState(),
				loggedIn.findViewById(R.id.menu_login_but).getBackground().getConstantState());
		// Logged in, the button only shows a toast and starts no screen.
		click(loggedIn, R.id.menu_login_but);
		assertEquals("已经登录！", toast());
		assertNull(next(loggedIn));
	}

	@Test
	public void mainButtonsOpenTheirScreensAndShare() {
		Main main = start(Main.class);
		// buttons and opens line up by index; three buttons lead to Waps.
		int[] buttons = {R.id.main_waps_but, R.id.main_tuijian, R.id.main_kuguo, R.id.main_youhui,
				R.id.main_friend_but, R.id.main_qqbi_but, R.id.main_huafei_but, R.id.main_liuliang_but};
		Class<?>[] opens = {Waps.class, Waps.class, Waps.class, YouMi.class,
				Friends.class, GiftList.class, HuaFei.class, LiuLiang.class};
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			assertEquals(opens[i].getName(), next(main));
		}
		click(main, R.id.main_share_but);
		assertTrue(sharedText(shadowOf(main).getNextStartedActivity()).startsWith("流量宝，免费获取手机3G流量"));
	}

	/**
	 * Sends a full down and up pair, as a real key press does, then runs the looper so the dialog
	 * is showing before it is fetched.
	 */
	static AlertDialog back(Main main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksBeforeClosingTheAppWithTheScreensBeneath() throws Exception {
		// eve is registered on the server directly, so the login reached from the menu can
		// succeed.
		api("register/doRegister?userName=eve&passWord=pw");
		Main first = start(Main.class);
		// Row 1 of the logged-out menu is the login row.
		click(first, R.id.main_head_menu_but);
		((ListView) first.findViewById(R.id.leftmenu)).performItemClick(null, 1, 1);
		Login login = start(Login.class, shadowOf(first).getNextStartedActivity());
		type(login, R.id.reg_username, "eve");
		type(login, R.id.reg_password, "pw");
		click(login, R.id.reg_regbut);
		waitForToast("登录成功！");
		// Two Main screens now exist, first and main, so confirming the exit must finish first as
		// well.
		Main main = start(Main.class, shadowOf(login).getNextStartedActivity());

		AlertDialog dialog = back(main);
		assertTrue(dialog.isShowing());
		assertFalse(main.isFinishing());
		// Cancel only closes the dialog; nothing finishes and the process lives.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// Confirming finishes every listed screen, including the Main beneath, and kills the
		// process, which ShadowProcess records instead of doing.
		back(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertTrue(first.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void infoPagesLoadTheirPageFromAssetsAndGoBack() throws Exception {
		Class<?>[] pages = {AboutUs.class, Friends.class, Promotional.class};
		String[] files = {"aboutUs.html", "friends.html", "promotional.html"};
		for (int i = 0; i < pages.length; i++) {
			// The cast is needed because pages is typed as Class<?>.
			Activity page = start((Class<? extends Activity>) pages[i]);
			// The WebView records the URL it was asked to load, and the asset must also exist and
			// contain an h3.
			assertEquals("file:///android_asset/" + files[i], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
			assertTrue(new String(page.getAssets().open(files[i]).readAllBytes(), StandardCharsets.UTF_8).contains("<h3>"));
			click(page, R.id.waps_back_but);
			assertTrue(page.isFinishing());
		}
	}
}
