/*
 * Grid screen that lists the gifts of one category. initData asks ApiClient.getGiftList for
 * category "3" and gives it the GridView to fill. It also builds three local Gift entries, priced
 * 100, 500 and 1000, into gridData. The exchange button sends an empty gift id and the user's name
 * to doExchangeGift when the user is logged in. Each onResume updates the balance label from the
 * stored login user.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.adapter.GiftGridAdapter;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.Gift;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class GiftList extends Activity{
	private Button jfqBut = null;
	final Handler mHandler = new Handler();
	private TextView jfText = null;
	private Button backBut;
	private Button exchangebaoBut;
	private EditText  jfEt,zhEt;
	private GiftGridAdapter giftGridAdapter;
	private GridView gridView;
	private int pointT = 0;
	private int jfPoint = 0;
	private AppManager appManager = new AppManager();
	private User user = null;
	private List<Gift> gridData = new ArrayList<Gift>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftlist);
		initUi();
		initData();
		initEvent();
	}
	
	@Override
	protected void onResume(){
		// The label update comes before super.onResume; the views it uses were bound in onCreate.
		updateData();
		super.onResume();
	}
	
	private void initUi(){
		jfText = (TextView)findViewById(R.id.waps_jf_text);
		backBut = (Button)findViewById(R.id.waps_back_but);
		exchangebaoBut = (Button)findViewById(R.id.waps_exchangebao_but);
		jfEt = (EditText)findViewById(R.id.waps_jf_et);
		zhEt = (EditText)findViewById(R.id.waps_zh_et);
	    gridView = (GridView)findViewById(R.id.gift_grid);
	}
	
	private void initEvent(){
		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GiftList.this.finish();
			}
		});
		exchangebaoBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(new AppManager().checkLogin(GiftList.this)){					
					// The gift id argument here is always the empty string, unlike GiftD, which
					// passes the id it received.
					new ApiClient().doExchangeGift(GiftList.this,"",user.getUserName());
				}else{
					Tools.Toast(GiftList.this, "未登录,请先登录！");			
				}
			}
		});
	}
	
	private void initData(){
		Gift gift1 = new Gift();
		Gift gift2 = new Gift();
		Gift gift3 = new Gift();
		gift1.setTitle("兑换1个QQ币");
		gift2.setTitle("兑换5个QQ币");
		gift3.setTitle("兑换10个QQ币");
		gift1.setMoney(100);
		gift2.setMoney(500);
		gift3.setMoney(1000);
		gridData.add(gift1);
		gridData.add(gift2);
		gridData.add(gift3);
		// The string "3" is the only difference from HuaFei, which runs the same code with "2" on
		// the same layout.
		new ApiClient().getGiftList(GiftList.this,"3",gridView);
		// user is loaded before the login check, and its name fills the account field only when
		// checkLogin succeeds.
		user = new AppManager().getLoginUser(GiftList.this);
		if(new AppManager().checkLogin(GiftList.this)){
			zhEt.setText(user.getUserName());
		}
	}
	
	private void updateData(){
		// The stored login user is read on every resume, so a balance changed on another screen
		// shows up when the user returns here.
		jfText.setText("您当前流量宝个数为  "+new AppManager().getLoginUser(GiftList.this).getPoint()+" 个");
	}
}
