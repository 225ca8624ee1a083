package com.cynerix.android.view.myaoyou;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.cynerix.android.R;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.myaoyou.couponStore.MyCynerixAddCoupon;
import com.cynerix.android.view.product.OldWapTempActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 优惠券: a coupon added by its code (a wrong code refused with the server's message) is
 * kept, listed among the usable ones and counted in the My tab's total; the not-started state lists
 * its own; the coupon centre opens while it still has coupons to claim; a range picked is dropped
 * with its title when the chosen state is tapped again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixCouponActivityTest {
    private static final String MOBILE = "13800138104";
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "secret123");
    }

    @Test
    public void aCouponAddedByCodeIsListedByStateAndCounted() throws Exception {
        Activity home = app.logIn(MOBILE, "secret123");
        app.run("tap:id/layout_couponsRow");
        assertTrue(app.current() instanceof MyCynerixCouponActivity);
        assertTrue(app.texts().toString(), app.shows("使用范围") && app.shows("默认排序")); // the filters' default titles
        app.waitFor(() -> app.shows("暂无优惠券"));

        app.run("tap:id/couponAddText;type:id/edit_coupon_num:NOSUCHCODE;tap:id/btn_submit");
        assertTrue(app.current() instanceof MyCynerixAddCoupon);
        app.waitFor(() -> app.shows("券号不存在，请核对后重新输入"));
        app.run("type:id/edit_coupon_num:CXNEW200;tap:id/btn_submit");
        app.waitFor(() -> app.current() instanceof MyCynerixCouponActivity && app.shows("满2000可用"));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("200", "跟团游,自由行")));

        app.run("tap:id/couponAddText;type:id/edit_coupon_num:CXCRUISE500;tap:id/btn_submit");
        // the list reloads on return: a finger waits for its loading dialog (show() posts it) to close
        app.waitFor(() -> app.current() instanceof MyCynerixCouponActivity);
        app.idle(0);
        app.waitFor(() -> app.dialog() == null && app.shows("满2000可用"));
        assertTrue(!app.shows("满5000可用"));
        app.run("tap:id/couponStatusFilter;tap:未开始");
        app.waitFor(() -> app.shows("满5000可用") && !app.shows("满2000可用"));

        // the coupon centre still has the visa coupon to claim
        app.run("tap:id/couponCenterEntry");
        assertTrue(app.current() instanceof OldWapTempActivity);
        app.run("back");
        app.waitFor(() -> app.current() instanceof MyCynerixCouponActivity);
        // back from the list (a back its just closed status popup still takes is sent again)
        app.waitFor(() -> {
            if (app.current() instanceof MyCynerixCouponActivity) {
                try {
                    app.run("back");
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
            return app.current() == home && app.shows("200");
        });
    }

    @Test
    public void theChosenStateTappedAgainDropsThePickedRange() throws Exception {
        Activity home = app.logIn(MOBILE, "secret123");
        String member = UserSessionManager.getInstance(home).getUserId();
        AppDriver.get("Payment/AddVoucherForApp?MemberID=" + member + "&CouponNo=CXNEW200");
        AppDriver.get("Payment/AddVoucherForApp?MemberID=" + member + "&CouponNo=CXVISA50");
        app.run("tap:id/layout_couponsRow");
        app.waitFor(() -> app.dialog() == null && app.shows("满2000可用") && app.shows("满300可用"));
        // a row of a filter's panel (the same words may show in the filter bar or the list)
        View range = app.current().findViewById(R.id.couponRangeList);
        app.run("tap:id/couponRangeFilter");
        app.tap(AppDriver.find(range, "签证"));
        app.waitFor(() -> app.dialog() == null && app.shows("满300可用") && !app.shows("满2000可用"));
        View status = app.current().findViewById(R.id.couponStatusList);
        app.run("tap:id/couponStatusFilter");
        app.tap(AppDriver.find(status, "可使用"));
        // the range's title is back to its default, and the list is no longer narrowed by it
        app.waitFor(() -> app.dialog() == null && app.shows("使用范围") && app.shows("满2000可用") && app.shows("满300可用"));
    }
}
