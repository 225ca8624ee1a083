/*
 * Kinds of element placed in an ad space, each with an integer code that getCode, getValue, value
 * and toString (as decimal text) all expose; codes run 1 to 3.
 */
package com.cynerix.android.common.contract;

public enum SpaceElementType {
    PRODUCT(1),
    SPACE_TYPE_ADS(2),
    KEY_WORD(3);

    private int nCode;

    private SpaceElementType(int _nCode) {
        this.nCode = _nCode;
    }

    public int getCode() {
        return nCode;
    }

    /**
     * Same as getCode.
     */
    public int getValue() {
        return nCode;
    }

    /**
     * Same as getCode.
     */
    public int value() {
        return nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }
}
