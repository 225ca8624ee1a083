package com.cynerix.android.testing;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Closes the screens a test left open when the test ends (Robolectric resets each test's state through
 * its shadow providers, found by the service loader). An open screen's timer (the search box's advert
 * hint turns every 5 s and is never stopped) goes on posting to its views while they are attached:
 * the next test's start, before its application exists, would run that post. Closed, the screen's views
 * are detached and such posts wait on them for ever, as on a device.
 */
public class ScreensClosedAfterTest implements ShadowProvider {
    @Override
    public void reset(ClassTracker sandbox) {
        try { // AppDriver as the test saw it: loaded in the test's sandbox
            ((ClassLoader) sandbox).loadClass(AppDriver.class.getName()).getMethod("closeAll").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            System.out.println("screens not closed: " + e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
