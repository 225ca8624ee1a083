package com.cynerix.android.common.contract;

/**
 * Codes are sparse and include -1, 999 and 100100, so neither the ordinal nor a contiguous range
 * matches them.
 */
public enum SearchProductTypeEnum {
    //专题页目的地
    DEST(-1),
    //折扣
    DISCOUNT(999),
    //全部
    ALL(1),
    //自由行
    FREE(2),
    //跟团
    GROUP(3),
    //邮轮
    COSTA(4),
    //高端
    HIGHTEND(5),
    //本地游
    LOCAL(6),
    //VISA
    VISA(7),
    //TICKET
    TICKET(8),
    //半自助-有参考
    HalfSelfHelp(9),
    //HOTEL
    HOTEL(12),
    //目的地参团
    DESTGROUP(13),
    //自驾车
    TRANSFER(14),
    //通用旅游搜索
    TONGYONG(100100);

    private int nCode;

    private SearchProductTypeEnum(int _nCode) {
        this.nCode = _nCode;
    }

    public int getCode() {
        return nCode;
    }

    /** 同getCode */
    public int getValue() {
        return nCode;
    }

    /** 同getCode */
    public int value() {
        return nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }
}
