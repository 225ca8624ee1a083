package com.cynerix.android.view.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.payment.PayResultActivity;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddTravelActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.android.view.productdetail.MyGroupProductPriceDateSelectActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * From a product tile to the cashier and its unpaid result, as a member: the group tour's date and
 * travellers, the order form with a new traveller and the signed contract, the reservation kept
 * by the server, the cashier's payment ways and UnionPay's answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingPathTest {

    @Test
    public void aMemberBooksAGroupTourAndTheCashierLeavesItUnpaid() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000011", "abc12345");
        AppDriver app = new AppDriver();
        app.logIn("13900000011", "abc12345");

        app.run("tap:id/bottom_destination_ll");
        app.waitFor(() -> app.shows("日本本州经典6日游"));
        app.run("tap:日本本州经典6日游");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.shows("01-04"));
        app.run("tap:立即预订"); // the booking bar's label, as a finger taps it
        app.waitFor(() -> app.current() instanceof MyGroupProductPriceDateSelectActivity && app.shows("¥6999"));
        // left, the calendar hands its journey back: the detail selects that journey's day list
        app.run("back");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity && app.shows("J10001线 日本本州经典6日游"));
        app.run("tap:立即预订");
        // the calendar: 4 January at the product's price; two adults by default, 700 off each
        app.waitFor(() -> app.current() instanceof MyGroupProductPriceDateSelectActivity && app.shows("¥6999"));
        app.run("tap:4");
        app.waitFor(() -> app.shows("¥12598"));
        app.run("tap:id/subtractionId");
        app.waitFor(() -> app.shows("¥6299"));
        app.run("tap:id/book_button");

        // the order form for one adult, paying now
        app.waitFor(() -> app.current() instanceof OrderWriteActivity && app.shows("¥6299") && app.shows("已优惠￥700")
                && app.shows("13900000011")); // the member's contact details, filled in when they arrive
        app.run("type:id/x4:张三;type:id/z4:13900000011;type:id/w4:zs@example.com;type:id/I3:李四;type:id/J3:13900000012");
        app.run("tap:id/ij;tap:id/sk;tap:id/hj;tap:出行人1");
        app.waitFor(() -> app.current() instanceof OrderWriteTravelSelectActivity);
        app.run("tap:id/travelSelectAddPassenger");
        assertTrue(app.current() instanceof PassengerAddTravelActivity);
        app.run("type:id/passenger_travel_name:王五;type:id/passenger_travel_mobile:13900000013;"
                + "type:id/passenger_travel_id_no:110101199001011237;tap:id/passenger_travel_health_good;"
                + "tap:id/passenger_travel_save");
        app.waitFor(() -> app.current() instanceof OrderWriteTravelSelectActivity && app.shows("王五"));
        assertFalse("the empty note is not beside the listed traveller", app.shows("暂无常用出行人"));
        app.run("tap:王五;tap:id/travelSelectConfirm");
        app.waitFor(() -> app.current() instanceof OrderWriteActivity && app.shows("健康状况：身体健康"));

        // the contract, signed on the pad, then on to pay
        app.run("tap:id/O1;tap:id/Ez");
        app.waitFor(() -> app.current() instanceof OrderContractActivity && app.shows("签署合同"));
        app.run("tap:id/contractPayLayout;wait:100;swipe:id/signatureView;tap:id/signatureConfirmLayout");
        app.waitFor(() -> app.shows("去支付"));
        app.run("tap:id/contractPayLayout");

        // the cashier of the order the server keeps, still unpaid
        app.waitFor(() -> app.current() instanceof PaymentMainActivity && app.shows("¥6299") && app.shows("支付宝支付"));
        Matcher orderNo = Pattern.compile("CY\\d+").matcher(app.texts().toString());
        assertTrue(app.texts().toString(), orderNo.find());
        String payData = AppDriver.get("Payment/GetPayDataForApp?PayId=" + orderNo.group());
        assertTrue(payData, payData.contains("\"UnFinishedCost\":6299") && payData.contains("\"IsCanPay\":true"));

        // UnionPay answers unpaid: the failed result for the order
        app.run("tap:id/resourceId2xW");
        app.waitFor(() -> app.current() instanceof PayResultActivity);
        assertTrue(app.texts().toString(), app.shows("支付失败") && app.shows(orderNo.group()));
        assertEquals(payData, AppDriver.get("Payment/GetPayDataForApp?PayId=" + orderNo.group()));
    }
}
