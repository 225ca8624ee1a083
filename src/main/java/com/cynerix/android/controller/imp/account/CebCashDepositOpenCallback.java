/*
 * Reduces a network reply to one boolean for the controller callback. It is true only when
 * ReturnCode is 0 and Data holds a non-null IsOpen1 that reads as true. Every other path,
 * including a transport error, reports false.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CebCashDepositOpenCallback implements IVolleyCallback {
    IControllerCallback iControllerCallback;



    CebCashDepositOpenCallback(AccountControllerImp accountControllerImp, IControllerCallback iControllerCallback) {
        this.iControllerCallback = iControllerCallback;
    }

    @Override
    public void callback(JSONObject response) throws JSONException {

        // getInt and getJSONObject throw JSONException when the key is missing or of the wrong
        // type, and the exception leaves callback without invoking iControllerCallback.
        int returnCode = response.getInt("ReturnCode");
        if (returnCode == 0) {
            JSONObject json = response.getJSONObject("Data");
            if (json != null) {
                boolean isShow = false;
                // A JSON null IsOpen1 keeps the default false instead of going through optBoolean.
                if (!json.isNull("IsOpen1")) {
                    isShow = json.optBoolean("IsOpen1");
                }
                iControllerCallback.callback(isShow);
            } else {
                iControllerCallback.callback(false);
            }
        } else {
            iControllerCallback.callback(false);
        }
    }

    @Override
    public void errorMeg(String error) {
        iControllerCallback.callback(false);
    }
};
