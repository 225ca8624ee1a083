/*
 * Backs a picker list with one text row per FilterItemValueVo. It inflates list_picker_item once
 * per row view and rebinds the name through convertView. A null list shows no rows. getItem and
 * getView read the list directly, so their positions must come from the list view.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueVo;

import java.util.List;

/**
 * One text row per picker value, showing its value name. getItem hands back the
 * FilterItemValueVo itself, which the picker screens read on click.
 */
public class ListPickerAdapter extends BaseAdapter {

	private Context context;
	private List<FilterItemValueVo> valueList;

	public ListPickerAdapter(Context context, List<FilterItemValueVo> valueList) {
		this.context = context;
		this.valueList = valueList;
	}

	@Override
	public int getCount() {
		return valueList == null ? 0 : valueList.size();
	}

	@Override
	public Object getItem(int position) {
		return valueList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.list_picker_item, null);
		TextView nameText = (TextView) convertView.findViewById(R.id.list_picker_item_name);
		FilterItemValueVo item = valueList.get(position);
		// A null value name becomes empty text, so a reused row doesn't keep the last value's
		// name.
		nameText.setText(item.getValueName() == null ? "" : item.getValueName());
		return convertView;
	}
}
