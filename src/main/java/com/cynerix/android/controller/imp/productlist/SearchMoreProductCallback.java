/*
 * Turns a reply with ReturnCode 0 into a SearchMoreProudictVo built from its Data object and sends
 * it to controllerCallback. A nonzero code sends null to controllerErrorCallback, and a transport
 * failure sends its message there. Both fields must be set before a reply arrives.
 */
package com.cynerix.android.controller.imp.productlist;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.productlist.SearchMoreProudictVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONObject;

class SearchMoreProductCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    IControllerCallback controllerErrorCallback;

    @Override
    public void callback(JSONObject jsonObject) {
        // A missing ReturnCode reads as 0, and a missing Data passes null to SearchMoreProudictVo.
        int returnCode = jsonObject.optInt("ReturnCode");
        if (returnCode == 0) {
            JSONObject data = jsonObject.optJSONObject("Data");

            SearchMoreProudictVo searchMoreProudictVo = new SearchMoreProudictVo(data);
            controllerCallback.callback(searchMoreProudictVo);
        } else {
            controllerErrorCallback.callback(null);
        }
    }

    @Override
    public void errorMeg(String errorMessage) {
        controllerErrorCallback.callback(errorMessage);
    }
}
