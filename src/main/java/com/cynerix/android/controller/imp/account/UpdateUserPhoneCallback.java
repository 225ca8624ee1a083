/*
 * Passes the reply's top-level Data flag and Message in an AccountControllerImp.UserReslutPhone to
 * controllerCallback when ReturnCode is 0. Every other outcome, including a transport error, makes
 * no callback.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserPhoneCallback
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
        AccountControllerImp.UserReslutPhone result = this.accountControllerImp.new UserReslutPhone();
        // Both keys are required, and a missing or non-boolean Data throws before the callback is
        // made.
        result.Data = jsonObject.getBoolean("Data");
        result.Message = jsonObject.getString("Message");
        this.controllerCallback.callback(result);
      }
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error) {}
}
