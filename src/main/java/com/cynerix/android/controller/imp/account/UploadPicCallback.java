/*
 * Reads an upload reply into an AccountControllerImp.PicResult carrying isSuccess and resultDesc.
 * The result goes to the controller callback only when ReturnCode is 0 and Data is an object. JSON
 * errors are printed, and other return codes and transport errors call nothing.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPicCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    AccountControllerImp accountControllerImp;

    UploadPicCallback(AccountControllerImp controllerImp, IControllerCallback controllerCallback) {
        this.accountControllerImp = controllerImp;
        this.controllerCallback = controllerCallback;
    }

    public void callback(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                String resultJson = response.toString();
                AccountControllerImp.PicResult result = accountControllerImp.new PicResult();
                // Data is parsed from a serialized copy of the reply. getJSONObject throws when
                // Data is missing, so json is never null below.
                JSONObject json = new JSONObject(resultJson)
                        .getJSONObject("Data");

                // Absent or JSON null keys default to false for isSuccess and "" for resultDesc.
                result.isSuccess = (json.isNull("isSuccess")) ? false : json
                        .getBoolean("isSuccess");
                result.resultDesc = (json.isNull("resultDesc")) ? ""
                        : json.getString("resultDesc");

                controllerCallback.callback(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void errorMeg(String error) {
    }
};
