package com.cynerix.android.view.myaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import com.cynerix.android.model.AirTicketVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.order.OrderWebActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The member's orders: an order booked with the app's order form (its reservation, contract
 * signed) is counted on the My tab and shown on its order card, whose 去支付 asks for the pay id and
 * opens the cashier; the order rows open the member's order page; the native order list lists it
 * and its row opens the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixOrderNewActivityTest {

    @Test
    public void anOrderBookedInTheAppIsCountedListedShownAndGoesToTheCashier() throws Exception {
        AppDriver.startStubServer();
        String[] order = bookedOrder("13900000151");

        AppDriver app = new AppDriver();
        android.app.Activity home = app.logIn("13900000151", "pass1234");
        // the My tab: one unpaid order, on its card with its amount to pay
        app.waitFor(() -> app.shows("日本本州经典6日游") && app.shows("去支付") && app.shows("¥6299"));
        android.widget.TextView unpaid = (android.widget.TextView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/noPayCount");
        app.waitFor(() -> unpaid.getVisibility() == View.VISIBLE && "1".contentEquals(unpaid.getText()));
        // the order row opens the member's order page
        app.run("tap:id/layout_pendingPayment");
        assertTrue(app.current() instanceof OldWapTempActivity);
        String page = shadowOf(AppDriver.webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(page, page.contains("order.html") && page.contains("type=1") && page.contains("memberid=" + order[0]));
        app.run("back");
        app.waitFor(() -> app.current() == home);
        // the card's 去支付 asks for the order's pay id and opens the cashier with it
        app.run("tap:去支付");
        app.waitFor(() -> app.current() instanceof PaymentMainActivity && app.shows(order[1]) && app.shows("¥6299"));

        // the native order list, as the visa page's "my orders" opens it
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCynerixOrderNewActivity.class)
                .putExtra("login_myorder", false));
        app.waitFor(() -> app.shows(order[1]) && app.shows("待支付"));
        app.run("tap:" + order[1]);
        app.waitFor(() -> app.current() instanceof MyCynerixOrderDetailActivity && app.shows("日本本州经典6日游"));
        // under its rows, the pay bar and the amount still to pay
        app.waitFor(() -> app.onScreen("订单支付") && app.onScreen("id/txt_pay_price"));
        assertTrue("6299".contentEquals(((android.widget.TextView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/txt_pay_price")).getText()));
        // the site link under it reads its address and opens it
        app.run("tap:www.travel-site.example");
        assertTrue("http://www.travel-site.example/".equals(app.outside.get(app.outside.size() - 1).getDataString()));
        // the 全部 tab's kinds: holidays list it, tickets do not
        app.run("back;tap:全部订单;tap:度假订单");
        app.waitFor(() -> app.current() instanceof MyCynerixOrderListNewActivity && app.shows(order[1]));
        app.run("back;tap:门票订单");
        app.waitFor(() -> app.current() instanceof MyCynerixOrderListNewActivity && app.shows("id/myaoyou_order_no_rl"));
        assertTrue(app.texts().toString(), !app.shows(order[1]));
    }

    /**
     * A pull-down over the listed orders: the list emptied for the reload is told to the list view at
     * once, so it counts no rows until the answer lists them again (it went on counting the old rows,
     * which the next layout or a tap on them met with the list empty).
     */
    @Test
    public void aPullDownOverTheOrdersEmptiesTheListViewUntilTheyComeAgain() throws Exception {
        AppDriver.startStubServer();
        String[] order = bookedOrder("13900000152");
        AppDriver app = new AppDriver();
        app.logIn("13900000152", "pass1234");
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCynerixOrderNewActivity.class)
                .putExtra("login_myorder", false));
        app.waitFor(() -> app.shows(order[1]));
        PullToRefreshListView pull = (PullToRefreshListView) AppDriver.find(
                app.current().getWindow().getDecorView(), "id/myaoyou_order_list");
        ListView rows = pull.getRefreshableView();
        AppDriver.pullDown(pull);
        // the main looper's tasks one by one, until the reload has emptied the list (its answer not yet taken)
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount()
                && System.currentTimeMillis() < end) {
            main.runOneTask();
        }
        assertEquals(rows.getAdapter().getCount(), rows.getCount());
        app.waitFor(() -> !pull.isRefreshing() && app.shows(order[1]));
    }

    /** Registers the member, who books a group tour (contract signed): the member's id and the order's number. */
    private static String[] bookedOrder(String mobile) throws Exception {
        AppDriver.registerMember(mobile, "pass1234");
        Matcher id = Pattern.compile("\"memberID\":\"(\\d+)\"")
                .matcher(AppDriver.get("CrmMember/MemberLogin?loginName=" + mobile + "&password=pass1234"));
        assertTrue(id.find());
        String answer = AppDriver.post("Booking/Reserve", "{\"ReservationType\":1,\"ReserveView\":{\"IsTempSave\":false,"
                + "\"MemberId\":\"" + id.group(1) + "\",\"Contact\":\"张三\",\"ContactMobile\":\"" + mobile + "\","
                + "\"GroupID\":1000101,\"PriceDetailList\":[{\"PriceID\":10001011,\"ReserveCount\":1}],"
                + "\"TravelerList\":[{\"Name\":\"张三\"}],\"IsContractConfirmed\":true,\"PicBaseStr\":\"sign\"}}");
        Matcher no = Pattern.compile("\"OrderNo\":\"(CY\\d+)\"").matcher(answer);
        assertTrue(answer, no.find());
        return new String[] {id.group(1), no.group(1)};
    }

    /** A visa order's web page (the order rows of type 97 open it with the order id) is the member site's https page. */
    @Test
    public void aVisaOrdersWebPageIsTheMemberSitesHttpsPage() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        android.app.Activity page = app.start(new Intent(RuntimeEnvironment.getApplication(), OrderWebActivity.class)
                .putExtra(MyCynerixOrderNewActivity.EXTRA_SUORDERID, 720001));
        String url = shadowOf(AppDriver.webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://mmy.tour-portal.example/OrderList/OrderDetail?mainorderid=720001&"));
    }

    /** The order detail's amounts keep their fraction (6199.5 to pay is not cut to 6199); whole ones stay whole. */
    @Test
    public void anOrdersDetailKeepsTheFractionOfItsAmounts() throws Exception {
        OrderDetailVo detail = new OrderDetailVo(new JSONObject(
                "{\"OrderMoney\":6299.5,\"PreferentialMoney\":100,\"PaidMoney\":0,\"ToPayMoney\":6199.5}"));
        assertEquals("6299.5", detail.getOrderTotalMoney().toString());
        assertEquals("100", detail.getDiscountMoney().toString());
        assertEquals("6199.5", detail.getHasNotPayedMoney().toString());
    }

    /** The order detail's booking date as the API may send it, with its zone ("/Date(ms+0800)/"), is read as its instant. */
    @Test
    public void anOrdersBookingDateWithItsZoneIsReadAsItsInstant() throws Exception {
        OrderDetailVo detail = new OrderDetailVo(new JSONObject("{\"BookingDate\":\"/Date(1438430400000+0800)/\"}"));
        assertEquals(1438430400000L, detail.getBookDate().getTime());
    }

    /** An air order's section pages (type 1, opened with its detail): its cabin page, titled 舱位信息, lists its flights. */
    @Test
    public void anAirOrdersCabinPageIsTitledAndListsItsFlights() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        OrderVo order = new OrderVo();
        order.setOrderType(1);
        OrderDetailVo detail = new OrderDetailVo();
        ArrayList<AirTicketVo> cabins = new ArrayList<>();
        cabins.add(new AirTicketVo(new JSONObject("{\"AirLineName\":\"中国国际航空\",\"FlightNo\":\"CA925\","
                + "\"DepartCityName\":\"北京\",\"ArriveCityName\":\"东京\"}")));
        detail.setAirCabinList(cabins);
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyCynerixOrderDetailItemActivity.class)
                .putExtra(MyCynerixOrderDetailItemActivity.EXTRA_ORDER, order)
                .putExtra(MyCynerixOrderDetailItemActivity.EXTRA_ORDER_DETAIL, detail));
        app.waitFor(() -> app.shows("舱位信息") && app.shows("中国国际航空") && app.shows("东京"));
    }
}
