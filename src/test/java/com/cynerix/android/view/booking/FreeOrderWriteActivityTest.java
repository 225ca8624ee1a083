package com.cynerix.android.view.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.payment.PaymentMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The free-travel order form as the home feed's theme-tour advert opens it (the catalogue's link:
 * two adults on 4 April for the Maldives package): the amount the server works out, the contact
 * refused without a name, then the reservation kept unpaid and the cashier for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeOrderWriteActivityTest {

    @Test
    public void aMemberBooksThePackageAndTheOrderWaitsInTheCashier() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000031", "abc12345");
        AppDriver app = new AppDriver();
        app.logIn("13900000031", "abc12345");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("马尔代夫海岛套餐"));
        app.run("tap:马尔代夫海岛套餐");
        // 2 adults at 15800, 1580 off each
        app.waitFor(() -> app.current() instanceof FreeOrderWriteActivity && app.shows("¥28440")
                && app.shows("2027-04-04 至 2027-04-10  成人2 儿童0  1间房") && app.shows("13900000031"));

        ShadowToast.reset();
        app.run("tap:id/freeOrderSubmitButton");
        View toast = ShadowToast.getLatestToast().getView();
        String text = ShadowToast.getTextOfLatestToast();
        assertEquals("请输入正确的姓名", text != null ? text : ((TextView) toast.findViewById(android.R.id.message)).getText().toString());

        app.run("type:id/freeOrderNameEdit:张三;tap:id/freeOrderSubmitButton");
        app.waitFor(() -> app.current() instanceof PaymentMainActivity && app.shows("¥28440"));
        PaymentOrderInfoVo order = app.current().getIntent().getParcelableExtra("PAYMENT_ORDER_INFO_VO");
        String pay = AppDriver.get("Payment/GetPayDataForApp?PayId=" + order.getPayID());
        assertTrue(pay, pay.contains("\"OrderName\":\"马尔代夫双鱼岛5晚7日自由行\"") && pay.contains("\"UnFinishedCost\":28440")
                && pay.contains("\"IsCanPay\":true"));
    }
}
