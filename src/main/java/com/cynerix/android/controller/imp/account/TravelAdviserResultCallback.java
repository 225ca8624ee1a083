/*
 * Copies the reply's ReturnCode, Data and Message as they stand into a Result's resultCode,
 * resultData and resultMsg, and passes it to controllerCallback. A JSON error or a transport error
 * passes null.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TravelAdviserResultCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    jsonObject.toString();
    try
    {
      // If any of the three fields is missing, the JSONException is printed and the callback
      // is made with null.
      int returnCode = jsonObject.getInt("ReturnCode");
      String data = jsonObject.getString("Data");
      String msg = jsonObject.getString("Message");
      AccountControllerImp.Result result = this.accountControllerImp.new Result();
      // ReturnCode is copied without being checked, so a failed request still yields a non-null
      // Result and callers must inspect resultCode. For example, ReturnCode 3 with Data and
      // Message present arrives as resultCode 3.
      result.resultCode = returnCode;
      result.resultData = data;
      result.resultMsg = msg;
      this.controllerCallback.callback(result);
      return;
    }
    catch (JSONException jsonException)
    {
      jsonException.printStackTrace();
      this.controllerCallback.callback(null);
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
