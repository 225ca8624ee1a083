/*
 * Binds each top-level cache kind to an integer code, exposed alike through getCode, getValue,
 * value and toString as decimal text.
 */
package com.cynerix.android.common.contract;

public enum DBCacheType {
    /**
     * Codes run 1 to 5, one above each ordinal.
     */
    HOME(1),
    HOME_RECOMMEND(2),
    VISA_CHANNEL(3),
    FIND_CHANNEL(4),
    MYAOYOU(5);

    private int nCode;

    private DBCacheType(int _nCode) {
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
