/*
 * Turns a reply into an AccountControllerImp.Result for controllerCallback, with resultCode as the
 * main signal. On ReturnCode 0 it copies verifyCodeID, isSuccess, resultDesc and resultCode from
 * Data. Otherwise it builds a failure Result whose message comes from a second, exception-tolerant
 * parse of the reply. A transport error also yields a Result with resultCode 1 but sets no
 * message.
 */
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
  public void callback(JSONObject jsonObject)
  {
    String resultJson = jsonObject.toString();
    // Starts empty, so the failure Result gets "" rather than null when Message is missing or
    // empty.
    String message = "";
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        if (jsonObject != null)
        {
          result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
          result.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
          result.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
          // An absent or null resultCode becomes 1, and a present but non-numeric one becomes 0
          // through optInt. For example, {"resultCode":"x"} yields 0.
          result.resultCode = (jsonObject.isNull("resultCode") ? 1 : jsonObject.optInt("resultCode"));
          this.controllerCallback.callback(result);
          return;
        }
        result.resultCode = (jsonObject.isNull("resultCode") ? 1 : jsonObject.optInt("resultCode"));
        this.controllerCallback.callback(result);
        return;
      }
    }
    catch (JSONException e)
    {
      // A missing ReturnCode or an unreadable Data ends here with no callback, and the failure
      // path below is not reached.
      e.printStackTrace();
      return;
    }
    // On failure, report the server's message if one can be read
    try
    {
      // Any exception here, including a missing Message, is swallowed so the failure Result is
      // still sent.
      String serverMessage = new JSONObject(resultJson).getString("Message");
      if (!TextUtils.isEmpty(serverMessage)) {
        message = serverMessage;
      }
    }
    catch (Exception ignored) {}
    AccountControllerImp.Result failResult = this.accountControllerImp.new Result();
    // 1 marks failure here, the same value a success reply gets when Data lacks resultCode.
    failResult.resultCode = 1;
    failResult.resultMsg = message;
    this.controllerCallback.callback(failResult);
  }

  @Override
  public void errorMeg(String error)
  {
    // Transport errors still send a Result, with resultCode 1 and no message set.
    AccountControllerImp.Result result = this.accountControllerImp.new Result();
    result.resultCode = 1;
    this.controllerCallback.callback(result);
  }
}
