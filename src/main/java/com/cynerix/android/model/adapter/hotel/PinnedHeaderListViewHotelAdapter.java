/*
 * Fills a city list whose rows carry pinned section headers, and wires an AlphabetListViewForHotel
 * index sidebar to the same ListView. The sections, datas, inflater, context and
 * alphabetPositionMap it uses are inherited from BasePinnedHeaderHotelAdapter. The sidebar labels
 * are two fixed entries followed by the section names. A tapped label is turned into a list
 * position through alphabetPositionMap, or 0 when it is not there. Each row shows a header only
 * when it starts its section, colors the city saved as "hotel_current_city_name" differently, and
 * shows a divider only when the next row is in the same section.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.ElongDestCityInfoVo;
import com.cynerix.aoyouframework.widget.AlphabetListViewForHotel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class PinnedHeaderListViewHotelAdapter<T> extends
		BasePinnedHeaderHotelAdapter<T> {
	AlphabetListViewForHotel.AlphabetPositionListener alphabetPositionListener;
	protected PreferenceStore sharePreferenceHelper;
	public List<String> alphabets;

	public PinnedHeaderListViewHotelAdapter(Context context,
			TreeMap<String, List<T>> datas, ListView lv, AlphabetListViewForHotel alphabetListView) {
		super(context, datas);
		alphabetListView.setUp(lv,this,
				alphabetPositionListener = new AlphabetListViewForHotel.AlphabetPositionListener() {
					@Override
					public int getPosition(String letter) {
						// The map is read on every lookup, so a map rebuilt by the base class
						// later is still used.
						HashMap<String, Integer> alphabetPositionMap = PinnedHeaderListViewHotelAdapter.this.alphabetPositionMap;
						if (alphabetPositionMap != null
								&& alphabetPositionMap.containsKey(letter)) {
							return alphabetPositionMap.get(letter);
						}
						// Labels with no entry in the map, or a missing map, jump to the top of
						// the list.
						return 0;
					}
				}, initAlphabets(0));

		sharePreferenceHelper = new PreferenceStore(
				context);

	}

	/**
	 * Builds the sidebar labels. Both add(0, ...) calls insert at the front, so "定位" ends up first
	 * and "历史" second, followed by the sections from startIndex on. For example, sections [A, B]
	 * give [定位, 历史, A, B]. With null or empty sections the result is an empty list, without the
	 * fixed entries.
	 */
	private List<String> initAlphabets(int startIndex) {
		alphabets = new ArrayList<String>();
		if (sections != null && sections.size() > 0) {
			int size = sections.size();
			alphabets.add(0,"历史");
			alphabets.add(0,"定位");
			for (int i = startIndex; i < size; i++) {
				alphabets.add(sections.get(i));
			}
		}

		return alphabets;
	}

	class ViewHolder {// 展示的时候缓存对象
		private TextView header;
		private TextView tvDepartCityName;
		private View viewDepartCityListviewSplite;
	}

	@Override
	protected View getListView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Row views are recycled: a new row is inflated and its views are cached in a ViewHolder
		// tag only when convertView is null.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(ResourceIdsMain.hotelCityListItem,
					null);
			viewHolder.header = (TextView) convertView
					.findViewById(ResourceIds2.cityListHeader);
			viewHolder.tvDepartCityName = (TextView) convertView.findViewById(ResourceIds2.departCityName);
            viewHolder.viewDepartCityListviewSplite = convertView.findViewById(ResourceIds2.departCityListSplit);


			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (datas != null) {

			int section = getSectionForPosition(position);
			// Items are cast to ElongDestCityInfoVo whatever T is, so the data must hold that
			// type.
			ElongDestCityInfoVo departCityModel = (ElongDestCityInfoVo) getItem(position);
			if (null != departCityModel) {
				// Only the first row of a section shows the header, with that section's name;
				// other rows hide it, since recycled rows may carry a visible one.
				if (getPositionForSection(section) == position) {
					viewHolder.header.setVisibility(View.VISIBLE);
					viewHolder.header.setText(sections.get(section));
				} else {
					viewHolder.header.setVisibility(View.GONE);
				}
				String cityName = departCityModel.getCityName();
				if(cityName != null) {
					viewHolder.tvDepartCityName.setText(cityName);
				} else {
					// A null city name clears the text so a recycled row does not keep the
					// previous city.
					viewHolder.tvDepartCityName.setText("");
				}
				// The saved current city is read for every row. A match gets colorIdLowerM0 and
				// anything else gets colorIdLowerK, so a null city name never matches.
				String currentCityName = sharePreferenceHelper.getString2("hotel_current_city_name",
                        "");
				if(currentCityName != null) {
					if(currentCityName.equals(cityName)) {
						viewHolder.tvDepartCityName.setTextColor(
								context.getResources().getColor(ColorOrDimenIds.colorIdLowerM0));
					} else {
						viewHolder.tvDepartCityName.setTextColor(
								context.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
					}
				}
			}
			// The divider shows only when the next position is in the same section, so the last
			// row of each section has none.
			if (section == getSectionForPosition(position + 1)) {
				viewHolder.viewDepartCityListviewSplite.setVisibility(View.VISIBLE);
			} else {
				viewHolder.viewDepartCityListviewSplite.setVisibility(View.GONE);

			}
		}

		return convertView;
	}

	@Override
	protected void setHeaderContent(View header, String content) {
		((TextView) header.findViewById(ResourceIds2.cityListHeader)).setText(content);
	}

}
