/*
 * Delivers a single OrderDetailVo to its implementer.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.OrderDetailVo;

public interface OnMyCynerixOrderDetailReceived {
	public void onReceived(OrderDetailVo orderDetailVo);
}
