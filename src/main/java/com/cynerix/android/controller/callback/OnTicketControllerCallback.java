/*
 * Ticket callbacks. The same ViewSpotDataVo type arrives through separate methods for more and for
 * update refreshes, so the implementer can tell the two cases apart. Product filters, spot detail
 * and order submission results each have their own method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;

import java.util.List;

public interface OnTicketControllerCallback {
	public void onTicketMoreRefresh(ViewSpotDataVo data);

	public void onTicketUpdateRefresh(ViewSpotDataVo data);

	public void onTicketProductFilter(List<ProductFilterTicketBean> list);

	public void onTicketDetail(ViewSpotDetailVo detailVo);

	public void onTicketOrderSumited(TicketOrderReturnVo ticketOrderReturnVo);
}
