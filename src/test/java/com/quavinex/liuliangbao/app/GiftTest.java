/*
 * Checks that the three gift screens, GiftList, HuaFei and LiuLiang, each list their own gifts
 * from the server along with the user's balance. It then checks that GiftD exchanges a gift
 * against the server balance. items waits for the asynchronous list, renders every row through the
 * adapter and joins the titles and costs.
 */
package com.quavinex.liuliangbao.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.quavinex.liuliangbao.app.ui.GiftD;
import com.quavinex.liuliangbao.app.ui.GiftList;
import com.quavinex.liuliangbao.app.ui.HuaFei;
import com.quavinex.liuliangbao.app.ui.LiuLiang;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftTest extends AppHarness {

	/** the grid's items once the server's list has come, each as "title 需money" */
	static String items(Activity screen) throws Exception {
		GridView grid = screen.findViewById(R.id.gift_grid);
		// The adapter is set only once the server has answered, so its presence shows the list has
		// arrived.
		waitFor(() -> grid.getAdapter() != null);
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			items.append(((TextView) item.findViewById(R.id.gift_title)).getText()).append(' ')
					.append(((TextView) item.findViewById(R.id.gift_money)).getText()).append(';');
		}
		// Every row ends in ';', so two gifts read "兑换1个QQ币 需100;兑换5个QQ币 需500;".
		return items.toString();
	}

	@Test
	public void eachListShowsItsTypesGiftsAndTheUsersPoints() throws Exception {
		loggedIn("amy", 700);
		// The two lists line up by index: screen i must show gifts i.
		List<Class<? extends Activity>> screens = Arrays.asList(GiftList.class, HuaFei.class, LiuLiang.class);
		List<String> gifts = Arrays.asList("兑换1个QQ币 需100;兑换5个QQ币 需500;",
				"兑换5元话费 需500;兑换10元话费 需1000;", "兑换30M手机流量 需100;兑换100M手机流量 需300;");
		for (int i = 0; i < 3; i++) {
			Activity screen = start(screens.get(i));
			assertEquals(gifts.get(i), items(screen));
			assertEquals("您当前流量宝个数为  700 个", text(screen, R.id.waps_jf_text));
			assertEquals("amy", text(screen, R.id.waps_zh_et));
		}
	}

	@Test
	public void giftDetailExchangesOnTheServer() throws Exception {
		loggedIn("amy", 600);
		GiftList list = start(GiftList.class);
		// Called only to wait, so the grid has rows before one is clicked.
		items(list);
		GridView grid = list.findViewById(R.id.gift_grid);
		// Row 1 is the second gift, which costs 500. Its button starts GiftD, and the test builds
		// GiftD from that intent.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.duihuan).performClick();
		GiftD gift = start(GiftD.class, shadowOf(list).getNextStartedActivity());
		waitFor(() -> text(gift, R.id.giftd_title).equals("兑换5个QQ币"));
		assertEquals("流量宝不少于500个", text(gift, R.id.tiaojian));
		assertEquals("充值到帐号对应的QQ号", text(gift, R.id.tishi));
		assertEquals("需流量宝：500", text(gift, R.id.xmoney_tv));
		assertEquals("剩流量宝：600", text(gift, R.id.smoney_tv));

		// 600 minus 500 leaves 100, shown in both balance texts and stored in AppManager.
		click(gift, R.id.duihuan);
		waitForToast("兑换成功：兑换5个QQ币");
		assertEquals("剩流量宝：100", text(gift, R.id.smoney_tv));
		assertEquals("您当前流量宝个数为  100 个", text(gift, R.id.waps_jf_text));
		assertEquals(100, new AppManager().getLoginUser(gift).getPoint());

		// With 100 left, a second exchange of 500 is refused, and the server still reports 100.
		click(gift, R.id.duihuan);
		waitForToast("流量宝不足，无法兑换：需 500 个流量宝");
		assertEquals("剩流量宝：100", text(gift, R.id.smoney_tv));
		assertEquals("{\"point\":100}", api("exchange/getPoint?userName=amy"));

		// After logout the exchange is refused locally, so its toast needs no wait.
		new AppManager().logOut(gift);
		click(gift, R.id.duihuan);
		assertEquals("未登录,请先登录！", toast());
	}
}
