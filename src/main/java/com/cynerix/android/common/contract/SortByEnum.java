/*
 * Sort keys with codes 0 to 5 that follow declaration order, so value() equals ordinal().
 * toString() returns the code as text.
 */
package com.cynerix.android.common.contract;

public enum SortByEnum {

    Default(0),

    Sale(1),

    Price(2),

    DepartDate(3),

    AvailabilityDate(4),

    ProductDays(5);
    private int nCode;

    private SortByEnum(int _nCode) {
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
