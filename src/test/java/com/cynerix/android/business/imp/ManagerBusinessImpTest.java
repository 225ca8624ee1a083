/*
 * Serves one fixed journey answer from the JDK's HttpServer on a free port, points HostOverride at
 * it, and checks that ManagerBusinessImp.getManagerJourneyDetail returns a journey reported
 * invalid when both budget bounds are 0 and the product list is empty.
 */
package com.cynerix.android.business.imp;

import static org.junit.Assert.assertFalse;

import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.network.UserAgent;
import com.garsatec.library.network.HostOverride;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trip planner's journey answers as ManagerBusinessImp reads them (legacy HttpManager client). */
@RunWith(RobolectricTestRunner.class)
public class ManagerBusinessImpTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared so that later tests go back to the default host.
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop(0);
    }

    /** A journey without a budget is invalid also when the server recommends no products for it. */
    @Test
    public void aJourneyWithoutProductsIsStillChecked() throws Throwable {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Journey/GetDetailedJourneyViewInfo", exchange -> {
            // BudgetMin and BudgetMax are both 0 and ProductList is empty; Journey_ID matches the
            // id requested below.
            byte[] answer = ("{\"ReturnCode\":0,\"Data\":{\"JourneyDetal\":[{\"Journey_ID\":5001,\"DepartureID\":1,"
                    + "\"DestinationID\":3002,\"DepartureMinDate\":\"/Date(1798732800000)/\","
                    + "\"DepartureMaxDate\":\"/Date(1801411200000)/\",\"BudgetMin\":0,\"BudgetMax\":0,\"TravelType\":1}],"
                    + "\"ProductList\":[]}}").getBytes(StandardCharsets.UTF_8);
            // A fixed length equal to the bytes written just after.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        // The first argument is null and a fresh UserAgent is passed; the server gives the same
        // answer whatever id is asked for.
        JourneyDetailVo journey = new ManagerBusinessImp().getManagerJourneyDetail(null, new UserAgent(), 5001);

        assertFalse(journey.isVoVaild());
    }
}
