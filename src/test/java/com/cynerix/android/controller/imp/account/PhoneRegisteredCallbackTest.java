package com.cynerix.android.controller.imp.account;

import static org.junit.Assert.assertEquals;

import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.network.volley.VolleyRequestTest;
import com.garsatec.library.network.HostOverride;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone check's answer as PhoneRegisteredCallback hands it on: a refused check still answers its caller. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisteredCallbackTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop(0);
    }

    @Test
    public void aRefusedCheckAnswersFalse() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the code names no route for this check (nothing sends it yet): the server answers any route
        server.createContext("/", exchange -> {
            byte[] answer = "{\"ReturnCode\":1,\"Message\":\"系统繁忙\",\"Data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        AtomicReference<Boolean> answer = new AtomicReference<>();
        PhoneRegisteredCallback callback = new PhoneRegisteredCallback();
        callback.controllerCallback = result -> answer.set((Boolean) result);
        new VolleyHelper(RuntimeEnvironment.getApplication())
                .run("/phone-registered", new JSONObject().put("Phone", "13900000001"), callback);

        // the answer comes in on the network's threads and is handed on on the main thread
        VolleyRequestTest.awaitMain(answer);
        assertEquals("the caller is answered", Boolean.FALSE, answer.get());
    }
}
