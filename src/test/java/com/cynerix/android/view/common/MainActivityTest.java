package com.cynerix.android.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher is the splash, its privacy consent is asked once and kept, then it hands on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppDriver app;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
    }

    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cynerix", Context.MODE_PRIVATE)
                .getBoolean("is_agree_privacy_clause", false);
    }

    @Test
    public void launcherIsTheSplashAndAsksForConsentFirst() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cynerix.android");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = app.launch();
        assertTrue(splash instanceof MainActivity);
        assertNotNull("consent dialog", app.dialog());
        assertTrue(app.texts().contains("同意"));
        // nothing goes on before the user agrees
        app.idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(agreed());
    }

    @Test
    public void agreeIsKeptAndTheSplashHandsOnToHome() throws Exception {
        Activity splash = app.launch();
        AppDriver.find(app.dialog().getWindow().getDecorView(), "同意").performClick();
        assertTrue(agreed());
        assertNull(app.dialog());
        app.idle(6000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash hands on", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // a second start does not ask again
        AppDriver again = new AppDriver();
        again.launch();
        assertNull(again.dialog());
    }
}
