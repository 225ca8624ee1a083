/*
 * Reports Data's isSuccess and resultDesc in a Result to controllerCallback, but only for a
 * ReturnCode of 0. A nonzero code, a JSON error or a transport error produces no callback at all.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SuccessResultCallback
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
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        String resultJson = jsonObject.toString();
        AccountControllerImp.Result result = this.accountControllerImp.new Result();
        // Throws if Data is absent or not an object, which skips the callback.
        JSONObject data = new JSONObject(resultJson).getJSONObject("Data");
        // An absent or null isSuccess reads as false and an absent resultDesc as "". A non-boolean
        // isSuccess throws.
        result.isSuccess = data.isNull("isSuccess") ? false : data.getBoolean("isSuccess");
        result.resultDesc = data.isNull("resultDesc") ? "" : data.getString("resultDesc");
        this.controllerCallback.callback(result);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error) {}
}
