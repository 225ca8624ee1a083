/*
 * Supplies image-only rows for a list of CityVo, each showing the city's picture fetched by URL
 * through the shared Universal Image Loader instance.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynerix.android.R;
import com.cynerix.android.model.CityVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotCityVoAdapter extends BaseAdapter {

	private List<CityVo> cityList;
	private Context context;
	
	public HotCityVoAdapter(){
		
	}
	
	/**
	 * Both arguments are needed by getCount and getView; the no-argument constructor leaves them
	 * unset.
	 */
	public HotCityVoAdapter(Context context,List<CityVo> cityList){
		this.cityList=cityList;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the city's own ID as the row id, so the id stays with its city if the list order
		// changes.
		return cityList.get(position).getCityID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityVo cityInfo=(CityVo)this.getItem(position);
		// Recycled rows are reused; displayImage then replaces whatever picture the reused view
		// was showing.
		if(convertView==null)
			convertView=View.inflate(context, R.layout.tour_depart_hot_city_item,null);
		
		ImageView imCity=(ImageView)convertView.findViewById(R.id.im_hotcity_cityimage);
		ImageLoader.getInstance().displayImage(cityInfo.getImageUrl(), imCity);
		return convertView;
	}

}
