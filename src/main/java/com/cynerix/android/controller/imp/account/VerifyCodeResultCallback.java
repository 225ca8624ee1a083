/*
 * Converts a verification-code reply into an AccountControllerImp.Result holding verifyCodeID,
 * isSuccess and resultDesc. A ReturnCode of 0 with a Data object delivers the filled Result, while
 * any other code or a transport error delivers null. A JSONException, such as one from a missing
 * ReturnCode or Data, is printed and no callback is made.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeResultCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    AccountControllerImp accountControllerImp;

    VerifyCodeResultCallback(AccountControllerImp controllerImp, IControllerCallback controllerCallback) {
        this.accountControllerImp = controllerImp;
        this.controllerCallback = controllerCallback;
    }

    public void callback(JSONObject response) {
        // The reply is serialized before the try block so that Data can be read from a freshly
        // parsed copy.
        String resultJson = response.toString();
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                JSONObject json = new JSONObject(resultJson)
                        .getJSONObject("Data");
                if (json != null) {
                    AccountControllerImp.Result result = accountControllerImp.new Result();
                    // The server key is verifyCodeId while the Result field is verifyCodeID, and a
                    // missing or null key gives "".
                    result.verifyCodeID = (json.isNull("verifyCodeId")) ? "" : json
                            .getString("verifyCodeId");
                    // isSuccess falls back to false and resultDesc to "", so a Data object lacking
                    // both keys still yields a Result.
                    result.isSuccess = (json.isNull("isSuccess")) ? false : json
                            .getBoolean("isSuccess");
                    result.resultDesc = (json.isNull("resultDesc")) ? "" : json
                            .getString("resultDesc");
                    controllerCallback.callback(result);
                } else {
                    controllerCallback.callback(null);
                }
            } else {
                controllerCallback.callback(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void errorMeg(String error) {
        controllerCallback.callback(null);
    }
}
