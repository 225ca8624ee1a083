package com.cynerix.android.push;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.setting.AboutUsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The push landing page (opened by a vendor's push with its extras): once left and come back to, it opens home and closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MfrMessageActivityTest {

    @Test
    public void theLandingPageOpensHomeWhenTheUserComesBackToIt() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra("title", "出行提醒").putExtra("content", "东京5日游明日出发");
        android.app.Activity landing = app.start(push);
        assertTrue(landing instanceof MfrMessageActivity);
        assertTrue(app.texts().contains("跳转"));
        // another screen covers it; coming back to it goes on to the home screen, and it closes
        // (leaving home does not come back to it, to be sent on to home again)
        app.start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        app.run("back");
        app.waitFor(() -> app.current() instanceof HomeActivity);
        assertTrue(landing.isFinishing());
    }
}
