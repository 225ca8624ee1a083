/*
 * Sort direction, with Ascend as 0 and Descend as 1. value() returns the code as an int and
 * toString() as text.
 */
package com.cynerix.android.common.contract;

public enum SortTypeEnum {
    Ascend(0),
    Descend(1);
    private int nCode;

    private SortTypeEnum(int _nCode) {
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
