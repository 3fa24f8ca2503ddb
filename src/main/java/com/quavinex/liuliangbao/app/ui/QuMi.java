/*
 * Screen for turning offer-wall points from QuMiConnect into 流量宝. onCreate connects the SDK first.
 * onResume asks it for the balance, which arrives through getUpdatePoints and is posted via
 * mHandler into pointT and jfText. The exchange button checks the typed amount against the last
 * reported pointT, spends that amount through the SDK and reports the exchange to ApiClient for
 * the account in zhEt.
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

import com.valneno.sdkoffer.QuMiConnect;
import com.valneno.sdkoffer.QuMiNotifier;
import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

public class QuMi extends Activity implements QuMiNotifier {

	private Button jfqBut = null;
	final Handler mHandler = new Handler();
	private TextView jfText = null;
	private Button backBut;
	/**
	 * Last balance from getUpdatePoints. It stays 0 until the first callback, so every exchange is
	 * refused until then.
	 */
	private int pointT = 0;
	private int jfPoint = 0;
	private Button exchangebaoBut;
	private EditText jfEt;
	private EditText zhEt;
	private AppManager appManager = new AppManager();
	private User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qumi);
		// Connects before initEvent and onResume, since all later SDK calls go through
		// getQumiConnectInstance.
		QuMiConnect.ConnectQuMi(this, "YOUR_QUMI_APP_ID",
				"YOUR_QUMI_APP_SECRET");
		initUi();
		initData();
		initEvent();
	}

	@Override
	protected void onResume() {
		jfUpdate();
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

	private void initEvent() {
		jfqBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				QuMiConnect.getQumiConnectInstance().showOffers(QuMi.this);
			}
		});

		backBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		exchangebaoBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppManager appManager = new AppManager();
				if (appManager.checkLogin(QuMi.this)) {
					try {
						// Empty, non-numeric or out-of-int-range input throws here and becomes 0,
						// which the check below rejects.
						jfPoint = new Integer(jfEt.getText().toString());
					} catch (NumberFormatException e) {
						jfPoint = 0;
					}
					// With pointT 120, an entry of 50 passes. Entries of 0, -3 or 150 fall to the
					// toast.
					if (jfPoint > 0 && jfPoint <= pointT) {
						QuMiConnect.getQumiConnectInstance().spendPoints(
								QuMi.this, jfPoint);

						ApiClient api = new ApiClient();
						// Sends the text in zhEt, which is pre-filled with the login name but can
						// be edited.
						api.doExchangeBao(QuMi.this, "qumi", zhEt.getText()
								.toString(), jfPoint);

					} else {
						Toast.makeText(QuMi.this, "积分不足，无法兑换流量宝！", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Tools.Toast(QuMi.this, "未登录,请先登录！");
				}
			}
		});
	}

	private void initData() {
		user = new AppManager().getLoginUser(this);

		if (new AppManager().checkLogin(this)) {
			zhEt.setText(user.getUserName());
		}
	}

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			if (jfText != null) {
				jfText.setText("您当前优惠下载的积分为 " + pointT + " 积分");
			}
		}
	};

	private void jfUpdate() {
		QuMiConnect.getQumiConnectInstance().showpoints(this);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void getUpdatePoints(int pointTotal) {
		pointT = pointTotal;
		// Posting through mHandler, created with the activity on the main thread, keeps the jfText
		// update on the UI thread whichever thread delivers the callback.
		mHandler.post(mUpdateResults);
	}

	@Override
	public void getUpdatePoints(int arg0, int arg1) {

	}

	@Override
	public void getUpdatePointsFailed(String arg0) {

	}
}
