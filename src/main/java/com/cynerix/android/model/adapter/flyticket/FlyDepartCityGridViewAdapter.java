/*
 * Fills a grid of departure-city buttons from a list. It marks as selected the button whose city
 * name equals the name of the city given to the three-argument constructor. getView reuses row
 * views through a ViewHolder kept in the view's tag.
 */
package com.cynerix.android.model.adapter.flyticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;

import java.util.List;

import app.links.AppUtils;

public class FlyDepartCityGridViewAdapter  extends BaseAdapter{

	private List<FlyDepartCitySortVo> list;
	protected PreferenceStore sharePreferenceHelper;
	private Context context;
	/**
	 * Null when the adapter is built with the two-argument constructor; then no button is
	 * selected.
	 */
	private FlyDepartCitySortVo currentCity;

	public FlyDepartCityGridViewAdapter(Context context , List<FlyDepartCitySortVo> list) {
		this.context = context;
		this.list = list;
		sharePreferenceHelper = new PreferenceStore(context);
	}
	public FlyDepartCityGridViewAdapter(Context context , List<FlyDepartCitySortVo> list,FlyDepartCitySortVo departCity) {
		this.context = context;
		this.list =  list;
		sharePreferenceHelper = new PreferenceStore(context);
		this.currentCity = departCity;
	}

	public int getCount() {
		if (getList()!=null) {
			return getList().size();
		}
		return 0;
	}

	/**
	 * Returns null only for a null or empty list; arg0 must otherwise be a valid index.
	 */
	public Object getItem(int arg0) {
		if (this.getCount()!=0) {
			return getList().get(arg0);
		}
		return null;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	class ViewHolder{
		public Button btn_depart_city;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		if (arg1 == null) {
			arg1 = View.inflate(context, ResourceIdsMain.item_depart_city_grid, null);
			holder = new ViewHolder();
			holder.btn_depart_city = (Button) arg1.findViewById(ResourceIds2.btn_depart_city);
			arg1.setTag(holder);
		}else{
			holder = (ViewHolder) arg1.getTag();
		}

		FlyDepartCitySortVo cityName = (FlyDepartCitySortVo) getItem(arg0);
		// The row item is assumed non-null here, which holds while arg0 is below getCount.
		holder.btn_depart_city.setText(cityName.getCityName());
		if(currentCity!=null){
			// Selection needs both names to be non-empty and equal. With a current city of
			// "Shanghai", only the "Shanghai" button is selected, and an empty name on either side
			// deselects. Every branch sets the flag, so recycled buttons carry no stale selection.
			if(!AppUtils.isEmptyString(cityName.getCityName())&& !AppUtils.isEmptyString(currentCity.getCityName())){
				if(cityName.getCityName().equals(currentCity.getCityName())){
					holder.btn_depart_city.setSelected(true);
				}else{
					holder.btn_depart_city.setSelected(false);
				}
			}else{
				holder.btn_depart_city.setSelected(false);
			}
		}else{
			holder.btn_depart_city.setSelected(false);
		}

		return arg1;
	}

	/**
	 * @return the list
	 */
	public List<FlyDepartCitySortVo> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<FlyDepartCitySortVo> list) {
		// Only swaps the reference; the caller must call notifyDataSetChanged for the grid to
		// redraw.
		this.list = list;
	}

}
