package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like SendVerifyCodeByTypeCallback, but a failure Message is read as well. If Message is missing, the caller gets an
 * empty message.
 */
class SendVerifyCodeCallback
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
      // The reparsed copy is kept because the failure path below reads Message from it.
      JSONObject localObject = new JSONObject(str);
      if (paramJSONObject.getInt("ReturnCode") == 0)
      {
        // getJSONObject throws instead of returning null, so the null check never fails.
        paramJSONObject = localObject.getJSONObject("Data");
        AccountControllerImp.Result localResult = this.accountControllerImp.new Result();
        if (paramJSONObject != null)
        {
          localResult.verifyCodeID = (paramJSONObject.isNull("verifyCodeId") ? "" : paramJSONObject.getString("verifyCodeId"));
          localResult.isSuccess = (paramJSONObject.isNull("isSuccess") ? false : paramJSONObject.getBoolean("isSuccess"));
          localResult.resultDesc = (paramJSONObject.isNull("resultDesc") ? "" : paramJSONObject.getString("resultDesc"));
          localResult.resultCode = (paramJSONObject.isNull("resultCode") ? 1 : paramJSONObject.optInt("resultCode"));
          this.controllerCallback.callback(localResult);
          return;
        }
        localResult.resultCode = (paramJSONObject.isNull("resultCode") ? 1 : paramJSONObject.optInt("resultCode"));
        this.controllerCallback.callback(localResult);
        return;
      }
      AccountControllerImp.Result failResult = this.accountControllerImp.new Result();
      failResult.resultCode = 1;
      failResult.resultMsg = (localObject.isNull("Message") ? "" : localObject.getString("Message"));
      this.controllerCallback.callback(failResult);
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
    // Transport errors become resultCode 1 with no message.
    AccountControllerImp.Result localResult = this.accountControllerImp.new Result();
    localResult.resultCode = 1;
    this.controllerCallback.callback(localResult);
  }
}
