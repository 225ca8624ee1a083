package com.cynerix.android.view.obleria;

import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The overseas shops: a channel's shops, a shop's offer taken as the member's coupon, listed under the member's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObleRiaTest {

    @Test
    public void aShopsOfferIsTakenOnceInTheMembersNameAndListedAsTheirs() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000036", "pass1234");
        AppDriver app = new AppDriver();
        app.logIn("13900000036", "pass1234");
        app.run("tap:id/bottom_home_ll");
        app.waitFor(() -> app.shows("境外优惠"));
        app.run("tap:境外优惠");
        assertTrue(app.current() instanceof ObleRiaActivity);
        // the shop channel's entries come from its element space; the second is 购物 (shopping)
        app.waitFor(() -> app.shows("购物"));
        app.run("tap:id/category_layout2");
        assertTrue(app.current() instanceof BusinessListActivity);
        app.waitFor(() -> app.shows("东京百货银座店"));
        assertTrue("only shopping shops", !app.shows("寿司一番"));
        app.run("tap:东京百货银座店");
        assertTrue(app.current() instanceof MerchantDetailAllActivity);
        app.waitFor(() -> app.shows("满10000日元减1000日元"));
        app.run("tap:立即领取");
        assertTrue(app.current() instanceof CouponDetailNewActivity);
        app.waitFor(() -> app.shows("东京百货银座店、东京百货新宿店"));
        // the first coupon asks for the member's name: an empty one is refused with the screen's message
        app.run("tap:id/receive_button");
        app.waitFor(() -> app.current() instanceof ObleRiaUserNameUpdateActivity);
        app.run("type:id/nameEdit: ;tap:id/submitLayout");
        assertTrue(app.texts().toString(), app.shows("会员姓名不能为空"));
        app.run("type:id/nameEdit:张三;tap:id/submitLayout");
        app.waitFor(() -> app.current() instanceof CouponDetailNewActivity && app.shows("张三"));
        // the member's coupons (the shop's "my" tab) list it once, in the member's name
        app.run("back;back;back");
        assertTrue(app.current() instanceof ObleRiaActivity);
        app.run("tap:id/tab2LayoutId;tap:id/shopPaperRowId");
        assertTrue(app.current() instanceof GoAbroadShopPaperActivity);
        app.waitFor(() -> app.shows("满10000日元减1000日元"));
        String memberId = com.cynerix.android.common.Settings.getSharedPreference("user_id", "0");
        String mine = AppDriver.get("Coupons/GetCouponDetailInfoViewListByMemberId?PageNumber=1&PageRows=10&MemberId=" + memberId);
        assertTrue(mine, mine.contains("\"TotalRows\":\"1\"") && mine.contains("张三"));
    }
}
