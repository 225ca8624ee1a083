package com.cynerix.android.view.productdetail.localplay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonTool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The local-play detail, opened as the home feed's advert link opens it: the product from the
 * catalogue, its date pick with the months that have priced days, and a day's traveller types with
 * their prices and its package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalPlayDetailTest {

    @Test
    public void aLocalPlayDetailOpensItsDatePickWithTheDaysPricesAndPackage() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        Intent link = new CommonTool().createReflactIntent(RuntimeEnvironment.getApplication(),
                "{\"className\":\"com.cynerix.android.view.productdetail.localplay.MyLocalPlayProductDetailActivity\",\"param\":{\"productId\":10007}}");
        app.start(link);
        app.waitFor(() -> app.shows("丽江大理一日游") && app.shows("¥399起"));

        app.run("tap:id/dateSelectRow");
        app.waitFor(() -> app.current() instanceof MyLocalPlayProductPriceDateSelectActivity && app.shows("¥399"));
        assertTrue(app.shows("7月") && app.shows("8月") && app.shows("9月"));
        app.run("tap:¥399");
        app.waitFor(() -> app.shows("成人") && app.shows("套餐"));
        assertTrue(app.texts().toString(), app.texts().toString().contains("成人, ¥399"));

    }
}
