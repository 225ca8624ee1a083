/*
 * Turns a network reply into a list of HistoryProductVo objects for the controller's success
 * callback, or signals the error callback with an empty string. A ReturnCode of 0 selects the
 * success path, and optInt also yields 0 when the key is missing or not numeric. Each non-null
 * object in the Data array becomes one HistoryProductVo built with the flag 1.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BrowseHistoryCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    /**
     * Receives an empty string both on a non-zero ReturnCode and on a transport error, so it
     * carries no detail of the failure.
     */
    IControllerCallback controllerErrorCallback;


    /**
     * The AccountControllerImp argument is accepted but not stored.
     */
    BrowseHistoryCallback(AccountControllerImp accountControllerImp,
                            IControllerCallback controllerCallback, IControllerCallback controllerErrorCallback) {
        this.controllerCallback = controllerCallback;
        this.controllerErrorCallback = controllerErrorCallback;
    }


    @Override
    public void callback(JSONObject response) {
        int returnCode = response.optInt("ReturnCode");
        if (returnCode == 0) {
            JSONArray data = response.optJSONArray("Data");
            // The list is created before the Data check, so a missing or empty array still yields
            // an empty list rather than null on the success path.
            ArrayList<HistoryProductVo> productList = new ArrayList<HistoryProductVo>();
            if (data != null && data.length() > 0) {

                for (int i = 0, len = data.length(); i < len; i++) {
                    JSONObject productInfo = data.optJSONObject(i);
                    // Entries that are not JSON objects come back null from optJSONObject and are
                    // skipped, so the list can be shorter than the array.
                    if (productInfo != null) {
                        HistoryProductVo productObj = new HistoryProductVo(productInfo, 1);
                        productList.add(productObj);
                    }
                }
            }
            controllerCallback.callback(productList);
        } else {
            controllerErrorCallback.callback("");
        }
    }

    @Override
    public void errorMeg(String error) {
        controllerErrorCallback.callback("");
    }
};
