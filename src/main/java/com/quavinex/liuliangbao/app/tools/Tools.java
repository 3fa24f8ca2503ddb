/*
 * Shows a short Toast with the given message on the given activity, and is the one helper the
 * screens use for their prompts.
 */
package com.quavinex.liuliangbao.app.tools;

import android.app.Activity;
import android.widget.Toast;

public class Tools {
	
	public static void Toast(Activity activity,String prompt){
		Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();
	}
	
}
