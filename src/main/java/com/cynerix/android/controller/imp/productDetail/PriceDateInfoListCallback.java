/*
 * Adapts a price-calendar list response into GroupPriceDateInfoListVo. It requires ReturnCode 0
 * and a non-null Data; otherwise errorCallback gets a fixed text or the server's Message, and
 * network errors pass their message through.
 */
package com.cynerix.android.controller.imp.productDetail;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class PriceDateInfoListCallback implements IVolleyCallback {
    /**
     * Package code must assign both callbacks before the request finishes, since neither method
     * checks them.
     */
    IControllerCallback callback;
    IControllerCallback errorCallback;

    @Override
    public void callback(JSONObject json) throws JSONException {
        if (json != null) {
            // A missing ReturnCode makes getInt throw, and the exception escapes callback without
            // notifying either callback.
            if (json.getInt("ReturnCode") == 0) {
                GroupPriceDateInfoListVo groupPriceDateInfoListVo = new Gson().fromJson(json.toString(), GroupPriceDateInfoListVo.class);

                // Only a null Data fails here. Unlike the recommend callback, an empty list still
                // succeeds.
                if (groupPriceDateInfoListVo.getData() != null) {
                    callback.callback(groupPriceDateInfoListVo);

                } else {
                    errorCallback.callback("价格日历数据为空");
                }
            } else {
                errorCallback.callback(json.getString("Message"));
            }
        } else {
            errorCallback.callback("价格日历数据为空");
        }
    }

    @Override
    public void errorMeg(String errotMsg) {
        errorCallback.callback(errotMsg);
    }
}
