package com.cynerix.android.view.moneychange;

import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 外币兑换: a booking (currency, branch, pick-up date, the holder) checked by the form,
 * kept by the server and listed among the member's exchange records, with its detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyExchangeHomeActivityTest {

    @Test
    public void aBookingIsCheckedKeptAndListed() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138108", "secret123");
        app.logIn("13800138108", "secret123");
        app.run("tap:id/layout_money_exchange");
        assertTrue(app.current() instanceof MoneyExchangeHomeActivity);
        assertTrue(app.texts().toString(), app.shows("外币兑换") && app.shows("预约换汇"));
        app.run("tap:id/tv_booking_entry");
        assertTrue(app.current() instanceof MoneyExchangeBookingActivity);

        app.run("type:id/et_name:张三;type:id/et_phone:13900003333;type:id/et_id_number:110101199003071234;tap:id/tv_submit");
        assertTrue(app.texts().contains("请输入正确的身份证号"));
        app.waitFor(() -> !app.texts().contains("请输入正确的身份证号")); // gone after 3 s; its timer hides the tip then, whichever shows
        app.run("type:id/et_id_number:110101199003071233;type:id/et_amount:150;tap:id/rl_currency");
        assertTrue(app.current() instanceof MoneyChangeCurrencySelectionActivity);
        app.waitFor(() -> app.shows("美元"));
        app.run("tap:美元");
        app.waitFor(() -> app.current() instanceof MoneyExchangeBookingActivity);
        app.run("wait:2100;tap:id/tv_submit"); // the submit button takes taps again 2 s after the last one
        assertTrue(app.texts().toString(), app.texts().contains("请输入100整数倍的金额"));
        app.run("type:id/et_amount:500;tap:id/rl_branch");
        assertTrue(app.current() instanceof MoneyChangeStoreSiteSelectionActivity);
        app.waitFor(() -> app.shows("光大银行北京王府井支行"));
        app.run("tap:光大银行北京王府井支行");
        app.waitFor(() -> app.current() instanceof MoneyExchangeBookingActivity);
        app.run("tap:id/rl_extract_date;tap:id/btn_confirm;wait:2100;tap:id/tv_submit");

        app.waitFor(() -> app.current() instanceof MoneyExchangeRecordListActivity && app.shows("光大银行北京王府井支行"));
        assertTrue(app.texts().contains("500"));
        app.run("tap:光大银行北京王府井支行");
        app.waitFor(() -> app.current() instanceof MoneyExchangeRecordDetailActivity && app.shows("东城区王府井大街88号"));
        assertTrue(app.texts().toString(), app.shows("取钞网点") && app.texts().toString().contains("汇率：") && app.shows("预约成功"));
    }
}
