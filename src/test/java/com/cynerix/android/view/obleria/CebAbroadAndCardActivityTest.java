/*
 * Drives the My tab against a stub server: the train ticket page first carries a visitor's
 * userId=0, then the CEB card's apply button leads through login to the bank's page, and the train
 * ticket page, reopened, must carry the stored member id.
 */
package com.cynerix.android.view.obleria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.website.CebAbroadAndCardWapActivity;
import com.cynerix.android.view.website.ThirdTrainTicketWapActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's outside pages: the train tickets' page carries the member (0 for a visitor); the CEB
 * card's 申请 sends a visitor to log in first and then opens the bank's application page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CebAbroadAndCardActivityTest {

    @Test
    public void theTrainTicketAndBankCardPagesOpenForTheMember() throws Exception {
        AppDriver.startStubServer();
        AppDriver.registerMember("13900000154", "pass1234");
        AppDriver app = new AppDriver();
        app.startHome();
        app.run("tap:id/bottom_my_ll;wait:500;tap:id/layout_train_ticket");
        assertTrue(app.current() instanceof ThirdTrainTicketWapActivity);
        // No user_id is stored before login, so the URL ends with userId=0; the URL doubles as the
        // failure message.
        assertTrue(loaded(app), loaded(app).endsWith("userId=0"));
        app.run("back");

        app.run("tap:id/layout_abroad_card");
        assertTrue(app.current() instanceof CebAbroadAndCardActivity);
        assertTrue(app.texts().toString(), app.shows("出境卡") && app.shows("立即申请"));
        app.run("tap:id/applyButtonId");
        assertTrue(app.current() instanceof MyCynerixLoginActivity);
        app.run("type:id/et_account:13900000154;type:id/et_password:pass1234;tap:id/agreeCheckBox;tap:id/btn_submit");
        // Login answers asynchronously, so the test polls until the bank's web screen is on top.
        app.waitFor(() -> app.current() instanceof CebAbroadAndCardWapActivity);
        assertTrue(loaded(app), loaded(app).startsWith("https://open.cebbank.com/product/index.html?ChannelType=EApply"));

        // the member's train tickets
        String member = RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE)
                .getString("user_id", "0");
        app.run("back;back");
        app.run("tap:id/layout_train_ticket");
        // Requiring member to differ from 0 proves login stored an id; otherwise the earlier
        // userId=0 would pass again.
        assertTrue(loaded(app), !"0".equals(member) && loaded(app).endsWith("userId=" + member));
    }

    private static String loaded(AppDriver app) {
        // String.valueOf turns a null URL into the text "null", so the checks fail with a message
        // rather than a NullPointerException.
        return String.valueOf(shadowOf(AppDriver.webView(app.current().getWindow().getDecorView())).getLastLoadedUrl());
    }
}
