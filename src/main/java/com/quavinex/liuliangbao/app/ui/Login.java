/*
 * Login screen: views are bound, buttons wired, and the username is pre-filled with the last name
 * AppManager remembers. The login button trims both fields and rejects an empty name or password
 * with a toast. Otherwise it hands the filled User to ApiClient.doLogin. A link row opens Register
 * on top of this screen.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;

public class Login extends Activity {

	private Button loginBut = null;
	/**
	 * One User is reused across attempts, and each press overwrites its name and password before
	 * any request.
	 */
	public User loginUser = new User();
	public EditText userNameEditV = null;
	public EditText passWordEditV = null;
	private Button backBut = null;
	private LinearLayout registBut = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initUi();
		initEvent();
		initData();

	}

	private void initUi() {
		loginBut = (Button) findViewById(R.id.reg_regbut);
		userNameEditV = (EditText) findViewById(R.id.reg_username);
		passWordEditV = (EditText) findViewById(R.id.reg_password);
		backBut = (Button) findViewById(R.id.register_back_but);
		registBut = (LinearLayout) findViewById(R.id.login_regist_but);
	}

	private void initEvent() {

		loginBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				loginUser.setUserName(userNameEditV.getText().toString().trim());
				loginUser.setPassWord(passWordEditV.getText().toString().trim());
				// Checked after trimming, so input made only of spaces counts as empty and never
				// reaches doLogin.
				if(loginUser.getUserName().equals("") || loginUser.getPassWord().equals("")){
					Toast.makeText(Login.this, "帐号和密码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					new ApiClient().doLogin(Login.this, loginUser);
				}
				
			}
		});

		backBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		registBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Login.this, Register.class);
				// Login stays underneath in the back stack, so backing out of Register returns
				// here.
				startActivity(intent);

			}
		});

	}

	private void initData() {
		// Runs after initEvent and only sets the username. The password field is left empty.
		userNameEditV.setText((new AppManager().getOldUserName(this)));
		
	}
}
