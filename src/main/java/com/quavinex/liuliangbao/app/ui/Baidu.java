/*
 * Screen for turning points earned on an offer wall into the app's own currency. The offer button
 * opens OffersManager's offer list. The exchange button works only for a logged-in user: it parses
 * the typed amount, spends that many points through AppConnect, then sends an exchange request
 * through ApiClient with source "waps", the account field and the amount. initData fills the
 * account field with the logged-in user's name.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.baidu.mobads.appoffers.OffersManager;
import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

public class Baidu extends Activity {

	private Button jfqBut = null;
	final Handler mHandler = new Handler();
	private TextView jfText = null;
	private Button backBut;
	private Button exchangebaoBut;	
	private EditText  jfEt,zhEt;
	private int pointT = 0;
	private int jfPoint = 0;
	private AppManager appManager = new AppManager();
	private User user = null;
	/**
	 * Writes pointT into the balance label, guarding against a null jfText.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			if(jfText != null){
				jfText.setText("您当前普通下载的积分为 "+pointT+" 积分");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu);
		initUi();
		initData();
		initEvent();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	private void initUi(){
		jfqBut = (Button)findViewById(R.id.waps_jfq_but);
		jfText = (TextView)findViewById(R.id.waps_jf_text);
		backBut = (Button)findViewById(R.id.waps_back_but);
		exchangebaoBut = (Button)findViewById(R.id.waps_exchangebao_but);
		jfEt = (EditText)findViewById(R.id.waps_jf_et);
		zhEt = (EditText)findViewById(R.id.waps_zh_et);
	}
	
	private void initEvent(){
		jfqBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OffersManager.showOffers(Baidu.this);
			}
		});
		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Baidu.this.finish();
			}
		});
		exchangebaoBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new AppManager is built for each click rather than reusing the appManager
				// field; checkLogin decides between the exchange and the login prompt.
				if(new AppManager().checkLogin(Baidu.this)){
					try {
						// Empty or non-numeric input such as "abc" throws NumberFormatException
						// and falls back to 0, so the spend and the request below still run, with
						// an amount of 0.
						jfPoint = new Integer(jfEt.getText().toString());
					} catch (NumberFormatException e) {
						jfPoint = 0;
					}
					AppConnect.getInstance(Baidu.this).spendPoints(jfPoint);
					onResume();
					new ApiClient().doExchangeBao(Baidu.this,"waps",zhEt.getText().toString(),jfPoint);
				}else{
					Tools.Toast(Baidu.this, "未登录,请先登录！");			
				}
			}
		});
	}
	
	private void initData(){
		// user is read before the login check, but its name is only used when checkLogin is true.
		user = new AppManager().getLoginUser(Baidu.this);
		if(new AppManager().checkLogin(Baidu.this)){
			zhEt.setText(user.getUserName());
		}
	}
}
