package com.cynerix.android.view.productdetail.localplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelDetailAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.productdetail.ProductDetailTest;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The local-play detail, opened as the home feed's advert link opens it: the product from the
 * catalogue, its booking notice and evaluations, its date pick with the months that have priced days, and a day's traveller types with
 * their prices and its package; the package picked, the day's total and the booking page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalPlayDetailTest {
    private AppDriver app;

    @Test
    public void aLocalPlayDetailOpensItsDatePickAndBooksTheDaysPackage() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        openByLink(10007);
        app.waitFor(() -> app.shows("丽江大理一日游") && app.shows("¥399起"));
        // views the code fills or shows only for a state (the sub tabs while scrolled to the
        // itinerary, coupons) show no placeholder words
        assertFalse(app.texts().toString(), app.shows("特色标签") || app.shows("日期周") || app.shows("产品副标题") || app.shows("优惠券")
                || app.shows("产品标签") || app.shows("日期价格") || app.shows("行程天") || app.shows("价格单位") || app.shows("标签")
                || app.shows("餐") || app.shows("酒店") || app.shows("旅游")); // a journey day's sections without their data
        assertTrue("the tab row reads 产品 介绍 行程", app.shows("产品") && app.shows("介绍") && app.shows("行程"));
        // the sections scroll on the screen (not pushed below it by the popups' anchors)
        View scroll = AppDriver.find(app.current().getWindow().getDecorView(), "id/scrollView");
        assertTrue("the scroll view's height " + scroll.getHeight(), scroll.getHeight() > 0);
        assertTrue(((android.widget.ScrollView) scroll).getChildAt(0).getHeight() > scroll.getHeight());
        // the banner's picture: a tap opens the pictures
        View banner = AppDriver.find(app.current().getWindow().getDecorView(), "id/banner");
        app.waitFor(() -> ProductDetailTest.picture(banner) != null);
        app.tap(ProductDetailTest.picture(banner));
        app.waitFor(() -> app.current() instanceof PhoneViewActivity);
        app.run("back");

        // its booking notice: the product's booking notes
        app.run("tap:id/bookingNoticeRow");
        app.waitFor(() -> app.current() instanceof MyLocalPlayDetailBookingNoticeActivity
                && app.texts().toString().contains("报名须知：请在出发前7天完成报名并付清团款"));
        app.run("back");
        // its travellers' evaluations
        app.run("tap:id/evaluateRow");
        app.waitFor(() -> app.current() instanceof MyLocalPlayProductDetailEvaluateActivity && app.shows("玉龙雪山风景很美，司机准时"));
        // the review's text and date under the heading, on the screen
        app.waitFor(() -> onScreen("评论（4.8分）") != null && onScreen("玉龙雪山风景很美，司机准时") != null && onScreen("2026-09-20 发布") != null);
        assertTrue(onScreen("评论（4.8分）").bottom <= onScreen("玉龙雪山风景很美，司机准时").top);
        app.run("back");

        app.run("tap:id/dateSelectRow");
        app.waitFor(() -> app.current() instanceof MyLocalPlayProductPriceDateSelectActivity && app.shows("¥399"));
        assertTrue(app.shows("7月") && app.shows("8月") && app.shows("9月"));
        app.run("tap:¥399");
        app.waitFor(() -> app.shows("成人") && app.shows("儿童") && app.shows("套餐"));
        assertTrue(app.texts().toString(), app.texts().toString().contains("成人, ¥399"));

        // the day's package picked: two adults priced, less the product's discount; booking opens the
        // booking page for the day and its price id (a page of another site: the third-party web page)
        app.run("tap:丽江大理一日游");
        app.waitFor(() -> app.shows("已优惠¥40") && app.shows("¥758"));
        app.run("tap:¥758"); // the total's breakdown: the travellers by type and the discount
        app.waitFor(() -> app.shows("¥399 x 2") && app.shows("立减") && app.shows("-¥40 x 1"));
        app.run("tap:关闭");
        View child = (View) AppDriver.find(app.current().getWindow().getDecorView(), "儿童").getParent();
        app.tap(AppDriver.find(child, "id/iv_people_addition")); // a child added: its price joins the total
        app.waitFor(() -> app.shows("¥1037"));
        app.run("tap:id/Ou");
        app.waitFor(() -> app.current() instanceof ThirdWebActivity);
        assertEquals("https://mbook.example/erplocaltourbooking.html?pid=10007&dt=2027-07-04&priceId=1000701&memberid=-1",
                shadowOf(AppDriver.webView(app.current().getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** Opened as the detail's own menu strip opens a product (its id as a String extra): that product shows. */
    @Test
    public void aProductOpenedWithItsIdAsTextShowsThatProduct() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), MyLocalPlayProductDetailActivity.class).putExtra("productId", "10007"));
        app.waitFor(() -> app.shows("丽江大理一日游") && app.shows("¥399起"));
    }

    /** A product the server does not give shows the load failure, and the back key leaves its page. */
    @Test
    public void theBackKeyLeavesADetailThatFailedToLoad() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        Activity detail = openByLink(99999);
        app.waitFor(() -> app.shows("重新加载"));
        app.run("back");
        assertTrue(detail.isFinishing());
    }

    /** A journey day that comes without its description lists with its title. */
    @Test
    public void aJourneyDayWithoutItsDescriptionIsListed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDetailListBean> days = new ArrayList<>();
        days.add(new Gson().fromJson("{\"DayNo\":1,\"JourneyTitle\":\"丽江古城\"}",
                GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDetailListBean.class));
        MyLocalPlayProductDetailTravelDetailAdapter adapter = new MyLocalPlayProductDetailTravelDetailAdapter(host, days);
        adapter.setDetailTravel(true);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull(AppDriver.find(list, "丽江古城"));
    }

    /** Where on the screen the view with this text shows whole (null: not on screen, or cut). */
    private Rect onScreen(String text) {
        View v = AppDriver.find(app.current().getWindow().getDecorView(), text);
        Rect r = new Rect();
        return v != null && v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight() ? r : null;
    }

    /** The server's link (androidUrl {className, param}) to the local-play detail of the product, opened. */
    private Activity openByLink(int productId) throws Exception {
        return app.start(new CommonTool().createReflactIntent(RuntimeEnvironment.getApplication(),
                "{\"className\":\"com.cynerix.android.view.productdetail.localplay.MyLocalPlayProductDetailActivity\",\"param\":{\"productId\":"
                        + productId + "}}"));
    }
}
