/*
 * Declares two callbacks, each handed a JSON object describing an order's state.
 */
package com.cynerix.android.controller.imp.payment;

import org.json.JSONObject;

public interface OnlinePayCallback {

    void onlinePayConfirmed(JSONObject orderStateInfo);

    void onlinePayConfirmed_WeiXin(JSONObject orderStateInfo);
}
