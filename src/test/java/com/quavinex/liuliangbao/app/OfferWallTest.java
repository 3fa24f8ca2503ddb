/*
 * Checks each points wall screen: Waps, KuGuo, YouMi, QuMi, Baidu and LiMei, each turning the
 * points its SDK class holds into 流量宝 on the server for the user wu. Each test awards SDK points
 * first, then exchanges through the amount field and button, and reads the server balance with
 * exchange/getPoint. The screens differ in whether they spend the SDK points, how they treat a
 * blank amount, and where the wall appears.
 */
package com.quavinex.liuliangbao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import cn.domob.data.OManager;
import cn.immob.sdk.ImmobView;
import cn.waps.AppConnect;
import com.quavinex.liuliangbao.app.ui.Baidu;
import com.quavinex.liuliangbao.app.ui.KuGuo;
import com.quavinex.liuliangbao.app.ui.LiMei;
import com.quavinex.liuliangbao.app.ui.QuMi;
import com.quavinex.liuliangbao.app.ui.Waps;
import com.quavinex.liuliangbao.app.ui.YouMi;
import com.valneno.sdkoffer.QuMiConnect;
import net.youmi.android.offers.PointsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest extends AppHarness {
	/**
	 * Points awarded through this Context show up in the screens the test then starts.
	 */
	Context app = RuntimeEnvironment.getApplication();

	static void exchange(Activity wall, Object points) {
		// Concatenating onto "" lets a test type either a number or a blank string.
		type(wall, R.id.waps_jf_et, "" + points);
		click(wall, R.id.waps_exchangebao_but);
	}

	/** the wall button reaches the SDK; the user's server balance after the exchanges */
	static void assertWallAndBalance(Activity wall, String sdk, int balance) throws Exception {
		click(wall, R.id.waps_jfq_but);
		assertEquals(sdk + "积分墙：替身，无广告", toast());
		assertEquals("{\"point\":" + balance + "}", api("exchange/getPoint?userName=wu"));
	}

	@Test
	public void wapsSpendsWallPointsIntoTheServerBalance() throws Exception {
		loggedIn("wu", 0);
		AppConnect.getInstance(app).awardPoints(50);
		Waps waps = start(Waps.class);
		// The SDK balance arrives asynchronously, so its text is awaited.
		waitFor(() -> text(waps, R.id.waps_jf_text).equals("您当前普通下载的积分为 50 积分"));
		assertEquals("wu", text(waps, R.id.waps_zh_et));
		// 60 is more than the 50 held and is refused at once; 20 succeeds.
		exchange(waps, 60);
		assertEquals("积分不足，无法兑换流量宝！", toast());
		exchange(waps, 20);
		waitForToast("兑换成功，获得 20 个流量宝");
		// A blank amount gets the not-enough message here, whereas KuGuo and Baidu ask for a valid
		// number.
		exchange(waps, "");
		assertEquals("积分不足，无法兑换流量宝！", toast());
		// 50 less 20 leaves 30 wall points, while the server balance rises to 20.
		waitFor(() -> text(waps, R.id.waps_jf_text).equals("您当前普通下载的积分为 30 积分"));
		assertWallAndBalance(waps, "万普", 20);

		new AppManager().logOut(waps);
		exchange(waps, 10);
		assertEquals("未登录,请先登录！", toast());
	}

	/**
	 * KuGuo reads AppConnect's points but never spends them: after an exchange of 20, a new KuGuo
	 * still shows 50 while the server has 20.
	 */
	@Test
	public void kuGuoSendsTheAmountWithoutSpendingWallPoints() throws Exception {
		loggedIn("wu", 0);
		AppConnect.getInstance(app).awardPoints(50);
		KuGuo kuGuo = start(KuGuo.class);
		waitFor(() -> text(kuGuo, R.id.waps_jf_text).equals("您当前万普平台的积分为  50 积分"));
		exchange(kuGuo, "");
		assertEquals("请输入正确的积分数！", toast());
		exchange(kuGuo, 20);
		waitForToast("兑换成功，获得 20 个流量宝");
		assertWallAndBalance(kuGuo, "万普", 20);
		KuGuo again = start(KuGuo.class);
		waitFor(() -> text(again, R.id.waps_jf_text).equals("您当前万普平台的积分为  50 积分"));
	}

	@Test
	public void youMiSpendsItsPointsIntoTheServerBalance() throws Exception {
		loggedIn("wu", 0);
		PointsManager.getInstance(app).awardPoints(50);
		YouMi youMi = start(YouMi.class);
		assertEquals("您当前优惠下载的积分为 50 积分", text(youMi, R.id.waps_jf_text));
		exchange(youMi, 60);
		assertEquals("积分不足，无法兑换流量宝！", toast());
		exchange(youMi, 20);
		waitForToast("兑换成功，获得 20 个流量宝");
		exchange(youMi, "");
		assertEquals("积分不足，无法兑换流量宝！", toast());
		// YouMi spends from PointsManager, which goes from 50 to 30.
		assertEquals(30, PointsManager.getInstance(app).queryPoints());
		assertWallAndBalance(youMi, "有米", 20);
		// The account field is editable, so a name the server lacks gets the server's refusal,
		// which comes after the round trip.
		type(youMi, R.id.waps_zh_et, "nobody");
		exchange(youMi, 10);
		waitForToast("兑换失败：用户不存在或积分有误");
	}

	@Test
	public void quMiExchangesUpToItsPoints() throws Exception {
		loggedIn("wu", 0);
		// ConnectQuMi runs first so that getQumiConnectInstance has an instance to return.
		QuMiConnect.ConnectQuMi(app, "", "");
		QuMiConnect.getQumiConnectInstance().awardPoints(50);
		QuMi quMi = start(QuMi.class);
		waitFor(() -> text(quMi, R.id.waps_jf_text).equals("您当前优惠下载的积分为 50 积分"));
		exchange(quMi, "");
		assertEquals("积分不足，无法兑换流量宝！", toast());
		// Exchanging all 50 points is allowed, so the limit includes the balance; 0 is then
		// refused like a blank.
		exchange(quMi, 50);
		waitForToast("兑换成功，获得 50 个流量宝");
		exchange(quMi, 0);
		assertEquals("积分不足，无法兑换流量宝！", toast());
		assertWallAndBalance(quMi, "趣米", 50);
		// A new QuMi reads 0 from the SDK, so even 1 is refused.
		QuMi again = start(QuMi.class);
		waitFor(() -> text(again, R.id.waps_jf_text).equals("您当前优惠下载的积分为 0 积分"));
		exchange(again, 1);
		assertEquals("积分不足，无法兑换流量宝！", toast());
	}

	@Test
	public void baiduSpendsWapsPoints() throws Exception {
		loggedIn("wu", 0);
		AppConnect.getInstance(app).awardPoints(50);
		Baidu baidu = start(Baidu.class);
		exchange(baidu, "");
		assertEquals("请输入正确的积分数！", toast());
		exchange(baidu, 20);
		waitForToast("兑换成功，获得 20 个流量宝");
		click(baidu, R.id.waps_jfq_but);
		assertEquals("百度积分墙：替身，无广告", toast());
		assertEquals("{\"point\":20}", api("exchange/getPoint?userName=wu"));
		Waps waps = start(Waps.class);
		waitFor(() -> text(waps, R.id.waps_jf_text).equals("您当前普通下载的积分为 30 积分"));
	}

	@Test
	public void liMeiShowsItsOfferViewAndExchangesItsPoints() throws Exception {
		loggedIn("wu", 0);
		new OManager(app).awardPoints(50);
		LiMei liMei = start(LiMei.class);
		assertEquals("您当前力美下载的积分为 50 积分", text(liMei, R.id.waps_jf_text));
		exchange(liMei, 60);
		assertEquals("积分不足，无法兑换流量宝！", toast());
		exchange(liMei, 20);
		waitForToast("兑换成功，获得 20 个流量宝");
		exchange(liMei, "");
		assertEquals("积分不足，无法兑换流量宝！", toast());
		// LiMei updates its points text at once, from 50 to 30, with no wait.
		assertEquals("您当前力美下载的积分为 30 积分", text(liMei, R.id.waps_jf_text));
		assertEquals("{\"point\":20}", api("exchange/getPoint?userName=wu"));
		// The wall button puts an ImmobView as the first child of the content frame, so the wall
		// is checked as a view rather than a toast.
		click(liMei, R.id.waps_jfq_but);
		ImmobView offers = (ImmobView) ((ViewGroup) liMei.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(offers.isShown());
		assertEquals("力美积分墙：替身，无广告", offers.getText().toString());
	}
}
