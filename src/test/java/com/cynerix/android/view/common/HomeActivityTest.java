package com.cynerix.android.view.common;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.cynerix.android.testing.AppDriver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start ends at the home screen: its feed comes from the web API, the tab bar switches the five tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private Activity home() throws Exception {
        app.launch();
        app.run("tap:Agree");
        app.run("wait:7000");
        Activity top = app.current();
        assertTrue("the splash hands on to the home screen", top instanceof HomeActivity);
        return top;
    }

    @Test
    public void theSplashReachesTheHomeFeedFilledFromTheServer() throws Exception {
        home();
        // the departure city and the hot products of the catalogue the stand-in server answers with
        assertTrue(app.texts().contains("北京"));
        assertTrue(app.texts().stream().anyMatch(t -> t.contains("东京")));
    }
}
