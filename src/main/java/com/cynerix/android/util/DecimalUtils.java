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
}
