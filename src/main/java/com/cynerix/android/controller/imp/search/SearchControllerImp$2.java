package com.cynerix.android.controller.imp.search;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.search.RankRecommDataVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that maps a successful response to RankRecommDataVo through Gson. A network failure and
 * missing data both give the same fixed message.
 */
class SearchControllerImp$2 implements IVolleyCallback {
    IControllerCallback callback;
    IControllerCallback errorCallback;

    SearchControllerImp$2(IControllerCallback iControllerCallback, IControllerCallback iControllerCallback2) {
        this.callback = iControllerCallback;
        this.errorCallback = iControllerCallback2;
    }

    @Override
    public void errorMeg(String msg) {
        // The incoming msg is discarded in favour of the fixed message.
        this.errorCallback.callback("接口数据为空");
    }

    @Override
    public void callback(JSONObject jsonObj) throws JSONException {
        if (jsonObj != null) {
            // A non-zero ReturnCode reports the server message through the error callback.
            if (jsonObj.getInt("ReturnCode") == 0) {
                RankRecommDataVo rankRecommDataVo = new Gson().fromJson(jsonObj.toString(), RankRecommDataVo.class);
                if (rankRecommDataVo.getData() != null) {
                    this.callback.callback(rankRecommDataVo);
                } else {
                    this.errorCallback.callback("接口数据为空");
                }
            } else {
                this.errorCallback.callback(jsonObj.optString("Message", "接口数据为空"));
            }
            return;
        }
        // Reached only when jsonObj is null.
        this.errorCallback.callback("接口数据为空");
    }
}
