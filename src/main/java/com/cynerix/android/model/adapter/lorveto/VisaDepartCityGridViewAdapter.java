/*
 * Grid adapter that shows one button per departure city and marks as selected the button whose
 * city name equals the current city's name. The count falls back to zero for a null or empty list,
 * and the list can be swapped through setList. Cities are matched by name only, so two entries
 * with the same name are both selected.
 */
package com.cynerix.android.model.adapter.lorveto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import app.common.PreferenceStore;
import app.links.AppUtils;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;

import java.util.List;

public class VisaDepartCityGridViewAdapter extends BaseAdapter{

	private List<VisaDepartCitySortVo> list;
	private Context context;
	/**
	 * Stays null when the two-argument constructor is used, and then no button is ever selected.
	 */
	private VisaDepartCitySortVo currentCity;
	
	protected PreferenceStore sharePreferenceHelper;

	public VisaDepartCityGridViewAdapter(Context context, List<VisaDepartCitySortVo> list){
		this.context = context;
		this.list = list;
		sharePreferenceHelper = new PreferenceStore(context);
	}

	
	public VisaDepartCityGridViewAdapter(Context context, List<VisaDepartCitySortVo> list, VisaDepartCitySortVo currentCity){
		this.context = context;
		this.list = list;
		sharePreferenceHelper = new PreferenceStore(context);
		this.currentCity = currentCity;
	}
	
	@Override
	public int getCount(){
		if (getList() != null && getList().size() > 0){
			return getList().size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position){
		if (getCount() != 0){
			return getList().get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		if (convertView == null){
			convertView = View.inflate(context, ResourceIdsMain.item_gridview_depart_city, null);
			holder = new ViewHolder();
			holder.btn_depart_city = (Button) convertView.findViewById(ResourceIds2.btn_depart_city);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		VisaDepartCitySortVo city = (VisaDepartCitySortVo) getItem(position);
		// getItem returns null only when the count is zero, and the grid does not bind rows then,
		// so the city here is not null.
		holder.btn_depart_city.setText(city.getCityName());
        // Every branch sets the selected state explicitly, because a recycled button still holds
        // the state of the city it showed before. A blank name on either side counts as no match.
        if(currentCity != null){
        	if(!AppUtils.isEmptyString(city.getCityName()) && !AppUtils.isEmptyString(currentCity.getCityName())){
        		if(city.getCityName().equals(currentCity.getCityName())){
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
		return convertView;
	}

	class ViewHolder {
		public Button btn_depart_city;
	}
	
	public List<VisaDepartCitySortVo> getList(){
		return list;
	}
	
	/**
	 * Only replaces the reference. The grid keeps showing the old rows until the caller notifies
	 * the adapter of the change.
	 */
	public void setList(List<VisaDepartCitySortVo> list){
		this.list = list;
	}
	
	

}
