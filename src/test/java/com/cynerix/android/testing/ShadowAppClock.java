package com.cynerix.android.testing;

import android.os.Looper;
import android.os.SystemClock;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, with one change: SystemClock.sleep on a background thread waits until the app's
 * clock (the main looper's, which the driver lets pass) has moved on by that much, as a device's thread
 * sleeps while the screen goes on. Robolectric's own returns at once, so the splash's four-second advert
 * countdown would be over before the advert is seen. On the main thread the clock is advanced as before.
 * The driver's waits let such a thread wake before they move the clock on (see due), so it keeps step.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowAppClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long until = SystemClock.uptimeMillis() + millis;
        Object app = RuntimeEnvironment.getApplication();
        SLEEPERS.put(Thread.currentThread(), until);
        try {
            while (SystemClock.uptimeMillis() < until || RuntimeEnvironment.getApplication() != app) {
                // a thread of a test that has ended (its app is gone) sleeps on: its app's clock never comes
                if (RuntimeEnvironment.getApplication() != app) SLEEPERS.remove(Thread.currentThread());
                Thread.sleep(RuntimeEnvironment.getApplication() != app ? 1000 : 2);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            SLEEPERS.remove(Thread.currentThread());
        }
    }

    /** The threads sleeping on the app's clock, with the time each wakes at. */
    private static final Map<Thread, Long> SLEEPERS = new ConcurrentHashMap<>();

    /** Whether a thread's sleep on the app's clock is over and the thread has not woken yet. */
    static boolean due() {
        long now = SystemClock.uptimeMillis();
        for (long until : SLEEPERS.values()) if (until <= now) return true;
        return false;
    }
}
