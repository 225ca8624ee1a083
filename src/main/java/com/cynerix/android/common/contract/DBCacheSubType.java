/*
 * Binds each cache sub-kind to an integer code; getCode, getValue and toString all expose that
 * code, toString as decimal text.
 */
package com.cynerix.android.common.contract;

public enum DBCacheSubType {
    TIME_ATTACK_LIST(1),
    IMG_TXT_LIST(2),
    IMG_TXT_CUBE(3),
    HOME_CHANNEL(4),
    HOME_VISA(5),
    HOME_RECOMMEND(6),
    HOME_FIND_HEAD(7),
    /**
     * MYAOYOU_LOGIN sits at ordinal 7 but carries code 14, so ordinal() can't substitute for
     * getCode().
     */
    MYAOYOU_LOGIN(14),
    VISA_CHANNEL_ALL(8),
    FIND_ACTIVITY_LIST(9),
    FIND_NEWS_LIST(10),
    FIND_NEWS_TRAVELER(11),
    MYAOYOU_ABROAD(12),
    HOME_SELECTED_LOCAL(13),
    HOME_CONTENT(14);

    private int nCode;

    private DBCacheSubType(int _nCode) {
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

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }
}
