/*
 * Displays a bundled HTML page in a WebView with JavaScript enabled, plus a back button that
 * closes the screen.
 */
package com.quavinex.liuliangbao.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.quavinex.liuliangbao.app.R;

public class AboutUs extends Activity{
	private WebView webview = null;
	private Button backBut;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		// initUi must run first, because initData and initEvent both use the webview and backBut
		// fields it sets, and they would fail on null otherwise.
		initUi();
		initData();
		initEvent();
	}
  
	private void initUi(){
		webview = (WebView)findViewById(R.id.webview);
		backBut = (Button)findViewById(R.id.waps_back_but);
	}
	
	private void initEvent(){
		backBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initData(){
		WebSettings mWebSettings = webview.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/aboutUs.html");
	}
}
