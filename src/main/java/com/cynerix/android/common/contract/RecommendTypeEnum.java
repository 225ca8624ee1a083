/*
 * Has codes 0, 1 and 5. Because of the gap, DISCOUNT has ordinal() 2 but value() 5.
 */
package com.cynerix.android.common.contract;

public enum RecommendTypeEnum {

    NONE(0),

    DATA(1),

    DISCOUNT(5);
    private int nCode;

    private RecommendTypeEnum(int _nCode) {
        this.nCode = _nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }

    public int value() {
        return this.nCode;
    }
}
