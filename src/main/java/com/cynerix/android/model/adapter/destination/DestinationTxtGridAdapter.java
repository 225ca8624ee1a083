/*
 * Binds keyword items to text-only grid cells, each showing the item's keyword name. A null list
 * counts as empty. getView reuses cell views through a Tag holder, so each cell's text view is
 * looked up only once.
 */
package com.cynerix.android.model.adapter.destination;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.destination.SubDestinationText;

import java.util.List;

public class DestinationTxtGridAdapter extends BaseAdapter {
	private Context context;
	private List<SubDestinationText.KeyWord.KeyWordItem> lisDestTxtCityItemVo;

	public DestinationTxtGridAdapter(Context context,
			List<SubDestinationText.KeyWord.KeyWordItem> topSubDestinationReturnVo) {
		this.context = context;
		this.lisDestTxtCityItemVo = topSubDestinationReturnVo;
	}

	@Override
	public int getCount() {
		return lisDestTxtCityItemVo == null ? 0 : lisDestTxtCityItemVo.size();
	}

	@Override
	public SubDestinationText.KeyWord.KeyWordItem getItem(int position) {
		return lisDestTxtCityItemVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag tag;
		// New cells are inflated from item_destination_txt_grid; recycled cells carry their Tag.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.item_destination_txt_grid, null);
			tag = new Tag();
			tag.tvCityName = (TextView) convertView.findViewById(ResourceIds2.tv_city_name);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		// The text is reset on every bind, so a recycled cell never keeps an earlier item's name.
		tag.tvCityName.setText(lisDestTxtCityItemVo.get(position).getKeyWordName());
		return convertView;
	}

	/**
	 * Caches the single text view of a cell.
	 */
	class Tag {
		public TextView tvCityName;
	}
}
