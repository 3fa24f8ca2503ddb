/*
 * Offer-wall screen that uses OManager for the points balance and spending, and ImmobView for the
 * offer list. onCreate builds both objects before initUi. Every resume reads the balance
 * synchronously through jfUpdate. The offer button replaces the whole content view with lmView, so
 * the original buttons are no longer on screen. An exchange needs a login, a positive parsed
 * amount and a successful OManager.spendPoints; only then is doExchangeBao sent with source
 * "limei" and the balance reread.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.domob.data.OManager;
import cn.immob.sdk.ImmobView;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

public class LiMei extends Activity {
	private Button jfqBut = null;
	final Handler mHandler = new Handler();
	private TextView jfText = null;
	private Button backBut;
	private Button exchangebaoBut;	
	private EditText  jfEt,zhEt;
	private int pointT = 0;
	private int jfPoint = 0;
	private OManager mManager;
	private AppManager appManager = new AppManager();
	private User user = null;
	private ImmobView lmView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.limei);
		lmView = new ImmobView(this, "YOUR_IMMOB_AD_UNIT_ID");
		// Must exist before onResume, because jfUpdate calls queryPoints on it.
		mManager = new OManager(this);
		initUi();
		initData();
		initEvent();
	}
	
	@Override
	protected void onResume(){
		// Runs before super.onResume; jfText was bound in onCreate, which always comes first.
		jfUpdate();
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
				// setContentView swaps out the whole layout, so the buttons and label from initUi
				// are no longer shown after this.
				LiMei.this.setContentView(lmView);
				lmView.display();
			}
		});
		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LiMei.this.finish();
			}
		});
		exchangebaoBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(new AppManager().checkLogin(LiMei.this)){
					try {
						jfPoint = new Integer(jfEt.getText().toString());
					} catch (NumberFormatException e) {
						jfPoint = 0;
					}
					// && short-circuits, so for input "0" or "abc" jfPoint is 0, spendPoints is
					// never called, and the insufficient-points toast shows.
					if(jfPoint > 0 && mManager.spendPoints(jfPoint)){
						new ApiClient().doExchangeBao(LiMei.this,"limei",zhEt.getText().toString(),jfPoint);
						// Rereads the balance after the spend, so a balance of 500 with 200 spent
						// shows 300.
						jfUpdate();
					}else{
						Tools.Toast(LiMei.this, "积分不足，无法兑换流量宝！");
					}
				}else{
					Tools.Toast(LiMei.this, "未登录,请先登录！");			
				}
			}
		});
	}
	
	private void initData(){
		// user is loaded before the login check, and its name fills the account field only when
		// checkLogin succeeds.
		user = new AppManager().getLoginUser(LiMei.this);
		if(new AppManager().checkLogin(LiMei.this)){
			zhEt.setText(user.getUserName());
		}
	}
	
	 private void jfUpdate() {
		// The balance comes back directly from queryPoints, so no Handler is needed, unlike
		// KuGuo's callback.
		pointT = mManager.queryPoints();
		jfText.setText("您当前力美下载的积分为 "+pointT+" 积分");
	 }
	 
	 @Override
	protected void onDestroy() {		
		super.onDestroy();
	}
}
