package com.cynerix.android.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.common.PreferenceStore;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.CommonPayResultActivity;
import java.net.URLEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The web product detail of a member: the page it builds (product, member, device), and the page's
 * calls into the app (the booking page it opens, the booked order's result).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailWebActivityTest {

    private static String loaded(Activity a) {
        return shadowOf(AppDriver.webView(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    @Test
    public void webDetailsLoadTheMembersPageAndAnswerTheirCalls() throws Exception {
        AppDriver.startStubServer();
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("user_id", "880009");
        ((CynerixApplication) RuntimeEnvironment.getApplication()).getUserAgent().setUserId("880009");
        AppDriver app = new AppDriver();

        // the group tour's web detail, as the tour list and the favourites open it
        Activity detail = app.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailWebActivity.class)
                .putExtra("product_type", 1).putExtra("product_id", 10001).putExtra("is_abroad", 1));
        assertEquals("http://m.tourshop.example/DomesticGroup/G10001i1?memberid=880009&devicetype=android&usecalender=1",
                loaded(detail));
        Object page = shadowOf(AppDriver.webView(detail.getWindow().getDecorView())).getJavascriptInterface("webinfo");
        String booking = "https://m.travel.example/booking/G10001i1.html";
        page.getClass().getMethod("openBooking", String.class).invoke(page, booking);
        Intent opened = shadowOf(detail).peekNextStartedActivity();
        assertEquals(TourOrderWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(booking, opened.getStringExtra("URL"));
        app.idle(0);
        app.follow();
        assertTrue(app.current() instanceof TourOrderWebActivity);
        // the booking page comes from the offline bundle's place in the app's own files (not shipped: the page
        // there is missing)
        String order = loaded(app.current());
        assertTrue(order, order.startsWith("file://" + RuntimeEnvironment.getApplication().getFilesDir()
                + "/cynerix/www/m.travel.example/booking/G10001i1.html?appVersion="));

        // the page reports a booked order that can't be paid at once: the booking result
        TourOrderWebActivity orderPage = (TourOrderWebActivity) app.current();
        orderPage.exec("bookingsuccess", URLEncoder.encode("{\"IsCanPay\":false,\"OrderNo\":\"LY720001\",\"MainOrderID\":720001}", "UTF-8"));
        app.idle(0);
        app.follow();
        assertTrue(app.current() instanceof CommonPayResultActivity);
        assertTrue(app.texts().toString(), app.texts().toString().contains("LY720001"));

    }
}
