/*
 * Feeds a month list from FilterItemValueVo items. Each row shows the value name and a check mark
 * whose visibility follows the item's Boolean value. The adapter keeps the caller's list by
 * reference. Flags changed on its items show once the rows are drawn again.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueVo;

import java.util.List;

/**
 * Month rows for the multi-choice month picker. Each FilterItemValueVo carries its checked state
 * as a Boolean in its value; a checked row shows the check mark.
 */
public class ListMonthAdapter extends BaseAdapter {

	private Context context;
	private List<FilterItemValueVo> monthList;

	public ListMonthAdapter(Context context, List<FilterItemValueVo> monthList) {
		this.context = context;
		this.monthList = monthList;
	}

	/**
	 * Returns the held list itself, not a copy, so changes made to its items change what the rows
	 * show.
	 */
	public List<FilterItemValueVo> getList() {
		return monthList;
	}

	@Override
	public int getCount() {
		return monthList == null ? 0 : monthList.size();
	}

	@Override
	public Object getItem(int position) {
		return monthList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its layout. Only the text and the check visibility are rewritten
		// below.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.list_month_item, null);
		TextView nameText = (TextView) convertView.findViewById(R.id.list_month_item_name);
		ImageView checkImage = (ImageView) convertView.findViewById(R.id.list_month_item_check);
		FilterItemValueVo item = monthList.get(position);
		// A null name becomes empty text, so a reused row never keeps the previous month's name.
		nameText.setText(item.getValueName() == null ? "" : item.getValueName());
		// Anything but Boolean.TRUE counts as unchecked, including null or a value of another
		// type. INVISIBLE keeps the mark's space, so names stay aligned whether checked or not.
		boolean checked = Boolean.TRUE.equals(item.getValue());
		checkImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
