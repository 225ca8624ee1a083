/*
 * Points HostOverride's system property at a local server so that
 * CommonBusinessImp.getDestinationCities talks to it. With the stub server, the answer must come
 * back as regions of abroad cities only; with a socket that accepts but never replies, the call
 * must end in TimeOutException. tearDown clears the property and closes whatever a test opened.
 */
package com.cynerix.android.business.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.stubserver.StubServer;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.network.HostOverride;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start path's destination cities on the legacy HttpManager client (CommonBusinessImp). */
@RunWith(RobolectricTestRunner.class)
public class CommonBusinessImpTest {
    private StubServer server;
    /**
     * Kept as fields so tearDown can close them; accepted is set from the acceptor thread.
     */
    private ServerSocket silent;
    private Socket accepted;

    @After
    public void tearDown() throws Exception {
        // Cleared first so that later tests no longer reach this test's server.
        System.clearProperty(HostOverride.PROPERTY);
        if (server != null) server.stop();
        if (accepted != null) accepted.close();
        if (silent != null) silent.close();
    }

    @Test
    public void destinationCitiesAbroadComeBackAsRegions() throws Throwable {
        server = StubServer.start(0);
        // Port 0 above lets the system pick a free port, so the base URL is built from the port it
        // actually got.
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + server.port());

        List<RegionVo> regions = new CommonBusinessImp().getDestinationCities(
                ((CynerixApplication) CynerixApplication.getMContext()).getHeaders(), true);

        assertTrue("no regions", regions != null && !regions.isEmpty());
        List<String> names = new ArrayList<>();
        for (RegionVo region : regions) {
            // Every region must carry version "3" and every city the foreign flag; the names are
            // gathered to check which cities came back.
            assertEquals("3", region.getVersion());
            for (CityVo city : region.getCityList()) {
                assertTrue(city.getCityName(), city.isForeignFlag());
                names.add(city.getCityName());
            }
        }
        assertTrue(names.toString(), names.contains("日本") && names.contains("新加坡"));
        assertTrue("a domestic city among the abroad ones: " + names, !names.contains("三亚"));
    }

    /** HttpManager waits 30 s for an answer; this test waits that long on purpose. */
    @Test
    public void aServerThatNeverAnswersEndsInTimeOutException() throws Throwable {
        silent = new ServerSocket(0);
        Thread acceptor = new Thread(() -> {
            try {
                accepted = silent.accept(); // accepted, never answered
            } catch (Exception ignored) {
            }
        });
        // Made a daemon so a thread still blocked in accept cannot keep the JVM alive; closing
        // silent in tearDown ends accept with an exception that is ignored.
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(HostOverride.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());

        try {
            new CommonBusinessImp().getDestinationCities(null, false);
            fail("no answer must end in a timeout");
        } catch (TimeOutException expected) {
        }
    }
}
