/*
 * Parses a member-login reply into an AccountControllerImp.Result for the controller callback,
 * first storing any returned mobile number in shared preferences under user_phone. A ReturnCode of
 * 0 with a Data object produces a filled Result, while other codes and JSON errors produce null. A
 * transport failure instead delivers a Result whose resultCode is 11, which distinguishes it from
 * a null for a rejected or malformed reply.
 */
package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MemberLoginCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    AccountControllerImp accountControllerImp;

    MemberLoginCallback(AccountControllerImp controllerImp, IControllerCallback controllerCallback) {
        this.accountControllerImp = controllerImp;
        this.controllerCallback = controllerCallback;
    }

    public void callback(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                // The reply is serialized and parsed again, so Data is read from a fresh copy
                // rather than from the original object.
                String resultJson = response.toString();
                AccountControllerImp.Result result = accountControllerImp.new Result();
                // getJSONObject throws JSONException when Data is missing or not an object, and
                // the catch turns that into a null callback.
                JSONObject json = new JSONObject(resultJson).getJSONObject("Data");

                if (json != null) {

                    String mobile =  json.optString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        // The activity for the preferences comes from a static accessor on
                        // AccountControllerImp, given the controller instance.
                        SharePreferenceHelper shareUtil = new SharePreferenceHelper(AccountControllerImp.getActivity(accountControllerImp));
                        shareUtil.setSharedPreference("user_phone", mobile);
                    }

                    // Each field falls back to a default when its key is absent or JSON null: ""
                    // for the strings and false for isSuccess.
                    result.memberID = (json.isNull("memberID")) ? "" : json
                            .getString("memberID");
                    result.isSuccess = (json.isNull("isSuccess")) ? false : json
                            .getBoolean("isSuccess");
                    result.resultDesc = (json.isNull("resultDesc")) ? ""
                            : json.getString("resultDesc");

                    result.memberName = (json.isNull("fullName")) ? "" : json
                            .getString("fullName");

                    // resultCode defaults to 1 when missing, so a Data object without it reads as
                    // non-zero rather than as 0.
                    result.resultCode = (json.isNull("resultCode")) ? 1 : json
                            .optInt("resultCode");

                    controllerCallback.callback(result);
                } else {
                    controllerCallback.callback(null);
                }
            } else {
                controllerCallback.callback(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            controllerCallback.callback(null);
        }
    }

    public void errorMeg(String error) {
        AccountControllerImp.Result result = accountControllerImp.new Result();
        result.resultCode = 11;
        controllerCallback.callback(result);
    }
};
