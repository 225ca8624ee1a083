package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a verification-code Result. A nonzero ReturnCode and a transport error both reach the
 * caller as null; a JSON error reaches it not at all.
 */
class VerifyCodeCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject paramJSONObject)
  {
    String str = paramJSONObject.toString();
    try
    {
      if (paramJSONObject.getInt("ReturnCode") == 0)
      {
        // getJSONObject throws instead of returning null, so the null branch below is never taken.
        paramJSONObject = new JSONObject(str).getJSONObject("Data");
        AccountControllerImp.Result localResult = this.accountControllerImp.new Result();
        if (paramJSONObject != null)
        {
          localResult.verifyCodeID = (paramJSONObject.isNull("verifyCodeId") ? "" : paramJSONObject.getString("verifyCodeId"));
          localResult.isSuccess = (paramJSONObject.isNull("isSuccess") ? false : paramJSONObject.getBoolean("isSuccess"));
          localResult.resultDesc = (paramJSONObject.isNull("resultDesc") ? "" : paramJSONObject.getString("resultDesc"));
          // A missing resultCode defaults to 1, unlike the -1 default used by BindWeChatCallback.
          localResult.resultCode = (paramJSONObject.isNull("resultCode") ? 1 : paramJSONObject.optInt("resultCode"));
          this.controllerCallback.callback(localResult);
          return;
        }
        localResult.resultCode = (paramJSONObject.isNull("resultCode") ? 1 : paramJSONObject.optInt("resultCode"));
        this.controllerCallback.callback(localResult);
        return;
      }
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
