/*
 * Holds one advert entry read from a JSON object: init copies eleven PascalCase keys, AdvertDesc
 * through WapUrl, into the matching camelCase fields through their setters. The rest of the class
 * is plain accessors and a toString. The bottom, middle, rotation and search-keyword list classes
 * all build their entries from this one type.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvChannelNavsVo extends BaseVo {


    /**
     * AdvertDesc : 广告描述
     * AdvertId : 广告id
     * AdvertImage : 广告图片
     * AdvertSubTitle : 广告副标题
     * AdvertTitle : 广告标题
     * AndroidUrl : 安卓跳转链接
     * BgColor : 背景色
     * MarkName : 标识ID
     * ValidEndDate : 上架结束时间
     * ValidStartDate : 上架开始时间
     * WapUrl : 链接地址
     */

    private String advertDesc;
    /**
     * advertId is the only int field, so it reads 0 when unset, while every other field is a
     * String that stays null until set.
     */
    private int advertId;
    private String advertImage;
    private String advertSubTitle;
    private String advertTitle;
    private String androidUrl;
    private String bgColor;
    private String markName;
    private String validEndDate;
    private String validStartDate;
    private String wapUrl;
    /**
     * No JSON object is passed on this path, so nothing here supplies values; the fields keep
     * their Java defaults (null strings, advertId 0) until the setters are called.
     */
    public AdvChannelNavsVo() {
        super();
    }
    /**
     * The list classes use this constructor for each element of an AdvertList array.
     */
    public AdvChannelNavsVo(JSONObject j) {
        super(j);
    }

    /**
     * Every key is read with a get method, so a missing key makes org.json throw JSONException
     * partway through. Fields set before that key keep their new values, and later ones stay
     * unset. AdvertId must be a number or a string that parses as an int.
     */
    @Override
    protected void init(JSONObject j) throws JSONException {
        setAdvertDesc(j.getString("AdvertDesc"));
        setAdvertId(j.getInt("AdvertId"));
        setAdvertImage(j.getString("AdvertImage"));
        setAdvertSubTitle(j.getString("AdvertSubTitle"));
        setAdvertTitle(j.getString("AdvertTitle"));
        setAndroidUrl(j.getString("AndroidUrl"));
        setBgColor(j.getString("BgColor"));
        setMarkName(j.getString("MarkName"));
        setValidEndDate(j.getString("ValidEndDate"));
        setValidStartDate(j.getString("ValidStartDate"));
        setWapUrl(j.getString("WapUrl"));
    }

    public String getAdvertDesc() {
        return advertDesc;
    }

    public void setAdvertDesc(String advertDesc) {
        this.advertDesc = advertDesc;
    }

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public void setAdvertImage(String advertImage) {
        this.advertImage = advertImage;
    }

    public String getAdvertSubTitle() {
        return advertSubTitle;
    }

    public void setAdvertSubTitle(String advertSubTitle) {
        this.advertSubTitle = advertSubTitle;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    /**
     * Builds a one-line text of the field values with strings in single quotes; for example, an
     * advertId of 7 appears as advertId=7, while a title Sale appears as advertTitle='Sale'.
     */
    @Override
    public String toString() {
        return "AdvChannelNavsVo{" +
                "advertDesc='" + advertDesc + '\'' +
                ", advertId=" + advertId +
                ", advertImage='" + advertImage + '\'' +
                ", advertSubTitle='" + advertSubTitle + '\'' +
                ", advertTitle='" + advertTitle + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", markName='" + markName + '\'' +
                ", validEndDate='" + validEndDate + '\'' +
                ", validStartDate='" + validStartDate + '\'' +
                '}';
    }

}
