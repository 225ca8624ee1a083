/*
 * Delivers one combined air ticket and hotel order value object.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.OrderAirTicketAndHotelVo;

public interface OnMyCynerixAirTicketAndHotelReceived {
	public void onReceived(OrderAirTicketAndHotelVo orderVo);
}
