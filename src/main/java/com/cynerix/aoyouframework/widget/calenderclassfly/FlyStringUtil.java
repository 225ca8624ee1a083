/*
 * Checks whether a string is null or holds only whitespace, so "  " counts as empty.
 */
package com.cynerix.aoyouframework.widget.calenderclassfly;

public class FlyStringUtil {
    /**
     * 判断字符串是否为null或为空
     *
     * @param str 指定的字符串
     * @return true或false
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.trim().length() == 0)
            return true;
        return false;
    }
}
