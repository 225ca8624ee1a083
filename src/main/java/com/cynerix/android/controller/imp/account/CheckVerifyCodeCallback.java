/*
 * Maps a successful reply's Data into a Result with verifyCodeID, isSuccess, resultDesc and
 * memberID for controllerCallback. A nonzero ReturnCode or a transport error gives null, and a
 * JSON error gives nothing.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CheckVerifyCodeCallback
  implements IVolleyCallback
{
  /**
   * Must be set before a reply arrives, because the Result is created as its inner instance.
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
        // Data is read from a new parse of the reply text captured above. getJSONObject throws
        // when Data is absent or not an object, and that skips the callback.
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        // Each absent or null field falls back to "" or false. A non-boolean isSuccess throws
        // before the callback is made.
        result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
        result.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
        result.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
        result.memberID = (jsonObject.isNull("memberID") ? "" : jsonObject.getString("memberID"));
        this.controllerCallback.callback(result);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException e)
    {
      // JSON errors are only printed, and the controller callback is not invoked on this path.
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
