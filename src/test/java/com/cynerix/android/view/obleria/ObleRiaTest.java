package com.cynerix.android.view.obleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The overseas shops: a channel's shops, a shop's offer taken as the member's coupon, listed under the member's;
 * the city picked lists its special shops and is kept; a brand's offers and shops; the shops' search.
 */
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
        app.run("tap:购物");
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
        app.run("tap:id/closeIcon"); // the message's close picture hides it
        assertTrue(app.texts().toString(), !app.shows("会员姓名不能为空"));
        app.run("type:id/nameEdit:张三;tap:id/submitLayout");
        // the name shows at once; the coupon is taken once its answer hides the receive button
        app.waitFor(() -> app.current() instanceof CouponDetailNewActivity && !app.shows("id/receive_button") && app.shows("张三"));
        // the member's coupons (the shop's "my" tab) list it once, in the member's name
        app.run("back"); // the claim returned: the shop's page reloads (its loading dialog) before the next back
        app.idle(0);
        app.waitFor(() -> app.current() instanceof MerchantDetailAllActivity && app.dialog() == null);
        app.run("back;back");
        assertTrue(app.current() instanceof ObleRiaActivity);
        app.run("tap:我的;tap:我的优惠券");
        assertTrue(app.current() instanceof GoAbroadShopPaperActivity);
        app.waitFor(() -> app.shows("满10000日元减1000日元"));
        // it opens with its name, shops and code
        app.run("tap:满10000日元减1000日元");
        assertTrue(app.current() instanceof CouponStoreNewDetailActivity);
        app.waitFor(() -> app.shows("张三"));
        assertTrue(app.texts().toString(), app.shows("东京百货银座店、东京百货新宿店"));
        String memberId = com.cynerix.android.common.Settings.getSharedPreference("user_id", "0");
        String mine = AppDriver.get("Coupons/GetCouponDetailInfoViewListByMemberId?PageNumber=1&PageRows=10&MemberId=" + memberId);
        assertTrue(mine, mine.contains("\"TotalRows\":\"1\"") && mine.contains("张三"));
    }

    @Test
    public void aCityPickedListsItsSpecialShopsAndIsKeptForTheNextVisit() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.startHome();
        app.run("tap:境外优惠");
        app.waitFor(() -> app.shows("购物"));
        // the default area's answer (no shops there) is in, so it can't come after the pick's
        app.waitFor(() -> app.shows("暂无数据"));
        // the areas with shops, loaded at the start, by letter
        app.run("tap:id/city_search_bar");
        app.waitFor(() -> app.shows("泰国"));
        app.run("tap:热门城市"); // the header row over the cities picks none
        assertTrue(app.texts().toString(), app.shows("泰国"));
        app.run("tap:日本");
        // the area goes with the request: its special shops only
        RecyclerView shops = (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/obleria_recycleview");
        app.waitFor(() -> listed(app, shops).contains("寿司一番"));
        Set<String> listed = listed(app, shops);
        assertTrue(listed.toString(), listed.contains("东京百货银座店") && !listed.contains("曼谷药妆暹罗店")
                && !listed.contains("东京百货新宿店"));
        app.run("back;tap:境外优惠");
        app.waitFor(() -> app.shows("日本"));
    }

    @Test
    public void aBrandShowsItsOffersAndListsAllItsShops() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        // the home channel opens the shops with a plain intent
        app.start(new Intent(RuntimeEnvironment.getApplication(), ObleRiaActivity.class));
        app.run("tap:品牌");
        app.waitFor(() -> app.shows("曼谷药妆"));
        // the first brand's picture: 东京百货
        app.run("tap:id/iv_obleria_deal_angewika_item");
        assertTrue(app.current() instanceof BrandDetailActivity);
        app.waitFor(() -> app.shows("满10000日元减1000日元"));
        assertTrue(app.texts().toString(), app.shows("Tokyo Dept") && !app.shows("全场95折"));
        // the brand goes with the shop request: its shops only
        app.run("tap:id/viewAllButtonId");
        assertTrue(app.current() instanceof BusinessListActivity);
        app.waitFor(() -> app.shows("东京百货新宿店"));
        assertTrue(app.texts().toString(), app.shows("东京百货银座店") && !app.shows("曼谷药妆暹罗店") && !app.shows("寿司一番"));
    }

    @Test
    public void aSearchListsTheShopsAndBrandsNamedByTheWords() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), ObleRiaActivity.class));
        app.waitFor(() -> app.shows("购物"));
        app.run("tap:id/search_bar");
        assertTrue(app.current() instanceof ObleRiaSearchActivity);
        app.run("key:id/search_edit");
        assertTrue(app.texts().toString(), app.shows("搜索条件不能为空"));
        app.run("type:id/search_edit:东京百货;key:id/search_edit");
        // the brand named and its shops
        RecyclerView found = (RecyclerView) AppDriver.find(app.current().getWindow().getDecorView(), "id/recycler_view");
        app.waitFor(() -> listed(app, found).contains("东京百货新宿店"));
        Set<String> listed = listed(app, found);
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("东京百货", "东京百货银座店"))
                && !listed.contains("寿司一番") && !listed.contains("曼谷药妆暹罗店"));
        // a shop opens, with its introduction a tap away
        found.scrollToPosition(0);
        app.idle(0);
        app.run("tap:东京百货银座店");
        assertTrue(app.current() instanceof MerchantDetailAllActivity);
        app.waitFor(() -> app.shows("满10000日元减1000日元"));
        // its number is dialled as shown, the country code's plus kept
        app.run("tap:id/rl_merchant_detail_all_tel");
        assertEquals("tel:+81-3-0000-0001", app.outside.get(app.outside.size() - 1).getDataString());
        app.run("tap:id/rl_merchant_detail_all_introduce");
        assertTrue(app.current() instanceof MearchantDeatilActivity);
        assertTrue(app.texts().toString(), app.shows("银座的百货公司"));
        // words that name nothing show the empty view alone, the shops found before gone
        app.run("back;back");
        assertTrue(app.current() instanceof ObleRiaSearchActivity);
        app.run("type:id/search_edit:火星;key:id/search_edit");
        app.waitFor(() -> app.shows("id/empty_layout"));
        assertTrue(app.texts().toString(), !app.shows("东京百货银座店") && !app.shows("东京百货新宿店"));
    }

    /** Each search counts its own brands' lines: three lines offer 显示全部, a later one-line search hides it. */
    @Test
    public void aSecondSearchCountsItsOwnBrandLines() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), ObleRiaActivity.class));
        app.waitFor(() -> app.shows("购物"));
        app.run("tap:id/search_bar");
        assertTrue(app.current() instanceof ObleRiaSearchActivity);
        // seven Osaka brands take more than two lines
        app.run("type:id/search_edit:大阪;key:id/search_edit");
        app.waitFor(() -> {
            View brands = AppDriver.find(app.current().getWindow().getDecorView(), "id/brand_container");
            return brands != null && brands.isShown() && brands.getHeight() > 0 && !brands.isLayoutRequested();
        });
        assertTrue(app.shows("id/show_all_brand_layout"));
        // one brand and its shops: one line, nothing to show in full
        app.run("type:id/search_edit:东京百货;key:id/search_edit");
        app.waitFor(() -> app.shows("东京百货银座店") && !app.shows("id/show_all_brand_layout"));
    }

    /** The texts of the list's rows, each scrolled into view. */
    private static Set<String> listed(AppDriver app, RecyclerView list) {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.idle(0);
            seen.addAll(app.texts());
        }
        return seen;
    }
}
