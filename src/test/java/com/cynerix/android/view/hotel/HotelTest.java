package com.cynerix.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.model.adapter.hotel.ElongHotelRoomSubAdapter;
import com.cynerix.android.model.hotel.RoomView;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.daterangeprovider.DateRanderItem;
import com.google.gson.Gson;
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
 * The hotel channel: city (from the list or searched by name), keyword, dates and price/star picked, recommendations, a hotel's
 * detail and its room booking page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelTest {

    @Before
    public void server() {
        AppDriver.startStubServer();
    }

    private static Activity channel(AppDriver app) {
        // the search page's hotel entry opens the channel with a plain intent
        return app.start(new Intent(RuntimeEnvironment.getApplication(), ElongHotelChannelActivity.class));
    }

    @Test
    public void aCityPickedListsItsHotelsWhoseDetailBooksARoomOnTheWeb() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        // the fixed adverts, the third on the grid's second row, open their pages
        app.waitFor(() -> app.shows("商务出行"));
        app.tap(AppDriver.find((View) AppDriver.find(app.current().getWindow().getDecorView(), "商务出行").getParent(), "id/idAdImg"));
        String page = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(page, page.contains("/hotel/business.html"));
        app.run("back");
        openCityList(app); // the city list may still be on its way: its entry asks to wait until then
        assertTrue(app.current() instanceof ElongCityListActivity);
        app.run("tap:上海");
        app.waitFor(() -> app.shows("外滩江景酒店"));
        assertTrue(!app.shows("王府井花园酒店"));
        // the list's history keeps the cities picked, each a tap away
        app.run("tap:id/ll_city_list;tap:北京");
        app.waitFor(() -> app.shows("王府井花园酒店"));
        openCityList(app);
        View history = AppDriver.find(app.current().getWindow().getDecorView(), "id/gv_city_history");
        app.waitFor(() -> AppDriver.find(history, "上海") != null);
        app.tap(AppDriver.find(history, "上海"));
        app.waitFor(() -> app.shows("外滩江景酒店"));
        app.run("tap:外滩江景酒店");
        assertTrue(app.current() instanceof ElongHotelDetailActivity);
        app.waitFor(() -> app.shows("江景大床房-含早"));
        // a room's details (its pictures, then its facts and price, scrolled to) book it
        app.run("tap:id/linear_hotelRoom_first_item_id");
        assertTrue(app.texts().toString(), app.shows("预订") && !app.shows("广告号码") && !app.shows("房间预订") && !app.shows("基础汇率")
                && !app.shows("关闭详情按钮") && !app.shows("房型类型"));
        app.run("tap:id/ln_btn_hotelRoom_booking");
        assertTrue(shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl().contains("rateId=90031"));
        app.run("back;tap:id/btn_back");
        assertTrue(app.texts().toString(), app.texts().contains("上海市黄浦区中山东一路20号"));
        app.run("tap:预订");
        WebView web = webView(app.current().getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("hotelId=00201011") && url.contains("roomId=0001") && url.contains("rateId=90031"));
    }

    @Test
    public void aCitySearchedByNameOpensItsHotelsAndIsKeptInTheSearchHistory() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        openCityList(app);
        app.run("tap:id/sv_search_city");
        assertTrue(app.current() instanceof ElongCitySearchActivity);
        assertTrue(app.shows("暂无搜索历史"));
        // a city's hot districts: a cell the grid hands back for the next district shows that one
        app.run("type:id/et_search_city:北京");
        app.waitFor(() -> app.shows("国贸"));
        GridView districts = (GridView) AppDriver.find(app.current().getWindow().getDecorView(), "id/hotDistrict");
        View recycled = districts.getAdapter().getView(0, null, districts);
        View cell = districts.getAdapter().getView(1, recycled, districts);
        assertEquals("国贸", ((TextView) AppDriver.find(cell, "id/btnDepartCity")).getText().toString());
        // the cities and places matching the name; the city's row opens its hotels
        app.run("type:id/et_search_city:上海");
        app.waitFor(() -> app.shows("外滩"));
        app.run("tap:id/resultClickArea");
        assertTrue(app.current() instanceof ElongHotelChannelActivity);
        app.waitFor(() -> app.shows("外滩江景酒店"));
        assertTrue(!app.shows("王府井花园酒店"));
        openCityList(app); // the city opened a new channel screen
        app.run("tap:id/sv_search_city");
        app.waitFor(() -> app.shows("上海"));
        assertTrue("the history lists the city", !app.shows("暂无搜索历史"));
    }

    /** Taps the channel's city entry until the city list opens: until the channel has loaded its city list, the entry only asks to wait. */
    private static void openCityList(AppDriver app) throws Exception {
        for (int i = 0; i < 100 && !(app.current() instanceof ElongCityListActivity); i++) {
            app.run("tap:id/ll_city_list");
            Thread.sleep(50);
            app.idle(50);
        }
    }

    @Test
    public void theRoomsOpenTheirPlansAndTheFacilitiesPageListsTheHotelsFacilitiesTimesAndTraffic() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:王府井花园酒店");
        app.waitFor(() -> app.shows("北京市东城区王府井大街1号"));
        // prices in yuan; the room with two plans opens them, the one needing a guarantee marked
        app.waitFor(() -> app.shows("高级大床房"));
        assertTrue(app.texts().toString(), app.shows("¥") && !app.shows("担保"));
        app.run("tap:id/btn_ViewUpAndDown");
        app.waitFor(() -> app.shows("无早 大床1.8米 2人入住"));
        assertTrue(app.texts().toString(), app.shows("担保") && app.texts().indexOf("担保") > app.texts().indexOf("无早 大床1.8米 2人入住"));
        // a plan's details book it (scrolled to, under the room's pictures); the room's details close with 返回
        app.run("tap:id/btn_HotelRoom_toShowDetail"); // (the plan's row has a booking area of the same id)
        View plan = app.popups().get(0);
        assertTrue(app.texts().toString(), AppDriver.find(plan, "返回") != null && AppDriver.find(plan, "预订") != null
                && AppDriver.find(plan, "详情返回") == null && AppDriver.find(plan, "预订区域") == null && AppDriver.find(plan, "信息加床") == null
                && AppDriver.find(plan, "房型信息") == null && AppDriver.find(plan, "支付方式信息") == null && AppDriver.find(plan, "详情担保") == null
                && AppDriver.find(plan, "详情其他") == null && AppDriver.find(plan, "金额单位") == null && app.texts().toString().contains("查看全部"));
        app.tap(AppDriver.find(app.popups().get(0), "id/elong_hotel_select_roomtype_detail_book_area"));
        assertTrue(shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl().contains("hotelId="));
        app.run("back;tap:id/elong_hotel_select_roomtype_detail_btn_back");
        app.run("tap:id/ll_hotel_detail_roomtype_more");
        assertTrue(app.texts().toString(), !app.shows("广告号码")); // the picture counter reads 1/N, or nothing
        app.run("tap:id/btn_back");
        assertTrue(app.popups().isEmpty());
        app.run("tap:id/btnHotelDetailFacilities");
        assertTrue(app.current() instanceof ElongHotelDetailSheShiActivity);
        // the hotel's own facilities, times and traffic from its detail
        app.waitFor(() -> app.shows("室内泳池"));
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("行李寄存", "停车场",
                "入住时间14:00以后", "离店时间12:00以前", "地铁1号线王府井站步行5分钟")));
        assertTrue("another hotel's facility", !app.shows("商务中心"));
        // the page's tabs jump to their section
        app.run("tap:交通");
        assertTrue(app.current() instanceof ElongHotelDetailSheShiActivity);
    }

    @Test
    public void aPlansCancelRuleShowsOnItsRow() throws Exception {
        AppDriver app = new AppDriver();
        Activity page = channel(app);
        // a plan whose cancel rule is of the first kind, as the hotel detail's RoomList gives it
        RoomView room = new Gson().fromJson("{\"RoomId\":\"r1\",\"BedTypeText\":\"大床\",\"Capcity\":2,\"RatePlanList\":[{"
                + "\"RatePlanId\":1,\"RatePlanName\":\"含早\",\"AverageRate\":300,\"TotalRate\":300,\"Status\":true,"
                + "\"InstantConfirmation\":false,\"IsGuarantee\":false,\"CancelRule\":{\"RuleId\":\"1\",\"RuleName\":\"免费取消\"}}]}",
                RoomView.class);
        RecyclerView plans = new RecyclerView(page);
        plans.setLayoutManager(new LinearLayoutManager(page));
        ElongHotelRoomSubAdapter adapter = new ElongHotelRoomSubAdapter(room, page, page.getLayoutInflater(), plans, "h1", "", "");
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(plans, 0);
        adapter.onBindViewHolder(row, 0);
        TextView cancel = (TextView) AppDriver.find(row.itemView, "id/tv_HotelRoom_cancel_text");
        assertEquals("免费取消", cancel.getText().toString());
        assertEquals("the text is drawn, not transparent", 0xff, Color.alpha(cancel.getCurrentTextColor()));
    }

    @Test
    public void aRoomsDetailsClosedWithTheBackKeyOpenAgain() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:王府井花园酒店");
        app.waitFor(() -> app.shows("豪华双床房-含双早") && app.shows("高级大床房"));
        // the room with one plan, then the one with two: each popup closed with the back key opens again
        for (String row : new String[] {"id/linear_hotelRoom_first_item_id", "id/ll_hotel_detail_roomtype_more"}) {
            app.run("tap:" + row);
            assertTrue(row, !app.popups().isEmpty());
            app.run("back");
            assertTrue(row, app.popups().isEmpty());
            app.run("tap:" + row);
            assertTrue(row, !app.popups().isEmpty());
            app.run("tap:id/btn_back");
        }
    }

    @Test
    public void aPlansDetailsClosedWithTheBackKeyOpenAgain() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:王府井花园酒店");
        app.waitFor(() -> app.shows("高级大床房"));
        app.run("tap:id/btn_ViewUpAndDown");
        app.waitFor(() -> app.shows("无早 大床1.8米 2人入住"));
        app.run("tap:id/btn_HotelRoom_toShowDetail");
        assertTrue(!app.popups().isEmpty());
        app.run("back");
        assertTrue(app.popups().isEmpty());
        app.run("tap:id/btn_HotelRoom_toShowDetail");
        assertTrue(!app.popups().isEmpty());
    }

    @Test
    public void aKeywordSearchedIsKeptInTheHistoryAndSentWithTheCity() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:id/rl_keyword;type:id/keywords_search_edit:国贸");
        // the suggestions are the places and hotels of the channel's city (北京) that match
        app.waitFor(() -> app.shows("国贸商务酒店"));
        assertTrue(app.texts().toString(), app.texts().contains("商圈"));
        EditText edit = (EditText) AppDriver.find(app.current().getWindow().getDecorView(), "id/keywords_search_edit");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.follow();
        assertTrue(app.current() instanceof ElongHotelChannelActivity);
        assertTrue(app.shows("国贸"));
        app.run("tap:id/rl_keyword;type:id/keywords_search_edit:");
        app.waitFor(() -> app.shows("国贸"));
        assertTrue("the history lists the keyword", !app.shows("暂无搜索历史"));
    }

    @Test
    public void aPriceAndAStarPickedShowOnTheChannelAndGoWithItsSearch() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:id/rl_price_filter;tap:¥300-400;tap:三星;tap:确认");
        assertTrue(app.texts().toString(), app.shows("¥300-400，舒适"));
        app.run("tap:id/tv_search");
        String url = shadowOf(webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("minPrice=300&maxPrice=400&starRate=3"));
    }

    /**
     * The price bar's right thumb drawn down to the left one (both on step 0, "¥0以下"); a finger drawn
     * rightwards from the two thumbs then widens the range (step 3: "¥300以下"), not stuck on the left one.
     */
    @Test
    public void thePriceThumbsDrawnTogetherPartAgain() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:id/rl_price_filter");
        app.waitFor(() -> app.shows("id/seek_bar"));
        View popup = app.popups().get(app.popups().size() - 1);
        View bar = AppDriver.find(popup, "id/seek_bar");
        TextView price = (TextView) AppDriver.find(popup, "id/filter_left_txt");
        float r = bar.getHeight() / 4f, step = (bar.getWidth() - 2 * r) / 11; // the thumbs' radius, one step of 0..11
        drag(app, bar, bar.getWidth() - r, 0);
        assertEquals("¥0以下", price.getText().toString());
        drag(app, bar, r, r + 3 * step);
        assertEquals("¥300以下", price.getText().toString());
    }

    /** A finger drawn across the bar from x to x2 (the bar's own coordinates), through its window. */
    private static void drag(AppDriver app, View bar, float x, float x2) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, at[0] + x + (x2 - x) * Math.min(i, 10) / 10, y, 0);
            bar.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        app.idle(0);
    }

    @Test
    public void checkOutFollowsCheckInAndAnEarlierDayRestartsTheStay() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        app.run("tap:id/rl_date;tap:id/iv_title_back"); // back picks nothing
        assertTrue(app.current() instanceof ElongHotelChannelActivity);
        List<View> days = openCalendar(app);
        Calendar today = Calendar.getInstance();
        app.tap(day(days, today, 5));
        app.tap(day(days, today, 2)); // before the check-in: becomes the new check-in
        assertTrue(app.current() instanceof ElongCalendarActivity);
        app.tap(day(days, today, 6));
        assertTrue(app.current() instanceof ElongHotelChannelActivity);
        assertTrue(app.texts().toString(), app.shows("共 4 晚"));
    }

    @Test
    public void aResetCheckInLetsTheNextDayStartANewStay() throws Exception {
        AppDriver app = new AppDriver();
        channel(app);
        app.waitFor(() -> app.shows("王府井花园酒店"));
        List<View> days = openCalendar(app);
        Calendar today = Calendar.getInstance();
        app.tap(day(days, today, 5));
        app.run("tap:重置");
        app.tap(day(days, today, 7)); // after the reset: the new check-in
        assertTrue(app.current() instanceof ElongCalendarActivity);
        app.tap(day(days, today, 9));
        assertTrue(app.current() instanceof ElongHotelChannelActivity);
        assertTrue(app.texts().toString(), app.shows("共 2 晚"));
    }

    /** The channel's date row opens the calendar; its day cells once laid out. */
    private static List<View> openCalendar(AppDriver app) throws Exception {
        app.run("tap:id/rl_date");
        assertTrue(app.current() instanceof ElongCalendarActivity);
        List<View> days = new ArrayList<>();
        app.waitFor(() -> {
            days.clear();
            collectDays(app.current().getWindow().getDecorView(), days);
            return days.size() > 40;
        });
        return days;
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
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
