/*
 * Supplies rows for a grid of hot cities. Each row is a button inflated from item_depart_city, and
 * its text is the city name of the HotCityVo at that position. A null list counts as zero rows.
 * setList swaps the backing list, and getView reads that list on each call, so a new list only
 * appears once the caller asks the grid to redraw.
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
import com.cynerix.android.model.home.HotCityVo;

import java.util.List;

public class HomeHotCityGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<HotCityVo> list;
	
	protected PreferenceStore sharePreferenceHelper;

	public HomeHotCityGridViewAdapter(Context context, List<HotCityVo> list) {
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

	public List<HotCityVo> getList() {
		return list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The layout is inflated and the button looked up only when no recycled row is offered.
		// The holder is stored as the view's tag, so a reused row skips findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.item_depart_city, null);
			holder = new ViewHolder();
			holder.btn_depart_city = (Button) convertView
					.findViewById(ResourceIds2.btn_depart_city);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HotCityVo hotCityVo = (HotCityVo) getItem(position);
		holder.btn_depart_city.setText(hotCityVo.getCityName());
		return convertView;
	}

	class ViewHolder {
		public Button btn_depart_city;
	}

	public void setList(List<HotCityVo> list) {
		this.list = list;
	}

}
