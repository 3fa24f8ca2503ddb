/*
 * Adds every screen built on this class to AppManager.activityList in onCreate and removes it in
 * onDestroy. When the user confirms the exit dialog, every screen still listed is finished and the
 * process is killed.
 */
package com.quavinex.liuliangbao.app.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.quavinex.liuliangbao.app.AppManager;

import java.util.ArrayList;

/**
 * 界面基类：登记到 AppManager.activityList，退出时一并关闭并结束进程
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.activityList.add(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.activityList.remove(this);
		super.onDestroy();
	}

	/**
	 * 退出确认
	 */
	public void exitDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定要退出流量宝吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Looping over a copy keeps the loop independent of the removals that
						// onDestroy makes from activityList as each screen finishes.
						for (Activity activity : new ArrayList<Activity>(AppManager.activityList)) {
							activity.finish();
						}
						// The process is killed only after every screen has been told to finish.
						// MainTest checks both the finishing and the kill.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
