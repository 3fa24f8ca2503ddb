/*
 * Describes one left-menu row: the name and icon that LeftMenuListAdapter shows, plus a Class and
 * a goToId that the adapter never reads.
 */
package com.quavinex.liuliangbao.app.bean;

/**
 * 左侧菜单项
 */
public class MenuType {
	private String menuName;
	private Class<?> className;
	/**
	 * A drawable resource id, passed straight to ImageView.setImageResource.
	 */
	private int icon;
	private int goToId;

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public Class<?> getClassName() {
		return className;
	}

	public void setClassName(Class<?> className) {
		this.className = className;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getGoToId() {
		return goToId;
	}

	public void setGoToId(int goToId) {
		this.goToId = goToId;
	}
}
