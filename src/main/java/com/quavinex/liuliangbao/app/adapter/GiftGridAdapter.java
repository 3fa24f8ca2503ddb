/*
 * Backs a grid of gifts, one cell per list entry: each cell is inflated from gift_grid_items and
 * shows the gift's title and its money with the prefix 需. Its button opens the GiftD screen with
 * that gift's id. The list is kept by reference and read by position on every call, so changes to
 * it appear on the next redraw.
 */
package com.quavinex.liuliangbao.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quavinex.liuliangbao.app.R;
import com.quavinex.liuliangbao.app.bean.Gift;
import com.quavinex.liuliangbao.app.ui.GiftD;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter{
	/**
	 * Read by index in getCount, getItem and getView, so a null list throws on the first getCount.
	 */
	private List<Gift> data;
	private Context context;
	public GiftGridAdapter(Context context,List<Gift> data){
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
		// The row id is only the position; the gift's own id is used only in the click extra.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context); 
		// A new view is inflated on every call and convertView is never reused, so each cell gets
		// its own listener capturing its own final position.
		View giftView = inflater.inflate(R.layout.gift_grid_items, null);
		TextView title=(TextView) giftView.findViewById(R.id.gift_title);
		TextView moneyTv=(TextView) giftView.findViewById(R.id.gift_money);
		title.setText(data.get(position).getTitle());
		moneyTv.setText("需"+data.get(position).getMoney());
		Button duiHuan=(Button) giftView.findViewById(R.id.duihuan);
		duiHuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(context,GiftD.class);
				// Concatenating with an empty string turns the int id into text, so GiftD receives
				// "id" as a String extra, e.g. id 7 becomes "7".
				intent.putExtra("id", data.get(position).getId()+"");
				context.startActivity(intent);
			}
		});
		
		return giftView;
	}

}
