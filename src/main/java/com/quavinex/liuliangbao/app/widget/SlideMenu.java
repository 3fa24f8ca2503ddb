/*
 * Opens and closes the left menu by switching the visibility of child 1, which lies over the main
 * screen at child 0. The menu is open exactly when that child is VISIBLE.
 */
package com.quavinex.liuliangbao.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子视图是主界面，第二个是左侧菜单，打开时盖在主界面左边
 */
public class SlideMenu extends FrameLayout {

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isMainScreenShowing() {
		// With fewer than two children, getChildAt(1) is null and all three methods throw
		// NullPointerException.
		return getChildAt(1).getVisibility() != VISIBLE;
	}

	public void openMenu() {
		getChildAt(1).setVisibility(VISIBLE);
	}

	public void closeMenu() {
		getChildAt(1).setVisibility(GONE);
	}
}
