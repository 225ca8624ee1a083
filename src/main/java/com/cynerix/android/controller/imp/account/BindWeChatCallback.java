/*
 * Converts a server reply into an AccountControllerImp.Result that carries isSuccess, memberID and
 * resultCode, and passes it to controllerCallback. A nonzero ReturnCode passes null instead. So
 * does a Data that is absent or not an object, and so does a transport error.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BindWeChatCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        // optJSONObject gives null when Data is absent or not an object, and the check below turns
        // that into a null callback.
        jsonObject = jsonObject.optJSONObject("Data");
        if (jsonObject != null)
        {
          AccountControllerImp.Result result = this.accountControllerImp.new Result();
          result.isSuccess = jsonObject.isNull("IsSuccess") ? false : jsonObject.optBoolean("IsSuccess");
          result.memberID = (jsonObject.isNull("memberID") ? "" : jsonObject.optString("memberID"));
          // -1 is kept when ResultCode is absent or null. A present but non-numeric value becomes
          // 0 through optInt.
          int resultCode = -1;
          if (!jsonObject.isNull("ResultCode")) {
            resultCode = jsonObject.optInt("ResultCode");
          }
          result.resultCode = resultCode;
          this.controllerCallback.callback(result);
          return;
        }
        this.controllerCallback.callback(null);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException e)
    {
      // A missing or non-numeric ReturnCode ends here, and no callback is made at all.
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
