package com.cynerix.android;

import android.content.Intent;
import com.cynerix.android.testing.AppDriver;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, as the README says:
 *   mvn -B test -Dtest=LaunchApp [-Dactivity=FQCN] [-Dextras=k=v,k2=int:3,k3=bool:true] [-Ddata=URI] [-DversionCode=N] [-Dsteps="tap:同意;wait:3000"]
 *       [-Dshot=target/screen.png] [-Dmember=MOBILE:PASSWORD]
 * Without -Dactivity it starts the launcher; with -Dmember it registers that member with the stand-in and
 * logs them in from the My tab first (start, consent, login), then runs the steps on the home screen. It starts the stand-in web API first. After the start and
 * after every step it prints the texts on screen; at the end it saves a PNG screenshot.
 * Steps (AppDriver.run), separated by ';':
 *   tap:TEXT / tap:id/NAME   a finger's tap: the nearest view from it upward that takes clicks, or the
 *                            list or grid row that holds it (the list's item click); one not on screen yet
 *                            is scrolled to (the list or scroll view shown swiped down until it shows or ends)
 *   type:id/NAME:TEXT        types into a field (focused first, as a tap does)
 *   key:id/NAME              the keyboard's action key in a field, focused first (its imeOptions action, search if none)
 *   grant / deny             answers the system's permission request of the screen on top
 *   wait:MILLIS              lets that much real time pass (the app's clock, timers and threads go on)
 *   back, restart, shot:FILE
 * (Not matched by surefire's default includes, so `mvn test` does not run it.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppDriver.startStubServer();
        if (Integer.getInteger("versionCode") != null) { // the build installed on the device
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo("com.cynerix.android").versionCode = Integer.getInteger("versionCode");
        }
        AppDriver app = new AppDriver();
        String activity = System.getProperty("activity", "");
        String data = System.getProperty("data", "");
        String member = System.getProperty("member", "");
        if (!member.isEmpty()) {
            String[] mp = member.split(":", 2);
            AppDriver.registerMember(mp[0], mp[1]);
            app.logIn(mp[0], mp[1]);
        }
        if (activity.isEmpty() && !data.isEmpty()) { // a link another app hands to the launcher
            app.start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(data))
                    .setClassName(RuntimeEnvironment.getApplication(), "com.cynerix.android.view.common.MainActivity"));
        } else if (activity.isEmpty()) {
            if (member.isEmpty()) app.launch();
        } else {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
            for (String kv : System.getProperty("extras", "").split(",")) {
                int eq = kv.indexOf('=');
                if (eq <= 0) continue;
                String key = kv.substring(0, eq), value = kv.substring(eq + 1);
                if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
                else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                else intent.putExtra(key, value);
            }
            app.start(intent);
        }
        app.printScreen();
        String steps = System.getProperty("steps", "");
        if (!steps.isEmpty()) {
            for (String step : steps.split(";")) {
                app.run(step);
                app.printScreen();
            }
        }
        app.screenshot(new File(System.getProperty("shot", "target/screen.png")));
    }
}
