/*
 * Draws the grouped departure-city list on top of BasePinnedHeaderAdapter. A row shows an inline
 * section title only when it is the first in its section, then the city name, then a divider
 * except on a section's last row. When an AlphabetListView is given, the constructor binds it to
 * the list with an index built from the sections. Index taps map to positions through
 * alphabetPositionMap. A row's item may be either of two city types or any other object, and
 * getCityName picks the name by type.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.aoyouframework.widget.AlphabetListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页出发城市选择列表：按字母分组，带悬浮分组头和右侧字母索引条。
 * 行数据为 HomeDepartCitySortVo（首页城市弹层）或 HomeFragmentDeptVo（城市选择页）。
 */
public class PinnedHeaderListViewAdapter<T> extends BasePinnedHeaderAdapter<T> {

	/**
	 * Filled once by initAlphabets during construction. Later setDatas calls don't rebuild it.
	 */
	public List<String> alphabets;

	public PinnedHeaderListViewAdapter(Context context, LinkedHashMap<String, List<T>> datas, ListView listView, AlphabetListView alphabetListView) {
		super(context, datas);
		if (alphabetListView != null) {
			// super has already run setDatas, so sections is filled for initAlphabets. Field
			// initialisers such as alphabetPositionListener run right after super returns, so the
			// listener exists here.
			alphabetListView.bindListView(listView, this, alphabetPositionListener, initAlphabets());
		}
	}

	/**
	 * 索引项不在位置表里（如“热门”）时跳到列表顶部
	 */
	AlphabetListView.PositionListener alphabetPositionListener = new AlphabetListView.PositionListener() {
		@Override
		public int getPosition(String alphabet) {
			// alphabetPositionMap is filled by setDatas. With group A (3 rows) followed by B,
			// tapping B gives 3.
			if (alphabetPositionMap != null && alphabetPositionMap.containsKey(alphabet)) {
				return alphabetPositionMap.get(alphabet);
			}
			return 0;
		}
	};

	/**
	 * 索引条：“热门”在最前，后面依次是各分组；没有分组时为空
	 */
	private List<String> initAlphabets() {
		alphabets = new ArrayList<String>();
		// With no sections the index stays empty, so the bar gets no entries.
		if (sections != null && sections.size() > 0) {
			alphabets.add("热门");
			alphabets.addAll(sections);
		}
		return alphabets;
	}

	@Override
	protected View getListView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(ResourceIdsMain.item_listview_depart_city, null);
			holder.header = (TextView) convertView.findViewById(ResourceIds2.depart_city_header);
			holder.tvDepartCityName = (TextView) convertView.findViewById(ResourceIds2.tv_depart_city_name);
			holder.viewDepartCityListviewSplite = convertView.findViewById(ResourceIds2.view_depart_city_listview_splite);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (datas == null) return convertView;
		int section = getSectionForPosition(position);
		Object city = getItem(position);
		if (city != null) {
			// 只有分组第一行显示分组标题；行会被复用，两个分支都要设置
			if (holder.header != null) {
				// With positions [0, 3], rows 0 and 3 show their section titles and all other rows
				// hide it.
				if (getPositionForSection(section) == position) {
					holder.header.setVisibility(View.VISIBLE);
					holder.header.setText(sections.get(section));
				} else {
					holder.header.setVisibility(View.GONE);
				}
			}
			// Types other than the two city types fall back to String.valueOf, so a plain String
			// row shows itself.
			String cityName = getCityName(city);
			if (cityName != null && holder.tvDepartCityName != null) {
				holder.tvDepartCityName.setText(cityName);
			} else if (holder.tvDepartCityName != null) {
				holder.tvDepartCityName.setText("");
			}
		}
		// 分组最后一行不显示分割线
		if (holder.viewDepartCityListviewSplite != null) {
			// For the last row, position + 1 is out of range and gives -1, so the divider hides
			// there too. With positions [0, 3] and 5 rows, rows 2 and 4 hide it.
			if (section == getSectionForPosition(position + 1)) {
				holder.viewDepartCityListviewSplite.setVisibility(View.VISIBLE);
			} else {
				holder.viewDepartCityListviewSplite.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private String getCityName(Object city) {
		if (city instanceof HomeDepartCitySortVo) {
			return ((HomeDepartCitySortVo) city).getCityName();
		}
		if (city instanceof HomeFragmentDeptVo) {
			return ((HomeFragmentDeptVo) city).getCityName();
		}
		return String.valueOf(city);
	}

	@Override
	protected void setHeaderContent(View convertView, String headerText) {
		// If no TextView is found, the header keeps its previous text.
		TextView header = findHeaderText(convertView);
		if (header != null) {
			header.setText(headerText);
		}
	}

	/**
	 * 悬浮头布局各页面不同：优先找分组标题的 id，否则取布局里第一个 TextView
	 */
	private TextView findHeaderText(View view) {
		if (view == null) return null;
		// Tries the row title id first, then the generic header id, and only then any TextView.
		View byId = view.findViewById(ResourceIds2.depart_city_header);
		if (byId instanceof TextView) return (TextView) byId;
		byId = view.findViewById(ResourceIds2.header);
		if (byId instanceof TextView) return (TextView) byId;
		return firstTextView(view);
	}

	private TextView firstTextView(View view) {
		// Depth-first search in child order. The view itself counts if it is a TextView.
		if (view instanceof TextView) return (TextView) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = firstTextView(group.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Cached in each row's tag. A field is null when the layout lacks that id, and getListView
	 * checks each one before use.
	 */
	class ViewHolder {
		private TextView header;
		private TextView tvDepartCityName;
		private View viewDepartCityListviewSplite;
	}
}
