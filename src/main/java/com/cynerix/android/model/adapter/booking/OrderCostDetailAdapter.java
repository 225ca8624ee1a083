/*
 * Lists the discount lines of an order's cost details, each with a description and a deducted
 * amount. One constructor supplies create-order discounts through list. The other takes a mode
 * flag and a separate list of completed-order discounts. isCreateOrder chooses which of the two
 * lists getCount and getView read. Each row's text, and whether its amount is shown, depend on the
 * discount's preferential category, 1 or 2.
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
import com.cynerix.android.model.booking.OrderWriteDiscountInfoListVo;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.List;

/**
 * 费用详情
 * */
public class OrderCostDetailAdapter extends BaseAdapter {

	private Context context;
	private List<OrderWriteDiscountInfoListVo> list;
	private boolean isCreateOrder;// 是创建订单，还是完成订单
	/**
	 * Read only when isCreateOrder is false; the first constructor leaves it null.
	 */
	private List<OrderWriteDiscountInfoListVo> OrderCompleteDiscountInfoListVos;
	
	public OrderCostDetailAdapter(Context context, List<OrderWriteDiscountInfoListVo> list) {
		this.context = context;
		this.list = list;
		this.isCreateOrder = true;
	}
	/**
	 * Leaves list null, so when true is passed here getCount returns 0 and no rows appear.
	 */
	public OrderCostDetailAdapter(Context context, boolean isCreateOrder, List<OrderWriteDiscountInfoListVo> OrderCompleteDiscountInfoListVos) {
		this.context = context;
		this.OrderCompleteDiscountInfoListVos = OrderCompleteDiscountInfoListVos;
		this.isCreateOrder = isCreateOrder;
	}
	

	@Override
	public int getCount() {
		// Counts the list for the current mode; a null list gives 0 rows.
		if (isCreateOrder) {
			if (null == list) {
				return 0;
			} else {
				return list.size();//创建订单优惠明细
			}
		} else {
			if (null == OrderCompleteDiscountInfoListVos) {
				return 0;
			} else {
				return OrderCompleteDiscountInfoListVos.size();//已完成订单优惠明细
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
			view = LayoutInflater.from(context).inflate(ResourceIdsMain.order_cost_detail_item, null);
			
			holder.tv_discount_item_title = (TextView) view.findViewById(ResourceIds2.tv_discount_item_title);
			holder.tv_discount_item_money = (TextView) view.findViewById(ResourceIds2.tv_discount_item_money);
			
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// A discount whose category is neither 1 nor 2 gets no text or visibility set, so its row
		// keeps whatever the inflated or recycled view held.
		if (isCreateOrder) {
			OrderWriteDiscountInfoListVo vo = list.get(position);
			LogUtil.k("1优惠--" + vo);
			// Category 1 shows the discount description and hides the amount when the total
			// deduction is 0.
			if (vo.getPreferentialCategory() == 1) {
				if(vo.getDeductionTotal() == 0){
					holder.tv_discount_item_money.setVisibility(View.GONE);
				}else{
					holder.tv_discount_item_money.setVisibility(View.VISIBLE);
				}
				
				holder.tv_discount_item_title.setText(vo.getDiscountDescription());
				holder.tv_discount_item_money.setText("-¥" + vo.getDeductionTotal());
			} else if (vo.getPreferentialCategory() == 2) {
				// In create mode, category 2 decides visibility from the per-person fee, but the
				// amount shown is still the total deduction.
				if(vo.getDeductionFee() == 0){
					holder.tv_discount_item_money.setVisibility(View.GONE);
				}else{
					holder.tv_discount_item_money.setVisibility(View.VISIBLE);
				}
				// The title joins the rule with the per-person fee; a fee of 50 gives the rule
				// followed by "，-￥50/人".
				holder.tv_discount_item_title.setText(vo.getDeductionRule()+"，-￥"+vo.getDeductionFee()+"/人");
				holder.tv_discount_item_money.setText("-¥" + vo.getDeductionTotal());
			}
		} else {
			OrderWriteDiscountInfoListVo vo = OrderCompleteDiscountInfoListVos.get(position);
			LogUtil.k("2优惠--" + vo);
			// Completed mode applies the same category 1 rule to the completed-order list.
			if (vo.getPreferentialCategory() == 1) {
				if(vo.getDeductionTotal() == 0){
					holder.tv_discount_item_money.setVisibility(View.GONE);
				}else{
					holder.tv_discount_item_money.setVisibility(View.VISIBLE);
				}
				holder.tv_discount_item_title.setText(vo.getDiscountDescription());
				holder.tv_discount_item_money.setText("-¥" + vo.getDeductionTotal());
			} else if (vo.getPreferentialCategory() == 2) {
				// Unlike create mode, category 2 here decides visibility from the total deduction.
				// The title gives the per-person fee after "每人立减" instead of the "-￥…/人" form.
				if(vo.getDeductionTotal() == 0){
					holder.tv_discount_item_money.setVisibility(View.GONE);
				}else{
					holder.tv_discount_item_money.setVisibility(View.VISIBLE);
				}
				holder.tv_discount_item_title.setText(vo.getDeductionRule()+",每人立减"+vo.getDeductionFee());
				holder.tv_discount_item_money.setText("-¥" + vo.getDeductionTotal());
			}
		}

		return view;
	}

	class Holder {
		TextView tv_discount_item_title;
		TextView tv_discount_item_money;
	}

}
