/*
 * Drives Register, Login and Main against the local ApiServer. It checks the toasts and next
 * screens the user sees, and then what the server and AppManager hold. Server answers arrive
 * asynchronously, so results of requests are awaited with waitForToast. Checks read at once with
 * toast() are the input checks, which answer without any request.
 */
package com.quavinex.liuliangbao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import com.quavinex.liuliangbao.app.bean.MenuType;
import com.quavinex.liuliangbao.app.ui.Login;
import com.quavinex.liuliangbao.app.ui.Main;
import com.quavinex.liuliangbao.app.ui.Register;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppHarness {

	@Test
	public void registerStoresTheUserOnceAndOpensMain() throws Exception {
		Register register = start(Register.class);
		type(register, R.id.reg_username, "tom");
		// The test types "p&w" and the later direct login sends it as p%26w, so success proves the
		// ampersand reached the server intact.
		type(register, R.id.reg_password, "p&w");
		click(register, R.id.reg_regbut);
		waitForToast("注册成功！");
		assertEquals(Main.class.getName(), next(register));
		assertTrue(api("login/doLogin?userName=tom&passWord=p%26w").contains("\"res_code\":\"200\""));

		// A second click with the same name is refused by the server and starts nothing. next
		// returns null because the first intent was already consumed.
		click(register, R.id.reg_regbut);
		waitForToast("用户名 tom 已被注册");
		assertNull(next(register));

		// An empty password is refused before any request, so its toast is already there.
		type(register, R.id.reg_password, "");
		click(register, R.id.reg_regbut);
		assertEquals("帐号和密码不能为空", toast());
	}

	@Test
	public void loginChecksThePasswordAndStoresUserAndPoints() throws Exception {
		// "ann+li" decodes to "ann li", which puts a space in the name. The exchange call gives
		// the account 30 points before the login.
		api("register/doRegister?userName=ann+li&passWord=p%26w");
		api("exchange/doExchangeBao?userName=ann+li&point=30");
		Login login = start(Login.class);
		type(login, R.id.reg_username, "ann li");
		type(login, R.id.reg_password, "bad");
		click(login, R.id.reg_regbut);
		waitForToast("用户名或密码错误");
		// A failed login leaves AppManager with no logged-in user.
		assertFalse(new AppManager().checkLogin(login));
		assertNull(next(login));

		type(login, R.id.reg_password, "p&w");
		click(login, R.id.reg_regbut);
		waitForToast("登录成功！");
		assertEquals(Main.class.getName(), next(login));
		assertEquals("ann li", new AppManager().getLoginUser(login).getUserName());
		assertEquals(30, new AppManager().getLoginUser(login).getPoint());

		// A name of a single space is refused like an empty one, so the blank check must treat a
		// name of only whitespace as empty.
		type(login, R.id.reg_username, " ");
		click(login, R.id.reg_regbut);
		assertEquals("帐号和密码不能为空", toast());
		click(login, R.id.login_regist_but);
		assertEquals(Register.class.getName(), next(login));
	}

	@Test
	public void mainShowsTheNoticeAndTheServersPoints() throws Exception {
		Main loggedOut = start(Main.class);
		waitFor(() -> text(loggedOut, R.id.waps_notice).startsWith("欢迎使用流量宝！"));
		assertEquals("0", text(loggedOut, R.id.main_point));

		loggedIn("bob&co", 42);
		// Zeroing the stored points first proves that the 42 shown comes from the server and not
		// from the value loggedIn stored.
		new AppManager().setPoint(loggedOut, 0);
		Main main = start(Main.class);
		waitFor(() -> text(main, R.id.main_point).equals("42"));
		assertEquals(42, new AppManager().getLoginUser(main).getPoint());
	}

	@Test
	public void mainSaysSoWithoutNetwork() {
		// Clearing the active network makes NetState.isMobileConnected false, so Main warns when
		// it starts.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		start(Main.class);
		assertEquals("网络未连接,无法获取流量宝余额！", toast());
	}

	@Test
	public void logOutClearsTheUserAndRebuildsTheMenu() throws Exception {
		loggedIn("cat", 5);
		Main main = start(Main.class);
		ListView menu = main.findViewById(R.id.leftmenu);
		click(main, R.id.main_head_menu_but);
		// The last row is the logout row when a user is logged in; the click passes only a
		// position, with a null view.
		menu.performItemClick(null, menu.getCount() - 1, 0);
		assertEquals("注销成功！", toast());
		assertFalse(menu.isShown());
		assertFalse(new AppManager().checkLogin(main));
		assertEquals(0, new AppManager().getLoginUser(main).getPoint());
		// After logout the menu is rebuilt in its logged-out order, where row 1 is the login row.
		assertEquals("快速登录", ((MenuType) menu.getAdapter().getItem(1)).getMenuName());
		// Logout keeps the user name, and Login fills its name field with it.
		assertEquals("cat", text(start(Login.class), R.id.reg_username));
	}
}
