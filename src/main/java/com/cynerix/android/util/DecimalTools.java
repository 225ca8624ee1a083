/*
 * Converts between int and BigDecimal, returning zero instead of throwing on null or failure.
 */
package com.cynerix.android.util;

import java.math.BigDecimal;

public class DecimalTools {
    /**
     * BigDecimal 将integer转为BigDecimal
     * @return BigDecimal
     */
    public static  BigDecimal  integerToBigDecimal(int value){
        try {
            return new BigDecimal(value);
        } catch (Exception e) {
            return  new BigDecimal(0);
        }
    }

    /**
     * BigDecimal 转为整数（小数部分四舍五入），null 时为 0
     * @return int
     */
    public static int decimalToInteger(BigDecimal value){
        if (value == null) {
            return 0;
        }
        try {
            // Rounds half up before converting, e.g. 2.5 gives 3 and -2.5 gives -3; intValue keeps
            // only the low-order bits of values beyond int range rather than throwing.
            return value.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
