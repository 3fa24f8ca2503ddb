/*
 * Lets a logged-in user spend points earned on the Waps offer wall on an exchange sent through
 * ApiClient.doExchangeBao for the typed account. onCreate binds the views, prefills the account
 * and wires the buttons. Each onResume asks AppConnect for the balance with this activity as
 * notifier, and getUpdatePoints stores it in pointT and posts mUpdateResults to redraw the label.
 * The exchange button checks pointT, so it only sees a real balance once a callback has arrived.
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

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

public class Waps extends Activity implements UpdatePointsNotifier {

	private Button jfqBut = null;
	/**
	 * Created with the activity on the main thread, so runnables posted from the points callback
	 * run where the views may be touched.
	 */
	final Handler mHandler = new Handler();
	private TextView jfText = null;
	private Button backBut;
	private EditText jfEt;
	private EditText zhEt;
	/**
	 * Last known balance: zero until the first getUpdatePoints call, and lowered locally after
	 * each exchange.
	 */
	private int pointT = 0;
	private int jfPoint = 0;
	private Button exchangebaoBut;
	private AppManager appManager = new AppManager();
	private User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waps);
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "default",
				this);
		initUi();
		initData();
		initEvent();
	}

	protected void onResume() {
		// Passing this as the notifier sends the result to getUpdatePoints or
		// getUpdatePointsFailed, so the label is refreshed each time the activity returns from the
		// offer wall.
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}

	private void initUi() {
		jfqBut = (Button) findViewById(R.id.waps_jfq_but);
		jfText = (TextView) findViewById(R.id.waps_jf_text);
		backBut = (Button) findViewById(R.id.waps_back_but);
		exchangebaoBut = (Button) findViewById(R.id.waps_exchangebao_but);
		jfEt = (EditText) findViewById(R.id.waps_jf_et);
		zhEt = (EditText) findViewById(R.id.waps_zh_et);
	}

	// 根据积分池所计算的积分更新到界面
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			if (jfText != null) {
				jfText.setText("您当前普通下载的积分为 " + pointT + " 积分");
			}
		}
	};

	private void initEvent() {

		jfqBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 免费推荐应用
				AppConnect.getInstance(Waps.this).showOffers(Waps.this);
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
				if (new AppManager().checkLogin(Waps.this)) {
					try {
						// Empty or non-numeric text falls back to zero, which the check below
						// rejects.
						jfPoint = new Integer(jfEt.getText().toString());
					} catch (NumberFormatException e) {
						jfPoint = 0;
					}
					// Example: with pointT at 100 and 30 entered, 30 points are spent, the request
					// goes out for the typed account and pointT drops to 70; entering 120 shows
					// the shortage toast instead.
					if (jfPoint > 0 && pointT >= jfPoint) {
						AppConnect.getInstance(Waps.this).spendPoints(jfPoint);
						// Calls the lifecycle method directly to request a fresh balance after
						// spending.
						onResume();
						ApiClient client = new ApiClient();
						client.doExchangeBao(Waps.this, "waps", zhEt.getText()
								.toString(), jfPoint);

						// The local deduction keeps the next click's check in line with the spend
						// until the refreshed balance arrives.
						pointT = pointT - jfPoint;
					} else {
						Toast.makeText(Waps.this, "积分不足，无法兑换流量宝！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Tools.Toast(Waps.this, "未登录,请先登录！");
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

	// 获取积分回调,通过handler转发到主线程更新界面
	public void getUpdatePoints(String currencyName, int pointTotal) {
		this.pointT = pointTotal;
		// The label is changed only through the handler, on the thread that created it.
		mHandler.post(mUpdateResults);
	}

	// 获取积分失败回调
	public void getUpdatePointsFailed(String error) {
		Toast.makeText(this, "积分不足，无法兑换！", Toast.LENGTH_SHORT).show();
	}

	protected void onDestroy() {
		// Releases the AppConnect instance obtained in onCreate.
		AppConnect.getInstance(this).close();
		super.onDestroy();
	}

}
