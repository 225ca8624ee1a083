package com.cynerix.android.view.airticket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import com.cynerix.android.testing.AppDriver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The flight search: low fares, the city picker with its recent cities, the result page the search builds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirTicketTest {
    private AppDriver app;

    @Before
    public void start() {
        AppDriver.startStubServer();
        app = new AppDriver();
        // the home channel opens the flight search with a plain intent
        app.start(new Intent(RuntimeEnvironment.getApplication(), AirTicketActivity.class));
    }

    @Test
    public void aCityPickedIsKeptAmongTheRecentOnesAndTheSearchOpensItsResultPage() throws Exception {
        app.waitFor(() -> app.shows("¥480"));
        app.run("tap:id/arriveCityText;tap:国内");
        app.waitFor(() -> app.shows("成都"));
        assertTrue("no recent city yet", !app.shows("最近选择"));
        app.run("tap:成都");
        assertTrue(app.texts().toString(), app.shows("成都"));
        // the picker lists the city picked among the recent ones
        app.run("tap:id/arriveCityText");
        app.waitFor(() -> app.shows("最近选择"));
        GridView recent = (GridView) AppDriver.find(app.popups().get(0), "id/recent_city_grid");
        assertTrue(recent.getCount() == 1);
        app.run("tap:id/city_popup_back");
        app.run("tap:id/searchLayout");
        String url = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/flight/list.html?") && url.contains("BJS") && url.contains("CTU")
                && url.contains("&depdate="));
    }

    @Test
    public void aLowFareOpensTheListOfItsRouteOnItsDay() throws Exception {
        // the cheapest 北京-上海 flight (MU5102) flies on Tuesdays, Thursdays and Saturdays
        app.waitFor(() -> app.shows("¥480"));
        GridView fares = (GridView) AppDriver.find(app.current().getWindow().getDecorView(), "id/flight_grid");
        fares.performItemClick(fares.getChildAt(0), 0, 0);
        app.follow();
        String url = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/flight/list.html?BJS-SHA&depdate=") && url.contains("&airType=0"));
        java.time.LocalDate day = java.time.LocalDate.parse(url.replaceAll(".*depdate=([0-9-]+).*", "$1"));
        int weekday = day.getDayOfWeek().getValue();
        assertTrue(day.toString(), day.isAfter(java.time.LocalDate.now()) && (weekday == 2 || weekday == 4 || weekday == 6));
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
