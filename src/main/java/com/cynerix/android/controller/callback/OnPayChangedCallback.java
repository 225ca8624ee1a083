/*
 * Payment callbacks. Ticket order setup delivers a PayOrderVo, while order confirmation delivers a
 * raw JSONObject for the implementer to read.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.PayOrderVo;

import org.json.JSONObject;

public interface OnPayChangedCallback {
    public void onTicketOrderInit(PayOrderVo payOrderVo);

    public void onOrderConfirmed(JSONObject result);
}
