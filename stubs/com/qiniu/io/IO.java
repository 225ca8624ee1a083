// Stand-in for the Qiniu v6 Android upload SDK (not served by any registry; v7 has other classes): file upload. There is no upload server behind
// this stand-in: putFile uploads nothing and reports failure to the callback on the main thread.
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.Authorizer;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;

public class IO {
    public static void putFile(Context context, Authorizer auth, String key, Uri uri, PutExtra extra,
                               final CallBack callBack) {
        if (callBack == null) {
            return;
        }
        final CallRet ret = new CallRet(-1, "",
                new UnsupportedOperationException("upload of " + uri + " not possible: Qiniu SDK stand-in has no upload server"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(ret);
            }
        });
    }
}
