/*
 * Home screen with a slide-out side menu and shortcut tiles that open the other screens. onCreate
 * binds views and click handlers once. onResume calls initLeftMenu, which rebuilds the menu rows
 * from the current login state, refreshes the point display and version, and requests the notice
 * text. Because of that, returning from Login or logging out updates the menu. Each menu row
 * carries either an activity class to start or a goToId action (1 share, 2 log out), and every row
 * click ends by toggling the menu through menuOC. The back key is intercepted to show exitDialog.
 */
package com.quavinex.liuliangbao.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.adapter.LeftMenuListAdapter;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.MenuType;
import com.quavinex.liuliangbao.app.ui.common.BaseActivity;
import com.quavinex.liuliangbao.app.widget.SlideMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class Main extends BaseActivity implements OnClickListener {
	private RelativeLayout wapsBut = null;
	private TextView noticeTv = null;
	private SlideMenu slideMenu = null;
	private Button headMenuBut;
	private Button registerBut = null;
	private Button loginBut = null;
	private ListView leftMenu;

	private LeftMenuListAdapter leftMenuListAdapter;
	/**
	 * Rebuilt in initLeftMenu. The item click handler indexes it by position, so it must stay the
	 * same list the adapter was given.
	 */
	private List<MenuType> listMenuData = null;

	private TextView versionName;
	private LinearLayout shareBut = null;
	public TextView pointTv;
	private LinearLayout kuGuo;
	private Button tuiJian;
	private LinearLayout youHui;
	private LinearLayout friend;
	private LinearLayout qqBi;
	private LinearLayout huaFei;
	private LinearLayout liuLiang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initUi();
		initData();
		initEvent();
		// Logs the stored point count at startup whether or not anyone is logged in.
		Log.i("Main",
				(new AppManager().getLoginUser(Main.this).getPoint() + ""));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here rather than in onCreate lets the menu rows, head image and point text
		// follow login changes made in other screens.
		initLeftMenu();
	}

	private void initUi() {
		wapsBut = (RelativeLayout) findViewById(R.id.main_waps_but);
		noticeTv = (TextView) findViewById(R.id.waps_notice);
		headMenuBut = (Button) findViewById(R.id.main_head_menu_but);
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		loginBut = (Button) findViewById(R.id.menu_login_but);
		leftMenu = (ListView) findViewById(R.id.leftmenu);
		shareBut = (LinearLayout) findViewById(R.id.main_share_but);
		kuGuo = (LinearLayout) findViewById(R.id.main_kuguo);
		tuiJian = (Button) findViewById(R.id.main_tuijian);
		youHui = (LinearLayout) findViewById(R.id.main_youhui);
		pointTv = (TextView) findViewById(R.id.main_point);
		friend = (LinearLayout) findViewById(R.id.main_friend_but);
		qqBi = (LinearLayout) findViewById(R.id.main_qqbi_but);
		huaFei = (LinearLayout) findViewById(R.id.main_huafei_but);
		liuLiang = (LinearLayout) findViewById(R.id.main_liuliang_but);

		versionName = (TextView) findViewById(R.id.versionname);
	}

	private void initEvent() {

		wapsBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, Waps.class);
				startActivity(intent);
			}
		});
		
		// Opens the same Waps screen as wapsBut and kuGuo.
		tuiJian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, Waps.class);
				startActivity(intent);
			}

		});
		
		youHui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, YouMi.class);
				startActivity(intent);
			}

		});

		headMenuBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				menuOC();

			}
		});

		loginBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppManager appManager = new AppManager();

				// Only a logged-out user is sent to Login. The menu is toggled on that path so it
				// is closed behind the new screen.
				if (appManager.checkLogin(Main.this)) {
					Toast.makeText(Main.this, "已经登录！", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(Main.this, Login.class);
					startActivity(intent);
					menuOC();
				}
			}
		});

		leftMenu.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A class name wins over goToId. The rows built in initLeftMenu set one or the
				// other. For example, the share row sets only goToId 1, so it reaches share() when
				// getClassName gives null.
				if ((listMenuData.get(position).getClassName()) != null) {
					Intent intent = new Intent(Main.this,
							(listMenuData.get(position).getClassName()));
					startActivity(intent);
				} else if ((listMenuData.get(position).getGoToId()) == 2) {
					AppManager appManager = new AppManager();
					appManager.logOut(Main.this);
					// Calling onResume directly re-runs initLeftMenu, so the logout row is
					// replaced by the login and register rows immediately.
					onResume(); // 刷新
				} else if(listMenuData.get(position).getGoToId() == 1){
					share();
				}
				// Runs for every row, including share and logout, so the menu toggles after
				// whatever action was taken.
				menuOC();
			}
		});

		shareBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				share();
			}
		});

		kuGuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, Waps.class);
				startActivity(intent);

			}
		});
		
		friend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, Friends.class);
				startActivity(intent);
			}
		});
		
		qqBi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, GiftList.class);
				startActivity(intent);
			}
		});
		
		huaFei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, HuaFei.class);
				startActivity(intent);
			}
		});
		
		liuLiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, LiuLiang.class);
				startActivity(intent);
			}
		});
		
	}

	private void initData() {
	}

	private void initLeftMenu() {
		// pointTv is handed over with the name of whatever user AppManager returns, whether or not
		// anyone is logged in.
		ApiClient api = new ApiClient();
		api.getPoint(this, pointTv,
				new AppManager().getLoginUser(Main.this).getUserName());

		AppManager appManager = new AppManager();
		if (appManager.checkLogin(this)) {
			loginBut.setBackgroundResource(R.drawable.slidding_menu_login_head);

		} else {
			// When logged out, the point text is set locally from the stored user instead of
			// waiting on the request.
			loginBut.setBackgroundResource(R.drawable.left_menu_default_head);
			pointTv.setText((new AppManager().getLoginUser(Main.this).getPoint()
					+ ""));
		}

		// A fresh list on each resume keeps repeated resumes from stacking duplicate rows.
		listMenuData = new ArrayList<MenuType>();

		MenuType download = new MenuType();
		download.setMenuName("获取流量宝");
		download.setClassName(Waps.class);
		download.setIcon(R.drawable.left_menu_renwu_download);
		listMenuData.add(download);

		// Row order depends on login state. Logged out gives 6 rows: get, quick login, register,
		// promotional, share, about. Logged in gives 5 rows: get, promotional, share, about,
		// logout.
		if (!appManager.checkLogin(Main.this)) {
			MenuType sklogin = new MenuType();
			sklogin.setMenuName("快速登录");
			sklogin.setClassName(Login.class);
			sklogin.setIcon(R.drawable.left_menu_wo_zhucen);
			listMenuData.add(sklogin);

			MenuType zhuce = new MenuType();
			zhuce.setMenuName("免费注册");
			zhuce.setClassName(Register.class);
			zhuce.setIcon(R.drawable.left_menu_wo_zhucen);
			listMenuData.add(zhuce);
		}

		MenuType promotional = new MenuType();
		promotional.setMenuName("申请推广");
		promotional.setClassName(Promotional.class);
		promotional.setIcon(R.drawable.left_menu_renwu_tuijian);
		listMenuData.add(promotional);

		MenuType shareM = new MenuType();
		shareM.setMenuName("分享流量宝");
		shareM.setGoToId(1);
		shareM.setIcon(R.drawable.left_menu_renwu_fenxiang);
		listMenuData.add(shareM);

		MenuType aboutUs = new MenuType();
		aboutUs.setMenuName("关于流量宝");
		aboutUs.setClassName(AboutUs.class);
		aboutUs.setIcon(R.drawable.left_menu_wo_liuliang);
		listMenuData.add(aboutUs);

		if (new AppManager().checkLogin(Main.this)) {
			MenuType outlogin = new MenuType();
			outlogin.setMenuName("注销登录");
			outlogin.setGoToId(2);
			outlogin.setIcon(R.drawable.left_menu_renwu_logout);
			listMenuData.add(outlogin);
		}

		// A new adapter is built around the new list every time, so the ListView never holds the
		// old rows.
		leftMenuListAdapter = new LeftMenuListAdapter(this, listMenuData);
		leftMenuListAdapter.notifyDataSetChanged();
		leftMenu.setAdapter(leftMenuListAdapter);
		versionName.setText(AppManager.getAppVersionName(this));

		ApiClient noticeApi = new ApiClient();
		// The notice text is requested again on every resume, alongside the points.
		noticeApi.getNotice(this, noticeTv);
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * 菜单触发
	 */
	public void menuOC() {
		// Opens when the main screen is showing and closes otherwise, so the same call serves as a
		// toggle for both the head button and row clicks.
		if (slideMenu.isMainScreenShowing()) {
			slideMenu.openMenu();
		} else {
			slideMenu.closeMenu();
		}
	}

	/**
	 * 分享
	 */
	public void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "流量宝，免费获取手机3G流量，您真正的手机流量银行！!http://203.0.113.10:9090/10.apk");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser lets the user pick the target app and is titled with this activity's title.
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	/**
	 * 按键缺省处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a held back key, so holding it
		// opens one dialog. Returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
