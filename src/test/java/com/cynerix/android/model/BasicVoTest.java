/*
 * Points the app's host at a local JDK HttpServer that refuses the flash sale's channel search. It
 * then asks ProductFilterApi for the channel list and checks that the parsed QiangProductTabListVo
 * keeps the server's return code and message. The test starts the server and sets the host
 * property, and tearDown undoes both.
 */
package com.cynerix.android.model;

import static org.junit.Assert.assertEquals;

import api.ProductFilterApi;
import com.cynerix.android.model.qiang.QiangProductTabListVo;
import com.cynerix.android.network.volley.VolleyRequestTest;
import com.garsatec.library.network.HostOverride;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A response envelope (BasicVo) as the flash sale's channel request hands it on. */
@RunWith(RobolectricTestRunner.class)
public class BasicVoTest {
    /**
     * Created inside the test, so tearDown stops it only when the test got that far.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // The host override is a system property, so it would carry into later tests in the same
        // JVM if left set.
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop(0);
    }

    @Test
    public void aRefusedAnswerKeepsTheServersMessage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path answers; the JDK server sends 404 for any path with no context.
        server.createContext("/api40/Qiang/ChannelSearch", exchange -> {
            // ReturnCode 1 with null Data leaves only the envelope fields to check.
            byte[] answer = "{\"ReturnCode\":1,\"Message\":\"活动已结束\",\"Data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Port 0 above let the OS pick a free port, which is read back here to build the host.
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        AtomicReference<QiangProductTabListVo> channels = new AtomicReference<>();
        // The result is cast to QiangProductTabListVo and stored for the assertions below.
        new ProductFilterApi().getProductTabList(RuntimeEnvironment.getApplication(), null,
                result -> channels.set((QiangProductTabListVo) result));

        VolleyRequestTest.awaitMain(channels);
        // awaitMain returns after 15 s even with no answer, in which case get() is null and this
        // line throws.
        assertEquals(1, channels.get().getReturnCode());
        assertEquals("活动已结束", channels.get().getMessage());
    }
}
