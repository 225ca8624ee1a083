/*
 * One discount brand with its int id, name, picture address and its coupon activities, each
 * settable on its own.
 */
package com.cynerix.android.model.obleria;

import com.cynerix.android.model.BaseVo;

import java.util.List;

/**
 * 优惠品牌
 */
public class BrandItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * item as well.
     */
    private List<CouponsItemVo> activityViewLst;
    /**
     * brandId is a primitive int, so an unset id reads as 0.
     */
    private int brandId;
    private String brandName;
    private String picUrl;

    public BrandItemVo() {
    }

    public void setActivityViewLst(List<CouponsItemVo> activityViewLst) {
        this.activityViewLst = activityViewLst;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
