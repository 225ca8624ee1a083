/*
 * Writes to logcat under the tag "TIMClient". i and d are dropped unless setDebug(true) has been
 * called, while e always logs.
 */
package com.sytenix.timclientlib.utils;

import android.util.Log;

/**
 * 日志工具；i/d 只在调试模式输出
 */
public class TLogUtils {
    private static final String TAG = "TIMClient";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) {
            // String.valueOf turns a null message into "null" before it is logged.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
