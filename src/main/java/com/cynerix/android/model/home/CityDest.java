/*
 * Gson model for one city destination. Each @SerializedName maps a capitalised JSON key, such as
 * CityName, onto a camel-case field, and Gson fills the fields directly rather than through the
 * setters. The numeric fields are boxed Integers, so a key missing from the JSON leaves null
 * instead of 0, and callers must check before unboxing.
 */
package com.cynerix.android.model.home;

import com.google.gson.annotations.SerializedName;

public class CityDest {


    /**
     * CityImage : ""
     * CityName : ""
     * AndroidUrl : ""
     * WapUrl : ""
     * IOSUrl : ""
     */

    @SerializedName("DestId")
    private Integer destId;
    @SerializedName("LabelId")
    private Integer labelId;
    @SerializedName("CityId")
    private Integer cityId;
    @SerializedName("CityName")
    private String cityName;
    @SerializedName("CityImage")
    private String cityImage;
    @SerializedName("CityDesc")
    private String cityDesc;
    /**
     * A missing CityLocation or Quantity key leaves these null, and unboxing them into an int then
     * throws NullPointerException.
     */
    @SerializedName("CityLocation")
    private Integer cityLocation;
    @SerializedName("Quantity")
    private Integer quantity;
    @SerializedName("WapUrl")
    private String wapUrl;
    /**
     * Two accessor pairs, getiOSUrl/setiOSUrl and getIOSUrl/setIOSUrl, both read and write this
     * one field, so either naming returns the same value.
     */
    @SerializedName("IOSUrl")
    private String iOSUrl;
    @SerializedName("AndroidUrl")
    private String androidUrl;

    public Integer getDestId() {
        return destId;
    }

    public void setDestId(Integer destId) {
        this.destId = destId;
    }

    public Integer getLabelId() {
        return labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public Integer getCityLocation() {
        return cityLocation;
    }

    public void setCityLocation(Integer cityLocation) {
        this.cityLocation = cityLocation;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getCityImage() {
        return cityImage;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getiOSUrl() {
        return iOSUrl;
    }

    public void setiOSUrl(String iOSUrl) {
        this.iOSUrl = iOSUrl;
    }

    /**
     * Same field as getiOSUrl, so a value set through setiOSUrl is returned here, and the reverse.
     */
    public String getIOSUrl() {
        return iOSUrl;
    }

    public void setIOSUrl(String IOSUrl) {
        this.iOSUrl = IOSUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    /**
     * Prints the boxed numbers bare and quotes the strings, so an absent number shows as null, for
     * example cityId=null.
     */
    @Override
    public String toString() {
        return "CityDest{" +
                "destId=" + destId +
                ", labelId=" + labelId +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", cityImage='" + cityImage + '\'' +
                ", cityDesc='" + cityDesc + '\'' +
                ", cityLocation=" + cityLocation +
                ", quantity=" + quantity +
                ", wapUrl='" + wapUrl + '\'' +
                ", iOSUrl='" + iOSUrl + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                '}';
    }
}
