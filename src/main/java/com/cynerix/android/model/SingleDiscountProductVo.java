/*
 * Discount product type with no fields of its own; its init returns at once on null and reads no
 * key otherwise, so an instance holds only what BaseVo holds.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 单品优惠产品
 */
public class SingleDiscountProductVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public SingleDiscountProductVo() {
    }

    public SingleDiscountProductVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
