/*
 * Forwards debug and error messages to LogUtil without passing a tag.
 */
package com.cynerix.android.util;

import com.cynerix.lib_base.utils.LogUtil;

/**
 * 简短日志入口（默认 TAG），输出交给 {@link LogUtil}
 */
public abstract class ALog {

    public static void d(String msg) {
        LogUtil.d(msg);
    }

    public static void e(String msg) {
        LogUtil.e(msg);
    }
}
