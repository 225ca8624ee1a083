// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): customer-service login. With no server the
// request always ends with CODE_UNAVAILABLE (never the success code), posted to the main thread.
package com.jxccp.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JXAccountHelper {
    public static final int CODE_UNAVAILABLE = -1;

    private static final JXAccountHelper INSTANCE = new JXAccountHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnInitMcsRequestCallback {
        void onInitMcsResult(int code);
    }

    public static JXAccountHelper getInstance() {
        return INSTANCE;
    }

    public void initMcsRequest(Context context, final OnInitMcsRequestCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitMcsResult(CODE_UNAVAILABLE);
            }
        });
    }

    public void cancelTask() {
        handler.removeCallbacksAndMessages(null);
    }
}
