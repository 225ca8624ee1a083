/*
 * Connection result callback whose Handler variants deliver on the main thread: post runs the call
 * at once when already on the main looper, and otherwise posts it to a new main-thread Handler.
 * onSuccess and onError called directly run on the caller's thread.
 */
package com.sytenix.timclientlib.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 连接结果回调；onSuccessHandler/onErrorHandler 切到主线程后再回调
 */
public abstract class TConnectResultCallback {

    public abstract void onSuccess(String token);

    public abstract void onError(int code, String msg);

    public void onSuccessHandler(final String token) {
        post(new Runnable() {
            @Override
            public void run() {
                onSuccess(token);
            }
        });
    }

    public void onErrorHandler(final int code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                onError(code, msg);
            }
        });
    }

    private static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
