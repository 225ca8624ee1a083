/*
 * Parses a partner-login reply into an AccountControllerImp.Result, saving any returned mobile
 * number under user_phone in shared preferences opened on the supplied activity. ReturnCode 0 and
 * ReturnCode -2 are handled alike except for how Data is read. Code 0 uses getJSONObject on a
 * re-parsed copy, and -2 uses optJSONObject on the reply itself. Any other code, a missing Data
 * under -2, a JSON error or a transport error delivers null. Because the -2 path also delivers a
 * Result, a non-null result does not imply that ReturnCode was 0.
 */
package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PartnerMemberLoginCallback implements IVolleyCallback {
    AccountControllerImp accountControllerImp;
    BaseActivity activity;
    IControllerCallback iControllerCallback;


    /**
     * The activity is kept for SharePreferenceHelper, so the preferences context comes from the
     * caller rather than from the controller.
     */
    PartnerMemberLoginCallback(AccountControllerImp accountControllerImp, BaseActivity activity, IControllerCallback iControllerCallback) {
        this.accountControllerImp = accountControllerImp;
        this.activity = activity;
        this.iControllerCallback = iControllerCallback;
    }


    public void callback(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                String resultJson = response.toString();
                AccountControllerImp.Result result = accountControllerImp.new Result();
                // A missing or non-object Data throws here, and the catch reports null.
                JSONObject json = new JSONObject(resultJson).getJSONObject("Data");
                if (json != null) {


                    String mobile = json.optString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        SharePreferenceHelper shareUtil = new SharePreferenceHelper(activity);
                        shareUtil.setSharedPreference("user_phone", mobile);
                    }
                    // The fields use opt getters, so absent keys become "", false or 0. A missing
                    // resultCode is 0 here, whereas MemberLoginCallback defaults it to 1.
                    result.memberID = json.optString("memberID");
                    result.isSuccess = json.optBoolean("isSuccess");
                    result.resultDesc = json.optString("resultDesc");

                    result.memberName = json.optString("fullName");
                    result.resultCode = json.optInt("resultCode");

                    iControllerCallback.callback(result);
                } else {
                    iControllerCallback.callback(null);
                }
            } else if (response.getInt("ReturnCode") == -2) {
                AccountControllerImp.Result result = accountControllerImp.new Result();
                // optJSONObject returns null for a missing or non-object Data, which takes the
                // else branch below instead of throwing.
                JSONObject json = response.optJSONObject("Data");
                if (json != null) {
                    String mobile = json.optString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        SharePreferenceHelper shareUtil = new SharePreferenceHelper(activity);
                        shareUtil.setSharedPreference("user_phone", mobile);
                    }
                    result.memberID = json.optString("memberID");
                    result.isSuccess = json.optBoolean("isSuccess");
                    result.resultDesc = json.optString("resultDesc");

                    result.memberName = json.optString("fullName");
                    result.resultCode = json.optInt("resultCode");

                    iControllerCallback.callback(result);
                } else {
                    iControllerCallback.callback(null);
                }
            } else {
                iControllerCallback.callback(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            iControllerCallback.callback(null);
        }
    }

    public void errorMeg(String error) {
        iControllerCallback.callback(null);
    }
};
