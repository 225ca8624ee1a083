/*
 * Purposes a verification code can be requested for, each sent as an integer code through getCode
 * or toString.
 */
package com.cynerix.android.common.contract;

public enum VerifyCodeTypeEnum {
    MODIFY_MOBILE(1),
    USE_POINT(2),
    MODIFY_PASSWORD(3),
    REGIST(4),
    THIRD_LOGIN(5),
    FREE_LOGIN(6),
    /**
     * OTHER takes 99, outside the 1 to 6 run.
     */
    OTHER(99);

    private int nCode;

    private VerifyCodeTypeEnum(int _nCode) {
        this.nCode = _nCode;
    }

    public int getCode() {
        return nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }
}
