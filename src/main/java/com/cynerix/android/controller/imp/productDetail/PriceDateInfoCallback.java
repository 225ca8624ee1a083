/*
 * Adapts a price-calendar inventory response into GroupPriceDateInfoVo for a controller callback.
 * ReturnCode 0 with non-null Data succeeds. An empty Data, a null response or a non-zero code goes
 * to errorCallback with a message.
 */
package com.cynerix.android.controller.imp.productDetail;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格日历库存价格信息回调
 */
class PriceDateInfoCallback implements IVolleyCallback {
    /**
     * Both raw-typed callbacks are assigned by code in this package and must be set before the
     * response arrives.
     */
    IControllerCallback callback;
    IControllerCallback errorCallback;

    @Override
    public void callback(JSONObject json) throws JSONException {
        if (json != null) {
            // getInt throws JSONException when ReturnCode is missing, and that exception leaves
            // callback without calling either callback.
            if (json.getInt("ReturnCode") == 0) {
                // Gson maps the whole envelope, so the VO mirrors the top-level response shape.
                GroupPriceDateInfoVo groupPriceDateInfoVo = new Gson().fromJson(json.toString(), GroupPriceDateInfoVo.class);

                if (groupPriceDateInfoVo.getData() != null) {
                    callback.callback(groupPriceDateInfoVo);

                } else {
                    errorCallback.callback("价格日历库存价格信息为空");
                }
            } else {
                // The server's Message is forwarded for non-zero codes. getString throws if it is
                // absent.
                errorCallback.callback(json.getString("Message"));
            }
        } else {
            errorCallback.callback("价格日历库存价格信息为空");
        }
    }

    @Override
    public void errorMeg(String errotMsg) {
        errorCallback.callback(errotMsg);
    }
}
