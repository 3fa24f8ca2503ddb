/*
 * Registration form: the register button copies the username and password into regUser. It either
 * toasts that both are required or passes the user to ApiClient.doRegister. Back finishes the
 * screen.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.api.ApiClient;
import com.quavinex.liuliangbao.app.bean.User;

public class Register extends Activity {

	private Button regBut = null;
	/**
	 * One User is reused for every attempt and overwritten on each click.
	 */
	public User regUser = new User();
	public EditText userNameEditV = null;
	public EditText passWordEditV = null;
	private Button backBut = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initUi();
		initEvent();
		initData();

	}

	private void initUi() {
		regBut = (Button) findViewById(R.id.reg_regbut);
		userNameEditV = (EditText) findViewById(R.id.reg_username);
		passWordEditV = (EditText) findViewById(R.id.reg_password);
		backBut = (Button) findViewById(R.id.register_back_but);
	}

	private void initEvent() {
		regBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike Login, input is not trimmed, so a name made of spaces passes the empty
				// check below and is sent as typed.
				regUser.setUserName(userNameEditV.getText().toString());
				regUser.setPassWord(passWordEditV.getText().toString());
				if (regUser.getUserName().equals("")
						|| regUser.getPassWord().equals("")) {
					Toast.makeText(Register.this, "帐号和密码不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					new ApiClient().doRegister(Register.this, regUser);
				}
			}
		});

		backBut.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {

	}
}
