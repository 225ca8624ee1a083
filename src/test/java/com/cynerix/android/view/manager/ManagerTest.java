package com.cynerix.android.view.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.testing.Device.CalendarStandIn;
import com.cynerix.android.view.common.HomeActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The trip planner (管家), opened from the home screen's "行程管家" (a catalogue link): a member first
 * chooses and names the manager; then the packing lists, their reminders and the wishes, kept by the
 * stand-in web API (/Journey/*, /ForSingle/*) and the local T_MANAGER_* tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember("13900000031", "pass1234");
        app.logIn("13900000031", "pass1234");
        app.run("tap:id/bottom_home_ll;wait:500");
        app.waitFor(() -> app.shows("行程管家"));
    }

    /** Taps the row that shows this text, once it shows. */
    private void tap(String text) throws Exception {
        app.run("tap:" + text + ";wait:100");
    }

    /** The texts of all rows of a list (id/NAME), those scrolled off the small screen too. */
    private List<String> rows(String listId) {
        ListView list = (ListView) AppDriver.find(app.current().getWindow().getDecorView(), listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A route's answer for the member, asked of the stand-in web API as the app asks it (its user agent names the member). */
    private String kept(String route) {
        try {
            java.net.URLConnection c = new java.net.URL(System.getProperty("cynerix.api.base") + "/api40/" + route).openConnection();
            c.setRequestProperty("User-Agent",
                    ((com.cynerix.android.CynerixApplication) app.current().getApplication()).getUserAgent().generateUA());
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The member's manager: chosen and named the first time, found again at the next visit. */
    private void openManager() throws Exception {
        tap("行程管家");
        app.waitFor(() -> app.current() instanceof ManagerChooseActivity);
        app.run("tap:女管家");
        assertTrue(app.current() instanceof ManagerSettingActivity);
        app.run("tap:确定");
        assertEquals("请输入管家昵称", ShadowToast.getTextOfLatestToast());
        app.run("type:id/manager_nickname:小星;tap:确定");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        tap("行程管家");
        app.waitFor(() -> app.current() instanceof ManagerHomeActivity && app.shows("出行必备"));
    }

    /** The manager's home: its guides (recommendations, specials) and visa countries come from the server. */
    @Test
    public void aMemberChoosesTheManagerAndSeesItsGuides() throws Exception {
        openManager();
        assertTrue(app.texts().containsAll(Arrays.asList("心愿单", "出行必备", "特价攻略", "推荐", "签证", "管家设置")));
        app.run("tap:推荐");
        app.waitFor(() -> app.current() instanceof ManagerRecommendActivity && app.shows("马尔代夫双鱼岛5晚7日自由行"));
        app.run("tap:id/image_header_recommend"); // the first guide
        assertTrue(app.current() instanceof ManagerRecommendContentActivity);
        app.current().finish();
        app.run("wait:100");
        app.current().finish();
        app.run("tap:特价攻略");
        app.waitFor(() -> app.current() instanceof ManagerStrategyActivity && app.shows("法国瑞士意大利10日游"));
        app.current().finish();
        app.run("tap:签证");
        app.waitFor(() -> app.current() instanceof ManagerVisaActivity && app.shows("马尔代夫"));
        // a country's visa products, one opens its materials
        app.run("tap:法国");
        app.waitFor(() -> app.current() instanceof ManagerVisaCountryActivity && app.shows("法国申根旅游签证"));
        assertEquals("返回", ((TextView) AppDriver.find(app.current().getWindow().getDecorView(),
                "id/manager_recommend_view_btn")).getText().toString());
        tap("法国申根旅游签证");
        assertTrue(app.current() instanceof ManagerVisaCountryContentActivity);
        assertTrue(app.shows("法国申根旅游签证"));
        android.webkit.WebView page = (android.webkit.WebView) AppDriver.find(app.current().getWindow().getDecorView(),
                "id/manager_visa_list_item_intro");
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("护照原件"));
    }

    /** Taps the row of a list (id/NAME) that shows this text, as a finger does. */
    private void tapRow(String listId, String text) throws Exception {
        ListView list = (ListView) AppDriver.find(app.current().getWindow().getDecorView(), listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (AppDriver.find(row, text) != null) {
                app.tap(row);
                app.run("wait:100");
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The list's row at this position, scrolled into view. */
    private View row(ListView list, int position) {
        list.setSelection(position);
        app.idle(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Whether the row of the notice list that shows this text shows the view id/NAME. */
    private boolean rowShows(String text, String id) {
        ListView list = (ListView) AppDriver.find(app.current().getWindow().getDecorView(), "id/manager_notice_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.find(row, text) != null) return AppDriver.find(row, id).getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * A reminder of the server's list opens its detail: marked ready, the list shows it; a reminder
     * set for it (the time picked on its own screen) goes into the calendar with its alarm, and the
     * detail then offers to cancel it.
     */
    @Test
    public void aNoticeIsMarkedReadyAndGetsACalendarReminder() throws Exception {
        openManager();
        app.run("tap:出行必备;tap:添加");
        app.waitFor(() -> app.shows("日本"));
        app.run("tap:日本;tap:id/manager_wish_list_ok");
        String title = "日本出行必备";
        app.waitFor(() -> app.current() instanceof ManagerEssentialItemListActivity && app.shows(title));
        app.run("tap:" + title);
        app.waitFor(() -> app.current() instanceof ManagerNoticeListActivity && rows("id/manager_notice_list").contains("护照"));
        assertFalse(rowShows("护照", "id/notice_ready"));

        tapRow("id/manager_notice_list", "护照");
        assertTrue(app.current() instanceof ManagerNoticeDetailActivity);
        assertTrue(app.shows("护照"));
        app.run("tap:id/notice_detail_prepared");
        app.waitFor(() -> app.current() instanceof ManagerNoticeListActivity && rowShows("护照", "id/notice_ready"));
        assertTrue(rowShows("护照", "id/notice_read"));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("已读", "已准备好")));

        CalendarStandIn.events.clear();
        CalendarStandIn.reminders.clear();
        tapRow("id/manager_notice_list", "护照");
        app.run("tap:id/notice_detail_remind");
        assertTrue(app.current() instanceof ManagerNoticeAddActivity);
        app.run("tap:提醒"); // the alarm row
        assertTrue(app.current() instanceof ManagerNoticeRemindTimeActivity);
        app.run("tap:10分钟");
        assertTrue(app.current() instanceof ManagerNoticeAddActivity);
        assertTrue(app.shows("10分钟"));
        app.run("tap:保存");
        assertEquals("护照", CalendarStandIn.events.get(0).getAsString("title"));
        assertEquals(10L, (long) CalendarStandIn.reminders.get(0).getAsLong("minutes"));
        assertTrue(app.current() instanceof ManagerNoticeDetailActivity);
        assertEquals(app.current().getString(com.cynerix.android.R.string.manager_essential_item_remind_del),
                ((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/notice_detail_remind")).getText().toString());
        app.current().finish();
        app.waitFor(() -> app.current() instanceof ManagerNoticeListActivity && rowShows("护照", "id/notice_remind"));
        assertTrue(app.texts().toString(), app.texts().contains("设置提醒"));
    }

    /**
     * A packing list added for a destination is kept by the server and listed again, with the server's
     * reminders for it; a reminder of one's own is refused without a title and kept with one; the list,
     * removed, is gone.
     */
    @Test
    public void aPackingListIsKeptListedAndRemoved() throws Exception {
        openManager();
        app.run("tap:出行必备");
        assertTrue(app.current() instanceof ManagerEssentialItemListActivity);
        app.waitFor(() -> app.dialog() == null); // its first load answered (one answered after the add lists it twice: 删除 removes one)
        app.run("tap:添加");
        assertTrue(app.current() instanceof ManagerEssentialItemAddActivity);
        app.waitFor(() -> app.shows("三亚"));
        app.run("tap:三亚;tap:id/manager_wish_list_ok");
        String title = "三亚" + app.current().getString(com.cynerix.android.R.string.manager_essential_item_title);
        app.waitFor(() -> app.current() instanceof ManagerEssentialItemListActivity && app.shows(title));
        // the tip names the member's manager
        assertTrue(app.texts().toString(), app.texts().contains("小星为您列好了出行必备清单"));
        // kept by the server: a new visit lists it again
        app.current().finish();
        app.run("tap:出行必备");
        app.waitFor(() -> app.shows(title));

        // its reminders: what the server gives for a trip at home (none of those for abroad)
        app.run("tap:" + title);
        app.waitFor(() -> app.current() instanceof ManagerNoticeListActivity
                && rows("id/manager_notice_list").containsAll(Arrays.asList("身份证", "充电器和充电宝", "常用药品")));
        assertFalse(rows("id/manager_notice_list").contains("护照"));
        // under the list, the tip names the member's manager
        app.waitFor(() -> app.onScreen("小星为您列好了以下提醒"));
        // one's own reminder: refused without a title, kept with one (the list's last row adds it)
        ListView notices = (ListView) AppDriver.find(app.current().getWindow().getDecorView(), "id/manager_notice_list");
        View footer = row(notices, notices.getAdapter().getCount() - 1);
        for (String id : new String[] {"id/notice_read", "id/notice_ready", "id/notice_remind"}) assertFalse(id, AppDriver.find(footer, id).isShown());
        app.tap(footer);
        app.run("wait:100");
        assertTrue(app.current() instanceof ManagerNoticeAddActivity);
        app.run("tap:保存");
        assertEquals(app.current().getString(com.cynerix.android.R.string.manager_essential_item_notice_title_alert),
                ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof ManagerNoticeAddActivity);
        CalendarStandIn.events.clear();
        app.run("type:id/notice_title:雨伞;tap:保存");
        assertEquals("雨伞", CalendarStandIn.events.get(0).getAsString("title"));
        app.waitFor(() -> app.current() instanceof ManagerNoticeListActivity && rows("id/manager_notice_list").contains("雨伞"));
        // one's own reminder is deleted from its detail
        tapRow("id/manager_notice_list", "雨伞");
        app.run("tap:删除提醒");
        app.waitFor(() -> app.current() instanceof ManagerNoticeListActivity && !rows("id/manager_notice_list").contains("雨伞"));

        // removed: gone from the server and the screen
        app.current().finish();
        View row = AppDriver.find(app.current().getWindow().getDecorView(), title); // the list reloads on return: its rows are laid anew
        app.waitFor(() -> AppDriver.find(app.current().getWindow().getDecorView(), title) != row);
        app.run("tap:id/manager_wish_list_edit;tap:删除");
        app.waitFor(() -> !app.shows(title));
        // the row hides at once, the server's delete follows: it no longer keeps the list
        app.waitFor(() -> !kept("ForSingle/GetForSingleInfo").contains("ForSingleID"));
    }

    /** The last packing list removed, the screen leaves its edit mode: 编辑 again, no delete buttons. */
    @Test
    public void theLastPackingListRemovedLeavesTheEditMode() throws Exception {
        openManager();
        app.run("tap:出行必备");
        app.waitFor(() -> app.dialog() == null);
        app.run("tap:添加");
        app.waitFor(() -> app.shows("三亚"));
        app.run("tap:三亚;tap:id/manager_wish_list_ok");
        String title = "三亚" + app.current().getString(com.cynerix.android.R.string.manager_essential_item_title);
        app.waitFor(() -> app.current() instanceof ManagerEssentialItemListActivity && app.shows(title));
        app.run("tap:id/manager_wish_list_edit;tap:删除");
        app.waitFor(() -> !app.shows(title));
        TextView edit = (TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/manager_wish_list_edit");
        app.waitFor(() -> "编辑".equals(edit.getText().toString()));
    }

    /** Two wishes are listed one under the other, split by a plain divider. */
    @Test
    public void twoWishesAreSplitByAPlainDivider() throws Exception {
        openManager();
        app.run("tap:心愿单");
        for (String place : new String[] {"泰国", "日本"}) {
            app.run("tap:添加心愿");
            app.waitFor(() -> app.shows(place));
            app.run("tap:" + place);
            app.waitFor(() -> app.current() instanceof ManagerWishListActivity && app.shows("北京至" + place));
        }
        TextView divider = (TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/manager_journey_list_divider");
        assertTrue(divider.isShown());
        assertEquals("", divider.getText().toString());
    }

    /** A wish for a destination is kept by the server and listed; removed, it is gone. */
    @Test
    public void aWishIsKeptListedAndRemoved() throws Exception {
        openManager();
        app.run("tap:心愿单");
        assertTrue(app.current() instanceof ManagerWishListActivity);
        app.run("tap:添加心愿");
        assertTrue(app.current() instanceof ManagerWishListAddActivity);
        app.waitFor(() -> app.shows("泰国"));
        app.run("tap:泰国");
        String delete = "id/manager_journey_detail_delete"; // the wish's row and its delete button
        app.waitFor(() -> app.current() instanceof ManagerWishListActivity && app.shows(delete));
        // kept by the server: listed again at the next visit
        app.current().finish();
        app.run("tap:心愿单");
        app.waitFor(() -> app.shows(delete));
        // removed: gone from the server and the screen
        app.run("tap:删除");
        app.waitFor(() -> !app.shows(delete));
        // the row hides at once, the server's delete follows
        app.waitFor(() -> !kept("Journey/GetJourneyViewInfoByUserID").contains("Journey_ID"));
        app.current().finish();
        app.run("tap:心愿单");
        app.waitFor(() -> ((ViewGroup) AppDriver.find(app.current().getWindow().getDecorView(),
                "id/manager_journey_detail_list_layout")).getChildCount() > 0); // the server's list is in
        assertFalse(app.shows(delete));
    }

    /** A notice's date as the API may send it, with its zone ("/Date(ms+0800)/"), is read as its instant. */
    @Test
    public void aNoticesDateWithItsZoneIsReadAsItsInstant() throws Exception {
        MessageHistoryVo notice = new MessageHistoryVo(new JSONObject(
                "{\"Title\":\"出行提醒\",\"InputDate\":\"/Date(1438430400000+0800)/\"}"));
        assertEquals(1438430400000L, notice.getInputDate().getTime());
    }
}
