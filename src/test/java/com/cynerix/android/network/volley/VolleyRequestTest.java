/*
 * Starts a StubServer on a free port before each test and points the app's host at it through a
 * system property. The tests then check two start-up requests end to end: open-screen adverts
 * through AdvertControllerImp and the app version through UpdateNoticeControllerImp. Answers
 * arrive on the paused main looper, so each test calls awaitMain, which other test classes also
 * use for their Volley answers. tearDown clears the property and stops the server so that tests do
 * not share a host.
 */
package com.cynerix.android.network.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.controller.callback.updatenotice.UpdateNoticeCallback;
import com.cynerix.android.controller.imp.advertisement.AdvertControllerImp;
import com.cynerix.android.controller.imp.uodatenotice.UpdateNoticeControllerImp;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.model.showadv.ShowAdvertListVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.stubserver.StubServer;
import com.garsatec.library.network.HostOverride;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-path requests on Volley reach the stand-in server and come back as the app's models. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 gives a free port, and port() reports it both for the host and for checking image
        // URLs.
        server = StubServer.start(0);
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostOverride.PROPERTY);
        server.stop();
    }

    /** VolleyHelper (open-screen adverts, as InitDataService asks for them) -> ShowAdvertListVo. */
    @Test
    public void openScreenAdvertsArriveThroughVolleyHelper() throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        // Both callbacks write to the same holder, so a String means the error path ran.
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
        awaitMain(answer);

        assertTrue("no JSON answer: " + answer.get(), answer.get() instanceof JSONObject);
        JSONObject json = (JSONObject) answer.get();
        // ReturnCode 0 marks success in the response envelope.
        assertEquals(0, json.getInt("ReturnCode"));
        List<String> titles = new ArrayList<>();
        for (AdvVo adv : new ShowAdvertListVo(json).getAdvertList()) {
            titles.add(adv.getAdvertTitle());
            // Each image URL must begin with the local server's address and port, and on failure
            // the message shows the URL.
            assertTrue(adv.getAdvertImage(), adv.getAdvertImage().startsWith("http://127.0.0.1:" + server.port()));
        }
        // the default departure city (1) sees the advert for every city and the one for cities 1-3
        assertEquals("[春季出游季, 海岛度假]", titles.toString());
    }

    /** A VolleyHttpRequest queued by a controller (app version) -> VersionVo on the callback. */
    @Test
    public void appVersionArrivesThroughTheRequestQueue() {
        final AtomicReference<Object> answer = new AtomicReference<>();
        // Uses the application's stored context; setUpdateNoticeCallback returns the controller,
        // so getUpdateNotice chains onto it.
        new UpdateNoticeControllerImp(CynerixApplication.getMContext())
                .setUpdateNoticeCallback(new UpdateNoticeCallback() {
                    @Override
                    public void noticeInfo(VersionVo info) {
                        // A null info is stored as the string "null", so the wait still ends and
                        // the instanceof check reports it.
                        answer.set(info == null ? "null" : info);
                    }
                })
                .getUpdateNotice();
        awaitMain(answer);

        assertTrue("no version: " + answer.get(), answer.get() instanceof VersionVo);
        VersionVo version = (VersionVo) answer.get();
        // 216 and "6.1.18" are the values the stub server returns for the version request.
        assertEquals(216, version.getVersionCode());
        assertEquals("6.1.18", version.getVersionForShow());
        assertNotNull(version.getUrl());
    }

    /** Runs the paused main looper until the answer is in (Volley delivers there), at most 15 s. */
    public static void awaitMain(AtomicReference<?> answer) {
        // The deadline is 15 s, and the loop also stops as soon as the holder has a value.
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            // Robolectric's paused main looper runs posted work only when idled, so without this
            // Volley's delivery would never run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Runs anything posted after the last check, so callbacks queued along with the answer
        // have run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
