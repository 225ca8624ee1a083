package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a submission reply in FeedBack. On ReturnCode 0 it carries the Data boolean and Message;
 * otherwise it carries the fixed failure text. A JSON error gives no callback.
 */
class FeedbackCallback
  implements IVolleyCallback
{
  AccountControllerImp accountControllerImp;
  IControllerCallback controllerCallback;

  @Override
  public void callback(JSONObject jsonObject)
  {
    String str = jsonObject.toString();
    AccountControllerImp.FeedBack localFeedBack;
    try
    {
      localFeedBack = this.accountControllerImp.new FeedBack();
      if (jsonObject.getInt("ReturnCode") == 0)
      {
        jsonObject = new JSONObject(str);
        localFeedBack.data = jsonObject.getBoolean("Data");
        localFeedBack.message = jsonObject.getString("Message");
        this.controllerCallback.callback(localFeedBack);
        return;
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      return;
    }
    // Reached only when ReturnCode is nonzero. data keeps its default value.
    localFeedBack.message = "提交失败";
    this.controllerCallback.callback(localFeedBack);
  }
  
  @Override
  public void errorMeg(String paramString)
  {
    this.controllerCallback.callback(null);
  }
}
