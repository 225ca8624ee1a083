/*
 * Captures the body that DiscountControllerImp.submitTourOrder posts to
 * /api35/Reservation/ActivitySingleProduct, answers it with ReturnCode 0, and checks the single
 * traveller's sign date and valid date as year-month-day strings. Unlike the native-service
 * booking test, it waits up to 20 s on a latch instead of reading the body as soon as the call
 * returns.
 */
package com.cynerix.android.controller.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The single-item offer booking (a visa or local service on offer) as DiscountControllerImp sends it. */
@RunWith(RobolectricTestRunner.class)
public class DiscountControllerImpTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop(0);
    }

    @Test
    public void aSingleItemOfferBookingSendsTheTravelCardsSignDate() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        // Counted down only after the answer is written, so once await returns the body is already
        // in sent.
        CountDownLatch received = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api35/Reservation/ActivitySingleProduct", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                sent.set(body.toString(StandardCharsets.UTF_8));
            }
            byte[] answer = "{\"ReturnCode\":0,\"Data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            received.countDown();
        });
        server.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        PersonVo traveller = new PersonVo();
        traveller.setName("郑十二");
        traveller.setTelephone("13800000000");
        traveller.setVisaSigAddress("");
        traveller.setTravelCardCode("E12345678");
        // Months count from 0, so month 4 day 1 is expected back as "-05-01", both for the sign
        // date here and for the valid date below.
        traveller.setVisaSigTime(new GregorianCalendar(2022, 4, 1).getTime());
        traveller.setValidTime(new GregorianCalendar(2032, 4, 1).getTime());
        TourOrderVo order = new TourOrderVo();
        // The activity, product, one guest and a start date fill the offer booking; only the
        // traveller's dates are asserted.
        order.setActivityId(1000101);
        order.setGusetCount(1);
        order.setProductId(10001);
        order.setStartDate(new GregorianCalendar(2027, 1, 4).getTime());
        order.setContactPerson(traveller);
        order.setTravelerList(Collections.singletonList(traveller));
        order.setPriceList(Collections.singletonList(new PriceVo()));
        order.setTotalPrice("359");

        new DiscountControllerImp(RuntimeEnvironment.getApplication()).submitTourOrder(order, 6);

        // Fails with "no booking request" if nothing arrives within 20 s, rather than waiting
        // forever.
        assertTrue("no booking request", received.await(20, TimeUnit.SECONDS));
        // Here the traveller list sits at the top level of the body, not under reserveView as in
        // the native-service booking.
        JSONObject card = new JSONObject(sent.get()).getJSONArray("TravelerList").getJSONObject(0);
        assertEquals("2032-05-01", card.getString("TravelCardValidDate"));
        assertEquals("2022-05-01", card.getString("TravelCardSignDate"));
    }
}
