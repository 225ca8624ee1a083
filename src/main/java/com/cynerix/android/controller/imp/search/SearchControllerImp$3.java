package com.cynerix.android.controller.imp.search;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.search.SearchLabelsWithCityVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that maps a successful response to SearchLabelsWithCityVo through Gson. Network
 * failures and missing data both report the same fixed message.
 */
class SearchControllerImp$3 implements IVolleyCallback {
    IControllerCallback callback;
    IControllerCallback errorCallback;

    SearchControllerImp$3(IControllerCallback iControllerCallback, IControllerCallback iControllerCallback2) {
        this.callback = iControllerCallback;
        this.errorCallback = iControllerCallback2;
    }

    @Override
    public void errorMeg(String msg) {
        // The incoming msg is not forwarded. The caller always gets the fixed message.
        this.errorCallback.callback("接口数据为空");
    }

    @Override
    public void callback(JSONObject jsonObj) throws JSONException {
        if (jsonObj != null) {
            // Only ReturnCode 0 is handled. Other codes end silently at the return below.
            if (jsonObj.getInt("ReturnCode") == 0) {
                SearchLabelsWithCityVo searchLabelsWithCityVo = new Gson().fromJson(jsonObj.toString(), SearchLabelsWithCityVo.class);
                if (searchLabelsWithCityVo.getData() != null) {
                    this.callback.callback(searchLabelsWithCityVo);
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
