package com.cynerix.android.view.product.overseapay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Overseas-pay promotions: the adverts, a city's preferred merchants, the web advert. */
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
    }
}
