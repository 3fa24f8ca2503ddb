/*
 * Feeds a list view one row per MenuType, filling each row's icon and name from the item at that
 * position. It keeps the caller's list by reference, so changes to that list show on the next
 * redraw.
 */
package com.quavinex.liuliangbao.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.bean.MenuType;

import java.util.List;

public class LeftMenuListAdapter extends BaseAdapter{
	private List<MenuType> data;
	private Context context;
	public LeftMenuListAdapter(Context context,List<MenuType> data){
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position. MainTest relies on this when it passes the index as the
		// id to performItemClick.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row from left_menu_list_items; convertView is never reused
		// and no parent is passed.
		View menuView = LayoutInflater.from(context).inflate(R.layout.left_menu_list_items, null);
		((ImageView) menuView.findViewById(R.id.list_menu_icon)).setImageResource(data.get(position).getIcon());
		((TextView) menuView.findViewById(R.id.list_menu_name)).setText(data.get(position).getMenuName());
		return menuView;
	}

}
