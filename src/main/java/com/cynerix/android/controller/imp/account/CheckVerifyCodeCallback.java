package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a verification-code Result with memberID, without storing any phone. A nonzero ReturnCode
 * or a transport error gives null.
 */
class CheckVerifyCodeCallback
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
        AccountControllerImp.Result localResult = this.accountControllerImp.new Result();
        localResult.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
        localResult.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
        localResult.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
        localResult.memberID = (jsonObject.isNull("memberID") ? "" : jsonObject.getString("memberID"));
        this.controllerCallback.callback(localResult);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException localJSONException)
    {
      // A JSON error, for example Data missing, leaves the caller with no callback.
      localJSONException.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String paramString)
  {
    this.controllerCallback.callback(null);
  }
}
