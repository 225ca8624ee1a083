/*
 * Sends controllerCallback a Result with verifyCodeID, isSuccess and resultDesc from a successful
 * reply's Data. It sends null for a nonzero ReturnCode or a JSON error. Transport errors are
 * ignored, so the caller gets no reply then.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeIdCallback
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
        // getJSONObject throws when Data is absent or not an object, which routes to the null
        // callback in the catch.
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        // Absent or null fields fall back to "" and false, and memberID and resultCode are not
        // read here.
        result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
        result.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
        result.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
        this.controllerCallback.callback(result);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // Unlike the other callbacks here, a JSON error still reports null to the caller.
      this.controllerCallback.callback(null);
    }
  }
  
  @Override
  public void errorMeg(String error) {}
}
