/*
 * Turns a successful user-update reply into an AccountControllerImp.UserReslut holding its boolean
 * Data and string Message. The controller callback is reached only when ReturnCode is 0 and both
 * keys are present. Other codes, JSON errors and transport errors invoke nothing.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserDataCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    AccountControllerImp accountControllerImp;

    UpdateUserDataCallback(AccountControllerImp controllerImp, IControllerCallback controllerCallback) {
        this.accountControllerImp = controllerImp;
        this.controllerCallback = controllerCallback;
    }

    public void callback(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                AccountControllerImp.UserReslut result = accountControllerImp.new UserReslut();
                // Data must be a boolean, or the string true or false, and Message must be
                // present. Otherwise getBoolean or getString throws, and the catch only prints the
                // exception.
                result.Data = response.getBoolean("Data");
                result.Message = response.getString("Message");
                controllerCallback.callback(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void errorMeg(String error) {
    }
};
