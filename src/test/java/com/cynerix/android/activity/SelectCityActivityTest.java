package com.cynerix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.cynerix.android.common.Settings;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.common.HomeActivity;
import app.links.CityInfo;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The departure city picked on the city screen is kept and the home screen follows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectCityActivityTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private String cityShown() {
        return ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/tv_depart_city"))
                .getText().toString();
    }

    @Test
    public void pickingADepartureCityChangesTheCityShownAndKept() throws Exception {
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        assertTrue(app.current() instanceof HomeActivity);
        assertEquals("北京", cityShown());
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close"); // the sign-up prompt over the home feed
        // the header's phone menu gives the departure city's service number (北京's in the catalogue), which the
        // city's lookup by location (answered on its own thread) stores: the menu is opened once it has answered
        app.waitFor(() -> !Settings.getSharedPreference("sub_phone_info", "").isEmpty());
        app.run("tap:id/header_servcie_tips");
        app.waitFor(() -> app.shows("400-000-0001"));
        app.run("tap:id/rl_call_service");

        // the app explains why it asks for the location (同意), then the system asks and the user allows it
        app.run("tap:id/layout_scan_entry");
        List<String> texts = app.texts(); // the explanation and its two buttons close the texts: no other button
        assertEquals(Arrays.asList("定位权限申请", "取消", "同意"), texts.subList(texts.size() - 3, texts.size()));
        app.run("tap:同意;grant");
        // the city screen opens and lists the server's departure cities
        app.waitFor(() -> app.current() instanceof SelectCityActivity && app.texts().contains("成都"));

        app.run("tap:上海");
        // the pick hands back to the home screen, which shows it
        app.waitFor(() -> app.current() instanceof HomeActivity && "上海".equals(cityShown()));
        CityInfo kept = LocationUtils.getDefaultInstance(app.current()).loadCityInfo();
        assertEquals("上海", kept.getCityName());
        assertEquals(2, kept.getErpCityId()); // 上海's ERP city id in the catalogue
        assertEquals(2, Settings.getSharedPreferenceAsInt("depart_city_id", -1));
        // home looks the picked city up again by its location: the menu is opened once that has answered
        app.waitFor(() -> "400-000-0002".equals(Settings.getSharedPreference("sub_phone_info", "")));
        app.run("tap:id/header_servcie_tips");
        app.waitFor(() -> app.shows("400-000-0002")); // 上海's number
    }

    /** From the home screen to the city screen; the location is asked for the first time only. */
    private void openCityScreen() throws Exception {
        app.run("tap:id/layout_scan_entry");
        if (app.shows("定位权限申请")) app.run("tap:同意;grant");
        app.waitFor(() -> app.current() instanceof SelectCityActivity && app.texts().contains("成都"));
    }

    private void startOnHome() throws Exception {
        app.launch();
        app.run("tap:同意");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        if (app.dialog() != null) app.run("tap:id/iv_register_prompt_close");
    }

    @Test
    public void aRecentCityPickedAgainIsKeptAndLookedUp() throws Exception {
        startOnHome();
        openCityScreen();
        app.run("tap:上海");
        app.waitFor(() -> app.current() instanceof HomeActivity && "上海".equals(cityShown()));
        app.waitFor(() -> "400-000-0002".equals(Settings.getSharedPreference("sub_phone_info", "")));
        openCityScreen();
        app.run("tap:成都");
        app.waitFor(() -> app.current() instanceof HomeActivity && "成都".equals(cityShown()));
        app.waitFor(() -> !"400-000-0002".equals(Settings.getSharedPreference("sub_phone_info", "")));

        // 上海 again, from the recent cities above the list
        openCityScreen();
        View recent = AppDriver.find(app.current().getWindow().getDecorView(), "id/home_new_depart_grid");
        app.tap(AppDriver.find(recent, "上海"));
        app.waitFor(() -> app.current() instanceof HomeActivity && "上海".equals(cityShown()));
        // home looks the city up again by its location: 上海's number, and 上海 is kept
        app.waitFor(() -> "400-000-0002".equals(Settings.getSharedPreference("sub_phone_info", "")));
        assertEquals("上海", LocationUtils.getDefaultInstance(app.current()).loadCityInfo().getCityName());
    }

    @Test
    public void aTapBesideTheLocatedCityKeepsTheCityScreen() throws Exception {
        startOnHome();
        openCityScreen();
        // the list's header, beside the located city's button
        app.run("tap:id/home_locate_city_layout");
        assertTrue(app.current() instanceof SelectCityActivity);
        app.run("tap:上海");
        app.waitFor(() -> app.current() instanceof HomeActivity && "上海".equals(cityShown()));
    }
}
