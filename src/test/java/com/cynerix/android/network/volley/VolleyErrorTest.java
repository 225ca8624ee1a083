/*
 * Makes Volley requests fail in two ways and checks the text the app gives for each. One is a
 * local HttpServer that answers every path with status 500; the other is a ServerSocket that
 * accepts a connection and never replies. The first goes through AdvertControllerImp and its
 * IVolleyCallback. The second queues a VolleyHttpRequest directly with a short retry policy and
 * reads both VolleyErrorHelper texts for the resulting error. tearDown clears the host property
 * and closes each server or socket a test opened.
 */
package com.cynerix.android.network.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.controller.imp.advertisement.AdvertControllerImp;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.garsatec.library.network.HostOverride;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A server failure and a silent server reach Volley's error paths and VolleyErrorHelper's messages. */
@RunWith(RobolectricTestRunner.class)
public class VolleyErrorTest {
    private HttpServer failing;
    private ServerSocket silent;
    /**
     * Set on the acceptor thread and closed by tearDown.
     */
    private Socket accepted;

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HostOverride.PROPERTY);
        if (failing != null) failing.stop(0);
        if (accepted != null) accepted.close();
        if (silent != null) silent.close();
    }

    @Test
    public void aServerErrorReachesTheCallersErrorMessage() throws Exception {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so the request fails whatever route it uses.
        failing.createContext("/", exchange -> {
            byte[] body = "boom".getBytes();
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response after the body is written.
            exchange.close();
        });
        failing.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());

        final AtomicReference<Object> answer = new AtomicReference<>();
        // Both callbacks store into the same holder, so the type of the stored value shows which
        // path ran: a JSONObject on success, a String with the error text on failure.
        new AdvertControllerImp(RuntimeEnvironment.getApplication()).getAdvertDataFormNetwork(new IVolleyCallback() {
            @Override
            public void callback(JSONObject json) {
                answer.set(json);
            }

            @Override
            public void errorMeg(String message) {
                answer.set(message);
            }
        });
        // Waits up to 15 s, pumping the main looper where Volley delivers its answers.
        VolleyRequestTest.awaitMain(answer);

        // VolleyHelper hands the listener VolleyErrorHelper.onErrResponse's text for a ServerError
        assertEquals("连接超时，请稍后再试", answer.get());
    }

    @Test
    public void aSilentServerTimesOutIntoTheTimeoutMessages() throws Exception {
        silent = new ServerSocket(0);
        Thread acceptor = new Thread(() -> {
            try {
                // accept blocks until the client connects, and the socket is kept so that tearDown
                // can close it.
                accepted = silent.accept(); // accepted, never answered
            } catch (Exception ignored) {
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());

        final AtomicReference<VolleyError> error = new AtomicReference<>();
        CynerixApplication app = (CynerixApplication) RuntimeEnvironment.getApplication();
        // A success goes to fail(), which stores an error that is not a TimeoutError, so an
        // unexpected answer still ends the wait and fails the instanceof check.
        VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api40/AppVersion/GetAppVersion",
                new JSONObject().put("apptype", "android"), response -> fail(error), error::set);
        // the app's policy is 30 s without retries; a shorter wait keeps the test quick
        request.setRetryPolicy(new DefaultRetryPolicy(500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued on the application's request queue here.
        app.addToRequestQueue(request, app);
        VolleyRequestTest.awaitMain(error);

        // With a 500 ms timeout and zero retries there is one attempt, which ends in a
        // TimeoutError.
        assertTrue("not a timeout: " + error.get(), error.get() instanceof TimeoutError);
        // The two helpers give different texts for the same TimeoutError, and both texts are
        // pinned here.
        assertEquals("连接服务器失败", VolleyErrorHelper.getMessage(error.get(), app));
        assertEquals("连接超时，请稍后再试", VolleyErrorHelper.onErrResponse(error.get(), app));
    }

    /**
     * Stores a plain VolleyError so that the wait ends and the instanceof check fails with
     * "answered" in its message.
     */
    private static void fail(AtomicReference<VolleyError> error) {
        error.set(new VolleyError("answered"));
    }
}
