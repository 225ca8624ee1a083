/*
 * Has a single constant with code 1, which toString() returns as the text "1". There is no int
 * accessor.
 */
package com.cynerix.android.common.contract;

public enum OrderItemType {
    ORDER_NO(1);

    private int nCode;

    OrderItemType(int code) {
        this.nCode = code;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }


}
