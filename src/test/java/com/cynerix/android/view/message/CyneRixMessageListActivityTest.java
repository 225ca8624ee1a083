package com.cynerix.android.view.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.website.ThirdWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Messages tab's message centre: the newest message shows unread until the centre is opened; a message with a
 * link opens its page; one without stays in the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CyneRixMessageListActivityTest {

    @Test
    public void aMessageWithALinkOpensItsPage() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.startHome();
        app.run("tap:id/bottom_find_ll");
        app.waitFor(() -> app.shows("id/message_layout") && app.shows("id/unread_dot"));
        Activity home = app.current();
        app.run("tap:id/message_layout");
        app.waitFor(() -> app.current() instanceof CyneRixMessageListActivity && app.texts().contains("会员积分升级"));
        app.run("tap:系统维护通知");
        assertTrue(app.current() instanceof CyneRixMessageListActivity);
        app.run("tap:会员积分升级");
        assertTrue(app.current() instanceof ThirdWebActivity);
        assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/stub/pages/msg4.html"));
        // the page's title, as the page hands it in, shows under the page
        WebView page = AppDriver.webView(app.current().getWindow().getDecorView());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "积分升级说明");
        app.waitFor(() -> app.onScreen("积分升级说明"));
        app.run("back");
        assertTrue(app.current() instanceof CyneRixMessageListActivity);
        // back on the tab the newest message is read: the tab reloads it and shows no dot
        app.run("back");
        app.waitFor(() -> app.current() == home && app.shows("id/message_layout") && !app.shows("id/unread_dot"));
    }
}
