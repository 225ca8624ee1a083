/*
 * Static, non-instantiable pass-through to Log.i with a Throwable attached.
 */
package logging;

import android.util.Log;

/**
 * Logcat 输出（带异常）
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }
}
