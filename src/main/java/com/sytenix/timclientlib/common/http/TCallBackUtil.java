/*
 * Moves an HTTP result from the request thread to the Android main thread. deliverResponse parses
 * on the calling thread and then hands the parsed value to onResponse. Failures and upload
 * progress are re-posted unchanged. All subclasses share one lazily created main-thread Handler.
 */
package com.sytenix.timclientlib.common.http;

import android.os.Handler;
import android.os.Looper;

import org.sytenix.http.okhttp3.Call;
import org.sytenix.http.okhttp3.Response;

/**
 * 网络请求回调：onParseResponse 在请求线程解析，onResponse / onFailure / onProgress 在主线程回调
 */
public abstract class TCallBackUtil<T> {

    private static Handler mainHandler;

    /** 解析响应（请求线程） */
    public abstract T onParseResponse(Call call, Response response);

    /** 解析结果（主线程） */
    public abstract void onResponse(T response);

    /** 请求失败（主线程） */
    public abstract void onFailure(Call call, Exception e);

    /** 上传进度：progress 0..1，networkSpeed 字节/秒（主线程） */
    public void onProgress(float progress, long networkSpeed) {
    }

    /**
     * The response is closed in finally, so onParseResponse must consume the body before it
     * returns. If parsing throws, nothing is posted and the exception reaches the caller.
     * TRequestUtil turns a RuntimeException there into onFailure.
     */
    void deliverResponse(Call call, Response response) {
        final T result;
        try {
            result = onParseResponse(call, response);
        } finally {
            response.close();
        }
        post(new Runnable() {
            @Override
            public void run() {
                onResponse(result);
            }
        });
    }

    void deliverFailure(final Call call, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    void deliverProgress(final float progress, final long networkSpeed) {
        post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress, networkSpeed);
            }
        });
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * On the main thread the callback runs at once, before the deliver method returns. On any
     * other thread it is queued behind pending main-thread work.
     */
    private static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler().post(r);
        }
    }
}
