/*
 * Lists addition products, one row each, with the product name and, for most sub-types, a
 * struck-through "¥price x count" text. Sub-type 3 items show only their name. Rows are bound
 * through the usual view-holder pattern on the shared detail-item layout.
 */
package com.cynerix.android.model.adapter.booking;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.booking.FreeOrderAdditionProductListVo;

import java.util.List;

public class OrderIsGiveDetailAdapter extends BaseAdapter {

	private Context context;
	private List<FreeOrderAdditionProductListVo> list;
	private boolean isCreateOrder;// 是创建订单，还是完成订单

	public OrderIsGiveDetailAdapter(Context context, List<FreeOrderAdditionProductListVo> list) {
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
			FreeOrderAdditionProductListVo vo = list.get(position);
			holder.tv_discount_item_title.setText(vo.getProductName());
			if(vo.getProductSubType() == 3){
				// INVISIBLE rather than GONE keeps the amount's space, so the name stays aligned
				// with other rows.
				holder.tv_discount_item_money.setVisibility(View.INVISIBLE);
			}else{
				holder.tv_discount_item_money.setVisibility(View.VISIBLE);
				// 划线价
				holder.tv_discount_item_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				// Price 100 with count 2 shows "¥100x2", with no spaces around the x.
				holder.tv_discount_item_money.setText("¥" + vo.getPrice()+"x"+vo.getCount());
			}
			
		} 

		return view;
	}

	class Holder {
		TextView tv_discount_item_title;
		TextView tv_discount_item_money;
	}

}
