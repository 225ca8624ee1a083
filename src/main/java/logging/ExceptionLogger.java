/*
 * Writes a caught Throwable and its stack trace to logcat at error level under one fixed tag. A
 * null argument is ignored.
 */
package logging;

import android.util.Log;

/**
 * 记录被捕获的异常（写到 logcat，不向上抛出）
 */
public class ExceptionLogger {

    private static final String TAG = "ExceptionLogger";

    public static void log(Throwable e) {
        if (e == null) {
            return;
        }
        Log.e(TAG, e.toString(), e);
    }
}
