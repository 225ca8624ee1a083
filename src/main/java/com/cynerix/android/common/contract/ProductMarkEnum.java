/*
 * The constants carry codes 0 to 3 in declaration order. toString() returns the code as text, and
 * value() returns it as an int.
 */
package com.cynerix.android.common.contract;

public enum ProductMarkEnum {

    BoatTicket(0),

    Clubmed(1),

    Combined(2),

    HightEnd(3);

    private int nCode;

    private ProductMarkEnum(int _nCode) {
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
