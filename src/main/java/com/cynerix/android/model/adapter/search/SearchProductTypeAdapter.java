/*
 * Supplies product-category cells to a grid, one ResultItem per cell with at most eight shown.
 * Titles are left blank for items with search type 999 or 1.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ResultItem;

import java.util.List;

public class SearchProductTypeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<ResultItem> resultItems;

	class ItemViewTag {
		TextView tv_product_type_name;

		public ItemViewTag(TextView tv_product_type_name) {
			this.tv_product_type_name = tv_product_type_name;
		}
	}

	public SearchProductTypeAdapter(Context context,
									List<ResultItem> resultItems) {
		this.context = context;
		this.resultItems = resultItems;
		// The inflater is made once from the given context and reused for every new cell.
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if(resultItems!=null){
			// The count is capped at eight: 12 items give 8 cells and 5 give 5; items past the
			// eighth are never bound.
			return resultItems.size()>8?8:resultItems.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// This is not capped, but the grid only requests positions below getCount.
		return resultItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewTag viewTag;
		// Inflation and lookup happen once per new cell; recycled cells reuse the tagged holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adaoyou_product_type_item,
					null);
			viewTag = new ItemViewTag((TextView) convertView
					.findViewById(R.id.tv_product_type_name));
			convertView.setTag(viewTag);
		} else {
			// 取得viewTag，条目复用
			viewTag = (ItemViewTag) convertView.getTag();
		}
		// Items with search type 999 or 1 get empty text, so a recycled cell does not keep the
		// title of the item it showed before.
		if (resultItems.get(position).getSearchType()    != 999&&resultItems.get(position).getSearchType()    != 1) {
			viewTag.tv_product_type_name.setText(resultItems.get(position)
					.getProductTypeTitle());
		} else {
			viewTag.tv_product_type_name.setText("");
		}
		return convertView;
	}

}
