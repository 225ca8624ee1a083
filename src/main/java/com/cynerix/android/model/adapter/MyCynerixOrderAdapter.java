/*
 * Binds OrderVo orders to rows of the order list, showing name, number, price, order date, a
 * status label and, for orders awaiting payment, a deadline time. getView picks the status label
 * from one of three int-to-string tables: getOrderSubState when the order state is 0,
 * getTicketOrderState for order type 26, and getOrderState otherwise. State-0 rows colour the
 * status green or red, and every other state restores the layout's original colour, which each row
 * keeps in the status view's tag. An id with no case in its table yields an empty label.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.DecimalTools;

import java.util.List;

public class MyCynerixOrderAdapter extends BaseAdapter{
	
	private Context context;
	private List<OrderVo> list;
	
	
	public MyCynerixOrderAdapter(Context context, List<OrderVo> oList) {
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
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null ){
			convertView = View.inflate(context, R.layout.myaoyou_order_list_item, null);
	  	  }
		
		OrderVo viewOrder = (OrderVo) getItem(position);
		TextView orderName = (TextView) convertView.findViewById(R.id.order_name);
		TextView orderNo = (TextView) convertView.findViewById(R.id.order_no);
		TextView orderPrice = (TextView) convertView.findViewById(R.id.order_price);
		TextView orderDate = (TextView) convertView.findViewById(R.id.order_date);
		TextView orderState = (TextView) convertView.findViewById(R.id.order_state);
		// On the first bind of a row, its status view's original ColorStateList is saved in the
		// tag; this must run before any setTextColor below, because state-0 rows overwrite the
		// colour and later non-zero rows on the same reused view restore it from this tag.
		if(orderState.getTag() == null){
			orderState.setTag(orderState.getTextColors());
		}

		TextView clear_time = (TextView) convertView.findViewById(R.id.tv_clear_time);
		LinearLayout clearTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_cleartime_layout);

		orderName.setText(viewOrder.getOrderName());
		orderNo.setText(viewOrder.getOrderNo());
		// The price text is the currency label followed directly by
		// DecimalTools.decimalToInteger's result, concatenated as a string.
		orderPrice.setText(context.getString(R.string.common_money_label_cn)
		+DecimalTools.decimalToInteger(viewOrder.getOrderPrice()));
		orderDate.setText(DateTools.dateToString(viewOrder.getOrderDate(), "yyyy-MM-dd"));
		
		// Example: state 0 with sub-state 2 shows the sub-state 2 label in green; state 0 with
		// sub-state 1 shows the waiting-pay label in red, as does any other sub-state, including
		// ones that map to "".
		if(viewOrder.getOrderState() == 0){
			if(viewOrder.getOrderSubState() == 2){
				orderState.setText(getOrderSubState(viewOrder.getOrderSubState()));
				orderState.setTextColor(context.getResources().getColor(R.color.green_shallow));
			}else{
				orderState.setText(getOrderSubState(viewOrder.getOrderSubState()));
				orderState.setTextColor(context.getResources().getColor(R.color.red_price));
			}
		}else{
			orderState.setTextColor((ColorStateList) orderState.getTag());
			// Order type 26 reads states from the ticket table, so state 2 there shows the
			// waiting-ticket label rather than waiting pay.
			if(viewOrder.getOrderType() == 26 ){
				orderState.setText(getTicketOrderState(viewOrder.getOrderState()));
			}else{
				orderState.setText(getOrderState(viewOrder.getOrderState()));
			}
			
		}

		// The clear-time row shows for state 2 (except order type 26), or for state 0 with sub-state 1. Both map to the
		// "waiting pay" label. Every other order hides the row, so a recycled row never keeps a
		// stale time.
		if ((viewOrder.getOrderState() == 2 && viewOrder.getOrderType() != 26) || (viewOrder.getOrderState() == 0 && viewOrder.getOrderSubState() == 1)) {
			clearTimeLayout.setVisibility(View.VISIBLE);
			clear_time.setText(DateTools.dateToString(viewOrder.getCancelDate(),"yyyy-MM-dd HH:mm:ss"));
		} else {
			clearTimeLayout.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}
	
	/**
	 * Maps the general order states 1 to 9 to their labels; any other id falls through the switch
	 * and returns "".
	 */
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
	
	/**
	 * Ticket states use their own numbering 1 to 6, so the same id gives a different label here
	 * than in getOrderState.
	 */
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
	
	/**
	 * Sub-state ids are sparse: only 1, 2, 5, 19 and 30 have labels, and every other value returns
	 * "".
	 */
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
	
	public List<OrderVo> getList() {
		return list;
	}
	
	/**
	 * Swapping the list does not notify; the caller must call notifyDataSetChanged for the rows to
	 * reflect the new orders.
	 */
	public void setList(List<OrderVo> list) {
		this.list = list;
	}

	
}
