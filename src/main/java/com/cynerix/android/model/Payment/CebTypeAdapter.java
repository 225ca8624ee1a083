/*
 * List adapter that draws one row per PaymentCardTypeVo, showing its value as the label. It marks
 * the selected entry with a visible icon and a highlight text color. The adapter reads the
 * caller's list directly and holds no copy, so edits to that list appear after the adapter is
 * notified of the change.
 */
package com.cynerix.android.model.Payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

import java.util.List;

public class CebTypeAdapter extends BaseAdapter {

	private Context context;
	private List<PaymentCardTypeVo> list;

	public CebTypeAdapter(Context context, List<PaymentCardTypeVo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so ids are not stable across list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Inflates a new row only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.cebTypeItemLayout, null);
		}

		PaymentCardTypeVo item = (PaymentCardTypeVo) getItem(position);
		TextView title = (TextView) convertView.findViewById(ResourceIds2.cebTypeName);
		ImageView correct = (ImageView)convertView.findViewById(ResourceIds2.cebTypeSelectedIcon);
		
		// Unboxes the flag, so it must not be null; the PaymentCardTypeVo constructor starts it at
		// false. Both branches set the icon visibility and the text color because a recycled row
		// keeps whatever state its previous item left.
		if (item.getTypeSelected()) {
			correct.setVisibility(View.VISIBLE);
			title.setTextColor(CynerixApplication.getMContext().getResources()
					.getColor(ColorOrDimenIds.selectedTextColor));
		} else {
			correct.setVisibility(View.GONE);
			title.setTextColor(CynerixApplication.getMContext().getResources()
					.getColor(ColorOrDimenIds.defaultTextColor));
		}
		title.setText(item.getValue());
		return convertView;
	}
}
