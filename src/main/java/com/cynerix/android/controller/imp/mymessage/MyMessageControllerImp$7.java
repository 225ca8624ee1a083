package com.cynerix.android.controller.imp.mymessage;

import android.os.Message;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MyMessageControllerImp$7 implements Response.Listener<JSONObject> {
    String pic_str;
    MyMessageControllerImp controller;

    @Override
    public void onResponse(JSONObject response) {
        try {
            // On a non-zero ReturnCode or parse failure pic_str keeps its earlier value, null at
            // first, and case 3 then drops a null.
            int ReturnCode = response.getInt("ReturnCode");
            if (ReturnCode == 0) {

                //解析数据
                JSONObject NewMessage = response.getJSONObject("Data");
                // Defaults to the empty string, so a missing avatar is still delivered to the
                // callback.
                pic_str = NewMessage.optString("avatar", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 3;
        message.obj = pic_str;
        MyMessageControllerImp.handlerOf(controller).sendMessage(message);
    }
}
