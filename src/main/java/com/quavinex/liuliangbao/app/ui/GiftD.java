/*
 * Detail screen for one gift, picked by the "id" extra of the launching Intent. initData passes
 * that id, the title view and the gift object to ApiClient.getSingleGift, which fills them. The
 * exchange button sends the id and the logged-in user's name to ApiClient.doExchangeGift, or shows
 * a login prompt. onResume refreshes the two balance labels from the stored login user every time
 * the screen comes back to the foreground.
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

public class GiftD extends Activity {	
	private Button jfqBut = null;
	final Handler mHandler = new Handler();
	public  TextView jfText = null;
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
	private String id = "";
	public  TextView giftDTitle = null;
	private Button duiHuan = null;
	public  TextView tiaoJian = null;
	public  TextView xmoneyTv,smoneyTv;
	public  int xmoney;
	public TextView tiShi;
	public int upMoney;
	public Gift gift = new Gift();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftd);
		// getStringExtra returns null when the extra is absent, which replaces the "" default;
		// that null is then passed to both ApiClient calls.
		id = getIntent().getStringExtra("id");
		initUi();
		initData();
		initEvent();
	}
	
	@Override
	protected void onResume(){
		// This is safe to run on the first resume because onCreate has already bound smoneyTv and
		// jfText before any onResume.
		updateData();
		super.onResume();
	}
	
	private void initUi(){
		jfText = (TextView)findViewById(R.id.waps_jf_text);
		backBut = (Button)findViewById(R.id.waps_back_but);
	    giftDTitle = (TextView)findViewById(R.id.giftd_title);
	    duiHuan = (Button)findViewById(R.id.duihuan);
	    tiaoJian = (TextView)findViewById(R.id.tiaojian);
	    tiShi = (TextView)findViewById(R.id.tishi);
	    xmoneyTv = (TextView)findViewById(R.id.xmoney_tv);
	    smoneyTv = (TextView)findViewById(R.id.smoney_tv);
	}
	
	private void initEvent(){
		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GiftD.this.finish();
			}
		});
		
		duiHuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(new AppManager().checkLogin(GiftD.this)){
					// user is the login user captured once in initData; it is not read again at
					// click time.
					new ApiClient().doExchangeGift(GiftD.this, id, user.getUserName());
				}else{
					Tools.Toast(GiftD.this, "未登录,请先登录！");			
				}
			}
		});
	}
	
	private void initData(){    
		// Loaded before the gift request, so the exchange handler has the user once login is
		// confirmed.
		user = new AppManager().getLoginUser(GiftD.this);
		new ApiClient().getSingleGift(GiftD.this, id, giftDTitle,gift);
	}
	
	private void updateData(){
		// getLoginUser is queried once for each label; a stored point value of 120 shows as 120 in
		// both the remaining-balance label and the count label.
		smoneyTv.setText("剩流量宝："+new AppManager().getLoginUser(GiftD.this).getPoint());
		jfText.setText("您当前流量宝个数为  "+new AppManager().getLoginUser(GiftD.this).getPoint()+" 个");
	}
}
