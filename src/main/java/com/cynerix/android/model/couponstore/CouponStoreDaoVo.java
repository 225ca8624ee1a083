/*
 * Pairs a user id with a coupon JSON string for storage. Both values are set and read through
 * plain accessors, and nothing is parsed here, so the JSON stays raw text.
 */
package com.cynerix.android.model.couponstore;

import com.cynerix.android.model.BaseVo;

/**
 * 优惠券缓存项
 */
public class CouponStoreDaoVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String json;
    private String userId;

    public CouponStoreDaoVo() {
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
