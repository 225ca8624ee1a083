/*
 * Ticket list row that adds location, city and usage flags plus an attached scenic spot to
 * ProductListItem; like its parent it is filled entirely through setters.
 */
package com.cynerix.android.model;

/**
 * 门票产品列表项
 */
public class TicketProductListItem extends ProductListItem {

    private static final long serialVersionUID = 1L;

    private String address;
    private String cityName;
    private boolean immediateUse;
    /**
     * Coordinates are plain doubles, so an unset position reads as 0.0 rather than null and looks
     * the same as a real 0,0 point.
     */
    private double latitude;
    private double longitude;
    private boolean nowDay;
    private ViewSpotVo viewSpotVo;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isImmediateUse() {
        return immediateUse;
    }

    public void setImmediateUse(boolean immediateUse) {
        this.immediateUse = immediateUse;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNowDay(boolean nowDay) {
        this.nowDay = nowDay;
    }

    public ViewSpotVo getViewSpotVo() {
        return viewSpotVo;
    }

    public void setViewSpotVo(ViewSpotVo viewSpotVo) {
        this.viewSpotVo = viewSpotVo;
    }
}
