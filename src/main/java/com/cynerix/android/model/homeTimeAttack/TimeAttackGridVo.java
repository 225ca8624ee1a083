/*
 * Holds one cell of the home-page limited-time grid: a title, an image link and three prices, all
 * set by the caller.
 */
package com.cynerix.android.model.homeTimeAttack;

import com.cynerix.android.model.BaseVo;

/**
 * 首页限时抢格子
 */
public class TimeAttackGridVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Prices are Strings, so the class does no arithmetic or formatting. The discount, old and
     * current prices are stored exactly as given and are null until set.
     */
    private String discountPrice;
    private String imgUrl;
    private String oldPrice;
    private String price;
    private String title;

    public TimeAttackGridVo() {
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
