/*
 * Binds a list of AirTicketVo to rows of the order_detail_item layout, one row per ticket. Each
 * row shows a day-of-tour title with the depart and arrival cities, then the times, airports,
 * airline, flight number and cabin. Row views are reused through a ViewHolder stored as the view's
 * tag, so the findViewById lookups run only when a row is first inflated.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.AirTicketVo;

import java.util.List;

public class MyCynerixAirDetailAdapter extends BaseAdapter {

	private List<AirTicketVo> list;
	private Context context;

	public MyCynerixAirDetailAdapter(List<AirTicketVo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown. getItem and getView index the list
		// directly and are called only for positions below this count.
		return (list == null ? 0 : list.size());
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay attached to a ticket if the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// convertView is null when the ListView has no recycled row to offer. Otherwise the tag
		// set at inflation already holds that row's holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_detail_item, null);
			viewHolder = new ViewHolder();

			viewHolder.txt_air_detail_title = (TextView) convertView
					.findViewById(R.id.txt_air_detail_title);
			viewHolder.txt_from_time = (TextView) convertView
					.findViewById(R.id.txt_from_time);
			viewHolder.txt_from = (TextView) convertView
					.findViewById(R.id.txt_from);
			viewHolder.txt_to_time = (TextView) convertView
					.findViewById(R.id.txt_to_time);
			viewHolder.txt_to = (TextView) convertView.findViewById(R.id.txt_to);
			viewHolder.txt_companyname = (TextView) convertView
					.findViewById(R.id.txt_companyname);
			viewHolder.txt_airno = (TextView) convertView
					.findViewById(R.id.txt_airno);
			viewHolder.txt_cabin = (TextView) convertView
					.findViewById(R.id.txt_cabin);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AirTicketVo airTicketVo = list.get(position);
		// For example, day 3 from city A to city B gives "第3天    A - B", with four spaces after
		// the day.
		String title = "第" + airTicketVo.getDayOfTour() + "天    "
				+ airTicketVo.getDepartCityName() + " - "
				+ airTicketVo.getArrivelCityName();

		viewHolder.txt_air_detail_title.setText(title);
		viewHolder.txt_from_time.setText(airTicketVo.getDepartTime());
		viewHolder.txt_from.setText(airTicketVo.getDepartAirportName());
		viewHolder.txt_to_time.setText(airTicketVo.getArrivelTime());
		viewHolder.txt_to.setText(airTicketVo.getArrivelAirportName());
		viewHolder.txt_companyname.setText(airTicketVo.getAirLineName());
		viewHolder.txt_airno.setText(airTicketVo.getFlightNo());
		viewHolder.txt_cabin.setText(airTicketVo.getCabinType());
		return convertView;
	}

	class ViewHolder {
		TextView txt_air_detail_title;
		TextView txt_from_time;
		TextView txt_from;
		TextView txt_to_time;
		TextView txt_to;
		TextView txt_companyname;
		TextView txt_airno;
		TextView txt_cabin;
	}
}
