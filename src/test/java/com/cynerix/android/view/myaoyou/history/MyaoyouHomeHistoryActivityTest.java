package com.cynerix.android.view.myaoyou.history;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The My tab's 浏览历史 lists the products the member viewed, and a row opens its detail again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyaoyouHomeHistoryActivityTest {

    @Test
    public void aViewedProductIsListedAndOpensItsDetail() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138102", "secret123");
        Activity home = app.logIn("13800138102", "secret123");
        // a product tile's intent
        app.start(new Intent(home, MyGroupProductDetailActivity.class).putExtra("productId", 10002));
        app.waitFor(() -> app.texts().toString().contains("泰国曼谷芭提雅6日游"));
        app.run("back");
        app.waitFor(() -> app.current() == home);
        // the detail sends its browsing record on its own: the list is opened once the server has it
        String records = "UserCollection/Select_UserRecord_ByMemberId?MemberId=" + UserSessionManager.getInstance(home).getUserId();
        app.waitFor(() -> {
            try {
                return AppDriver.get(records).contains("泰国曼谷芭提雅6日游");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });

        app.run("tap:id/layout_history");
        assertTrue(app.current() instanceof MyaoyouHomeHistoryActivity);
        app.waitFor(() -> app.shows("泰国曼谷芭提雅6日游"));
        app.run("tap:id/rl_history_item");
        app.waitFor(() -> app.current() instanceof MyGroupProductDetailActivity);
    }
}
