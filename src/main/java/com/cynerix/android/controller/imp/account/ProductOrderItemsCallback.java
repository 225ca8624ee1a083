package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.myaoyou.ProductOrderItemsVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONObject;

/**
 * Wraps the Data object in a ProductOrderItemsVo.
 */
class ProductOrderItemsCallback
  implements IVolleyCallback
{
  IControllerCallback controllerCallback;
  IControllerCallback errorCallback;

  @Override
  public void callback(JSONObject paramJSONObject)
  {
    if (paramJSONObject.optInt("ReturnCode") == 0)
    {
      // optJSONObject yields null when Data is missing or not an object, so that case and a
      // nonzero ReturnCode both reach the caller as null.
      paramJSONObject = paramJSONObject.optJSONObject("Data");
      if (paramJSONObject != null)
      {
        ProductOrderItemsVo localProductOrderItemsVo = new ProductOrderItemsVo(paramJSONObject);
        this.controllerCallback.callback(localProductOrderItemsVo);
        return;
      }
      this.controllerCallback.callback(null);
      return;
    }
    this.controllerCallback.callback(null);
  }
  
  @Override
  public void errorMeg(String paramString)
  {
    // Transport errors go to the separate error callback.
    this.errorCallback.callback(paramString);
  }
}
