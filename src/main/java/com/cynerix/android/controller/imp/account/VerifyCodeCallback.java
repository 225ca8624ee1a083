/*
 * Fills an AccountControllerImp.Result from a successful reply's Data with verifyCodeID,
 * isSuccess, resultDesc and resultCode, and passes it to controllerCallback. A nonzero ReturnCode
 * and a transport error both pass null. A JSON error, such as a missing ReturnCode or Data, is
 * printed and passes nothing.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback
  implements IVolleyCallback
{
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
        // Reads Data from a new parse of the text captured at the top. getJSONObject throws for a
        // Data that is absent or not an object.
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        if (jsonObject != null)
        {
          result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
          // Absent or null strings become "", and an absent isSuccess becomes false. A non-boolean
          // isSuccess throws and no callback is made.
          result.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
          result.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
          // A missing resultCode defaults to 1, unlike the -1 default used by BindWeChatCallback.
          result.resultCode = (jsonObject.isNull("resultCode") ? 1 : jsonObject.optInt("resultCode"));
          this.controllerCallback.callback(result);
          return;
        }
        result.resultCode = (jsonObject.isNull("resultCode") ? 1 : jsonObject.optInt("resultCode"));
        this.controllerCallback.callback(result);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException e)
    {
      // No callback follows a JSON error, so the caller waits without a reply.
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
