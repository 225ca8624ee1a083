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
    String str = jsonObject.toString();
    try
    {
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        JSONObject localObject = new JSONObject(str).getJSONObject("Data");
        if (localObject != null)
        {
          boolean bool = localObject.isNull("isSuccess") ? false : localObject.getBoolean("isSuccess");
          this.controllerCallback.callback(Boolean.valueOf(bool));
        }
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  @Override
  public void errorMeg(String paramString) {}
}
