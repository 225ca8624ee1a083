/*
 * Clamps a float into an integer range.
 */
package com.cynerix.android.util;

/**
 * 描述：数字相关操作类
 */
public class NumberUtils {
    /**
     * 值大小的限定，结果在min到max之间
     */
    public static float limit(float value, int min, int max) {
        // Example: limit(7.5f, 0, 5) returns 5.0, and limit(-1f, 0, 5) returns 0.0.
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }
}
