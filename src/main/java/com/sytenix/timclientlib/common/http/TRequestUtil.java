/*
 * Wraps one OkHttp call. The constructor creates the call, execute enqueues it on OkHttp's worker
 * threads, and the outcome goes to the TCallBackUtil, which moves it to the main thread. The
 * callback receives the wrapping Call, not the raw OkHttp call.
 */
package com.sytenix.timclientlib.common.http;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.sytenix.http.okhttp3.Call;
import org.sytenix.http.okhttp3.Response;

/**
 * 一次网络请求：异步执行，可取消
 */
public class TRequestUtil {
    private final okhttp3.Call rawCall;
    private final Call call;
    private final TCallBackUtil<?> callBack;

    TRequestUtil(OkHttpClient client, Request request, TCallBackUtil<?> callBack) {
        this.rawCall = client.newCall(request);
        this.call = new Call(rawCall);
        this.callBack = callBack;
    }

    /**
     * Call this at most once, because OkHttp rejects a second enqueue of the same call with an
     * IllegalStateException.
     */
    void execute() {
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                if (callBack != null) {
                    callBack.deliverFailure(call, e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                if (callBack != null) {
                    try {
                        // A RuntimeException from onParseResponse becomes onFailure. Without a
                        // callback, the response is closed here so its connection is freed.
                        callBack.deliverResponse(call, new Response(response));
                    } catch (RuntimeException e) {
                        callBack.deliverFailure(call, e);
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * 取消请求
     */
    public void cancelAllRequest() {
        // A call cancelled before it completes is reported by OkHttp as an IOException through
        // onFailure.
        rawCall.cancel();
    }
}
