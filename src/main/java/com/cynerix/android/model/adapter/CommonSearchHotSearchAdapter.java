/*
 * List adapter for hot-search keywords. It inflates a new row per call and shows each keyword cut
 * to at most four characters.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.search.HotSearchDataItemVo;

import java.util.List;

public class CommonSearchHotSearchAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-private and held by reference, so outside changes show on the next refresh.
	 */
	List<HotSearchDataItemVo> lisHotSearchItem;
	
	public CommonSearchHotSearchAdapter(Context context,List<HotSearchDataItemVo> lisHotSearchItem){
		this.context = context;
		this.lisHotSearchItem = lisHotSearchItem;
	}
	
	@Override
	public int getCount() {
		return lisHotSearchItem.size();
	}
	@Override
	public Object getItem(int position) {
		return lisHotSearchItem.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, ResourceIdsMain.common_search_hot_search_item, null);
		TextView txt_hot_search_item = (TextView) view.findViewById(ResourceIds2.txt_hot_search_item);
		String title = lisHotSearchItem.get(position).getKeyWordName();
		// Keeps the first four UTF-16 units, so "ABCDEFG" shows as "ABCD" and a character outside
		// the BMP counts as two. A null keyword name throws NullPointerException here.
		if(title.length() > 4){
			title = title.substring(0, 4);
		}
		txt_hot_search_item.setText(title);
		return view;
	}

	
}
