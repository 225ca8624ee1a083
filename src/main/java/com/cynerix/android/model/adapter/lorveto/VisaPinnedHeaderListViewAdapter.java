/*
 * Binds the departure-city list for the pinned-header base adapter and connects an alphabet index
 * bar to the list. The constructor builds the index labels from the inherited section titles, with
 * a 热门 entry put in front. It binds the bar with a listener that turns a touched label into a list
 * position through the inherited alphabetPositionMap. Rows show the section header on a section's
 * first row, and show the divider only between rows of the same section.
 */
package com.cynerix.android.model.adapter.lorveto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.home.BasePinnedHeaderAdapter;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;
import com.cynerix.aoyouframework.widget.AlphabetListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 出发城市选择adapter
 */
public class VisaPinnedHeaderListViewAdapter<T> extends BasePinnedHeaderAdapter<T> {
	protected PreferenceStore sharePreferenceHelper;
	public List<String> alphabets;

	public VisaPinnedHeaderListViewAdapter(Context context, LinkedHashMap<String, List<T>> datas, ListView listview, AlphabetListView alphabetListview){
		super(context, datas);
		// alphabetPositionListener is already set here, because field initializers run right after
		// super() returns. sharePreferenceHelper is not yet assigned, so nothing the binding
		// triggers may use it. initAlphabets reads sections, so it depends on the base constructor
		// having filled them.
		alphabetListview.bindListView(listview, this, alphabetPositionListener, initAlphabets(0));
		sharePreferenceHelper = new PreferenceStore(context);
	}
	
	AlphabetListView.PositionListener alphabetPositionListener = new AlphabetListView.PositionListener(){

		@Override
		public int getPosition(String key){
			// An unknown label, or a missing map, gives position 0, which is the top of the list.
			if (alphabetPositionMap != null && alphabetPositionMap.containsKey(key)){
				return alphabetPositionMap.get(key);
			}
			return 0;
		}
	};
	/**
	 * size is the first section index to copy. With 0, the sections [A, B] give [热门, A, B]. A null
	 * or empty section list gives an empty index, without the 热门 entry. Each call replaces the
	 * public alphabets list.
	 */
	private List<String> initAlphabets(int size){
		alphabets = new ArrayList<String>();
		if (sections != null && sections.size() > 0){
			int sectionsSize = sections.size();
			alphabets.add(0, "热门");
			for (int i = size; i < sectionsSize; i++){
				alphabets.add(sections.get(i));
			}
		}
		return alphabets;
	}

	@Override
	protected View getListView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(ResourceIdsMain.item_listview_depart_city, null);
			holder.header = (TextView) convertView.findViewById(ResourceIds2.depart_city_header);
			holder.tvDepartCityName = (TextView) convertView.findViewById(ResourceIds2.tv_depart_city_name);
			holder.viewDepartCityListviewSplite = convertView.findViewById(ResourceIds2.view_depart_city_listview_splite);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		if (datas == null) return convertView;
		int section = getSectionForPosition(position);
		// The cast means the map's lists must hold VisaDepartCitySortVo objects, or binding throws
		// ClassCastException.
		VisaDepartCitySortVo city = (VisaDepartCitySortVo) getItem(position);
		if (city != null){
			if (getPositionForSection(section) == position){
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(sections.get(section));
			}
			else{
				holder.header.setVisibility(View.GONE);
			}
			String cityName = city.getCityName();
			if (cityName != null){
				holder.tvDepartCityName.setText(cityName);
			}
			else{
				holder.tvDepartCityName.setText("");
			}
		}
		// Works the same way as the visa list: the last row of a section hides its divider because
		// the next row belongs to another section.
		int nextSection = getSectionForPosition(position + 1);
		if (section == nextSection){
			holder.viewDepartCityListviewSplite.setVisibility(View.VISIBLE);
		}
		else{
			holder.viewDepartCityListviewSplite.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	protected void setHeaderContent(View convertView, String headerText){
		// Must use the same header id as the row layout, so the pinned header matches the inline
		// one.
		TextView header = (TextView) convertView.findViewById(ResourceIds2.depart_city_header);
		header.setText(headerText);
	}

	class ViewHolder {
		private TextView header;
		private TextView tvDepartCityName;
		private View viewDepartCityListviewSplite;
	}

}
