/*
 * Binds OrderVo_New orders to rows of the same order-list layout used for OrderVo, showing name,
 * number, price, booking date and a status label. The status text is taken as-is from
 * getStatusEnumText instead of being looked up from an int, and its colour is never changed here.
 * The payment-deadline row is shown only when that status text equals one fixed literal. Dates
 * arrive as strings and are converted by DateTools.tDateStrToString.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.OrderVo_New;
import com.cynerix.android.util.DateTools;

import java.util.List;

public class MyCynerixOrderNewAdapter extends BaseAdapter{
	
	private Context context;
	private List<OrderVo_New> list;
	
	
	public MyCynerixOrderNewAdapter(Context context, List<OrderVo_New> oList) {
		super();
		this.context = context;
		this.list = oList;
	}

	@Override
	public int getCount() {
		return getList().size();
	}
	
	@Override
	public Object getItem(int position) {
		return getList().get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row id is the position, so it does not follow an order if the list is re-sorted.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null ){
			// Inflated only when there is no row to recycle; a reused row keeps the previous
			// order's values until each view below is set again.
			convertView = View.inflate(context, R.layout.myaoyou_order_list_item, null);
	  	  }
		
		OrderVo_New viewOrder = (OrderVo_New) getItem(position);
		TextView orderName = (TextView) convertView.findViewById(R.id.order_name);
		TextView orderNo = (TextView) convertView.findViewById(R.id.order_no);
		TextView orderPrice = (TextView) convertView.findViewById(R.id.order_price);
		TextView orderDate = (TextView) convertView.findViewById(R.id.order_date);
		TextView orderState = (TextView) convertView.findViewById(R.id.order_state);

		TextView clear_time = (TextView) convertView.findViewById(R.id.tv_clear_time);
		LinearLayout clearTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_cleartime_layout);

		orderName.setText(viewOrder.getOrderName());
		orderNo.setText(viewOrder.getOrderNO());
		// Money is appended to the currency label exactly as getOrderMoney returns it; no number
		// formatting happens in this class.
		orderPrice.setText(context.getString(R.string.common_money_label_cn)
		+viewOrder.getOrderMoney());
		String start_book = viewOrder.getBookingDate();
		// An empty booking date clears the date view, so a recycled row does not keep the
		// previous order's date.
		if(!TextUtils.isEmpty(start_book)){
			orderDate.setText(DateTools.tDateStrToString(start_book, "yyyy-MM-dd HH:mm:ss"));
		} else {
			orderDate.setText("");
		}
		// The status label comes straight from the model, so its wording and language are whatever
		// the data supplies.
		orderState.setText(viewOrder.getStatusEnumText());

		// With the literal first, a null status text falls to the hide branch instead of throwing;
		// the match is exact, so any other wording of the status also hides the deadline row.
		if("待支付".equals(viewOrder.getStatusEnumText())){
			clearTimeLayout.setVisibility(View.VISIBLE);
			clear_time.setText(DateTools.tDateStrToString(viewOrder.getCancelDate(),"yyyy-MM-dd HH:mm:ss"));
		} else {
			clearTimeLayout.setVisibility(View.GONE);
		}

		
		return convertView;
	}
	
	public String getOrderState(int stateId){
		String state = "";
		switch(stateId){
			case 1:
				state = context.getString(R.string.myaoyou_order_state_waiting_confirm);
				break;
			case 2:
				state = context.getString(R.string.myaoyou_order_state_waiting_pay);
				break;
			case 3:
				//等待补充信息
				state = context.getString(R.string.product_order_track_waiting_info);
				break;
			case 4:
				state = context.getString(R.string.product_order_track_waiting_visa);
				break;
			case 5:
				state = context.getString(R.string.product_order_track_waiting_plan);
				break;
			case 6:
				state = context.getString(R.string.product_order_track_order_finish);
				break;
			case 7:
				state = context.getString(R.string.myaoyou_order_state_waiting_return_money);
				break;
			case 8:
				state = context.getString(R.string.myaoyou_order_state_finish_return_money);
				break;
			case 9:
				state = context.getString(R.string.myaoyou_order_state_cancel);
				break;
		}
		return state;
	}
	
	public String getTicketOrderState(int stateId){
		String state = "";
		switch(stateId){
			case 1:
				state = context.getString(R.string.myaoyou_order_state_create);
				break;
			case 2:
				state = context.getString(R.string.myaoyou_order_state_waiting_ticket);
				break;
			case 3:
				state = context.getString(R.string.myaoyou_order_state_finish_send_ticket);
				break;
			case 4:
				state = context.getString(R.string.myaoyou_order_state_wating_return_ticket);
				break;
			case 5:
				state = context.getString(R.string.myaoyou_order_state_finish_return_money);
				break;
			case 6:
				state = context.getString(R.string.myaoyou_order_state_cancel);
				break;
		}
		return state;
	}
	
	public String getOrderSubState(int stateId){
		String state = "";
		switch(stateId){
			case 1:
				state = context.getString(R.string.myaoyou_order_state_waiting_pay);
				break;
			case 2:
				state = context.getString(R.string.product_order_pay_success);
				break;
			case 5:
				state = context.getString(R.string.myaoyou_order_state_create);
				break;
				
			case 19:
				state = context.getString(R.string.myaoyou_order_state_cancel);
				break;
				
			case 30:
				state = context.getString(R.string.product_order_track_order_finish);
				break;
		}
		return state;
	}
	
	public List<OrderVo_New> getList() {
		return list;
	}
	
	/**
	 * Replacing the list does not notify; call notifyDataSetChanged afterwards so the list view
	 * rebinds its rows.
	 */
	public void setList(List<OrderVo_New> list) {
		this.list = list;
	}

	
}
