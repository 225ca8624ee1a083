/*
 * Maps named request codes to fixed int values. The values do not follow declaration order
 * (EXCHANGE is 99, PRSON_CONFIRM is 1493, WEB_LOGIN is 6 after FLY_MULTIPASS_3's 9), so callers
 * need getCode, not ordinal().
 */
package com.cynerix.aoyouframework.constant;

public enum RequestCodeEnum {

    NEED_LOGIN(1),
    DATE_SELECT(2),
    SEARCH_NOTHING(3),
    OPEN_PHOTO(4),
    OPEN_CAMRA(5),
    EXCHANGE(99),
    PRSON_CONFIRM(1493),
    FLY_MULTIPASS_1(7),
    FLY_MULTIPASS_2(8),
    FLY_MULTIPASS_3(9),
    WEB_LOGIN(6),
    FLY_SINGLE(10),
    FILTER_STARTDATE_SELECT(11),
    FILTER_ENDDATE_SELECT(12),
    PAYMENT_SELECT_COUPON(13),
    OCR_PASSENGER_ADD_TRAVEL(14),
    OCR_WAP_PAGE(15),
    NEED_HOME_LOGIN(16),
    NEED_LOGIN_TRAIN(17);

    private int nCode;

    RequestCodeEnum(int nCode) {

        this.nCode = nCode;
    }

    public int getCode() {

        return this.nCode;
    }

    @Override
    public String toString() {

        // Returns the code as text, for example "17" for NEED_LOGIN_TRAIN, so name() is needed to
        // get the constant's identifier.
        return String.valueOf(this.nCode);
    }
}
