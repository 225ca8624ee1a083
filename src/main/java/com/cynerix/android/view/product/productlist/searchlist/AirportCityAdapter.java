/*
 * A ListView adapter that shows AirportBeanVo entries by city name. It recycles rows through a
 * ViewHolder kept in each row's tag, and hides the divider view only on the last row.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.view.airticket.AirportBeanVo;

import java.util.List;

public class AirportCityAdapter extends BaseAdapter {

	private Context mContext;
	private List<AirportBeanVo> mAirportCityVo;

	public AirportCityAdapter(Context context, List<AirportBeanVo> airportCityVo) {
		this.mContext = context;
		this.mAirportCityVo = airportCityVo;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing, but getItem and getView still index
		// the list directly.
		if (mAirportCityVo == null) {
			return 0;
		}
		return mAirportCityVo.size();
	}

	@Override
	public Object getItem(int position) {
		return mAirportCityVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		// Child views are inflated and looked up only for a fresh row; a reused row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.airport_list_item, null);
			holder.tv_airport_city_name = (TextView) view
					.findViewById(R.id.tv_airport_city_name);
			holder.v_airport_ = view
					.findViewById(R.id.v_airport_);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		AirportBeanVo airportVo = mAirportCityVo.get(position);
		holder.tv_airport_city_name.setText(airportVo.getCityName());
		// Both branches set visibility because a recycled row keeps its old state. For example,
		// with 3 items, position 2 gives nextItem 3 and hides the divider.
		int nextItem = position + 1;
		if (nextItem == mAirportCityVo.size()) {
			holder.v_airport_.setVisibility(View.GONE);
		}else{
			holder.v_airport_.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

	public class ViewHolder {
		public TextView tv_airport_city_name;
		public View v_airport_;
	}

}
