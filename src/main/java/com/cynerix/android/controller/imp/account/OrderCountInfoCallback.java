/*
 * Reads four order counts from a reply's Data into an AccountControllerImp.OrderCountInfo and
 * passes it to controllerCallback. Only a ReturnCode of 0 with a readable Data produces a
 * callback. A nonzero code, a JSON error or a transport error leaves the caller with no reply.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCountInfoCallback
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
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        AccountControllerImp.OrderCountInfo orderCountInfo = this.accountControllerImp.new OrderCountInfo();
        jsonObject = new JSONObject(resultJson).getJSONObject("Data");
        // An absent or null count becomes 0, and a non-numeric one throws and drops the whole
        // result. For example, {"CountOfNoPay":2,"CountOfWait":null} gives 2, 0, 0, 0.
        orderCountInfo.CountOfNoPay = jsonObject.isNull("CountOfNoPay") ? 0 : jsonObject.getInt("CountOfNoPay");
        orderCountInfo.CountOfWait = jsonObject.isNull("CountOfWait") ? 0 : jsonObject.getInt("CountOfWait");
        orderCountInfo.CountOfWillComment = jsonObject.isNull("CountOfWillComment") ? 0 : jsonObject.getInt("CountOfWillComment");
        orderCountInfo.CountOfProcessing = jsonObject.isNull("CountOfProcessing") ? 0 : jsonObject.getInt("CountOfProcessing");
        this.controllerCallback.callback(orderCountInfo);
        return;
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
