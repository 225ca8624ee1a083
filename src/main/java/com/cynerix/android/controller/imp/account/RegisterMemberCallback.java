/*
 * On ReturnCode 0, saves Data's mobile number under user_phone when it is non-empty. It then hands
 * controllerCallback a Result with verifyCodeID, isSuccess, resultDesc, memberID and memberName,
 * the last taken from fullName. A nonzero ReturnCode or a transport error hands over null. A JSON
 * error is printed and hands over nothing.
 */
package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterMemberCallback
  implements IVolleyCallback
{
  /**
   * Used both to create the Result and to supply the activity passed to SharePreferenceHelper, so
   * it must be set before a reply arrives.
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
        // getJSONObject throws if Data is absent or not an object, which skips both the save and
        // the callback.
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        String phone = jsonObject.optString("mobile");
        if (!TextUtils.isEmpty(phone))
        {
          new SharePreferenceHelper(AccountControllerImp.getActivity(this.accountControllerImp)).setSharedPreference("user_phone", phone);
        }
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
        // Absent or null values fall back to "" and false. A non-boolean isSuccess throws after
        // the phone has already been saved.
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
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
