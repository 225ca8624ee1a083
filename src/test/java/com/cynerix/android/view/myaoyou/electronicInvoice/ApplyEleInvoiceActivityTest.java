package com.cynerix.android.view.myaoyou.electronicInvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamMode;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-invoice of a member's paid order, opened from the member's order page (its call into the
 * app names the screen and the order): the order's amount, the kind and the member's invoice title
 * picked, the mail address given; the application is kept, and the order then offers its invoice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyEleInvoiceActivityTest {

    @Test
    public void aPaidOrdersInvoiceIsAppliedForAndThenOffered() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000152", "pass1234");
        Matcher id = Pattern.compile("\"memberID\":\"(\\d+)\"")
                .matcher(AppDriver.get("CrmMember/MemberLogin?loginName=13900000152&password=pass1234"));
        assertTrue(id.find());
        AppDriver.get("MyAccount/AddMemberInvoice?memberID=" + id.group(1) + "&InvoiceTitle=%E5%BC%A0%E4%B8%89&InvoiceTag=1");
        String answer = AppDriver.post("Booking/Reserve", "{\"ReservationType\":1,\"ReserveView\":{\"IsTempSave\":true,"
                + "\"MemberId\":\"" + id.group(1) + "\",\"Contact\":\"张三\",\"ContactMobile\":\"13900000152\","
                + "\"GroupID\":1000101,\"PriceDetailList\":[{\"PriceID\":10001011,\"ReserveCount\":1}]}}");
        Matcher order = Pattern.compile("\"OrderID\":(\\d+)").matcher(answer);
        assertTrue(answer, order.find());
        AppDriver.get("StubTest/PayOrder?orderNo=CY" + order.group(1)); // the bank's notice (test only)

        AppDriver app = new AppDriver();
        app.logIn("13900000152", "pass1234");
        app.run("tap:id/layout_pendingReceive");
        openInvoice(app, order.group(1));
        app.waitFor(() -> app.current() instanceof ApplyEleInvoiceActivity && app.shows("6299"));

        // no kind picked yet: the screen's own message
        ShadowToast.reset();
        app.run("tap:id/rl_invoice_submit");
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        app.run("tap:id/rl_invoice_type");
        // the kinds come in their own answer, shown nowhere: a list opened before it is empty, closed and opened again
        for (int i = 0; i < 100 && !app.shows("旅游服务"); i++) app.run("back;wait:100;tap:id/rl_invoice_type");
        app.run("tap:旅游服务");
        app.run("tap:id/rl_invoice_passenger");
        app.waitFor(() -> app.current() instanceof ApplyEleInvoiceListActivity && app.shows("张三"));
        app.run("tap:id/applyInvoiceListConfirm");
        app.waitFor(() -> app.current() instanceof ApplyEleInvoiceActivity && app.shows("张三"));
        app.run("type:id/et_invoice_email:zs@example.com;tap:id/rl_invoice_submit");
        assertTrue(app.texts().toString(), app.shows("发票信息")); // the sheet, labelled
        app.run("tap:id/rl_popup_confirm");
        app.waitFor(() -> app.current() instanceof ApplyEleInvoiceResultActivity);
        assertTrue(app.texts().toString(), app.shows("申请成功") && !app.shows("无法开具发票"));

        // the order now has its invoice: the page's call opens its download address
        app.run("back");
        app.waitFor(() -> app.current() instanceof OldWapTempActivity);
        openInvoice(app, order.group(1));
        app.waitFor(() -> !app.outside.isEmpty());
        assertTrue(app.outside.get(0).getDataString(), app.outside.get(0).getDataString().endsWith("FPCY" + order.group(1) + ".pdf"));
    }

    /**
     * An order with several invoices: the screen hands the server's answer on to the list of their links
     * (the intent it builds), whose rows open each download address and whose 返回 shows under them and closes it.
     */
    @Test
    public void anOrdersSeveralInvoicesAreListedWithTheirBack() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.startHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EleInvoiceUrlListActivity.class);
        intent.putExtra(EleInvoiceUrlListActivity.EXTRA_URL_LIST_TAG, new ApplyEleInvoiceParamMode(new JSONObject(
                "{\"responsCode\":\"2\",\"EInvoiceUrlList\":[{\"InvoiceNo\":\"FP1\",\"DownloadUrl\":\"http://x/FP1.pdf\"},"
                        + "{\"InvoiceNo\":\"FP2\",\"DownloadUrl\":\"http://x/FP2.pdf\"}]}")));
        app.start(intent);
        assertTrue(app.texts().toString(), app.onScreen("发票2") && app.onScreen("返回") && !app.shows("列表返回"));
        app.run("tap:发票2");
        assertEquals("http://x/FP2.pdf", app.outside.get(0).getDataString());
        app.run("tap:返回");
        assertTrue(app.current() instanceof HomeActivity);
    }

    @Test
    public void anOfflineBilledOrdersNoticeClosedByBackClosesTheScreen() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        android.app.Activity screen = app.start(new Intent(RuntimeEnvironment.getApplication(), ApplyEleInvoiceActivity.class)
                .putExtra("SubOrderId", 1).putExtra("OrderType", 3).putExtra("InputDept", "0144090403"));
        assertTrue(app.texts().toString(), app.shows("此订单请联系销售/客服线下开票"));
        app.run("back");
        app.waitFor(screen::isFinishing);
    }

    /** The order page's action.toNative naming the e-invoice screen with the order. */
    private static void openInvoice(AppDriver app, String orderId) throws Exception {
        assertTrue(app.current() instanceof OldWapTempActivity);
        WebView web = AppDriver.webView(app.current().getWindow().getDecorView());
        Object bridge = shadowOf(web).getJavascriptInterface("action");
        Method toNative = bridge.getClass().getMethod("toNative", String.class);
        toNative.invoke(bridge, "{\"androidUrl\":\"{\\\"className\\\":\\\"" + ApplyEleInvoiceActivity.class.getName()
                + "\\\",\\\"param\\\":{\\\"SubOrderId\\\":" + orderId + ",\\\"OrderType\\\":3}}\"}");
        app.run("wait:100");
    }
}
