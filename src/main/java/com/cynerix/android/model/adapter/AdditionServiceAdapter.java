/*
 * Feeds a list view with one row per additional service, showing its name, unit price, quantity
 * and total. The adapter keeps the caller's list by reference and reads it on every call, so row
 * count and contents follow that list.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.AdditionServiceVo;

import java.util.List;

public class AdditionServiceAdapter extends BaseAdapter {
	private Context context;
	private List<AdditionServiceVo> list;

	public AdditionServiceAdapter(Context context,
			List<AdditionServiceVo> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		AdditionServiceVo additionServiceVo = (AdditionServiceVo)getItem(position);
		
		// Reuses a recycled row when the list view offers one and inflates the layout only
		// otherwise.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_addition_service_info, null);
		}
		
		TextView productName = (TextView) convertView.findViewById(R.id.addition_name);
		TextView priceTextView = (TextView) convertView.findViewById(R.id.addition_price);
		TextView numTextView = (TextView) convertView.findViewById(R.id.addition_num);
		TextView totalTextView = (TextView) convertView.findViewById(R.id.addition_total);
		
		productName.setText(additionServiceVo.getProductNmae());
		priceTextView.setText(additionServiceVo.getPrice());
		// The count is turned into text first, since a bare int given to setText would be read as
		// a string resource id.
		numTextView.setText(String.valueOf(additionServiceVo.getCount()));
		totalTextView.setText(additionServiceVo.getTotalPrice());

		return convertView;
	}
}
