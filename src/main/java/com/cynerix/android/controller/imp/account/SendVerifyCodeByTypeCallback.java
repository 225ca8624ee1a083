package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like VerifyCodeCallback, but a nonzero ReturnCode becomes a Result with resultCode 1 and the server's Message,
 * not null. Callers therefore get a Result for every outcome except a JSON error while reading
 * Data.
 */
class SendVerifyCodeByTypeCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject paramJSONObject)
  {
    String str = paramJSONObject.toString();
    String message = "";
    try
    {
      if (paramJSONObject.getInt("ReturnCode") == 0)
      {
        // getJSONObject throws instead of returning null, so the branch at the null check is never
        // entered.
        paramJSONObject = new JSONObject(str).getJSONObject("Data");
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
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      return;
    }
    // On failure, report the server's message if one can be read
    try
    {
      String serverMessage = new JSONObject(str).getString("Message");
      if (!TextUtils.isEmpty(serverMessage)) {
        message = serverMessage;
      }
    }
    catch (Exception localException) {}
    AccountControllerImp.Result failResult = this.accountControllerImp.new Result();
    failResult.resultCode = 1;
    failResult.resultMsg = message;
    this.controllerCallback.callback(failResult);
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
