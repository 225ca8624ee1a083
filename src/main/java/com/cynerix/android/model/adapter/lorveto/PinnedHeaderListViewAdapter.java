/*
 * Binds the rows of a sectioned visa list for the pinned-header base adapter, which is built from
 * an ordered map of section titles to item lists. Each row shows its inline header only when it is
 * the first row of its section, fills in the country name, and shows its divider only when the
 * next row is in the same section. The floating pinned header is filled through setHeaderContent,
 * which looks up the same header view id.
 */
package com.cynerix.android.model.adapter.lorveto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.home.BasePinnedHeaderAdapter;
import com.cynerix.android.model.lorveto.VisaAllItemVo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 所有签证列表适配器
 */
public class PinnedHeaderListViewAdapter<T> extends BasePinnedHeaderAdapter<T>{

	public PinnedHeaderListViewAdapter(Context context, LinkedHashMap<String, List<T>> datas){
		super(context,datas);
	}

	@Override
	protected View getListView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(ResourceIdsMain.item_visa_all, null);
			holder.header = (TextView) convertView.findViewById(ResourceIds2.header);
			holder.tvVisaName = (TextView) convertView.findViewById(ResourceIds2.tv_visa_name);
			holder.viewVisaAllListviewSplite = convertView.findViewById(ResourceIds2.view_visa_all_listview_splite);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The row is inflated and tagged before this check, so a null data map still returns a
		// reused but unfilled row.
		if (datas == null) return convertView;
		int section = getSectionForPosition(position);
		// The cast means the map's lists must hold VisaAllItemVo objects, or binding throws
		// ClassCastException.
		VisaAllItemVo firstAllItem = (VisaAllItemVo) getItem(position);
		if (firstAllItem != null){
			if (getPositionForSection(section) == position){
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(sections.get(section));
			}
			else{
				holder.header.setVisibility(View.GONE);
			}
			String name = firstAllItem.getVisaCountryName();
			if (name != null){
				holder.tvVisaName.setText(name);
			}
			else{
				holder.tvVisaName.setText("");
			}
		}
		// Looks one row ahead to place dividers. Example: section A has rows 0 and 1 and section B
		// starts at 2; row 0 keeps its divider, and row 1 hides it because row 2 is in another
		// section.
		int nextSection = getSectionForPosition(position + 1);
		if (section == nextSection){
			holder.viewVisaAllListviewSplite.setVisibility(View.VISIBLE);
		}
		else{
			holder.viewVisaAllListviewSplite.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	protected void setHeaderContent(View convertView, String headerText){
		TextView header = (TextView) convertView.findViewById(ResourceIds2.header);
		header.setText(headerText);
	}

	class ViewHolder {
		private TextView header;
		private TextView tvVisaName;
		private View viewVisaAllListviewSplite;
	}

}
