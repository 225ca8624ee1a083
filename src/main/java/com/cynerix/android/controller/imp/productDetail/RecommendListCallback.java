/*
 * Adapts a recommended-products response into GroupProductDetailRecommendListVo. Success needs
 * ReturnCode 0 and a Data list holding at least one item. Everything else goes to errorCallback
 * with a fixed text or the server's Message.
 */
package com.cynerix.android.controller.imp.productDetail;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendListCallback implements IVolleyCallback {
    /**
     * Both callbacks are assigned elsewhere in the package and must be set before a response is
     * delivered.
     */
    IControllerCallback callback;
    IControllerCallback errorCallback;

    @Override
    public void callback(JSONObject json) throws JSONException {
        if (json != null) {
            // getInt throws if ReturnCode is missing, so no callback fires in that case.
            if (json.getInt("ReturnCode") == 0) {
                GroupProductDetailRecommendListVo groupProductDetailRecommendListVo = new Gson().fromJson(json.toString(), GroupProductDetailRecommendListVo.class);

                // An empty list is treated like a missing one: Data [] has size 0, fails this test
                // and reports empty interface data, while a one-item list succeeds.
                if (groupProductDetailRecommendListVo.getData() != null && groupProductDetailRecommendListVo.getData().size() > 0) {
                    callback.callback(groupProductDetailRecommendListVo);

                } else {
                    errorCallback.callback("接口数据为空");
                }
            } else {
                errorCallback.callback(json.getString("Message"));
            }
        } else {
            errorCallback.callback("接口数据为空");
        }

    }

    @Override
    public void errorMeg(String errotMsg) {
        // Transport errors forward their message unchanged.
        errorCallback.callback(errotMsg);
    }
}
