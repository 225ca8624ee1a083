/*
 * Reads the device brand, model and Android release name straight from android.os.Build constants,
 * with no caching or formatting.
 */
package com.sytenix.timclientlib.utils;

import android.os.Build;

/**
 * 系统信息
 */
public class TSystemUtil {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
