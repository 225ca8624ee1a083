/*
 * Wraps a reply's boolean Data and its Message in an AccountControllerImp.FeedBack for
 * controllerCallback. A nonzero ReturnCode sends a FeedBack carrying the fixed failure text
 * instead. A transport error sends null.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    String resultJson = jsonObject.toString();
    AccountControllerImp.FeedBack feedBack;
    try
    {
      // The FeedBack is created before ReturnCode is read, so the failure path after the try can
      // reuse it.
      feedBack = this.accountControllerImp.new FeedBack();
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        jsonObject = new JSONObject(resultJson);
        // Data and Message are read from the top level, not from inside Data. If either is
        // missing, the read throws and no callback is made.
        feedBack.data = jsonObject.getBoolean("Data");
        feedBack.message = jsonObject.getString("Message");
        this.controllerCallback.callback(feedBack);
        return;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return;
    }
    // Reached only when ReturnCode is nonzero, and data keeps whatever value FeedBack starts with.
    feedBack.message = "提交失败";
    this.controllerCallback.callback(feedBack);
  }
  
  @Override
  public void errorMeg(String error)
  {
    this.controllerCallback.callback(null);
  }
}
