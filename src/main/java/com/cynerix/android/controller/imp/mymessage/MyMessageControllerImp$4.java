package com.cynerix.android.controller.imp.mymessage;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.network.volley.VolleyErrorHelper;

class MyMessageControllerImp$4 implements Response.ErrorListener {
    MyMessageControllerImp controller;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHelper.onErrResponse(volleyError, MyMessageControllerImp.contextOf(controller));
        Message message = new Message();
        message.what = 2;
        // Null obj means case 2 skips the notice callback, so a network error reaches the UI only
        // through VolleyErrorHelper.
        message.obj = null;
        MyMessageControllerImp.handlerOf(controller).sendMessage(message);
    }
}
