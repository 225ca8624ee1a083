package com.cynerix.android.controller.imp.search;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.search.NationDestRecommVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that maps a successful response to NationDestRecommVo through Gson. A network failure
 * and a missing data field both send the same fixed message to errorCallback.
 */
class SearchControllerImp$1 implements IVolleyCallback {
    IControllerCallback callback;
    IControllerCallback errorCallback;

    SearchControllerImp$1(IControllerCallback iControllerCallback, IControllerCallback iControllerCallback2) {
        this.callback = iControllerCallback;
        this.errorCallback = iControllerCallback2;
    }

    @Override
    public void errorMeg(String msg) {
        // The incoming msg is ignored and replaced by the fixed message.
        this.errorCallback.callback("接口数据为空");
    }

    @Override
    public void callback(JSONObject jsonObj) throws JSONException {
        if (jsonObj != null) {
            // Only ReturnCode 0 produces a callback. Any other code returns without calling either
            // callback.
            if (jsonObj.getInt("ReturnCode") == 0) {
                NationDestRecommVo nationDestRecommVo = new Gson().fromJson(jsonObj.toString(), NationDestRecommVo.class);
                if (nationDestRecommVo.getData() != null) {
                    this.callback.callback(nationDestRecommVo);
                } else {
                    this.errorCallback.callback("接口数据为空");
                }
            }
            return;
        }
        // Reached only when jsonObj is null.
        this.errorCallback.callback(jsonObj.getString("Message"));
    }
}
