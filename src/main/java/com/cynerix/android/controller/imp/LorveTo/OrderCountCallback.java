/*
 * Reads the order count from a successful response and passes it to the controller callback as an
 * int.
 */
package com.cynerix.android.controller.imp.LorveTo;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签证订单数目返回回调
 *
 */
class OrderCountCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;

    @Override
    public void callback(JSONObject result) {
        try {
            if (result.getInt("ReturnCode") == 0) {
                JSONObject data = result.getJSONObject("Data");
                // A null Data or a JSON-null OrderCount becomes 0, so for example
                // {"OrderCount":null} reports 0 rather than throwing.
                int orderCount = data != null && !data.isNull("OrderCount") ? data.getInt("OrderCount") : 0;

                controllerCallback.callback(orderCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorMeg(String err) {

    }
}
