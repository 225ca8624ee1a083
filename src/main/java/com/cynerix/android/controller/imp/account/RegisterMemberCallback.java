package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success, stores a non-empty mobile under the user_phone preference, then returns memberID and
 * fullName. fullName is carried in memberName.
 */
class RegisterMemberCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    String str = jsonObject.toString();
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        jsonObject = new JSONObject(str).getJSONObject("Data");
        String phone = jsonObject.optString("mobile");
        // An empty mobile is skipped, so a stored phone is never overwritten with blank.
        if (!TextUtils.isEmpty(phone))
        {
          new SharePreferenceHelper(AccountControllerImp.getActivity(this.accountControllerImp)).setSharedPreference("user_phone", phone);
        }
        AccountControllerImp.Result localResult = this.accountControllerImp.new Result();
        localResult.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
        localResult.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
        localResult.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
        localResult.memberID = (jsonObject.isNull("memberID") ? "" : jsonObject.getString("memberID"));
        localResult.memberName = (jsonObject.isNull("fullName") ? "" : jsonObject.getString("fullName"));
        this.controllerCallback.callback(localResult);
        return;
      }
      // A nonzero ReturnCode or a transport error gives null; a JSON error gives no callback.
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String paramString)
  {
    this.controllerCallback.callback(null);
  }
}
