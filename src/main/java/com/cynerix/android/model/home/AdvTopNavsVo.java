/*
 * Holds one advert of the home page's channel top navigation; ChannelTopNavListVo builds one for
 * each element of its AdvertList array. The JSON constructor hands the object to BaseVo, and the
 * overridden init copies eleven same-named keys into the fields through the setters. The
 * no-argument constructor leaves every field at its Java default (null strings, advertId 0) so the
 * object can be filled by hand. The two validity dates are kept as raw text here, while AdvVo
 * reads its dates as longs.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *
 * {
 "AdvertImage": "",
 "AdvertId": 0,
 "AdvertDesc": "",
 "AdvertSubTitle": "",
 "AdvertTitle": "",
 "AndroidUrl": "",
 "BgColor": "",
 "MarkName": "",
 "MarkPic": "",
 "ValidEndDate": "",
 "ValidStartDate": "",
 }
 *
 ***/
public class AdvTopNavsVo extends BaseVo {

    private String advertImage;
    private int advertId;
    private String advertDesc;
    private String advertSubTitle;
    private String advertTitle;
    private String androidUrl;
    private String bgColor;
    private String markName;
    private String markPic;
    /**
     * Both validity dates stay as the unparsed JSON strings, and nothing in this class compares
     * them with the current time.
     */
    private String validEndDate;
    private String validStartDate;


    public AdvTopNavsVo(JSONObject json) {
        super(json);
    }

    /**
     * Builds an empty advert with null strings and advertId 0, to be filled through the setters.
     */
    public AdvTopNavsVo() {}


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

    public String getMarkPic() {
        return markPic;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getValidStartDate() {
        return validStartDate;
    }

    /**
     * Every key is required, because org.json's getString and getInt throw JSONException when a
     * key is absent, so one missing key stops this advert from parsing instead of leaving a single
     * field null. getInt also converts a numeric string, so "AdvertId": "12" yields 12.
     */
    @Override
    protected void init(JSONObject json) throws JSONException {

        setAdvertImage(json.getString("AdvertImage"));
        setAdvertId(json.getInt("AdvertId"));
        setAdvertDesc(json.getString("AdvertDesc"));
        setAdvertSubTitle(json.getString("AdvertSubTitle"));
        setAdvertTitle(json.getString("AdvertTitle"));
        setAndroidUrl(json.getString("AndroidUrl"));
        setBgColor(json.getString("BgColor"));
        setMarkName(json.getString("MarkName"));
        setMarkPic(json.getString("MarkPic"));
        setValidEndDate(json.getString("ValidEndDate"));
        setValidStartDate(json.getString("ValidStartDate"));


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

    public void setMarkPic(String markPic) {
        this.markPic = markPic;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public void setValidStartDate(String validStartDate) {
        this.validStartDate = validStartDate;
    }

    /**
     * Meant for logging: it quotes each string field and prints advertId bare. A null string field
     * prints as the text null inside the quotes, for example advertTitle='null'.
     */
    @Override
    public String toString() {
        return "AdvTopNavsVo{" +
                "advertImage='" + advertImage + '\'' +
                ", advertId=" + advertId +
                ", advertDesc='" + advertDesc + '\'' +
                ", advertSubTitle='" + advertSubTitle + '\'' +
                ", advertTitle='" + advertTitle + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", markName='" + markName + '\'' +
                ", markPic='" + markPic + '\'' +
                ", validEndDate='" + validEndDate + '\'' +
                ", validStartDate='" + validStartDate + '\'' +
                '}';
    }
}
