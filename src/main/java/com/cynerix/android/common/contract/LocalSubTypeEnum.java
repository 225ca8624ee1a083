/*
 * Each constant carries a fixed integer code. value() returns that code and toString() returns it
 * as text, so LOCAL_ORDER_TYPE_ERP prints "5" rather than its name.
 */
package com.cynerix.android.common.contract;

/**
 * 当地玩乐订单类型
 */
public enum LocalSubTypeEnum {
    lOCAL_ORDER_TYPE_LOCALTOUR(1),

    lOCAL_ORDER_TYPE_TICKET(2),
    
    lOCAL_ORDER_TYPE_WIFI(3),

    lOCAL_ORDER_TYPE_PASS(4),
    
    LOCAL_ORDER_TYPE_ERP(5);

    private int nCode;
    private LocalSubTypeEnum(int _nCode) {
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
