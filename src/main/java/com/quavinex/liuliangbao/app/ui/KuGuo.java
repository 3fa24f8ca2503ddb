/*
 * Shows the user's AppConnect points balance and turns a typed amount of it into the app's
 * currency. onCreate sets up AppConnect with an app id before initEvent or onResume call
 * getInstance(this). On each resume a balance request is made, and AppConnect reports back through
 * getUpdatePoints. That method stores the total in pointT and posts mUpdateResults through
 * mHandler, so the label changes on the main thread. The exchange button sends the typed amount
 * and account to ApiClient.doExchangeBao with source "waps", with no local spendPoints call.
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
import cn.waps.UpdatePointsNotifier;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

public class KuGuo extends Activity implements UpdatePointsNotifier  {
	private Button jfqBut = null;
	/**
	 * Created during activity construction on the main thread, so the Runnables posted to it run
	 * there.
	 */
	final Handler mHandler = new Handler();
	private TextView jfText = null;
	private Button backBut;
	private Button exchangebaoBut;	
	private EditText  jfEt,zhEt;
	private int pointT = 0,jfPoint = 0;
	/**
	 * The only place the label text is set; it reads pointT at the moment it runs, not when it was
	 * posted.
	 */
	final Runnable mUpdateResults = new Runnable() {  
	    public void run() {
	    	if(jfText!=null){
	    		jfText.setText("您当前万普平台的积分为  "+pointT+" 积分");
	    	}
	    }
	};
	
   private AppManager appManager = new AppManager();
   private User user = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waps);
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "default", this);
		initUi();
		initData();
		initEvent();
	}
	
	@Override
	protected void onResume(){
		// Asks for the balance asynchronously, with this activity as the UpdatePointsNotifier; the
		// label changes only when getUpdatePoints is called.
		AppConnect.getInstance(this).getPoints(this);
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
				AppConnect.getInstance(KuGuo.this).showOffers(KuGuo.this);
			}
		});
		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KuGuo.this.finish();
			}
		});
		exchangebaoBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(new AppManager().checkLogin(KuGuo.this)){
					try {
						// Empty or non-numeric input falls back to 0, and that 0 is still sent in
						// the request below.
						jfPoint = new Integer(jfEt.getText().toString());
					} catch (NumberFormatException e) {
						jfPoint = 0;
					}
					// Unlike Baidu, no points are spent through AppConnect before the request.
					new ApiClient().doExchangeBao(KuGuo.this,"waps",zhEt.getText().toString(),jfPoint);
				}else{
					Tools.Toast(KuGuo.this, "未登录,请先登录！");			
				}
			}
		});
	}
	
	private void initData(){
		user = new AppManager().getLoginUser(KuGuo.this);
		if(new AppManager().checkLogin(KuGuo.this)){
			zhEt.setText(user.getUserName());
		}
	}

	
	/**
	 * 获取积分余额成功
	 * 
	 * 
	 * @param currencyName
	 *            虚拟货币的名称 pointTotal 虚拟货币的当前数量
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// The total is kept in a field so the posted Runnable can read it later; for example, 350
		// becomes the label value once mUpdateResults runs.
		pointT = pointTotal;
		  // The callback's thread is set by AppConnect, so the TextView is only touched inside the
		  // posted Runnable.
		  mHandler.post(mUpdateResults);
		}
	
	

	/**
	 * 获取积分余额失败
	 */
	public void getUpdatePointsFailed(String error) {

	}
}
