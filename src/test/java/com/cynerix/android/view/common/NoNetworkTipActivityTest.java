/*
 * Robolectric test that walks a logged-in member through the no-network path of a tour detail
 * page. The member reaches the tour from the home screen's service list while the network is up.
 * The network is then switched off, and the detail page shows the banner and its refresh page. The
 * tip page opened from the banner closes back to the detail page. The network is then switched
 * back on before refresh is tapped.
 */
package com.cynerix.android.view.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.TourDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Without a network a screen shows the no-network banner over its refresh page; the banner opens the
 * tip, which goes back; once the network is back, refresh loads the screen and the banner goes.
 */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTipActivityTest {

    /** The device's network, as the connectivity service reports it. */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Availability stays true in both states; only the detailed state and the connected flag
        // follow up, on a Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up));
    }

    @Test
    public void withoutNetworkTheBannerOpensTheTipAndRefreshLoadsOnceItIsBack() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13900000041", "pass1234");
        app.logIn("13900000041", "pass1234");
        app.run("tap:id/bottom_home_ll;wait:500");
        app.waitFor(() -> app.shows("单项服务"));
        app.run("tap:单项服务");
        app.waitFor(() -> app.shows("丽江大理一日游"));

        // Cut only after the list has loaded, so the list still comes from the stub server and
        // only the detail page's load sees no network.
        network(false);
        app.run("tap:丽江大理一日游");
        assertTrue(app.current() instanceof TourDetailActivity);
        assertTrue(app.shows("id/noNetworkBanner"));
        assertTrue(app.shows("id/clickRefresh"));
        app.run("tap:id/noNetworkBanner");
        assertTrue(app.current() instanceof NoNetworkTipActivity);
        app.run("tap:id/closeButton");
        assertTrue(app.current() instanceof TourDetailActivity);

        // Restored before refresh is tapped, so the reload can reach the stub server.
        network(true);
        app.run("tap:id/clickRefresh");
        // The reload is asynchronous, so this waits for both the banner to go and the product
        // title to show.
        app.waitFor(() -> !app.shows("id/noNetworkBanner") && app.shows("丽江大理一日游"));
        assertFalse(app.shows("id/clickRefresh"));
    }
}
