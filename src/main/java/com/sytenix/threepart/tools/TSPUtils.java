/*
 * Process-wide wrapper around one private SharedPreferences file, created lazily by getInstance
 * with double-checked locking on a volatile field. Each put runs its own edit and writes with
 * apply.
 */
package com.sytenix.threepart.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具
 */
public class TSPUtils {
    private static final String NAME = "sytenix_sp";
    private static volatile TSPUtils instance;
    private final SharedPreferences sp;

    private TSPUtils(Context context) {
        // The application context is preferred, so the singleton does not hold on to the Context
        // it was first given; only the first call's context is ever used.
        sp = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static TSPUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TSPUtils.class) {
                if (instance == null) {
                    instance = new TSPUtils(context);
                }
            }
        }
        return instance;
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
