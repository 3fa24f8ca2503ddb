/*
 * Gives each screen test a fresh ApiServer on a free port and points AppConfig.APIURL at it. It
 * also supplies helpers to start screens, type, click, read texts and toasts, follow started
 * intents and call the server directly. Server answers reach the screens through the main looper,
 * so waitFor keeps running that looper until a condition holds. loggedIn sets up both the server
 * and AppManager, so a screen started afterwards is logged in.
 */
package com.quavinex.liuliangbao.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.ui.Login;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The app as a device runs it: the server stand-in on 127.0.0.1, screens built by Robolectric. */
public abstract class AppHarness {
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and the real port is read back for APIURL.
		// Because the server is started per test, each test begins from data.txt alone.
		server = ApiServer.start(0, "stubs/apiserver/data.txt");
		// APIURL is static, so it has to be set before any screen is built, and @Before runs
		// first.
		AppConfig.APIURL = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** runs the main looper until done holds, as the app's network answers come in */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 10 s. Each round runs the main looper, then sleeps 5 ms so background
		// threads can post their results.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			// Once the deadline has passed, the test fails with "timed out".
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** a server call made directly, as the app makes it */
	static String api(String route) throws Exception {
		// Routes take the form index.php?/controller/action?query, so callers must encode the
		// query themselves, as p%26w for "p&w".
		try (InputStream in = new URL(AppConfig.APIURL + "/index.php?/" + route).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** a user the server holds with these points, logged in on the device as Login leaves it */
	static void loggedIn(String name, int points) throws Exception {
		// Encoding keeps names such as "bob&co" whole in the query. The server account gets the
		// password "pw", while the device user keeps the plain name.
		String userName = URLEncoder.encode(name, "UTF-8");
		api("register/doRegister?userName=" + userName + "&passWord=pw");
		api("exchange/doExchangeBao?userName=" + userName + "&point=" + points);
		User user = new User();
		user.setUserName(name);
		user.setPoint(points);
		// An unstarted Login serves only as a Context. Screens started later read this user back
		// through getLoginUser.
		new AppManager().setLoginUser(Robolectric.buildActivity(Login.class).get(), user);
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Starts the screen an earlier intent named, so that intent's extras reach the new screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String next(Activity from) {
		// Robolectric removes the intent it returns, so a second call returns null unless another
		// screen has been started since.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
