/*
 * Lets a logged-in user spend points earned on the YouMi offer wall on an exchange sent through
 * ApiClient.doExchangeBao for the typed account. onCreate initialises AdManager and starts the
 * offers service before binding views, prefilling the account and wiring the buttons. onResume
 * rereads the balance directly from PointsManager, so returning from the wall refreshes the label.
 * The spend itself serves as the balance check: the exchange is sent only when PointsManager
 * reports the points were spent.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

public class YouMi extends Activity {

	/**
	 * 获取积分墙
	 */
	private Button jfqBut = null;

	final Handler mHandler = new Handler();

	/**
	 * 当前积分
	 */
	private TextView jfText = null;
	private Button backBut;
	private EditText jfEt;
	private EditText zhEt;
	/**
	 * Display copy of the balance set by jfUpdate; the exchange button does not consult it.
	 */
	private int pointT = 0;
	private int jfPoint = 0;
	private Button exchangebaoBut;
	private AppManager appManager = new AppManager();
	private User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youmi);
		// 参数:应用的ID、应用的密钥
		AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET",
				false);

		// 开启积分服务
		OffersManager.getInstance(this).onAppLaunch();
		initUi();
		initData();
		initEvent();
	}

	protected void onResume() {
		jfUpdate();
		super.onResume();
	}

	private void initUi() {
		// Views are looked up by the waps_ ids, which R.layout.youmi must also define.
		jfqBut = (Button) findViewById(R.id.waps_jfq_but);
		jfText = (TextView) findViewById(R.id.waps_jf_text);
		backBut = (Button) findViewById(R.id.waps_back_but);
		exchangebaoBut = (Button) findViewById(R.id.waps_exchangebao_but);
		jfEt = (EditText) findViewById(R.id.waps_jf_et);
		zhEt = (EditText) findViewById(R.id.waps_zh_et);
	}

	private void initEvent() {

		jfqBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 免费推荐应用
				OffersManager.getInstance(YouMi.this).showOffersWall();
			}
		});

		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		exchangebaoBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (new AppManager().checkLogin(YouMi.this)) {
					try {
						// Empty or non-numeric text becomes zero.
						jfPoint = new Integer(jfEt.getText().toString());
					} catch (NumberFormatException e) {
						jfPoint = 0;
					}

					// The && short-circuits, so zero never reaches spendPoints; a false result,
					// such as 50 entered against a 20-point balance, also leads to the toast and
					// no request.
					if (jfPoint > 0 && PointsManager.getInstance(YouMi.this).spendPoints(jfPoint)) {
						ApiClient client = new ApiClient();
						client.doExchangeBao(YouMi.this, "youmi", zhEt.getText()
								.toString(), jfPoint);

					} else {
						Toast.makeText(YouMi.this, "积分不足，无法兑换流量宝！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Tools.Toast(YouMi.this, "未登录,请先登录！");
				}

			}
		});
	}

	private void initData() {
		user = new AppManager().getLoginUser(this);

		if (new AppManager().checkLogin(this)) {
			// user is read only after the login check passes, so a guest gets an empty account
			// field.
			zhEt.setText(user.getUserName());
		}
	}

	// 查询最新积分并显示在界面上
	private void jfUpdate() {
		// 查询当前积分
		pointT = PointsManager.getInstance(this).queryPoints();
		// Runs from onResume, which relies on initUi in onCreate having set jfText first.
		jfText.setText("您当前优惠下载的积分为 " + pointT + " 积分");
	}

	protected void onDestroy() {
		// Pairs with onAppLaunch in onCreate to stop the offers service.
		OffersManager.getInstance(this).onAppExit();
		super.onDestroy();
	}
}
