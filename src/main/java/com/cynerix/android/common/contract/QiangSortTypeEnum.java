/*
 * Sort orders sent as integer codes; getCode returns the code and toString its decimal text.
 */
package com.cynerix.android.common.contract;

public enum QiangSortTypeEnum {
    //默认
    Default(0),
    //最新时间
    NewDate(1),
    //价格从低到高
    PriceFromLowToHigh(2),
    //价格从高到低
    PriceFromHighToLow(3),
    //折扣从低到高
    DiscountFromLowToHigh(4),
    //折扣从高到低
    DiscountFromHighToLow(5);

    /**
     * Codes 0 to 5 follow declaration order, so each code equals its ordinal.
     */
    private int nCode;

    private QiangSortTypeEnum(int _nCode) {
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
