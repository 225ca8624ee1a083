/*
 * Binds a list of AirTicketVo flight segments to rows of tour_airticket_item for a list widget.
 * getView is the only binding path. It reads from the list field, and setList can swap that list
 * at any time. A segment with content type 2 gets a date heading, and every other segment gets a
 * day-and-route heading. Each row is inflated once and then reused for later positions, so every
 * field is rewritten on each bind.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.AirTicketVo;

import java.util.List;

public class TourAirTicketAdapter extends
		BaseAdapter {
	private List<AirTicketVo> list;
	private Context context;

	public TourAirTicketAdapter(Context context,
			List<AirTicketVo> list) {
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

	/**
	 * Views are found again on every bind, since no holder is kept. Passing a null root to
	 * View.inflate means the row's layout params come from the list when it attaches the row.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context,
					R.layout.tour_airticket_item, null);
		AirTicketVo item = (AirTicketVo) getItem(position);
		TextView title =(TextView) convertView.findViewById(R.id.tour_air_ticket_title);
		TextView departCity = (TextView) convertView
				.findViewById(R.id.tour_air_ticket_depart_city);
		TextView departTime = (TextView) convertView
				.findViewById(R.id.tour_air_ticket_depart_time);
		TextView departAirport = (TextView) convertView
				.findViewById(R.id.tour_air_ticket_depart_airport);
		TextView arrivelCity = (TextView) convertView
				.findViewById(R.id.tour_air_ticket_dest_city);
		TextView arrivelTime = (TextView) convertView
				.findViewById(R.id.tour_air_ticket_dest_time);
		TextView arrivelAirport = (TextView) convertView
				.findViewById(R.id.tour_air_ticket_dest_airport);
		TextView airlineName = (TextView) convertView
				.findViewById(R.id.tour_air_company);
		TextView flightNumber = (TextView) convertView
				.findViewById(R.id.tour_air_flight);
		TextView plantType = (TextView) convertView
				.findViewById(R.id.tour_air_plane);
		TextView cabinType = (TextView) convertView
				.findViewById(R.id.tour_air_cabin);
		// Type 2 heading is the date label, a space, then the depart date. Any other type uses
		// product_schedule_day filled with the day of tour, then the depart and arrival city names
		// joined by an em dash.
		if(item.getAirContentType()==2){
			title.setText(context.getString(R.string.common_date_text)+" "+item.getDepartDate());
		}else{
			String airTitle = String.format(context.getString(R.string.product_schedule_day),item.getDayOfTour())+" "+item.getDepartCityName()+"—"+item.getArrivelCityName();
			title.setText(airTitle);
		}
		// Appending "" turns each getter value into text, whatever its type. A null value shows as
		// the text null rather than throwing.
		departCity.setText(item.getDepartCityName() + "");
		departAirport.setText(item.getDepartAirportName() + "");
		departTime.setText(item.getDepartTime() + "");
		arrivelCity.setText(item.getArrivelCityName() + "");
		arrivelAirport.setText(item.getArrivelAirportName() + "");
		arrivelTime.setText(item.getArrivelTime() + "");
		airlineName.setText(item.getAirLineName() + "");
		flightNumber.setText(item.getFlightNo() + "");
		// For type 2 the plane-type text is cleared, so a recycled row does not keep the value
		// from an earlier item.
		if(item.getAirContentType()!=2)
		plantType.setText(item.getPlaneTypeDesc() + "");
		else
		plantType.setText("");
		cabinType.setText(item.getCabinType() + "");
		return convertView;
	}

	public List<AirTicketVo> getList() {
		return list;
	}

	public void setList(List<AirTicketVo> list) {
		this.list = list;
	}

}
