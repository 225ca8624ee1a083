package com.cynerix.android.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.TextView;
import app.common.PreferenceStore;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.Payment.PaymentInitInfoVo;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.payment.CommonPaymentActivity;
import com.cynerix.android.view.common.payment.PayResultActivity;
import com.cynerix.android.view.myaoyou.MyCynerixCouponSelectActivity;
import com.cynerix.android.view.payment.paymentcoupon.PaymentCouponActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.unionpay.UPPayAssistEx;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The cashier of a member's unpaid order (one adult on 4 January, 6299): the ways the order allows,
 * each going as far as it goes without a bank, wallet or pay app and leaving the order unpaid; only
 * the test's own calls make it paid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentMainActivityTest {

    private AppDriver app;
    private int orderId;
    private int payId;
    private String memberId;

    @Before
    public void anUnpaidOrder() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000041", "abc12345");
        Matcher id = Pattern.compile("\"memberID\":\"(\\d+)\"")
                .matcher(AppDriver.get("CrmMember/MemberLogin?loginName=13900000041&password=abc12345"));
        assertTrue(id.find());
        memberId = id.group(1);
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("user_id", id.group(1));
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("user_phone", "13900000041");
        // the reservation the order form sends when paying later
        String answer = AppDriver.post("Booking/Reserve", "{\"ReservationType\":1,\"ReserveView\":{\"IsTempSave\":true,"
                + "\"MemberId\":\"" + id.group(1) + "\",\"Contact\":\"张三\",\"ContactMobile\":\"13900000041\","
                + "\"GroupID\":1000101,\"PriceDetailList\":[{\"PriceID\":10001011,\"ReserveCount\":1}]}}");
        Matcher ids = Pattern.compile("\"OrderID\":(\\d+).*\"PayID\":(\\d+)").matcher(answer);
        assertTrue(answer, ids.find());
        orderId = Integer.parseInt(ids.group(1));
        payId = Integer.parseInt(ids.group(2));
        app = new AppDriver();
    }

    @After
    public void noPayAnswer() {
        UPPayAssistEx.setTestPayResult(null);
    }

    /** The cashier as the order form opens it. */
    private Activity cashier() {
        PaymentOrderInfoVo order = new PaymentOrderInfoVo();
        order.setMainOrderID(orderId);
        order.setPayID(payId);
        app.start(new Intent(RuntimeEnvironment.getApplication(), PaymentMainActivity.class)
                .putExtra("PAYMENT_ORDER_INFO_VO", order));
        app.waitFor(() -> app.shows("¥6299") && app.shows("招商银行一网通支付"));
        return app.current();
    }

    private boolean unpaid() throws Exception {
        return AppDriver.get("Payment/GetPayDataForApp?PayId=" + payId).contains("\"UnFinishedCost\":6299");
    }

    private String toastAfter(String step) throws Exception {
        ShadowToast.reset();
        app.run(step);
        app.waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        View v = ShadowToast.getLatestToast().getView();
        return text != null ? text : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void unionPayLeavesTheOrderUnpaidAndOnlyTheTestsCallsMakeItPaid() throws Exception {
        cashier();
        assertTrue(app.shows("银联支付") && app.shows("微信支付") && app.shows("支付宝支付") && app.shows("企业钱包支付")
                && app.shows("旅游卡支付") && app.shows("信用支付") && app.shows("易宝支付") && app.shows("浦发银行快捷支付")
                && app.shows("光大银行快捷支付"));
        app.run("tap:id/resourceId2xW");
        app.waitFor(() -> app.current() instanceof PayResultActivity);
        assertTrue(app.shows("支付失败") && app.shows("CY" + orderId));
        // its back area hidden, the title stands in the middle of the bar
        View title = app.current().findViewById(com.cynerix.android.R.id.baseTitleText);
        app.waitFor(() -> title.getWidth() > 0);
        assertTrue(Math.abs(title.getLeft() + title.getRight() - ((View) title.getParent()).getWidth()) <= 2);
        assertTrue(unpaid());

        // the UnionPay stand-in answers success only when the test says so
        UPPayAssistEx.setTestPayResult("success");
        cashier();
        app.run("tap:id/resourceId2xW");
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付成功，我们将尽快为您确认订单"));
        // and the server has the order paid only on the test's own call (the bank's notice)
        assertTrue(unpaid());
        AppDriver.get("StubTest/PayOrder?orderNo=CY" + orderId);
        PaymentOrderInfoVo order = new PaymentOrderInfoVo();
        order.setMainOrderID(orderId);
        order.setPayID(payId);
        app.start(new Intent(RuntimeEnvironment.getApplication(), PaymentMainActivity.class)
                .putExtra("PAYMENT_ORDER_INFO_VO", order));
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付成功，我们将尽快为您确认订单"));
    }

    @Test
    public void weChatPayAndAlipayTakeTheirPathForAnAppNotInstalled() throws Exception {
        Activity cashier = cashier();
        app.run("tap:id/resourceId2kB;tap:id/resourceId2xW");
        app.waitFor(() -> app.dialog() != null && app.shows("您尚未安装微信，请安装微信后再支付"));
        app.run("tap:确定");
        app.run("tap:支付宝支付");
        app.waitFor(() -> app.dialog() == null || !app.dialog().isShowing());
        assertNull("no Alipay to open", shadowOf(cashier).getNextStartedActivity());
        assertTrue(unpaid());
    }

    @Test
    public void theOtherWaysEndWithoutPaying() throws Exception {
        // leaving asks first (its buttons' hidden labels read as their names): one stays, the other
        // goes to the member's orders
        cashier();
        app.run("back");
        app.waitFor(() -> app.dialog() != null && app.shows("appResW") && app.shows("appResD0"));
        app.run("tap:appResW");
        assertTrue(app.current() instanceof PaymentMainActivity && app.dialog() == null);
        app.run("back;tap:appResD0");
        app.waitFor(() -> app.current() instanceof com.cynerix.android.view.product.OldWapTempActivity);

        cashier();
        assertEquals("企业钱包未开通，无法支付订单CY" + orderId, toastAfter("tap:企业钱包支付"));
        assertEquals("信用额度不足，不能使用信用支付", toastAfter("tap:获取验证码"));
        // a code typed in anyway: the server refuses the credit payment, the cashier says so and stays
        assertEquals("信用额度不足，不能使用信用支付", toastAfter("type:id/payCreditCode:123456;tap:信用支付"));
        assertTrue(app.current() instanceof PaymentMainActivity && unpaid());
        // YeePay's own page (an outside site, so the third-party web screen)
        app.run("tap:易宝支付");
        app.waitFor(() -> app.current() instanceof ThirdWebActivity);
        String page = app.current().getIntent().getStringExtra("url");
        assertTrue(page, page.contains("stub/pages/pay/yeepay.html?PayID=" + payId));
        // left, it is the cashier again, the order unpaid
        app.run("back");
        app.waitFor(() -> app.current() instanceof PaymentMainActivity);
        assertTrue(unpaid());

        // the bank card way: the card is checked and has to be signed up first
        cashier();
        app.run("tap:浦发银行快捷支付");
        assertTrue(app.current() instanceof PaymentCheckCardNoActivity);

        // CMB's page posts to the bank; leaving it is a failed payment
        cashier();
        app.run("tap:招商银行一网通支付");
        app.waitFor(() -> app.current() instanceof PaymentCmbWebActivity);
        // the logo under the page
        app.waitFor(() -> {
            View logo = AppDriver.find(app.current().getWindow().getDecorView(), "id/ivLogo");
            return ((android.widget.ImageView) logo).getDrawable() != null && logo.getHeight() > 0
                    && logo.getGlobalVisibleRect(new android.graphics.Rect());
        });
        app.run("tap:id/ivBack");
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付失败"));
        assertTrue("the amount still to pay", app.shows("¥ 6299"));
        app.run("tap:重新支付");
        app.waitFor(() -> app.current() instanceof CommonPaymentActivity && app.shows("¥6299"));

        // the travel card is refused: the failed result
        cashier();
        app.run("type:id/payTravelCardNo:6200001234;tap:旅游卡支付");
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付失败"));
        assertTrue(unpaid());
    }

    /** The member keeps the catalogue's voucher for group tours (200 off from 2000). */
    private void aVoucher() throws Exception {
        AppDriver.get("Payment/AddVoucherForApp?MemberID=" + memberId + "&CouponNo=CXNEW200");
    }

    @Test
    public void aChosenVoucherComesOffTheAmountAndTheOrderStaysUnpaid() throws Exception {
        aVoucher();
        cashier();
        app.waitFor(() -> app.shows("1张可用"));
        app.run("tap:id/resourceId2th");
        app.waitFor(() -> app.current() instanceof MyCynerixCouponSelectActivity && app.shows("¥200"));
        app.run("tap:¥200;tap:确定");
        app.waitFor(() -> app.current() instanceof PaymentMainActivity && app.shows("¥6099") && app.shows("-¥200"));
        app.run("tap:id/resourceId2xW");
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付失败"));
        assertTrue(unpaid());
    }

    @Test
    public void vouchersAlonePayNothing() throws Exception {
        aVoucher();
        cashier();
        app.waitFor(() -> app.shows("代金券支付"));
        app.run("tap:代金券支付");
        app.waitFor(() -> app.current() instanceof PaymentCouponActivity && app.shows("满2000可用"));
        app.run("tap:id/type_toggle_layout"); // the type tab's options read what the tab then says
        app.waitFor(() -> app.shows("id/type_panel") && app.shows("全部类型"));
        app.run("tap:全部类型");
        app.waitFor(() -> !app.shows("id/type_panel") && app.shows("全部类型") && app.shows("满2000可用"));
        app.run("tap:id/rl_check");
        assertEquals("代金券金额不足，还需支付6099元", toastAfter("tap:id/confirm_button"));
        assertTrue(app.current() instanceof PaymentMainActivity);
        assertTrue(unpaid());
    }

    /** In the SMS popup: a code is sent, read off the phone and typed in. */
    private void smsAndConfirm() throws Exception {
        String last = AppDriver.codes("{sms}");
        app.run("tap:id/resendButton");
        app.waitFor(() -> !AppDriver.codes("{sms}").equals(last));
        app.run("type:id/smsCodeInput:{sms};tap:id/confirmButton");
    }

    /** The card number page as the cashier opens it for a bank, the card typed in. */
    private void cardOf(String bank, String cardNo) throws Exception {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("uesr_phone", "13900000041");
        cashier();
        app.run("tap:" + bank);
        app.waitFor(() -> app.current() instanceof PaymentCheckCardNoActivity);
        // its banner picture in, the whole of 下一步 shows below it
        ImageView banner = (ImageView) AppDriver.find(app.current().getWindow().getDecorView(), "id/checkCardBanner");
        View next = AppDriver.find(app.current().getWindow().getDecorView(), "id/checkCardNextButton");
        Rect shown = new Rect();
        app.waitFor(() -> banner.getDrawable() != null && next.getGlobalVisibleRect(shown) && shown.height() == next.getHeight());
        app.run("type:id/checkCardNoInput:" + cardNo + ";tap:id/checkCardNextButton");
    }

    @Test
    public void anSpdbCardIsSignedUpThenItsPaymentIsRefused() throws Exception {
        cardOf("浦发银行快捷支付", "6225880000001234");
        app.waitFor(() -> app.current() instanceof PaymentRelationCardNoActivity);
        ImageView loading = (ImageView) AppDriver.find(app.current().getWindow().getDecorView(), "id/headerImage");
        app.waitFor(() -> loading.getDrawable() != null); // its loading picture in, the phone and the card still show
        app.run("tap:13900000041;tap:6225880000001234");
        // until the name and id are filled only the disabled 绑定 shows
        assertFalse(app.texts().toString(), app.shows("id/bindButton") || app.shows("绑定不可用"));
        app.run("type:id/accountNameInput:张三;type:id/idCardInput:11010119900307803X;tap:id/bindButton");
        app.waitFor(() -> !app.popups().isEmpty());
        String sent = AppDriver.codes("{sms}");
        app.run("tap:id/resendButton");
        // closed and opened again while it counts, the panel goes on counting, no resend offered yet
        app.run("tap:关闭;tap:id/bindButton");
        app.waitFor(() -> !app.popups().isEmpty());
        assertFalse(app.texts().toString(), app.shows("id/resendButton"));
        app.waitFor(() -> !AppDriver.codes("{sms}").equals(sent));
        app.run("type:id/smsCodeInput:{sms};tap:id/confirmButton");
        app.waitFor(() -> app.current() instanceof BankCardPaymentActivity && app.shows("使用浦发银行(1234)付款"));
        app.run("tap:id/payButton");
        app.waitFor(() -> !app.popups().isEmpty());
        assertEquals(app.texts().toString(), 1, java.util.Collections.frequency(app.texts(), "确认")); // only the greyed one, until a code is typed
        app.run("type:id/smsCodeInput:1234;tap:id/clearButton"); // the typed code's clear picture empties it
        assertEquals("", ((android.widget.EditText) AppDriver.find(app.popups().get(0), "id/smsCodeInput")).getText().toString());
        // the panel closes by 关闭; with no code its greyed 确认; the countdown starts in the resend button's place
        assertTrue(app.texts().toString(), app.shows("关闭") && app.shows("确认") && !app.shows("区域") && !app.shows("不可用"));
        String last = AppDriver.codes("{sms}");
        app.run("tap:id/resendButton");
        assertTrue(app.texts().toString(), !app.shows("倒计时重置") && app.texts().toString().contains("重新发送 "));
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.matches("重新发送 ?5\\d"))); // a second on, it reads as the first
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.matches("重新发送 5\\d")));
        // closed and opened again while it counts, the panel goes on counting, no resend offered yet
        app.run("tap:关闭;tap:id/payButton");
        app.waitFor(() -> !app.popups().isEmpty());
        assertFalse(app.texts().toString(), app.shows("id/resendButton"));
        app.waitFor(() -> !AppDriver.codes("{sms}").equals(last));
        app.run("type:id/smsCodeInput:{sms};tap:id/confirmButton");
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付失败"));
        assertTrue("the amount still to pay", app.shows("¥ 6299"));
        assertTrue(unpaid());
        // paying again opens the order's payment with the cashier's channels, which fail as there
        app.run("tap:重新支付");
        app.waitFor(() -> app.current() instanceof CommonPaymentActivity && app.shows("¥6299") && app.shows("银联支付"));
        app.run("tap:id/resourceId2xW");
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付失败"));
        assertTrue(unpaid());
        // leaving for the order list finds no second result page under it
        app.run("back");
        app.waitFor(() -> app.current() instanceof com.cynerix.android.view.product.OldWapTempActivity);
        app.run("back");
        assertFalse("one result page", app.current() instanceof PayResultActivity);
    }

    @Test
    public void aSignedCebCardGoesStraightToPayingAndIsRefused() throws Exception {
        // the card was signed up before (as the SPDB way does it)
        AppDriver.get("SPDBPay/SendValidCode?mobileNo=13900000041");
        AppDriver.get("SPDBPay/OpenAccountKJZF?memberId=" + memberId + "&accountNo=6226620000005678&mobileNo=13900000041&smsCode="
                + AppDriver.codes("{sms}"));
        cardOf("光大银行快捷支付", "6226620000005678");
        app.waitFor(() -> app.current() instanceof BankCardPaymentActivity && app.shows("使用光大银行(5678)付款"));
        app.run("tap:id/payButton");
        app.waitFor(() -> !app.popups().isEmpty());
        app.run("tap:取消"); // a finger on 取消 closes the SMS panel; paying opens it again
        app.waitFor(() -> app.popups().isEmpty());
        app.run("tap:id/payButton");
        app.waitFor(() -> !app.popups().isEmpty());
        smsAndConfirm();
        app.waitFor(() -> app.current() instanceof PayResultActivity && app.shows("支付失败"));
        assertTrue("the amount still to pay", app.shows("¥ 6299"));
        app.run("tap:重新支付");
        app.waitFor(() -> app.current() instanceof CommonPaymentActivity);
        assertTrue(unpaid());
    }

    /** The cashier's amounts keep their fraction (199.5 still to pay is not cut to 199); whole ones stay whole. */
    @Test
    public void theCashiersAmountsKeepTheirFraction() throws Exception {
        PaymentInitInfoVo info = new PaymentInitInfoVo(payId, orderId, new JSONObject(
                "{\"OrderMoney\":299.5,\"PreferentialAmount\":100,\"PaidAmount\":0,\"UnFinishedCost\":199.5}"));
        assertEquals("299.5", info.getOrderMoney().toString());
        assertEquals("100", info.getPreferentialAmount().toString());
        assertEquals("199.5", info.getUnFinishedCost().toString());
    }

    /** The order payment's amounts keep their fraction (199.5 still to pay is not cut to 199); whole ones stay whole. */
    @Test
    public void theOrderPaymentsAmountsKeepTheirFraction() throws Exception {
        PayOrderVo order = new PayOrderVo(new JSONObject(
                "{\"AOPD_PayID\":31,\"TotalCost\":299.5,\"RealPayCost\":100,\"PrePayCost\":199.5}"));
        assertEquals("299.5", order.getTotalCost().toString());
        assertEquals("100", order.getHasPayedCost().toString());
        assertEquals("199.5", order.getHasNotPayedCost().toString());
    }

    /** The WebView's form post, kept (Robolectric's WebView sends nothing). */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        static byte[] posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            posted = postData;
        }
    }

    /** CMB's page gets the request data as sent: a signature's plus and equals signs are encoded in the form body. */
    @Test
    @Config(shadows = ShadowPostingWebView.class)
    public void theBanksFormCarriesTheRequestDataAsSent() throws Exception {
        String reqData = "{\"PayID\":" + payId + ",\"Amount\":6299,\"Sign\":\"k3+Zq/9w==\"}";
        ShadowPostingWebView.posted = null;
        // as the cashier's CMB way opens it
        app.start(new Intent(RuntimeEnvironment.getApplication(), PaymentCmbWebActivity.class)
                .putExtra("url", "https://bank.example/netpayment/BaseHttp.dll")
                .putExtra("req_data", reqData)
                .putExtra("payment_init_info", new PaymentInitInfoVo()));
        app.waitFor(() -> ShadowPostingWebView.posted != null);
        String body = new String(ShadowPostingWebView.posted, StandardCharsets.UTF_8);
        assertTrue(body, body.startsWith("jsonRequestData="));
        assertEquals(reqData, URLDecoder.decode(body.substring("jsonRequestData=".length()), "UTF-8"));
    }
}
