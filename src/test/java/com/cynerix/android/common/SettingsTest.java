/*
 * Round-trips string, int, long and boolean values through the static helpers of Settings, and
 * checks that they land in the "cynerix" SharedPreferences file. A key that holds a string reads
 * back as the int default.
 */
package com.cynerix.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's settings are kept in the "cynerix" preferences and read back with their types. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void valuesAreKeptAndReadBackTyped() {
        // Robolectric gives each test a fresh application, so the key is absent and the default
        // comes back.
        assertEquals("none", Settings.getSharedPreference("user_name", "none"));
        Settings.setSharedPreference("user_name", "Li Lei");
        Settings.setSharedPreferenceAsInt("versionCode", 216);
        Settings.setSharedPreferenceAsLong("CURRENTTIME", 1765700000000L);
        Settings.setSharedPreferenceAsBoolean("isFirst", false);

        assertEquals("Li Lei", Settings.getSharedPreference("user_name", ""));
        assertEquals(216, Settings.getSharedPreferenceAsInt("versionCode", -1));
        assertEquals(1765700000000L, Settings.getSharedPreferenceAsLong("CURRENTTIME", 0L));
        assertFalse(Settings.getSharedPreferenceAsBoolean("isFirst", true));

        // the same file the rest of the app reads
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cynerix", Context.MODE_PRIVATE);
        assertEquals("Li Lei", prefs.getString("user_name", ""));
        // For the int, only the key's presence is checked.
        assertTrue(prefs.contains("versionCode"));
    }

    @Test
    public void aValueOfAnotherTypeGivesTheDefault() {
        // A string is stored under a key that is then read as an int. SharedPreferences.getInt
        // would throw ClassCastException here, whereas the helper must return the default.
        Settings.setSharedPreference("versionCode", "not a number");
        assertEquals(-1, Settings.getSharedPreferenceAsInt("versionCode", -1));
    }
}
