/*
 * Shows departure-city search results as a plain list with one city name per row. getCount and
 * getItem read through getList, and getView reuses rows through a ViewHolder kept in the view's
 * tag.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeDepartCitySortVo;

import java.util.List;

/**
 * 出发城市搜索结果列表的adapter
 * 
 */
public class HomeDepartCitySearchAdapter extends BaseAdapter {
	private List<HomeDepartCitySortVo> list;
	private Context context;

	public HomeDepartCitySearchAdapter(Context context , List<HomeDepartCitySortVo> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		if (getList()!=null) {
			return getList().size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (this.getCount()!=0) {
			// Returns null only for a null or empty list; arg0 must otherwise be a valid index.
			return getList().get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	class ViewHolder{
		public TextView tv_depart_city_search;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		if (arg1 == null) {
			arg1 = View.inflate(context, ResourceIdsMain.item_depart_city_search, null);
			holder = new ViewHolder();
			holder.tv_depart_city_search = (TextView) arg1.findViewById(ResourceIds2.tv_depart_city_search);
			arg1.setTag(holder);
		}else{
			holder = (ViewHolder) arg1.getTag();
		}
		
		// getView assumes a non-null item at arg0, which holds for positions below getCount.
		HomeDepartCitySortVo cityName = (HomeDepartCitySortVo) getItem(arg0);
		
		holder.tv_depart_city_search.setText(cityName.getCityName());
		
		return arg1;
	}

	/**
	 * @return the list
	 */
	public List<HomeDepartCitySortVo> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<HomeDepartCitySortVo> list) {
		// Only swaps the reference; call notifyDataSetChanged for the list to show the new
		// results.
		this.list = list;
	}
	
	

}
