package com.cynerix.android.view.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import app.common.PreferenceStore;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddTravelActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The order form as the price calendar opens it (one adult on 4 March): its checks refuse missing
 * contact fields, travellers and their health with the code's messages; paying later keeps the
 * order unpaid on the server; a visitor is sent to log in first and comes back as a member; a
 * traveller whose English name is one word is booked; a network error on the SMS code lets it be typed again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderWriteTest {

    private static final String PARAM = "{\"action\":\"createOrder\",\"param\":{\"MainSource\":3,\"Source\":2,"
            + "\"ProductID\":\"10001\",\"GroupID\":1000103,\"JourneyId\":10001,\"DepartDate\":\"2027-03-04T00:00:00\","
            + "\"WeShopId\":\"\",\"PriceView\":[{\"PriceID\":10001031,\"ReserveCount\":1},{\"PriceID\":10001032,\"ReserveCount\":0}]}}";

    private AppDriver app;

    /** A member (logged in when asked) and the order form for them. */
    private String open(String mobile, boolean loggedIn) throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember(mobile, "abc12345");
        Matcher id = Pattern.compile("\"memberID\":\"(\\d+)\"")
                .matcher(AppDriver.get("CrmMember/MemberLogin?loginName=" + mobile + "&password=abc12345"));
        assertTrue(id.find());
        app = new AppDriver();
        if (!loggedIn) { // a visitor's app was started (its login needs the key the start fetches)
            app.startHome();
        }
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("user_id", loggedIn ? id.group(1) : "0");
        app.start(new Intent(RuntimeEnvironment.getApplication(), OrderWriteActivity.class).putExtra("param", PARAM));
        return id.group(1);
    }

    private String submitAndToast() throws Exception {
        return toastAfter("tap:id/Gx");
    }

    private String toastAfter(String step) throws Exception {
        ShadowToast.reset();
        app.run(step);
        app.idle(0);
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : v == null ? "" : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void missingContactFieldsAreRefusedAndAPayLaterOrderIsKeptUnpaid() throws Exception {
        open("13900000021", true);
        app.waitFor(() -> app.shows("¥6299") && app.shows("13900000021"));
        assertTrue("the pay-later submit has its word", app.shows("提交订单"));
        // the amount's detail (明细): the group fee less each deduction, closed by 关闭
        app.run("tap:id/yk;tap:每位成人立减700元，-￥700/人;tap:关闭");
        assertEquals("请输入正确的姓名", submitAndToast());
        app.run("type:id/x4:张三");
        assertEquals("请输入正确的邮箱", submitAndToast());
        app.run("type:id/w4:zs@example.com");
        assertEquals("请输入紧急联系人", submitAndToast());
        app.run("type:id/I3:李四");
        assertEquals("请输入正确的紧急联系人电话", submitAndToast());
        app.run("type:id/J3:13900000022");
        assertEquals("请选择是否需要购买保险", submitAndToast());
        app.run("tap:id/ij");
        assertEquals("请选择不成团处理方式", submitAndToast());
        app.run("tap:id/sk;tap:id/Gx");
        // paying later: no traveller or contract yet, the order is kept unpaid
        app.waitFor(() -> app.current() instanceof OrderBookingSuccessActivity);
        String pay = AppDriver.get("Payment/GetPayDataForApp?PayId=CY610001");
        assertTrue(pay, pay.contains("\"OrderName\":\"日本本州经典6日游\"") && pay.contains("\"UnFinishedCost\":6299")
                && pay.contains("\"IsCanPay\":true"));
    }

    @Test
    public void payingNowNeedsTheTravellersAndTheirHealth() throws Exception {
        String member = open("13900000023", true);
        app.waitFor(() -> app.shows("¥6299") && app.shows("13900000023"));
        app.run("type:id/x4:张三;type:id/w4:zs@example.com;type:id/I3:李四;type:id/J3:13900000024;tap:id/ij;tap:id/sk;tap:id/hj");
        assertEquals("请选择出行人", submitAndToast());
        // two travellers the member saved elsewhere; the second row is picked from the form's saved ones
        AppDriver.get("CrmMember/AddMemberGuestForMemberID?memberID=" + member
                + "&name=%E5%AD%99%E4%B8%83&mobile=13900000027&voucherNo=110101199303031234");
        AppDriver.get("CrmMember/AddMemberGuestForMemberID?memberID=" + member
                + "&name=%E8%B5%B5%E5%85%AD&mobile=13900000025&voucherNo=110101199202021239");
        app.run("tap:出行人1");
        app.waitFor(() -> app.current() instanceof OrderWriteTravelSelectActivity && app.shows("孙七") && app.shows("赵六"));
        app.run("tap:赵六;tap:id/travelSelectConfirm");
        app.waitFor(() -> app.current() instanceof OrderWriteActivity && app.shows("健康状况：未填写"));
        // a finger on the health link opens its agreement, whose 同意 ticks the agreement box
        tapLink((TextView) AppDriver.find(app.current().getWindow().getDecorView(), "id/VU"), 3);
        app.run("tap:同意");
        assertTrue(((CheckBox) AppDriver.find(app.current().getWindow().getDecorView(), "id/O1")).isChecked());
        assertEquals("请签订合同", submitAndToast());
        assertEquals("the contract needs each traveller's health first", "请在出行人详情页面，填写健康状况", toastAfter("tap:id/Ez"));
    }

    @Test
    public void aTravellerWhoseEnglishNameIsOneWordIsBooked() throws Exception {
        open("13900000028", true);
        app.waitFor(() -> app.shows("¥6299") && app.shows("13900000028"));
        app.run("type:id/x4:张三;type:id/w4:zs@example.com;type:id/I3:李四;type:id/J3:13900000029;tap:id/ij;tap:id/sk;tap:id/hj;tap:出行人1");
        app.waitFor(() -> app.current() instanceof OrderWriteTravelSelectActivity);
        app.run("tap:id/travelSelectAddPassenger");
        assertTrue(app.current() instanceof PassengerAddTravelActivity);
        // the English name without the space between surname and given name
        app.run("type:id/passenger_travel_name:王五;type:id/passenger_travel_english_name:WANGWU;"
                + "type:id/passenger_travel_mobile:13900000030;type:id/passenger_travel_id_no:110101199001011237;"
                + "tap:id/passenger_travel_health_good;tap:id/passenger_travel_save");
        app.waitFor(() -> app.current() instanceof OrderWriteTravelSelectActivity && app.shows("王五"));
        app.run("tap:王五;tap:id/travelSelectConfirm");
        app.waitFor(() -> app.current() instanceof OrderWriteActivity && app.shows("健康状况：身体健康"));
        app.run("tap:id/O1;tap:id/Ez");
        app.waitFor(() -> app.current() instanceof OrderContractActivity && app.shows("签署合同"));
        app.run("tap:id/contractPayLayout;swipe:id/signatureView;tap:id/signatureConfirmLayout");
        app.waitFor(() -> app.shows("去支付"));
        app.run("tap:id/contractPayLayout");
        // the reservation with that traveller is kept, and the cashier opens for it
        app.waitFor(() -> app.current() instanceof PaymentMainActivity && app.shows("¥6299"));
    }

    @Test
    public void backOnTheFormAsksBeforeLeaving() throws Exception {
        open("13900000052", true);
        app.waitFor(() -> app.shows("¥6299") && app.shows("13900000052"));
        app.run("back");
        assertTrue(app.texts().toString(), app.shows("订单尚未提交是否退出"));
        assertTrue(app.current() instanceof OrderWriteActivity && !app.current().isFinishing());
        app.run("tap:取消");
        assertTrue(app.current() instanceof OrderWriteActivity && !app.current().isFinishing());
    }

    @Test
    public void aNetworkErrorOnTheSmsCodeHidesTheLoadingAndEmptiesTheCode() throws Exception {
        open("13900000053", true);
        app.waitFor(() -> app.shows("¥6299") && app.shows("13900000053"));
        OrderWriteActivity form = (OrderWriteActivity) app.current();
        // the privacy dialog's 验证 sends the code (its reply gives the code's id and type), then opens the popup
        OrderWriteActivity.getVerifyCodeVo(form).setVerifyCodeId("1");
        OrderWriteActivity.getVerifyCodeVo(form).setVerifyCodeType(1);
        OrderWriteActivity.openVerifyPopup(form);
        app.idle(0);
        TextView code = (TextView) AppDriver.find(app.popups().get(0), "id/PZ");
        String api = System.getProperty("cynerix.api.base");
        System.setProperty("cynerix.api.base", "http://127.0.0.1:1"); // the network is down
        try {
            ShadowToast.reset();
            app.run("type:id/PZ:123456");
            app.waitFor(() -> "网络加载错误".equals(AppDriver.toast()));
        } finally {
            System.setProperty("cynerix.api.base", api);
        }
        app.idle(0);
        assertTrue("the loading dialog is gone", !form.cynerixLoadingDialog.isShowing());
        assertEquals("the code is emptied to be typed again", "", code.getText().toString());
    }

    /** A finger's tap on the character at offset of a text's links, through the window as a device delivers it. */
    private void tapLink(TextView text, int offset) {
        text.requestRectangleOnScreen(new Rect(0, 0, text.getWidth(), text.getHeight()), true); // scrolled to first
        app.idle(0);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int line = text.getLayout().getLineForOffset(offset);
        float x = at[0] + text.getTotalPaddingLeft() + text.getLayout().getPrimaryHorizontal(offset) + 2;
        float y = at[1] + text.getTotalPaddingTop() + (text.getLayout().getLineTop(line) + text.getLayout().getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            text.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        app.idle(0);
    }

    @Test
    public void aVisitorLogsInFromTheFormAndComesBackAsAMember() throws Exception {
        open("13900000026", false);
        app.waitFor(() -> app.current() instanceof MyCynerixLoginActivity);
        app.run("type:id/et_account:13900000026;type:id/et_password:abc12345;tap:id/agreeCheckBox;tap:id/btn_submit");
        app.waitFor(() -> app.current() instanceof OrderWriteActivity && app.shows("13900000026") && app.shows("¥6299"));
        assertTrue("the member's form: paying now or later", app.shows("id/hj"));
    }
}
