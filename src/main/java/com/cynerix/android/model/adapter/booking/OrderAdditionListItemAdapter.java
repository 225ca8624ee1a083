/*
 * Shows one row per addition product, with its name and a price-times-count text; it is used as
 * the nested list inside each OrderAdditionListAdapter row. For sub-type 3 items, the price is
 * multiplied by the number of days between the valid and end dates. That day count is worked out
 * the same way as in the group total.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.booking.FreeOrderAdditionProductListVo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdditionListItemAdapter extends BaseAdapter {

	private Context context;
	private List<FreeOrderAdditionProductListVo> list;
	private boolean isCreateOrder;

	public OrderAdditionListItemAdapter(Context context, List<FreeOrderAdditionProductListVo> list) {
		this.context = context;
		this.list = list;
		// Always true here, so every row is bound.
		this.isCreateOrder = true;
	}

	@Override
	public int getCount() {
		if (null == list) {
			return 0;
		} else {
			return list.size();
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
			view = LayoutInflater.from(context).inflate(ResourceIdsMain.order_addition_detail_item, null);
			
			holder.tv_discount_item_title = (TextView) view.findViewById(ResourceIds2.tv_discount_item_title);
			holder.tv_discount_item_money = (TextView) view.findViewById(ResourceIds2.tv_discount_item_money);
			
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		if (isCreateOrder) {
			FreeOrderAdditionProductListVo productListVo = list.get(position);
			// Both branches set the same title; only the amount text differs by sub-type.
			if (productListVo.getProductSubType() == 3) {// 子类型3按天数计价
				long day = 1;
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date d1 = null;
					Date d2 = null;
					d1 = df.parse(productListVo.getValidDate());
					d2 = df.parse(productListVo.getEndDate());
					// Inclusive day count: dates two days apart give (172,800,000 + 1,000,000) /
					// 86,400,000 = 2, plus 1, so day = 3.
					day = day + ((d2.getTime() - d1.getTime() + 1000000) / (24 * 60 * 60 * 1000));
				} catch (ParseException e) {
					// A parse failure leaves day at 1, so the unit price is shown unscaled.
					e.printStackTrace();
				}
				
				holder.tv_discount_item_title.setText(productListVo.getProductName());
				// Shows the per-unit amount for the whole span: price 100 over 3 days with count 2
				// gives "¥300 x 2". The count is shown beside the amount, not multiplied into it.
				holder.tv_discount_item_money.setText("¥" + (day * productListVo.getPrice())+" x "+productListVo.getCount());
			} else {
				holder.tv_discount_item_title.setText(productListVo.getProductName());
				// Other sub-types show the plain unit price, for example "¥100 x 2".
				holder.tv_discount_item_money.setText("¥" + productListVo.getPrice()+" x "+productListVo.getCount());
			}
		}

		return view;
	}

	class Holder {
		TextView tv_discount_item_title;
		TextView tv_discount_item_money;
	}

}
