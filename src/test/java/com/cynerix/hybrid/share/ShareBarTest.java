package com.cynerix.hybrid.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share bar of a product detail, opened again: it fills its one panel anew. */
@RunWith(RobolectricTestRunner.class)
public class ShareBarTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        app.startHome();
    }

    /** Each share tap sets the bar's data again; the bar keeps one panel, not one more per tap. */
    @Test
    public void sharingAgainKeepsOnePanelInTheBar() throws Exception {
        Activity detail = app.start(new Intent(RuntimeEnvironment.getApplication(), MyGroupProductDetailActivity.class)
                .putExtra("productId", 10001));
        app.waitFor(() -> app.texts().contains("日本本州经典6日游"));
        app.run("tap:id/shareIcon");
        app.waitFor(() -> app.shows("复制链接"));
        app.run("tap:取消");
        app.waitFor(() -> !app.shows("复制链接"));
        app.run("tap:id/shareIcon");
        app.waitFor(() -> app.shows("复制链接"));
        ShareBar bar = (ShareBar) AppDriver.find(detail.getWindow().getDecorView(), "id/shareBar");
        assertEquals(1, bar.getChildCount());
    }
}
