/*
 * Fills a grid of departure-city buttons and marks as selected the button whose name equals the
 * departure city saved in preferences. The saved name is read from PreferenceStore under the key
 * depart_city_name, with a fixed default city name. This read happens on every getView call, so a
 * change to the stored value shows once the grid redraws.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeDepartCitySortVo;

import java.util.List;

public class HomeDepartCityGridViewAdapter  extends BaseAdapter{
	
	private List<HomeDepartCitySortVo> list;
	private Context context;
	protected PreferenceStore sharePreferenceHelper;
	
	public HomeDepartCityGridViewAdapter(Context context , List<HomeDepartCitySortVo> list) {
		this.context = context;
		this.list = list;
		this.sharePreferenceHelper = new PreferenceStore(context);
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
		public Button btn_depart_city;
	}

	@Override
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
		
		HomeDepartCitySortVo cityName = (HomeDepartCitySortVo) getItem(arg0);
		holder.btn_depart_city.setText(cityName.getCityName());
		
		String departCity =  sharePreferenceHelper.getString("depart_city_name", "北京");
		try {
		    String cityName1 = cityName.getCityName();
            // A null row name makes equals throw. The exception is printed, and the button keeps
            // whatever selected state its recycled view had.
            if(cityName1.equals(departCity)){
                holder.btn_depart_city.setSelected(true);
            }else{
                holder.btn_depart_city.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
		// Only swaps the reference; call notifyDataSetChanged for the grid to show the new list.
		this.list = list;
	}
	
	

}
