/*
 * Runs a small JDK HttpServer on a loopback port, points HostOverride's system property at it, and
 * calls HttpManager.getSingleResult to check two things: that a request's host is swapped for the
 * override while its path is kept, and that a 500, a 401 and a refused connection come out as
 * BadServerException, UnauthorizedException and NetworkErrorException.
 */
package com.garsatec.library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.UnauthorizedException;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The legacy client's answers and error paths, against a server on this machine. */
public class HttpManagerTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the chosen one is read back below to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every answer echoes the request path in Data.Path, which is how the first test sees
            // where the request really went; getPath leaves out the query string, so ?x=1 does not
            // appear.
            byte[] body = ("{\"ReturnCode\":0,\"Data\":{\"Path\":\"" + path + "\"},\"Message\":\"\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // Paths ending in /boom get 500 and those ending in /locked get 401; the JSON body is
            // the same in every case.
            int status = path.endsWith("/boom") ? 500 : path.endsWith("/locked") ? 401 : 200;
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(HostOverride.PROPERTY, base);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // System properties are shared by the whole JVM, so clearing this keeps the override out
        // of later tests.
        System.clearProperty(HostOverride.PROPERTY);
    }

    @Test
    public void theCodesHostIsReplacedAndTheAnswerParsed() throws Throwable {
        JSONObject answer = HttpManager.getInstance().getSingleResult(null,
                "https://mservice.travel.example/Member/GetMemberInfo?x=1", new JSONObject().put("MemberID", "7"));
        assertEquals(0, answer.getInt("ReturnCode"));
        assertEquals("/Member/GetMemberInfo", answer.getJSONObject("Data").getString("Path"));
    }

    @Test
    public void serverErrorsAndRefusalsBecomeTheLibrarysExceptions() throws Throwable {
        try {
            HttpManager.getInstance().getSingleResult(null, base + "/api/boom", new JSONObject());
            fail("500 must fail");
        } catch (BadServerException expected) {
        }
        try {
            HttpManager.getInstance().getSingleResult(null, base + "/api/locked", new JSONObject());
            fail("401 must fail");
        } catch (UnauthorizedException expected) {
        }
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port with nothing listening, so
        // connecting to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            HttpManager.getInstance().getSingleResult(null, "http://x.example/api", new JSONObject());
            fail("a refused connection must fail");
        } catch (NetworkErrorException expected) {
        }
    }
}
