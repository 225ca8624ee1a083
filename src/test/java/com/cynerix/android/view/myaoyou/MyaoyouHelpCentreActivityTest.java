/*
 * Checks that the My tab's help centre row opens the help centre screen, titled 帮助中心, whose web
 * view last loaded an address beginning with the help centre URL from HybridWapUrlConfig.
 */
package com.cynerix.android.view.myaoyou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.cynerix.android.network.HybridWapUrlConfig;
import com.cynerix.android.testing.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The My tab's 帮助中心 opens the help centre, a web screen built on another web screen, with the help page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyaoyouHelpCentreActivityTest {

    @Test
    public void theHelpCentreOpensWithTheHelpPage() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.launch();
        // After launch() the agreement and the register prompt are dismissed first, so the later
        // taps reach the My tab and its row.
        app.run("tap:同意;tap:id/iv_register_prompt_close;tap:id/bottom_my_ll;tap:帮助中心");
        assertTrue(app.current() instanceof MyaoyouHelpCentreActivity);
        assertTrue(app.texts().contains("帮助中心"));
        String url = shadowOf(AppDriver.webView(app.current().getWindow().getDecorView())).getLastLoadedUrl();
        // startsWith lets parameters added after the base address still pass; the url is the
        // failure message.
        assertTrue(url, url.startsWith(HybridWapUrlConfig.URL_MYAOYOU_HELP_CENTRE));
    }
}
