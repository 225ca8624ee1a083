/*
 * Sends JSON requests through the application's Volley queue and hands each result to a caller's
 * listener on a chosen thread. Every public run or runOnIo call forwards to one of two private run
 * methods. Those methods move the work onto this instance's cached pool, refresh and read the
 * application headers, build a VolleyHttpRequest and enqueue it with the stored context. Volley's
 * success and error lambdas then call onResponse or onError, which post a no-network banner update
 * to the main thread and pass the listener call to deliverCallback. The delivery policy, MAIN or
 * IO, picks between the main-thread handler and a shared two-thread pool.
 */
package com.cynerix.android.network.volley;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.cynerix.android.CynerixApplication;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.lib_base.data.local.IpManager;
import com.cynerix.lib_base.utils.LogUtil;

import app.links.AppUtils;

import callback.JsonCallback;
import callback.SearchListContract;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyHelper {
    /**
     * MAIN delivers listener calls through MAIN_HANDLER on the UI thread, while IO delivers them
     * on CALLBACK_IO_EXECUTOR and keeps the callback itself off the main thread.
     */
    public enum DeliverPolicy {
        IO,
        MAIN
    }

    /**
     * Static, so one pool of two threads serves IO delivery for every VolleyHelper. With two
     * threads, two IO callbacks can run at once and need not finish in the order their responses
     * arrived. The threads are daemons so they do not keep the process alive.
     */
    private static final Executor CALLBACK_IO_EXECUTOR =
            java.util.concurrent.Executors.newFixedThreadPool(2, runnable -> {
                Thread thread = new Thread(runnable, "volley-callback-io");
                thread.setDaemon(true);
                return thread;
            });

    /**
     * Per-instance pool used only to leave the calling thread before a request is built and
     * enqueued. Idle threads are reused and new ones are created as needed.
     */
    private final ExecutorService cacheThread = Executors.newCachedThreadPool();
    private final Context context;
    private final CynerixApplication application;

    /**
     * The application is taken from an Activity or Service when one is given, and from the global
     * context otherwise. In every case it is cast to CynerixApplication, so the cast fails if the
     * application is another type.
     */
    public VolleyHelper(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.application = (CynerixApplication) ((Activity) context).getApplication();
        } else if (context instanceof Service) {
            this.application = (CynerixApplication) ((Service) context).getApplication();
        } else {
            this.application = (CynerixApplication) CynerixApplication.getMContext();
        }
    }

    /**
     * Read once when the class loads and used only as a prefix in log lines. The logged address is
     * BASE_URL immediately followed by url, with no separator inserted.
     */
    private static final String BASE_URL = IpManager.INSTANCE.getDefaultIP() ;


    /**
     * Bound to the main looper, so tasks posted from Volley or pool threads run on the UI thread
     * in the order they were posted.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** 回调派发到主线程。 */
    public void run(String url, JSONObject paramsObj, JsonCallback listener) {
        run(url, paramsObj, listener, DeliverPolicy.MAIN);
    }

    /** 与 run(...) 相同，但回调固定在 Volley IO 执行器上，不派发主线程。 */
    public void runOnIo(String url, JSONObject paramsObj, JsonCallback listener) {
        run(url, paramsObj, listener, DeliverPolicy.IO);
    }

    /** 回调为IVolleyCallback（解析时可抛JSONException）时使用，回调派发到主线程。 */
    public void run(String url, JSONObject paramsObj, IVolleyCallback listener) {
        run(url, paramsObj, asJsonCallback(listener), DeliverPolicy.MAIN);
    }

    /** 与 run(..., IVolleyCallback) 相同，但回调固定在 Volley IO 执行器上。 */
    public void runOnIo(String url, JSONObject paramsObj, IVolleyCallback listener) {
        run(url, paramsObj, asJsonCallback(listener), DeliverPolicy.IO);
    }

    /**
     * IVolleyCallback接到JsonCallback上：解析抛出的JSONException只打印，不再往外抛。
     */
    private static JsonCallback asJsonCallback(final IVolleyCallback listener) {
        return new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    listener.callback(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String response) {
                listener.errorMeg(response);
            }
        };
    }

    /**
     * Shared path for every JsonCallback request. The caller's thread only submits a task, so this
     * returns before the request is even built.
     */
    private void run(String url, JSONObject paramsObj, JsonCallback listener, DeliverPolicy policy) {
        cacheThread.execute(
                () -> {
                    // One AppUtils is created per request and captured by the success lambda, so
                    // the banner update uses that same instance.
                    final AppUtils banner = new AppUtils();
                    LogUtil.d(
                            "Volley",
                            "url = "
                                    + url
                                    + " \nparams = "
                                    + (paramsObj != null ? paramsObj.toString() : "无参数"));
                    // Headers are refreshed immediately before getHeaders is read, so each request
                    // is built from the refreshed header set rather than one captured earlier.
                    application.refreshHeader();
                    VolleyHttpRequest jsonObjectRequest =
                            new VolleyHttpRequest(
                                    application.getHeaders(),
                                    url,
                                    paramsObj,
                                    response -> onResponse(url, paramsObj, listener, policy, banner, response),
                                    error -> onError(url, paramsObj, listener, policy, error));
                    // The stored context is passed along with the request. The listener is reached
                    // only through the two lambdas above.
                    application.addToRequestQueue(jsonObjectRequest, context);
                });
    }

    private void onError(
            String url,
            JSONObject paramsObj,
            JsonCallback listener,
            DeliverPolicy policy,
            VolleyError error) {
        // Logging and error conversion run inside the delivered task, so under MAIN they happen on
        // the UI thread.
        deliverCallback(
                policy,
                () -> {
                    LogUtil.e(
                            "url = "
                                    + BASE_URL
                                    + url
                                    + " \n params = "
                                    + (paramsObj != null ? paramsObj.toString() : "无参数")
                                    + "\n error = "
                                    + (error != null ? error.toString() : "无返回"));
                    // The listener gets the text that VolleyErrorHelper produces for this error
                    // and context, never the VolleyError itself.
                    listener.errorMeg(VolleyErrorHelper.onErrResponse(error, context));
                });
    }

    private void onResponse(
            String url,
            JSONObject paramsObj,
            JsonCallback listener,
            DeliverPolicy policy,
            AppUtils banner,
            JSONObject response) {
        // This is posted before the callback. Under MAIN both tasks go to the same handler, so the
        // banner changes before the listener runs. Under IO the listener may run first or at the
        // same time.
        updateNetworkBannerOnMain(banner, response);
        deliverCallback(
                policy,
                () -> {
                    logResponse(url, paramsObj, response);
                    // Any exception from the listener is printed and swallowed, so it never leaves
                    // the delivered task.
                    try {
                        listener.callback(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private void logResponse(String url, JSONObject paramsObj, JSONObject response) {
        LogUtil.d(
                "Volley",
                "url = "
                        + BASE_URL
                        + url
                        + " \nparams = "
                        + (paramsObj != null ? paramsObj.toString() : "无参数")
                        + "\nresponse = "
                        + (response != null ? response.toString() : "无返回"));
    }

    /**
     * Runs on the main thread whatever the delivery policy is. A null response binds the
     * no-network banner, and the hide path needs both checks to pass.
     */
    private void updateNetworkBannerOnMain(AppUtils banner, JSONObject response) {
        MAIN_HANDLER.post(
                () -> {
                    if (response != null && !response.equals("")) {
                        banner.hideNoNetworkBanner(context);
                    } else {
                        banner.bindNoNetworkBanner(context);
                    }
                });
    }

    public void run(
            final String url, final JSONObject paramsObj, final SearchListContract listener, int i) {
        run(url, paramsObj, listener, i, DeliverPolicy.MAIN);
    }

    /** 与 run(..., SearchListContract, int) 相同，但回调固定在 Volley IO 执行器上。 */
    public void runOnIo(
            final String url, final JSONObject paramsObj, final SearchListContract listener, int i) {
        run(url, paramsObj, listener, i, DeliverPolicy.IO);
    }

    /**
     * Same flow as the JsonCallback path, except that i is captured and handed back unchanged with
     * the response.
     */
    private void run(
            final String url,
            final JSONObject paramsObj,
            final SearchListContract listener,
            final int i,
            final DeliverPolicy policy) {
        cacheThread.execute(
                () -> {
                    final AppUtils banner = new AppUtils();
                    LogUtil.d(
                            "Volley",
                            "url = "
                                    + url
                                    + " \nparams = "
                                    + (paramsObj != null ? paramsObj.toString() : "无参数"));
                    application.refreshHeader();
                    VolleyHttpRequest jsonObjectRequest =
                            new VolleyHttpRequest(
                                    application.getHeaders(),
                                    url,
                                    paramsObj,
                                    response -> onResponse(url, paramsObj, listener, i, policy, banner, response),
                                    error -> onError(url, paramsObj, listener, policy, error));
                    application.addToRequestQueue(jsonObjectRequest, context);
                });
    }

    private void onError(
            String url,
            JSONObject paramsObj,
            SearchListContract listener,
            DeliverPolicy policy,
            VolleyError error) {
        deliverCallback(
                policy,
                () -> {
                    // Unlike the JsonCallback error path, this logs at debug level under the
                    // Volley tag and without the BASE_URL prefix.
                    LogUtil.d(
                            "Volley",
                            "url = "
                                    + url
                                    + " \n params = "
                                    + (paramsObj != null ? paramsObj.toString() : "无参数")
                                    + "\n error = "
                                    + (error != null ? error.toString() : "无返回"));
                    listener.errorMeg(VolleyErrorHelper.onErrResponse(error, context));
                });
    }

    private void onResponse(
            String url,
            JSONObject paramsObj,
            SearchListContract listener,
            int i,
            DeliverPolicy policy,
            AppUtils banner,
            JSONObject response) {
        updateNetworkBannerOnMain(banner, response);
        deliverCallback(
                policy,
                () -> {
                    logResponse(url, paramsObj, response);
                    try {
                        // Only JSONException is caught here, so any other exception thrown by the
                        // listener propagates out of the delivered task.
                        listener.callback(response, i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Any policy other than MAIN, null included, falls through to the shared IO pool.
     */
    private static void deliverCallback(DeliverPolicy policy, Runnable task) {
        if (policy == DeliverPolicy.MAIN) {
            MAIN_HANDLER.post(task);
        } else {
            CALLBACK_IO_EXECUTOR.execute(task);
        }
    }
}
