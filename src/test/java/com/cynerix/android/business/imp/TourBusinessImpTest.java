/*
 * Captures the body that TourBusinessImp.bookTourNativeService posts to
 * /api35/Reservation/SingleProduct and answers it with ReturnCode 0 and empty Data. It then checks
 * that the traveller's visa sign date and valid date reach reserveView.TravelerList[0] as
 * year-month-day strings.
 */
package com.cynerix.android.business.imp;

import static org.junit.Assert.assertEquals;

import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.model.TourOrderVo;
import com.garsatec.library.network.HostOverride;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older native-service booking on the legacy HttpManager client (TourBusinessImp). */
@RunWith(RobolectricTestRunner.class)
public class TourBusinessImpTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop(0);
    }

    @Test
    public void aNativeServiceBookingSendsTheTravelCardsSignDate() throws Exception {
        // Set on the server's handler thread and read after the booking call returns, with no
        // latch, so the test relies on the request having been sent by then.
        AtomicReference<String> sent = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api35/Reservation/SingleProduct", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Reads the whole body so that it can be parsed as JSON below.
                in.transferTo(body);
                sent.set(body.toString(StandardCharsets.UTF_8));
            }
            byte[] answer = "{\"ReturnCode\":0,\"Data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        PersonVo traveller = new PersonVo();
        traveller.setName("张三");
        traveller.setTelephone("13800000000");
        traveller.setVisaSigAddress("");
        traveller.setTravelCardCode("H12345678");
        // GregorianCalendar counts months from 0, so month 2 day 1 must come back as "-03-01" in
        // TravelCardSignDate, and month 1 day 28 on the next line as "-02-28" in
        // TravelCardValidDate.
        traveller.setVisaSigTime(new GregorianCalendar(2020, 2, 1).getTime());
        traveller.setValidTime(new GregorianCalendar(2030, 1, 28).getTime());
        TourOrderVo order = new TourOrderVo();
        // One person serves as member, contact and the only traveller, and one default PriceVo
        // fills the price list.
        order.setMember(traveller);
        order.setContactPerson(traveller);
        order.setTravelerList(Collections.singletonList(traveller));
        order.setPriceList(Collections.singletonList(new PriceVo()));
        order.setTotalPrice("300");

        new TourBusinessImp().bookTourNativeService(null, order);

        JSONObject card = new JSONObject(sent.get()).getJSONObject("reserveView")
                .getJSONArray("TravelerList").getJSONObject(0);
        assertEquals("2030-02-28", card.getString("TravelCardValidDate"));
        assertEquals("2020-03-01", card.getString("TravelCardSignDate"));
    }
}
