/*
 * Setter-filled holder for one suggested departure city: its id, display name and the lowest
 * product price from that city, kept as a string so it can be shown without number formatting.
 */
package com.cynerix.android.model;

/**
 * 推荐出发城市
 */
public class RecommandBeginCityView extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int cityID;
    private String cityName;
    private String minProductPrice;

    public RecommandBeginCityView() {
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMinProductPrice() {
        return minProductPrice;
    }

    public void setMinProductPrice(String minProductPrice) {
        this.minProductPrice = minProductPrice;
    }
}
