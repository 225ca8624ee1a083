/*
 * Holds a mark string and a name string for one overseas payment promotion, each set through its
 * own setter and null until then.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;

/**
 * 境外支付优惠
 */
public class PromotionVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String mark;
    private String name;

    public PromotionVo() {
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }
}
