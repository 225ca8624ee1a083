/*
 * Binds a list of DiscountLabel entries to rows of tour_discount_label_item, showing a title, body
 * text and a two-line validity period. getCount, getItem and getView all read the list field
 * through getList, so a list set with setList is used on the next bind. Recycled rows are
 * rewritten in full on each bind.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.util.DateTools;

import java.util.List;

public class TourDiscountListAdapter extends
		BaseAdapter {
	private List<DiscountLabel> list;
	private Context context;

	public TourDiscountListAdapter(Context context,
			List<DiscountLabel> list) {
		this.context = context;
		// Goes through setList, the same path later updates use.
		setList(list);
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	public Object getItem(int position) {
		return getList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context,
					R.layout.tour_discount_label_item, null);
		DiscountLabel item = (DiscountLabel) getItem(position);
		TextView label = (TextView) convertView
				.findViewById(R.id.tour_discount_label);
		label.setText(item.getLabelTitle() + "");
		// Anti-aliasing is switched on for each text's paint on every bind, so recycled rows keep
		// it too.
		label.getPaint().setAntiAlias(true);
		TextView content = (TextView) convertView
				.findViewById(R.id.tour_discount_content);
		content.setText(item.getLabelContent() + "");
		content.getPaint().setAntiAlias(true);
		TextView vaild_date = (TextView) convertView
				.findViewById(R.id.tour_discount_vaild_date);
		// Start and end timestamps are each formatted as yyyy-MM-dd HH:mm:ss after their labels,
		// joined by a newline so they sit on two lines.
		vaild_date.setText(context.getString(R.string.common_start_date)
				+ DateTools.dateToString(item.getStartDate(),
						"yyyy-MM-dd HH:mm:ss") + "\n"
				+ context.getString(R.string.common_end_date)
				+ DateTools.dateToString(item.getEndDate(),
						"yyyy-MM-dd HH:mm:ss"));
		vaild_date.getPaint().setAntiAlias(true);
		return convertView;
	}

	public List<DiscountLabel> getList() {
		return list;
	}

	public void setList(List<DiscountLabel> list) {
		this.list = list;
	}
}
