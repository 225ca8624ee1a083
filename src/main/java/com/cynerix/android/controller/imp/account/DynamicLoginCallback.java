/*
 * Handles a reply by first storing Data's mobile number in shared preferences and then filling a
 * Result with verifyCodeID, isSuccess, resultDesc, memberID and memberName for controllerCallback.
 * A nonzero ReturnCode or a transport error hands over null. A JSON error hands over nothing.
 */
package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same handling as RegisterMemberCallback: a non-empty mobile is saved under user_phone, and memberID and fullName
 * are returned, with fullName in memberName.
 */
class DynamicLoginCallback
  implements IVolleyCallback
{
  /**
   * Must be set before a reply arrives, because it creates the Result and supplies the activity
   * used for preference storage.
   */
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    String resultJson = jsonObject.toString();
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        // optString yields "" for an absent mobile, so the TextUtils check skips the write and
        // nothing is stored then.
        String phone = jsonObject.optString("mobile");
        if (!TextUtils.isEmpty(phone))
        {
          // The phone is saved before any Result field is read, so it stays stored even if a later
          // getBoolean throws and no callback follows.
          new SharePreferenceHelper(AccountControllerImp.getActivity(this.accountControllerImp)).setSharedPreference("user_phone", phone);
        }
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
        result.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
        result.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
        result.memberID = (jsonObject.isNull("memberID") ? "" : jsonObject.getString("memberID"));
        result.memberName = (jsonObject.isNull("fullName") ? "" : jsonObject.getString("fullName"));
        this.controllerCallback.callback(result);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException e)
    {
      // Printed only, and no callback follows a JSON error.
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
