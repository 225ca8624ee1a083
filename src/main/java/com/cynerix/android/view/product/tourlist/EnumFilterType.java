/*
 * Three filter kinds, each with an integer code; vauleOf maps 0, 1 and 2 back to the constants and
 * returns null for any other code.
 */
package com.cynerix.android.view.product.tourlist;

/**
 * 筛选类型枚举
 */
public enum EnumFilterType {
    FILTER(0), DATE_FILTER(1), DESTINATION(2);

    private int value = 0;

    private EnumFilterType(int value) {
        this.value = value;
    }

    /**
     * Callers must handle null, which is what vauleOf(5) or vauleOf(-1) returns.
     */
    public static EnumFilterType vauleOf(int value) {
        switch (value) {
            case 0:
                return FILTER;
            case 1:
                return DATE_FILTER;
            case 2:
                return DESTINATION;
            default:
                return null;
        }
    }

    public int value() {
        return this.value;
    }
}
