/*
 * Traveller callbacks deliver an order detail, boolean outcomes for deleting and adding a
 * traveller, and the traveller list as PersonVo items.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.PersonVo;

import java.util.List;

public interface OnPersonControllerCallback {
    public void onTicketOrderReceived(OrderDetailVo m);

    public void onTravelerDelete(boolean result);

    public void onAddTravellerCompleted(boolean result);

    public void onTravellerListReceived(List<PersonVo> list);
}
