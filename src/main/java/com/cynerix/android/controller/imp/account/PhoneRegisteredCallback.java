package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports only Data.isSuccess as a Boolean, and a null flag counts as false. A nonzero ReturnCode
 * or a transport error reports false; a JSON error makes no callback.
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
        return;
      }
      this.controllerCallback.callback(Boolean.FALSE);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(Boolean.FALSE);
  }
}
