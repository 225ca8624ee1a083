package com.cynerix.android.view.airticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import app.common.PreferenceStore;
import app.home.ui.InitDataService;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.daterangeprovider.DateRanderItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The flight search: low fares, the city picker with its recent cities, the result page the search builds; a round
 * trip's dates in order; a multi-trip's legs and its order's submitted page.
 */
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
    public void theOneWayPagesSwapCabinAndChildrenShowAndAnswerTaps() throws Exception {
        app.waitFor(() -> app.shows("¥480"));
        View root = app.current().getWindow().getDecorView();
        ImageView swap = (ImageView) AppDriver.find(root, "id/swapIcon");
        assertTrue(swap.getDrawable() != null && swap.getWidth() > 0 && swap.getHeight() > 0);
        app.run("tap:id/cabinLayout;tap:头等舱");
        assertEquals("头等舱", ((TextView) AppDriver.find(root, "id/cabinText")).getText().toString());
        // the children toggle opens its panel, whose option shows the children's dialog
        app.run("tap:id/toggleLayout;tap:id/optionLayout");
        assertTrue(app.texts().toString(), app.shows("确定") && app.shows("关闭"));
        app.run("tap:id/children_dialog_close");
        app.run("tap:id/go_back_tab_text");
        app.run("tap:id/swap_btn;tap:id/search_btn"); // the round trip's swap turns its route round
        String url = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("SHA-BJS"));
        app.run("back;tap:id/swap_btn");
        // a round trip to its own departure city is refused
        app.run("tap:id/multi_arrive_city_txt;tap:国内");
        app.waitFor(() -> app.shows("成都"));
        app.run("tap:北京;tap:id/search_btn");
        app.waitFor(() -> app.shows("出发城市和到达城市不能相同"));
    }

    @Test
    public void theChildrenNoteIsTheOneTheAppsStartKept() throws Exception {
        // the app's start (the home screen) runs InitDataService, which keeps the flight configuration
        InitDataService.start(RuntimeEnvironment.getApplication());
        app.waitFor(() -> !new PreferenceStore(RuntimeEnvironment.getApplication())
                .getString("AIR_TICKET_CHILDREN_INFO", "").isEmpty());
        app.run("tap:id/toggleLayout;tap:id/optionLayout");
        assertTrue(app.texts().toString(), app.shows("儿童票：2至12周岁的儿童，需成人陪同乘机。婴儿票：14天至2周岁的婴儿，不单独占座。"));
    }

    @Test
    public void aLowFareOpensTheListOfItsRouteOnItsDay() throws Exception {
        // the cheapest 北京-上海 flight (MU5102) flies on Tuesdays, Thursdays and Saturdays
        app.waitFor(() -> app.shows("¥480"));
        GridView fares = (GridView) AppDriver.find(app.current().getWindow().getDecorView(), "id/flight_grid");
        app.tap(fares.getChildAt(0));
        String url = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/flight/list.html?BJS-SHA&depdate=") && url.contains("&airType=0"));
        java.time.LocalDate day = java.time.LocalDate.parse(url.replaceAll(".*depdate=([0-9-]+).*", "$1"));
        int weekday = day.getDayOfWeek().getValue();
        assertTrue(day.toString(), day.isAfter(java.time.LocalDate.now()) && (weekday == 2 || weekday == 4 || weekday == 6));
    }

    @Test
    public void aRoundTripsReturnDayFollowsItsDepartureDay() throws Exception {
        app.waitFor(() -> app.shows("¥480"));
        app.run("tap:id/go_back_tab_text;tap:id/depart_date_picker;tap:id/dateRangerBack"); // back picks nothing
        assertTrue(app.current() instanceof AirTicketActivity);
        app.run("tap:id/depart_date_picker");
        assertTrue(app.current() instanceof FlyDateRangerActivity);
        List<View> days = calendarDays();
        Calendar today = Calendar.getInstance();
        app.tap(day(days, today, 5));
        app.tap(day(days, today, 2)); // before the departure: can no longer be picked
        assertTrue(app.current() instanceof FlyDateRangerActivity);
        app.tap(day(days, today, 8));
        assertTrue(app.current() instanceof AirTicketActivity);
        View page = app.current().getWindow().getDecorView();
        assertEquals(monthDay(today, 5), ((TextView) AppDriver.find(page, "id/depart_date_picker")).getText().toString());
        assertEquals(monthDay(today, 8), ((TextView) AppDriver.find(page, "id/return_date_picker")).getText().toString());
    }

    @Test
    public void aMultiTripsLegsFollowEachOtherAndAreSearchedTogether() throws Exception {
        app.waitFor(() -> app.shows("¥480"));
        // the second leg flies from the first's arrival; its arrival is not picked yet
        app.run("tap:id/multi_tab_text;tap:id/multiSearchButton");
        assertEquals("请完善搜索信息", AppDriver.toast());
        app.run("tap:id/multiArriveCity2");
        app.waitFor(() -> app.shows("成都"));
        app.run("tap:成都;tap:id/multiDateLayout2");
        assertTrue(app.current() instanceof FlyMultiDateRangerActivity);
        List<View> days = calendarDays();
        Calendar today = Calendar.getInstance();
        app.tap(day(days, today, 0)); // before the first leg's day: can't be picked
        assertTrue(app.current() instanceof FlyMultiDateRangerActivity);
        app.tap(day(days, today, 6));
        assertTrue(app.current() instanceof AirTicketActivity);
        assertEquals(monthDay(today, 6), ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/multiDate2")).getText().toString());
        app.run("tap:id/multiSearchButton");
        // the result page gets both legs
        String legs = app.current().getIntent().getStringExtra("air_ticket_data");
        Calendar sixth = (Calendar) today.clone();
        sixth.add(Calendar.DATE, 6);
        String day6 = new SimpleDateFormat("yyyy-MM-dd").format(sixth.getTime());
        assertTrue(legs, legs.contains("\"depcode\":\"BJS\"") && legs.contains("\"arrcode\":\"CTU\"") && legs.contains(day6));
        // the page's order call for a flight not paid in the app opens the submitted page with the order's number
        ((com.cynerix.hybrid.BaseHybridActivity) app.current()).payment("{\"OrderNo\":\"F20261214\",\"ProductType\":7,\"IsCanPay\":0}");
        app.follow();
        assertTrue(app.current() instanceof com.cynerix.android.view.payment.AirTicketOrderSubmitResultActivity);
        assertTrue(app.texts().toString(), app.shows("订单号：F20261214"));
    }

    @Test
    public void aFailedInternationalFaresRequestLeavesTheLowFaresListedOnce() throws Exception {
        // the 4 routes' low fares and the 3 international specials
        GridView fares = (GridView) AppDriver.find(app.current().getWindow().getDecorView(), "id/flight_grid");
        app.waitFor(() -> fares.getCount() == 7);
        // the international specials' request fails (offline, a server error): Volley hands the screen its message
        AirTicketActivity screen = (AirTicketActivity) app.current();
        screen.new InterDiscountCallback().errorMeg("网络异常");
        // two low-fare answers asked one after the other since: a request the failure made has come in before them
        lowFaresAnswered(screen);
        lowFaresAnswered(screen);
        assertEquals(7, fares.getCount());
    }

    /** Asks the low fares through the screen's request client and waits for the answer. */
    private void lowFaresAnswered(AirTicketActivity screen) {
        boolean[] answered = {false};
        new api.ApiRequestClient(screen).requestSpecialFlights(new callback.JsonCallback() {
            @Override
            public void callback(org.json.JSONObject response) {
                answered[0] = true;
            }

            @Override
            public void errorMeg(String response) {
                answered[0] = true;
            }
        });
        app.waitFor(() -> answered[0]);
    }

    @Test
    public void theScreenMadeAgainAfterARotationShowsItsPages() throws Exception {
        app.waitFor(() -> app.shows("¥480"));
        // on the round trip after the multi-trip all three pages are made
        app.run("tap:id/multi_tab_text;tap:id/go_back_tab_text");
        // a rotation: the system makes the screen again and restores its pages with their no-argument constructor
        app.current().recreate();
        app.idle(0);
        app.waitFor(() -> app.shows("¥480"));
    }

    /** The day cells of the open calendar, once it has laid them out. */
    private List<View> calendarDays() {
        List<View> days = new ArrayList<>();
        app.waitFor(() -> {
            days.clear();
            collectDays(app.current().getWindow().getDecorView(), days);
            return days.size() > 40;
        });
        return days;
    }

    private static String monthDay(Calendar today, int plus) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat("MM月dd日").format(c.getTime());
    }

    private static View day(List<View> days, Calendar today, int plus) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DATE, plus);
        for (View d : days) {
            Calendar x = Calendar.getInstance();
            x.setTime(((DateRanderItem) shadowOf(d).getOnClickListener()).getLastUpdated());
            if (x.get(Calendar.YEAR) == c.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                return d;
            }
        }
        throw new AssertionError("no day +" + plus);
    }

    private static void collectDays(View v, List<View> out) {
        if (shadowOf(v).getOnClickListener() instanceof DateRanderItem) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectDays(((ViewGroup) v).getChildAt(i), out);
            }
        }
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
