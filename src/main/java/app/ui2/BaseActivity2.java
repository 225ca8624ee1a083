/*
 * Abstract Activity base whose static setters each store a single LocalFragment or Handler, shared
 * by every subclass instance and replaced by each later call; getFlag always returns 0.
 */
package app.ui2;

import android.app.Activity;
import android.os.Handler;

public abstract class BaseActivity2 extends Activity {

    private static LocalFragment callback;

    public static void setCallback(LocalFragment callback) {
        BaseActivity2.callback = callback;
    }

    private static Handler handler;

    public static void setHandler(Handler handler) {
        BaseActivity2.handler = handler;
    }

    public static int getFlag() {
        return 0;
    }
}
