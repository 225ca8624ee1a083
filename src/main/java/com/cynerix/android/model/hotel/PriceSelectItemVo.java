/*
 * One price-filter option: a lower bound, an upper bound and the label shown for it, all strings,
 * set once through the constructor and read through getters.
 */
package com.cynerix.android.model.hotel;

import com.cynerix.android.model.BaseVo;

/**
 * 酒店价格筛选项
 */
public class PriceSelectItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String maxValue;
    private String minValue;
    private String priceShowValue;

    public PriceSelectItemVo() {
    }

    /**
     * Arguments come in min, max, label order even though the fields are declared max first;
     * nothing checks that the bounds are numeric or that min is below max.
     */
    public PriceSelectItemVo(String minValue, String maxValue, String priceShowValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.priceShowValue = priceShowValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getPriceShowValue() {
        return priceShowValue;
    }
}
