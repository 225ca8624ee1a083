/*
 * Supplies rows for a list of departure city search results. Each row is a TextView from
 * item_depart_city_search that shows the city name of the HomeFragmentDeptVo at that position.
 * Unlike the grid adapter for the same item type, it reads no saved city and marks no row
 * selected. A null list counts as zero rows. setList only swaps the reference, so the caller must
 * call notifyDataSetChanged for the change to show.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeFragmentDeptVo;

import java.util.List;

public class HomeNewDepartCitySearchAdapter extends BaseAdapter {
	private Context context;
	private List<HomeFragmentDeptVo> list;

	public HomeNewDepartCitySearchAdapter(Context context, List<HomeFragmentDeptVo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		if (getList() != null) {
			return getList().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (getCount() != 0) {
			return getList().get(position);
		} else {
			return null;
		}
	}

	/**
	 * Row ids are plain positions, so they change whenever the list is replaced or reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<HomeFragmentDeptVo> getList() {
		return list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.item_depart_city_search, null);
			holder = new ViewHolder();
			holder.tv_depart_city_search = (TextView) convertView.findViewById(ResourceIds2.tv_depart_city_search);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeFragmentDeptVo homeFragmentDeptVo = (HomeFragmentDeptVo) getItem(position);
		holder.tv_depart_city_search.setText(homeFragmentDeptVo.getCityName());
		return convertView;
	}

	class ViewHolder {
		public TextView tv_depart_city_search;
	}

	public void setList(List<HomeFragmentDeptVo> list) {
		this.list = list;
	}

}
