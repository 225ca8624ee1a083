/*
 * Builds a ProductOrderItemsVo from a reply's Data object for controllerCallback. It passes null
 * when ReturnCode is nonzero or Data is not an object. Transport errors go to errorCallback with
 * the error text, so both callbacks must be set.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.myaoyou.ProductOrderItemsVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONObject;

class ProductOrderItemsCallback
  implements IVolleyCallback
{
  IControllerCallback controllerCallback;
  IControllerCallback errorCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    // optInt does not throw, so a missing ReturnCode reads as 0 and the reply is treated as
    // success.
    if (jsonObject.optInt("ReturnCode") == 0)
    {
      jsonObject = jsonObject.optJSONObject("Data");
      if (jsonObject != null)
      {
        this.controllerCallback.callback(new ProductOrderItemsVo(jsonObject));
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
