package com.cynerix.android.util;

import java.math.BigDecimal;

/**
 * Conversions that fall back to zero instead of throwing.
 */
public class DecimalTools {
    /**
     * BigDecimal 将integer转为BigDecimal
     * @return BigDecimal
     */
    public static  BigDecimal  integerToBigDecimal(int value){
        // Building from an int does not throw, so the zero branch is never reached.
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
            return  new BigDecimal(0);
        }
    }
}
