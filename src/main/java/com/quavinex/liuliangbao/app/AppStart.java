/*
 * Splash screen: it shows the start layout and logs the device's ANDROID_ID. After 3000 ms it
 * opens Main and finishes itself.
 */
package com.quavinex.liuliangbao.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.quavinex.liuliangbao.app.ui.Main;

public class AppStart extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_start);
		//获取设备的唯一Id ANDROID_ID
		Log.i("AppStart",Settings.Secure.getString(getBaseContext().getContentResolver(),Settings.Secure.ANDROID_ID));
		
		
		// A Handler created here is bound to the main thread's looper, so the delayed Runnable
		// runs on the UI thread, where starting an activity is allowed.
		new Handler().postDelayed(new Runnable(){  
            @Override  
            public void run() {  
                Intent mainIntent = new Intent(AppStart.this,Main.class);  
                AppStart.this.startActivity(mainIntent);  
                // Finishing removes the splash from the back stack, so Back from Main does not
                // return to it.
                AppStart.this.finish();  
            }  
              
              
        }, 3000);
		
	}
	

}
