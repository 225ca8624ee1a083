/*
 * Clamps a float between int bounds.
 */
package com.cynerix.android.util;

/**
 * 数值 工具类
 */
public abstract class MathUtils {

    /**
     * 将指定的浮点值限制在包含的最小值-最大值范围内
     */
    public static float clamp(float value, int min, int max) {
        // With bounds 0 and 10: -3 gives 0, 12 gives 10, 4 stays 4.
        return value < min ? min : Math.min(value, max);
    }
}
