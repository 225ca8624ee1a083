package com.cynerix.android.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonPayActivity;
import com.cynerix.android.view.common.CommonPayResultActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older ticket screens: an attraction found in a destination's ticket list, its detail, the
 * ticket kinds, the order form with a play day from the ticket's calendar and a ticket collector
 * added to the member's travellers, and the older cashier, which leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyTicketTest {
    private static final String MOBILE = "13900139101";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    /** Logged in, the service row's "出境目的地", Japan, its tickets, the Disneyland detail. */
    private void openTicketDetail() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("出境目的地"));
        app.run("tap:出境目的地");
        app.waitFor(() -> app.current() instanceof MyCynerixTourActivity && app.shows("日本"));
        app.run("tap:日本");
        // the destination's tours first; the tab bar's 门票 comes with its own answer
        app.waitFor(() -> app.current() instanceof TourListActivity && AppDriver.find(AppDriver.find(
                app.current().getWindow().getDecorView(), "id/linearlayout_navigate"), "门票") != null
                && app.texts().toString().contains("大阪京都5日自由行"));
        // the first list (all types) holds no ticket: its rows can't open a ticket detail, the 门票 tab's can
        assertTrue(app.texts().toString(), !app.texts().toString().contains("东京迪士尼乐园门票"));
        app.run("tap:门票");
        app.waitFor(() -> app.shows("东京迪士尼乐园门票"));
        app.run("tap:东京迪士尼乐园门票");
        app.waitFor(() -> app.current() instanceof TicketDetailActivity && app.shows("东京迪士尼乐园门票"));
    }

    /** The detail's address row opens the attraction on the map: its marker, the map centred on it. */
    @Test
    public void theDetailsAddressShowsTheAttractionOnTheMap() throws Exception {
        openTicketDetail();
        app.run("tap:id/location_layout");
        assertTrue(app.current() instanceof TicketDetailMapActivity);
        Object map = field(app.current(), "mBaiduMap");
        assertEquals(1, ((java.util.List<?>) field(map, "overlays")).size());
        com.baidu.mapapi.model.LatLng target = ((com.baidu.mapapi.map.MapStatus) field(map, "mapStatus")).target;
        assertEquals(35.6329, target.latitude, 1e-4);
        assertEquals(139.8804, target.longitude, 1e-4);
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aTicketIsBookedForAPlayDayAndTheCashierLeavesItUnpaid() throws Exception {
        openTicketDetail();
        assertTrue(app.texts().toString(), app.shows("￥420") && app.shows("千叶县浦安市舞滨1-1"));
        app.run("tap:id/ticket_payfor");
        app.waitFor(() -> app.current() instanceof TicketSelectActivity && app.shows("成人票"));
        // the tick and the package's arrow are pictures, no words over them
        assertTrue(app.texts().toString(), !app.shows("查看") && !app.shows("门票"));
        // the adult ticket, then the order form
        app.run("tap:id/sharkCheckBox1;tap:id/ticket_select_next_step");
        app.waitFor(() -> app.current() instanceof TicketOrderActivity && app.shows("成人票"));
        app.run("tap:id/ticket_order_item_date");
        app.waitFor(() -> app.current() instanceof TicketDayPriceActivity && app.shows("2027-01-12  ¥560  余票9"));
        app.run("tap:2027-01-12  ¥560  余票9");
        app.waitFor(() -> app.current() instanceof TicketOrderActivity && app.shows("2027-01-12"));
        // two tickets: 2 x 560
        Activity order = app.current();
        app.run("tap:+");
        assertTrue(app.texts().toString(), app.shows("￥1120") && app.shows("-"));
        addCollector(order, "赵六");
        app.run("tap:提交订单");
        app.waitFor(() -> app.current() instanceof CommonPayActivity && app.texts().toString().contains("应付金额：¥1120"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }

    /** The hot offers' destination list (抢优惠, its first destination), its ticket on offer, booked at the offer price. */
    @Test
    public void aTicketOnOfferIsBookedAtTheOfferPrice() throws Exception {
        AppDriver.registerMember("13900139102", "secret123");
        app.logIn("13900139102", "secret123");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("抢优惠"));
        app.run("tap:抢优惠");
        app.waitFor(() -> app.current() instanceof CompeteDiscountListActivity && app.shows("日本本州经典6日游"));
        app.run("tap:id/discount_hot_next_rl");
        app.waitFor(() -> app.current() instanceof DiscountListNewActivity && app.shows("北京出发 | 东京迪士尼乐园门票"));
        app.run("tap:北京出发 | 东京迪士尼乐园门票");
        app.waitFor(() -> app.current() instanceof DiscountTicketDetailActivity && app.shows("预订"));
        app.run("tap:id/ticket_payfor");
        app.waitFor(() -> app.current() instanceof DiscountTicketSelectActivity && app.shows("成人票"));
        app.run("tap:id/sharkCheckBox1;tap:id/ticket_select_next_step");
        app.waitFor(() -> app.current() instanceof DiscountTicketOrderActivity && app.shows("成人票"));
        app.run("tap:id/ticket_order_item_date");
        // the offer's days at the offer price
        app.waitFor(() -> app.current() instanceof DiscountTicketDayPriceActivity && app.shows("2027-01-12  ¥504  余票9"));
        app.run("tap:2027-01-12  ¥504  余票9");
        app.waitFor(() -> app.current() instanceof DiscountTicketOrderActivity && app.shows("2027-01-12"));
        addCollector(app.current(), "钱七");
        app.run("tap:id/ticket_order_item_add");
        app.waitFor(() -> app.current() instanceof CommonPayActivity && app.texts().toString().contains("应付金额：¥504"));
        app.run("tap:银联支付");
        app.waitFor(() -> app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付未完成"));
    }

    /**
     * A ticket detail's floating menu (CynerixButton) opens on its button; its search entry opens the
     * older ticket list (which asks for attractions only with a keyword, and has none from here) in
     * the detail's place.
     */
    @Test
    public void theDetailsMenuSearchOpensTheTicketList() throws Exception {
        ViewSpotVo spot = new ViewSpotVo();
        spot.setViewSpotId(10009);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class);
        intent.putExtra(TicketDetailActivity.EXTRA_TICKET_DETAIL, spot);
        Activity detail = app.start(intent);
        app.waitFor(() -> app.shows("东京迪士尼乐园门票"));
        assertTrue(app.texts().toString(), !app.shows("搜索"));
        app.run("tap:id/float_id;tap:搜索");
        app.waitFor(() -> app.current() instanceof TicketActivity && app.shows("销量") && app.shows("价格"));
        assertTrue(app.texts().toString(), !app.shows("门票价格") && !app.shows("门票销售") && !app.shows("门票筛选"));
        assertTrue(detail.isFinishing());
    }

    /**
     * The older ticket list opened from a ticket detail's menu has no search object: a sort (销量) asks
     * its first page again, and the empty answer shows the no-result header.
     */
    @Test
    public void theTicketListsSortWithoutASearchShowsNoResult() throws Exception {
        ViewSpotVo spot = new ViewSpotVo();
        spot.setViewSpotId(10009);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class);
        intent.putExtra(TicketDetailActivity.EXTRA_TICKET_DETAIL, spot);
        app.start(intent);
        app.waitFor(() -> app.shows("东京迪士尼乐园门票"));
        app.run("tap:id/float_id;tap:搜索");
        app.waitFor(() -> app.current() instanceof TicketActivity && app.shows("销量") && app.shows("价格"));
        app.run("tap:销量");
        app.waitFor(() -> app.current() instanceof TicketActivity && app.shows("搜索结果"));
    }

    /** The order form's person row opens the member's travellers, where a ticket collector is added and picked. */
    private void addCollector(Activity order, String name) throws Exception {
        ListView person = (ListView) AppDriver.find(order.getWindow().getDecorView(), "id/ticket_order_get_person");
        app.tap(person.getChildAt(0));
        app.waitFor(() -> app.current() instanceof PersonSelectActivity);
        Activity select = app.current();
        app.tap(((ListView) AppDriver.find(select.getWindow().getDecorView(), "id/product_person_list")).getChildAt(0));
        app.waitFor(() -> app.current() instanceof TicketPersonEditActivity);
        app.run("tap:id/ticket_person_edit_save"); // no name yet
        app.waitFor(() -> app.shows("请填写姓名"));
        app.run("tap:确定");
        app.run("type:id/ticket_person_edit_name:" + name + ";type:id/ticket_person_edit_mobile:" + MOBILE
                + ";type:id/ticket_person_edit_id_code:110101199001011234;tap:id/ticket_person_edit_save");
        app.waitFor(() -> app.current() == select && app.shows(name));
        // the traveller's row: its tick says 未选, its edit link opens the traveller to edit
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("未选", "编辑")));
        app.run("tap:编辑");
        app.waitFor(() -> app.current() instanceof TicketPersonEditActivity && app.shows("编辑出游人"));
        app.run("back");
        app.waitFor(() -> app.current() == select && app.shows(name));
        app.run("tap:" + name + ";tap:id/product_get_person_sure");
        app.waitFor(() -> app.current() == order && app.shows(name));
    }

    /** A ticket sold from two at a time starts its order count at two, its minimum; a blank ticket at one. */
    @Test
    public void aTicketsOrderCountStartsAtItsMinimum() throws Exception {
        TicketVo ticket = new TicketVo(new JSONObject("{\"TicketID\":7,\"Min_Booking_Num\":2,\"Max_Booking_Num\":9}"));
        assertEquals(2, ticket.getBookNum());
        assertEquals(1, new TicketVo().getBookNum());
    }

    /** A ticket on offer whose detail holds no ticket kinds (no list handed on): 下一步 asks for a ticket, the screen stays. */
    @Test
    public void anOfferWithoutTicketKindsAsksForATicketOnNext() throws Exception {
        Activity select = app.start(new Intent(RuntimeEnvironment.getApplication(), DiscountTicketSelectActivity.class));
        app.run("tap:id/ticket_select_next_step");
        app.waitFor(() -> "请选择门票".equals(AppDriver.toast()));
        assertTrue(app.current() == select && !select.isFinishing());
    }
}
