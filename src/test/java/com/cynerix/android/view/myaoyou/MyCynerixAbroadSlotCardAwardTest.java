package com.cynerix.android.view.myaoyou;

import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 境外刷卡有礼: a visitor's tap on the My tab's row goes to login and then on to the award page; a card and
 * exchange code the server does not hold are refused with its message, the right ones redeem the reward,
 * which is listed, and the shops' my tab opens the same list. The member's bank credit account (the
 * catalogue's cebCreditAccounts holds one for this mobile) shows on the My tab with its available credits
 * and opens its usage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixAbroadSlotCardAwardTest {
    private static final String MOBILE = "13800138151";
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    @Test
    public void aRewardRedeemedWithCardAndCodeIsListed() throws Exception {
        app.startHome();
        app.run("tap:id/bottom_my_ll;wait:1000;tap:id/layout_abroadSlotCard");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        app.run("type:id/et_account:" + MOBILE + ";type:id/et_password:secret123;tap:id/agreeCheckBox;tap:id/btn_submit");
        app.waitFor(() -> app.current() instanceof MyCynerixAbroadSlotCardAward);
        assertTrue(app.texts().toString(), app.shows("境外刷卡有礼") && app.shows("提交")); // the grey copy until both are typed

        app.run("type:id/v3:6212260200012345678;type:id/w3:UP0000;tap:id/c1");
        app.waitFor(() -> app.shows("卡号或兑换码有误"));
        assertTrue(!app.shows("兑换50元"));
        app.run("type:id/w3:UP8866;tap:id/c1");
        app.waitFor(() -> app.shows("兑换50元") && app.shows("兑换记录"));

        app.run("back;tap:id/bottom_home_ll;tap:境外优惠");
        app.run("tap:id/tab2LayoutId;tap:id/slotCardRowId");
        assertTrue(app.current() instanceof MyCynerixAbroadSlotCardAward);
        app.waitFor(() -> app.shows("兑换50元"));
    }

    @Test
    public void theBankCreditAccountShowsItsCreditsAndUsage() throws Exception {
        app.logIn(MOBILE, "secret123");
        app.waitFor(() -> app.shows("id/layout_credit_card_require_data") && app.shows("1550.00"));
        app.run("tap:id/layout_credit_card_require_data");
        assertTrue(app.current() instanceof CreditCardInfoActivity);
        app.waitFor(() -> app.shows("1550.00") && app.shows("酒店订单抵扣"));
        // the total under its label; each use with its date, the credits used and those left after it
        java.util.List<String> texts = app.texts();
        int use = texts.indexOf("机票订单抵扣");
        assertTrue(texts.toString(), texts.contains("可用额度") && use > 0
                && texts.subList(use, use + 4).containsAll(java.util.Arrays.asList(
                        java.time.LocalDate.now().minusDays(40).toString(), "-300.00", "剩余 1700.00")));
    }
}
