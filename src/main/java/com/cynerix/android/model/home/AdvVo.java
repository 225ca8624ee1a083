/*
 * Holds one home-page advert read from JSON. The JSON constructor goes through BaseVo, and init
 * fills eleven of the fourteen fields from keys of the same name. Compared with AdvTopNavsVo it
 * carries wapUrl instead of markPic and stores the validity dates as longs.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的广告
 *
 * {
 "AdvertDesc": "",
 "AdvertId": 0,
 "AdvertImage": "",
 "AdvertSubTitle": "",
 "AdvertTitle": "",
 "AndroidUrl": "",
 "BgColor": "",
 "MarkName": "",
 "ValidEndDate": "",
 "ValidStartDate": "",
 "WapUrl": ""
 }
 *
 */

public class AdvVo extends BaseVo {

    private String advertDesc;
    private int advertId;
    private String advertImage;
    private String advertSubTitle;
    private String advertTitle;
    private String androidUrl;
    private String bgColor;
    private String markName;
    /**
     * init does not read picDir, showTime or updataTime, so these three change only through their
     * setters.
     */
    private String picDir;
    private int showTime;
    private Date updataTime;
    /**
     * Read with getLong, so the JSON value must be a number or a numeric string; no unit
     * conversion happens here.
     */
    private long validEndDate;
    private long validStartDate;
    private String wapUrl;


    public AdvVo(JSONObject json) {
        super(json);
    }

    /**
     * Leaves every field at its Java default, for building an advert in code through the setters.
     */
    public AdvVo() {}

    public String getAdvertDesc() {
        return advertDesc;
    }

    public int getAdvertId() {
        return advertId;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public String getAdvertSubTitle() {
        return advertSubTitle;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getMarkName() {
        return markName;
    }

    public String getPicDir() {
        return picDir;
    }

    public int getShowTime() {
        return showTime;
    }

    public Date getUpdataTime() {
        return updataTime;
    }

    public long getValidEndDate() {
        return validEndDate;
    }

    public long getValidStartDate() {
        return validStartDate;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    /**
     * Each key must be present, or getString, getInt and getLong throw JSONException and this
     * advert is not parsed. The same exception follows when AdvertId or either date holds a value
     * that is not numeric.
     */
    @Override
    protected void init(JSONObject json) throws JSONException {

        setAdvertDesc(json.getString("AdvertDesc"));
        setAdvertId(json.getInt("AdvertId"));
        setAdvertImage(json.getString("AdvertImage"));
        setAdvertSubTitle(json.getString("AdvertSubTitle"));
        setAdvertTitle(json.getString("AdvertTitle"));
        setAndroidUrl(json.getString("AndroidUrl"));
        setBgColor(json.getString("BgColor"));
        setMarkName(json.getString("MarkName"));
        setValidEndDate(json.getLong("ValidEndDate"));
        setValidStartDate(json.getLong("ValidStartDate"));
        setWapUrl(json.getString("WapUrl"));

    }

    public void setAdvertDesc(String advertDesc) {
        this.advertDesc = advertDesc;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public void setAdvertImage(String advertImage) {
        this.advertImage = advertImage;
    }

    public void setAdvertSubTitle(String advertSubTitle) {
        this.advertSubTitle = advertSubTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setPicDir(String picDir) {
        this.picDir = picDir;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setUpdataTime(Date updataTime) {
        this.updataTime = updataTime;
    }

    public void setValidEndDate(long validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidStartDate(long validStartDate) {
        this.validStartDate = validStartDate;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }
}
