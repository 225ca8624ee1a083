package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports only Data.isSuccess as a Boolean, and a null flag counts as false. With a nonzero
 * ReturnCode, a JSON error or a transport error, no callback is made.
 */
class PhoneRegisteredCallback
  implements IVolleyCallback
{
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    String resultJson = jsonObject.toString();
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        JSONObject data = new JSONObject(resultJson).getJSONObject("Data");
        if (data != null)
        {
          boolean isSuccess = data.isNull("isSuccess") ? false : data.getBoolean("isSuccess");
          this.controllerCallback.callback(Boolean.valueOf(isSuccess));
        }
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
