/*
 * Runs asynchronous GET requests on one shared OkHttp client and delivers the result to a typed
 * callback on the main thread. request lazily creates the singleton, builds the GET and enqueues
 * it. When the callback's type argument is String, the body is passed on unchanged; otherwise Gson
 * parses it. Success or failure is posted through a Handler on the main looper. The target type is
 * read from the generic argument of the callback's anonymous subclass.
 */
package com.cynerix.aoyouframework.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClientManager {
    private static HttpClientManager instance;
    private OkHttpClient httpClient;
    private Handler mainHandler;
    private Gson gson;

    private HttpClientManager() throws IllegalAccessException {
        // NO_PROXY sends every call direct, ignoring system proxy settings. Connect and write time
        // out after 10 seconds, and read after 30 seconds.
        httpClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());

    }

    private void enqueue(final ResultCallback callback, Request request) {
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException ex) {
                notifyFailure(callback, ex);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body into memory. Any exception from reading or
                    // from Gson parsing is reported through onFailure.
                    String result = response.body().string();
                    // The identity check works because for ResultCallback<String> the
                    // canonicalized mType is String.class itself.
                    if (callback.mType == String.class) {
                        notifySuccess(callback, result);
                    } else {
                        Object o = gson.fromJson(result, callback.mType);
                        notifySuccess(callback, o);
                    }
                } catch (Exception e) {
                    notifyFailure(callback, e);
                }
            }
        });
    }

    public static void request(String str, ResultCallback callback) throws IllegalAccessException {
        getInstance().get(str, callback);
    }

    private void get(String url, ResultCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        enqueue(callback, request);
    }

    /**
     * synchronized so that concurrent first calls create only one client and handler.
     */
    private static synchronized HttpClientManager getInstance() throws IllegalAccessException {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public static abstract class ResultCallback<T> {
        Type mType;

        /**
         * A callback must be an anonymous or named subclass with a concrete type argument, such as
         * new ResultCallback<Foo>(){...}; getGenericSuperclass then yields ResultCallback<Foo>,
         * and Foo becomes mType.
         */
        public ResultCallback() {
            mType = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            // A raw subclass reports a plain Class as its superclass, so construction fails at
            // once with "Missing type parameter."
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    private void notifyFailure(final ResultCallback callback, final Exception e) {
        // Posting to the main looper lets callbacks update UI. A null callback is skipped here. In
        // onResponse, reading mType on a null callback throws inside the try, which routes back
        // here and is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    private void notifySuccess(final ResultCallback callback, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

}
