/*
 * Shows the saved travellers as name chips, at most eight. Chips whose member guest ID is in
 * memberGuestIDIsSelect are marked selected. The chip at position 7 always reads "更多" instead of a
 * name and is never marked. Names longer than four characters are cut to their first four.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.booking.OrderTravelListVo;

import java.util.List;

/**
 * 出行人列表Adapter
 * */
public class OrderTravelListAdapter extends BaseAdapter {

	private Context context;
	private List<OrderTravelListVo> list;
	/**
	 * IDs compared against each entry's getMemberGuestID to decide which chips are selected.
	 */
	private List<String> memberGuestIDIsSelect;

	public OrderTravelListAdapter(Context context, List<OrderTravelListVo> list, List<String> memberGuestIDIsSelect) {
		this.context = context;
		this.list = list;
		this.memberGuestIDIsSelect = memberGuestIDIsSelect;
	}

	@Override
	public int getCount() {
		// A null list falls through to the null check and returns 0.
		if (this.list != null && this.list.size() >= 8) {// 最多显示8项
			// A list of 8 or more entries shows exactly 8 chips, the last being "更多".
			return 8;
		} else {
			if (null == list) {
				return 0;
			} else {
				return list.size();
			}
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Holder holder = null;

		if (view == null) {
			holder = new Holder();

			view = LayoutInflater.from(context).inflate(ResourceIdsMain.order_travel_name_item, null);
			holder.tv_order_travel_name_item = (TextView) view.findViewById(ResourceIds2.tv_order_travel_name_item);
			holder.rl_order_travel_name_item = (RelativeLayout) view.findViewById(ResourceIds2.rl_order_travel_name_item);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// getView still reads the entry at position 7, so the list must hold one there even though
		// its name is not shown.
		OrderTravelListVo orderTravelListVo = list.get(position);

		// Marks chips for already selected guests, except at the "更多" slot (position 7). Selection
		// is cleared first, so a recycled view does not stay selected.
		holder.rl_order_travel_name_item.setSelected(false);
		if (memberGuestIDIsSelect != null && !memberGuestIDIsSelect.isEmpty()) {

			for (String memberGuestID : memberGuestIDIsSelect) {
				// An entry whose own name is "更多" is never marked, whatever its ID.
				if (!"更多".equals(orderTravelListVo.getName())) {
					// Every other entry needs a non-null member guest ID, since equals is called
					// on it.
					if (orderTravelListVo.getMemberGuestID().equals(memberGuestID)) {
						// Once a chip is selected, further matches change nothing, so duplicate
						// IDs in the selection list are harmless.
						if (!holder.rl_order_travel_name_item.isSelected()) {
							if (position < 7)
								holder.rl_order_travel_name_item.setSelected(true);
						}
					}
				}
			}
		}
		if (position == 7) {
			holder.tv_order_travel_name_item.setText("更多");
		} else {
			String travelName = orderTravelListVo.getName();
			// A null or empty name shows empty text.
			holder.tv_order_travel_name_item.setText("");
			if (travelName != null) {
				if (!travelName.equals("")) {
					// A five-character name shows only its first four characters.
					if (travelName.length() > 4) {// 超过4个字只显示前4个
						holder.tv_order_travel_name_item.setText(travelName.substring(0, 4));
					} else {
						holder.tv_order_travel_name_item.setText(travelName);
					}
				}
			}
		}
		return view;
	}

	class Holder {
		TextView tv_order_travel_name_item;
		RelativeLayout rl_order_travel_name_item;
	}

}
