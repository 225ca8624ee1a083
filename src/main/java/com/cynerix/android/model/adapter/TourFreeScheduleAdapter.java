/*
 * Binds a list of ScheduleVo days to rows of tour_free_schedule_item, showing a heading and a
 * description. The heading names one day when the begin and end days are equal, or a range of days
 * otherwise, followed by the title. getList and setList expose the list that the adapter methods
 * read.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ScheduleVo;

import java.util.List;

public class TourFreeScheduleAdapter extends
		BaseAdapter {
	private List<ScheduleVo> list;
	private Context context;

	public TourFreeScheduleAdapter(Context context,
			List<ScheduleVo> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.tour_free_schedule_item, null);
		}
		ScheduleVo item = (ScheduleVo) getItem(position);
		TextView title = (TextView) convertView
				.findViewById(R.id.tour_free_schedule_item_title);
		// The days are compared with equals, not ==, so equal values held in separate objects
		// still count as one day.
		if(item.getBeginDay().equals(item.getEndDay())){
			title.setText(String.format(context.getString(R.string.product_schedule_day),item.getBeginDay())+" "+item.getTitle());
		}else{
			// A range uses product_schedule_day filled with the begin day, then a double dash,
			// then the same string filled with the end day, and then the title.
			title.setText(String.format(context.getString(R.string.product_schedule_day),item.getBeginDay())+"——"+String.format(context.getString(R.string.product_schedule_day),item.getEndDay())+" "+item.getTitle());
		}

		TextView content = (TextView) convertView
				.findViewById(R.id.tour_free_schedule_item_content);
		// Appending "" shows a null description as the text null instead of throwing.
		content.setText(item.getDescription() + "");
		return convertView;
	}
	public List<ScheduleVo> getList() {
		return list;
	}
	public void setList(List<ScheduleVo> list) {
		this.list = list;
	}

}
