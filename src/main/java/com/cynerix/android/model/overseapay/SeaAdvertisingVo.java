/*
 * One overseas payment advert made of a type code, title, description, image name, image address
 * and jump address, all plain mutable fields.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;

/**
 * 境外支付广告
 */
public class SeaAdvertisingVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * advType is an int with no named values here, so an advert whose type was never set reads as
     * type 0.
     */
    private int advType;
    private String description;
    /**
     * imageName and imageUrl are separate strings, and setting one does not derive or change the
     * other.
     */
    private String imageName;
    private String imageUrl;
    /**
     * jumpUrl is stored as given, and nothing here checks its format.
     */
    private String jumpUrl;
    private String title;

    public SeaAdvertisingVo() {
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
