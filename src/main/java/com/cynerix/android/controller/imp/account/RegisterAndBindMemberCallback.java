/*
 * Maps a register-and-bind reply to an integer for the controller callback. It delivers 1 when
 * ReturnCode is 0 and Data.isSuccess is true, and 0 when Data is present but isSuccess is false or
 * absent. It delivers -1 for a non-zero code, a missing Data or a transport error.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterAndBindMemberCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;

    @Override
    public void callback(JSONObject response) throws JSONException {
        // A missing or non-integer ReturnCode throws JSONException out of callback before any
        // controller call.
        int returnCode = response.getInt("ReturnCode");
        if(returnCode==0){
            JSONObject json=response.optJSONObject("Data");
            if(json!=null){
                boolean isSuccess=json.optBoolean("isSuccess");
                if(isSuccess){
                    controllerCallback.callback(1);
                }else {
                    controllerCallback.callback(0);
                }
            }else {
                controllerCallback.callback(-1);
            }
        }else {
            controllerCallback.callback(-1);
        }

    }

    @Override
    public void errorMeg(String error) {
        controllerCallback.callback(-1);
    }
};
