/*
 * Supplies rows for a grid of departure cities built from HomeFragmentDeptVo items. Each row is a
 * button from item_depart_city that shows the city name. On every getView call, the stored
 * departure city name is read from the PreferenceStore created in the constructor. The button
 * whose name matches it is marked selected, so the highlight follows whichever city was last
 * saved. A null list counts as zero rows.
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
import com.cynerix.android.model.home.HomeFragmentDeptVo;

import java.util.List;

public class HomeNewDepartCityGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<HomeFragmentDeptVo> list;
	
	protected PreferenceStore sharePreferenceHelper;

	public HomeNewDepartCityGridViewAdapter(Context context, List<HomeFragmentDeptVo> list) {
		super();
		this.context = context;
		this.list = list;
		
		sharePreferenceHelper=new PreferenceStore(context);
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
			convertView = View.inflate(context, ResourceIdsMain.item_depart_city, null);
			holder = new ViewHolder();
			holder.btn_depart_city = (Button) convertView.findViewById(ResourceIds2.btn_depart_city);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeFragmentDeptVo homeFragmentDeptVo = (HomeFragmentDeptVo) getItem(position);
		holder.btn_depart_city.setText(homeFragmentDeptVo.getCityName());
		// The saved name is read per row rather than cached, so redrawing the grid after the saved
		// city changes moves the highlight. 北京 is passed as the fallback argument.
		String nowDeptCityName=sharePreferenceHelper.getString2("depart_city_name", "北京");
		try {
			// Both branches set the state because rows are recycled and would otherwise keep an
			// earlier highlight. A null city name makes equals throw here, and the exception is
			// only printed.
			if (homeFragmentDeptVo.getCityName().equals(nowDeptCityName)) {
				holder.btn_depart_city.setSelected(true);
			} else {
				holder.btn_depart_city.setSelected(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		public Button btn_depart_city;
	}

	public void setList(List<HomeFragmentDeptVo> list) {
		this.list = list;
	}

}
