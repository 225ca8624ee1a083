/*
 * Static facade whose four levels forward the owner and message unchanged to the matching LogUtil
 * method, so tag handling and output follow LogUtil.
 */
package com.cynerix.android.util;

import com.cynerix.lib_base.utils.LogUtil;

/**
 * 旧日志入口：第一个参数是 TAG 字符串或调用对象（以其类名作 TAG）。
 * 输出交给 {@link LogUtil}，是否输出由 LogUtil.init 决定。
 */
public abstract class LogTools {

    public static void v(Object owner, String msg) {
        LogUtil.v(owner, msg);
    }

    public static void d(Object owner, String msg) {
        LogUtil.d(owner, msg);
    }

    public static void i(Object owner, String msg) {
        LogUtil.i(owner, msg);
    }

    public static void e(Object owner, String msg) {
        LogUtil.e(owner, msg);
    }
}
