package com.cynerix.android.util;

import java.math.BigDecimal;

public abstract class DecimalUtils {
    /**
     * new BigDecimal(int) does not fail for any int, so the fallback to zero is not reached.
     */
    public static BigDecimal toBigDecimal(final int num) {
        try {
            return new BigDecimal(num);
        } catch (final Exception e) {
            return new BigDecimal(0);
        }
    }

    /**
     * Keeps a fractional amount such as 199.5; a whole amount keeps scale 0, so 6299 shows as
     * "6299" and equals new BigDecimal(6299).
     */
    public static BigDecimal toBigDecimal(final double num) {
        return num == Math.rint(num) ? new BigDecimal((long) num) : BigDecimal.valueOf(num);
    }
}
