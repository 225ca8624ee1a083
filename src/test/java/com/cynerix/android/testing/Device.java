package com.cynerix.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import com.cynerix.android.service.LocationService;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * What a device provides the app and Robolectric does not, set up by each AppDriver, so that the start
 * command and the tests have the same device: the app's own bound LocationService, the calendar, an
 * accelerometer and sound.
 */
public final class Device {
    private Device() {
    }

    static void setUp() {
        Application ctx = RuntimeEnvironment.getApplication();
        // the system binds the app's own LocationService once location is allowed
        shadowOf(ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, LocationService.class),
                Robolectric.setupService(LocationService.class).onBind(null));
        Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar");
        SensorManager sensors = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        // the device plays the app's sounds (short clips)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** The device's calendar, as far as a reminder uses it: one calendar; events and alarms kept. */
    public static class CalendarStandIn extends ContentProvider {
        public static final List<ContentValues> events = new ArrayList<>();
        public static final List<ContentValues> reminders = new ArrayList<>();
        static int next = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "name"});
            if (uri.getPath().startsWith("/calendars")) c.addRow(new Object[] {1, "local"});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) events.add(values);
            if (uri.getPath().startsWith("/reminders")) reminders.add(values);
            return ContentUris.withAppendedId(uri, next++);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
