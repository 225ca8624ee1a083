/*
 * Order list callbacks: one method delivers a plain OrderVo list, the other one OrderListVo_New
 * wrapper object.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.OrderListVo_New;
import com.cynerix.android.model.OrderVo;

import java.util.List;

public interface MyCynerixOrderCallback {
	public void onOrderListReceived(List<OrderVo> list);
	public void onOrderListNewReceived(OrderListVo_New orderListVo);
}
