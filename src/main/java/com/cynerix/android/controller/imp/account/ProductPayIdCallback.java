/*
 * Passes the reply's Data as a string to controllerCallback, or null when ReturnCode is nonzero or
 * Data is empty. Transport errors go to errorCallback with the error text.
 */
package com.cynerix.android.controller.imp.account;

import android.text.TextUtils;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONObject;

class ProductPayIdCallback
  implements IVolleyCallback
{
  IControllerCallback controllerCallback;
  IControllerCallback errorCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    // A missing ReturnCode reads as 0 through optInt, so such a reply takes the success branch.
    if (jsonObject.optInt("ReturnCode") == 0)
    {
      // optString turns an absent Data into "", which then leads to a null callback.
      String data = jsonObject.optString("Data");
      if (!TextUtils.isEmpty(data))
      {
        this.controllerCallback.callback(data);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    this.controllerCallback.callback(null);
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.errorCallback.callback(error);
  }
}
