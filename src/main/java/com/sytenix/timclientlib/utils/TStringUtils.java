/*
 * Null or zero-length text counts as empty, but whitespace-only text does not.
 */
package com.sytenix.timclientlib.utils;

/**
 * 字符串工具
 */
public class TStringUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
