package com.cynerix.android.controller.imp.mymessage;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.network.volley.VolleyErrorHelper;

class MyMessageControllerImp$8 implements Response.ErrorListener {
    MyMessageControllerImp controller;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHelper.onErrResponse(volleyError, MyMessageControllerImp.contextOf(controller));
        Message message = new Message();
        message.what = 3;
        // Empty string, not null, so the pic callback still fires on network errors and must treat
        // "" as no avatar.
        message.obj = "";
        MyMessageControllerImp.handlerOf(controller).sendMessage(message);
    }
}
