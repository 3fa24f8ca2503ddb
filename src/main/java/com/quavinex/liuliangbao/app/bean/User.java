/*
 * Holds a user's name, password and point balance. AppHarness fills in the name and points and
 * hands the user to AppManager.setLoginUser; tests read the points back through getLoginUser.
 */
package com.quavinex.liuliangbao.app.bean;

/**
 * 用户
 */
public class User {
	private String userName;
	private String passWord;
	private int point;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}
}
