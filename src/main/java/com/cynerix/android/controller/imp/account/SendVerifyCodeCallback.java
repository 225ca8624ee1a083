/*
 * Maps a reply into an AccountControllerImp.Result for controllerCallback. ReturnCode 0 copies
 * verifyCodeID, isSuccess, resultDesc and resultCode from Data. Any other ReturnCode sends a
 * Result with resultCode 1 and the top-level Message. A transport error sends resultCode 1 without
 * a message, and a JSON error sends nothing.
 */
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
  public void callback(JSONObject jsonObject)
  {
    String resultJson = jsonObject.toString();
    try
    {
      // Parsed once, before ReturnCode is checked, so the success branch reads Data and the
      // failure branch reads Message from the same object.
      JSONObject reparsed = new JSONObject(resultJson);
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        jsonObject = reparsed.getJSONObject("Data");
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        if (jsonObject != null)
        {
          result.verifyCodeID = (jsonObject.isNull("verifyCodeId") ? "" : jsonObject.getString("verifyCodeId"));
          result.isSuccess = (jsonObject.isNull("isSuccess") ? false : jsonObject.getBoolean("isSuccess"));
          result.resultDesc = (jsonObject.isNull("resultDesc") ? "" : jsonObject.getString("resultDesc"));
          // An absent or null resultCode gives 1, and a non-numeric one gives 0 through optInt.
          // For example, {"resultCode":"x"} yields 0.
          result.resultCode = (jsonObject.isNull("resultCode") ? 1 : jsonObject.optInt("resultCode"));
          this.controllerCallback.callback(result);
          return;
        }
        result.resultCode = (jsonObject.isNull("resultCode") ? 1 : jsonObject.optInt("resultCode"));
        this.controllerCallback.callback(result);
        return;
      }
      AccountControllerImp.Result failResult = this.accountControllerImp.new Result();
      failResult.resultCode = 1;
      // A missing or null Message becomes "", so resultMsg is set to a non-null value on this
      // path.
      failResult.resultMsg = (reparsed.isNull("Message") ? "" : reparsed.getString("Message"));
      this.controllerCallback.callback(failResult);
      return;
    }
    catch (JSONException e)
    {
      // A missing ReturnCode or an unreadable Data ends here with no callback.
      e.printStackTrace();
    }
  }

  @Override
  public void errorMeg(String error)
  {
    // Transport failures still produce a Result, with resultCode 1 and resultMsg left untouched.
    AccountControllerImp.Result result = this.accountControllerImp.new Result();
    result.resultCode = 1;
    this.controllerCallback.callback(result);
  }
}
