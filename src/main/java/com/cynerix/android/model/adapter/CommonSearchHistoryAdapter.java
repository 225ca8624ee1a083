/*
 * List adapter that shows the title of each search history entry, inflating a fresh row on every
 * getView call. The list is held by reference, so changes to it appear after the adapter is told
 * to refresh.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.SearchResult;

import java.util.List;

public class CommonSearchHistoryAdapter extends BaseAdapter {

	private List<SearchResult> lisHistory;
	private Context context;
	
	private SpannableStringBuilder style;
	
	public CommonSearchHistoryAdapter(Context context,List<SearchResult> lisHistory){
		this.lisHistory = lisHistory;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list passed to the constructor makes this throw NullPointerException.
		return lisHistory.size();
	}

	@Override
	public Object getItem(int position) {
		return lisHistory.get(position);
	}

	/**
	 * Rows have no stable ids; the position serves as the id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call inflates a new row.
		View view = View.inflate(context, ResourceIdsMain.common_search_history_item, null);
		TextView txt_title = (TextView)view.findViewById(ResourceIds2.txt_search_history_title);
		txt_title.setText(lisHistory.get(position).getTitle());
		return view;
	}

}
