/*
 * Shows travel-pass filter values as cells, each with a FilterItemValue's display name, with at
 * most six shown. Cells are reused through a tag that holds their text view.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.productlist.FilterItemValue;

import java.util.List;

public class SearchTravelPassAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<FilterItemValue> lisFilterItem;

	class ItemViewTag {
		TextView tv_travel_pass_name;

		public ItemViewTag(TextView tv_travel_pass_name) {
			this.tv_travel_pass_name = tv_travel_pass_name;
		}
	}

	public SearchTravelPassAdapter(Context context,
								   List<FilterItemValue> lisFilterItem) {
		this.context = context;
		this.lisFilterItem = lisFilterItem;
		// The inflater is made once from the given context and reused for every new cell.
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if(lisFilterItem!=null){
			// The count is capped at six: 9 values give 6 cells and a null list gives 0.
			return lisFilterItem.size()>6?6:lisFilterItem.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// This is not capped, but callers only request positions below getCount.
		return lisFilterItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewTag viewTag;
		// A cell is inflated only when there is no recycled view; otherwise its tag holds the text
		// view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adaoyou_travel_pass_item,
					null);
			viewTag = new ItemViewTag((TextView) convertView
					.findViewById(R.id.tv_travel_pass_name));
			convertView.setTag(viewTag);
		} else {
			// 取得viewTag，条目复用
			viewTag = (ItemViewTag) convertView.getTag();
		}
		// The display name is written on every bind, so a recycled cell is refreshed.
		viewTag.tv_travel_pass_name.setText(lisFilterItem.get(position)
				.getShowName());
		return convertView;
	}

}
