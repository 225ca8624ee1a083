package com.cynerix.android.view.product.overseapay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.product.aoyouhelp.CynerixDetailActivity;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Overseas-pay promotions: the adverts, a city's preferred merchants and travel questions, the web advert. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeaAdvertisingTest {

    @Test
    public void thePromotionListsTheMerchantsOfTheCityPicked() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        // the home channel opens the adverts with a plain intent
        app.start(new Intent(RuntimeEnvironment.getApplication(), SeaAdvertisingActivity.class));
        app.waitFor(() -> app.shows("境外刷卡优惠"));
        app.run("tap:境外刷卡优惠");
        assertTrue(app.current() instanceof PromotionActivity);
        // no city picked yet: the cities with their merchant counts are offered
        app.waitFor(() -> app.shows("2个优惠信息"));
        app.run("tap:香港");
        app.waitFor(() -> app.shows("维港珠宝"));
        assertTrue("only the city's merchants", !app.shows("银座电器"));
        // each merchant's type and offer form, by their first word (购物, 折扣)
        assertTrue(app.texts().toString(), app.shows("购") && app.shows("折"));
        // a merchant opens with its offer, address and phone
        app.run("tap:维港珠宝");
        assertTrue(app.current() instanceof PreciousPreferentialInfoActivity);
        app.waitFor(() -> app.shows("银联卡消费95折"));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("香港尖沙咀广东道1号", "+852-0000-0001")));
        // the travel questions that name the city, one opened in the Q&A
        app.run("back");
        assertTrue(app.current() instanceof PromotionActivity);
        // each by its title (not its number)
        app.waitFor(() -> app.shows("香港购物哪里划算？"));
        app.run("tap:香港购物哪里划算？");
        assertTrue(app.current() instanceof CynerixDetailActivity);
        // the question's asker and day, under the boutique board's title
        app.waitFor(() -> app.shows("购物达人") && app.shows("2026-10-20"));
        assertTrue(app.shows("精品展示"));
    }

    /** A city picked, the city bar offers each city once (the cities are not added again on each reload). */
    @Test
    public void theCityBarListsEachCityOnceAfterAPick() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), SeaAdvertisingActivity.class));
        app.waitFor(() -> app.shows("境外刷卡优惠"));
        app.run("tap:境外刷卡优惠");
        app.waitFor(() -> app.shows("2个优惠信息"));
        app.run("tap:香港");
        app.waitFor(() -> app.shows("维港珠宝"));
        app.run("tap:id/index_depart_city_layout");
        app.waitFor(() -> app.popups().size() == 1 && app.shows("东京"));
        assertEquals(app.texts().toString(), 1, Collections.frequency(app.texts(), "东京"));
    }

    @Test
    public void theWebAdvertOpensItsPage() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), SeaAdvertisingActivity.class));
        app.waitFor(() -> app.shows("境外用卡指南"));
        app.run("tap:境外用卡指南");
        assertTrue(app.current() instanceof OspWebViewActivity);
        WebView web = (WebView) AppDriver.find(app.current().getWindow().getDecorView(), "id/web_View");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url != null && url.endsWith("stub/pages/overseapay/guide.html"));
        assertTrue(app.shows("境外用卡指南"));
    }

    /** The boutique advert (type 2) opens PreciousShowActivity with the board's posts; a post opens in the Q&A. */
    @Test
    public void theBoutiqueAdvertListsTheBoardsPosts() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.start(new Intent(RuntimeEnvironment.getApplication(), SeaAdvertisingActivity.class));
        app.waitFor(() -> app.shows("旅途精选"));
        app.run("tap:旅途精选");
        assertTrue(app.current() instanceof PreciousShowActivity);
        app.waitFor(() -> app.shows("曼谷三天怎么玩？") && app.shows("香港购物哪里划算？"));
        app.run("tap:曼谷三天怎么玩？");
        assertTrue(app.current() instanceof CynerixDetailActivity);
        // the post's asker, day and text
        app.waitFor(() -> app.shows("背包客") && app.shows("2026-11-05"));
        assertTrue(app.texts().toString(), app.texts().contains("曼谷三天怎么玩？\n第一次去曼谷，三天行程求推荐。"));
    }
}
