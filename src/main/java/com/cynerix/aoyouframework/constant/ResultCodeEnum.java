/*
 * Maps named result codes to int values. DATE_SELECT_STARTDATE_FLY is 6 although it is declared
 * after the constant holding 7, so getCode and ordinal() differ.
 */
package com.cynerix.aoyouframework.constant;

public enum ResultCodeEnum {

    LOGIN_RESULT(1),
    DATE_SELECT_STARTDATE(2),
    DATE_SELECT_ENDDATE(3),
    SELECT_IMG(4),
    CAMERA(5),
    DATE_SELECT_ENDDATE_FLY(7),
    DATE_SELECT_STARTDATE_FLY(6),
    DATE_SELECT_GO_BACK_DATE_FLY(8),
    DATE_SELECT_MULTIPASS_DATE_FLY(9),
    DATE_SELECT(10);

    private int nCode;

    private ResultCodeEnum(int nCode) {

        this.nCode = nCode;
    }

    public int getCode() {

        return this.nCode;
    }

    @Override
    public String toString() {

        // Returns the code as text, for example "10" for DATE_SELECT.
        return String.valueOf(this.nCode);
    }
}
