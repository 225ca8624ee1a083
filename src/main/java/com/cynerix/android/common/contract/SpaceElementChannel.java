/*
 * Maps each ad-space channel to an integer code; getCode, getValue and value all return it, and
 * toString yields it as decimal text.
 */
package com.cynerix.android.common.contract;

public enum SpaceElementChannel {
    HOME(385),
    PAYMENT(390),
    DESTINATION(386),
    LORVETO(387),
    SECOND_LEVEL_BANNER_SIGNAL(388),
    SECOND_LEVEL_BANNER_PASS(389),
    FIND_TRAVELER_HEADER(390),
    /**
     * Codes follow no order: COUPON_SHOP_HEADER, declared eighth, carries 300, lower than HOME's
     * 385.
     */
    COUPON_SHOP_HEADER(300),
    NEW_SECOND_LEVEL_INFO(399),
    AIR_TICKET_BANNER(501),
    ELONG_HOME_BANNER(669);

    private int nCode;

    private SpaceElementChannel(int _nCode) {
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
