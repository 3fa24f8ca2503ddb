/*
 * Keeps the logged-in user and free-form app settings in two private SharedPreferences files,
 * "user" and "appConfig". A user counts as logged in when the stored user name is non-empty.
 * logOut blanks that name and resets points to zero but leaves oldUserName in place. Each setter
 * writes through an editor and commits synchronously, and each getter builds its answer from
 * stored values, falling back to empty strings or zero.
 */
package com.quavinex.liuliangbao.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.quavinex.liuliangbao.app.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户登录状态与应用配置管理类
 */
public class AppManager {

	public static List<Activity> activityList=new ArrayList<Activity>();

	/**
	 * 判断当前用户是否已经登录
	 */
	public Boolean checkLogin(Activity atv){
		// getLoginUser never returns null and defaults the name to "", so on first run or after
		// logout this check gives false rather than throwing.
		User user=getLoginUser(atv);
		if(user.getUserName().equals("")){
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 获取当前登录用户
	 */
	public User getLoginUser(Activity atv){
		User user=new User();
		SharedPreferences sp= atv.getSharedPreferences("user", Activity.MODE_PRIVATE);
		user.setUserName(sp.getString("userName", ""));
		user.setPoint(sp.getInt("point", 0));
		return user;
	}

	/**
	 * 设置当前登录用户
	 */
	public void setLoginUser(Activity atv,User user){
		SharedPreferences sp= atv.getSharedPreferences("user", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spEditor=sp.edit();
		spEditor.putString("userName", user.getUserName());
		// oldUserName is written together with userName, but logOut clears only userName, so
		// getOldUserName still returns the last login after logout.
		spEditor.putString("oldUserName", user.getUserName());
		spEditor.putInt("point", user.getPoint());
		spEditor.commit();
	}

	/**
	 * 设置当前用户积分
	 */
	public void setPoint(Activity atv,int point){
		SharedPreferences sp= atv.getSharedPreferences("user", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spEditor=sp.edit();
		spEditor.putInt("point", point);
		spEditor.commit();
	}

	/**
	 * 获取旧用户名
	 */
	public String getOldUserName(Activity atv){
		SharedPreferences sp= atv.getSharedPreferences("user", Activity.MODE_PRIVATE);
		return sp.getString("oldUserName", "");
	}

	/**
	 * 用户注销
	 */
	public void logOut(Activity atv){
		Toast.makeText(atv, "注销成功！", Toast.LENGTH_SHORT).show();
		SharedPreferences sp= atv.getSharedPreferences("user", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spEditor=sp.edit();
		spEditor.putString("userName", "");
		spEditor.putInt("point", 0);
		spEditor.commit();
	}

	public void setAppConfig(Activity atv,String key,String value){
		SharedPreferences sp= atv.getSharedPreferences("appConfig", Activity.MODE_PRIVATE);
		SharedPreferences.Editor spEditor=sp.edit();
		spEditor.putString(key, value);
		spEditor.commit();
	}

	/**
	 * A missing key reads as "", so callers cannot tell an unset key from one set to an empty
	 * value.
	 */
	public String getAppConfig(Activity atv,String key){
		SharedPreferences sp= atv.getSharedPreferences("appConfig", Activity.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	/**
	 * 根据包名获取当前版本信息
	 */
	public static String getAppVersionName(Activity atv) {
		String versionName = "1.2.4";
		try {
			// The version is read for this app's own package. If that lookup throws, the exception
			// is swallowed and the default above is used.
			PackageInfo pi = atv.getPackageManager().getPackageInfo(atv.getPackageName(), 0);
			versionName = pi.versionName; 	
		} catch (Exception e) {		
		}

		// When the package lookup fails, the hard-coded default gives "当前版本:V1.2.4".
		return "当前版本:V"+versionName;
	}

}
