/*
 * Maps one JSON channel entry onto a small record. init overrides the BaseVo hook and copies four
 * keys through the setters. The JSON key names differ from the field names, so the mapping in init
 * is the only record of which key feeds which field.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class HomeChannelItemVo extends BaseVo {

    private String remark2;
    /**
     * init does not fill this field or previewURL. They change only through their setters.
     */
    private String description;
    private String previewURL;
    private String channelName;
    /**
     * Holds the JSON "adId" value, not a key named cityId.
     */
    private int cityId;
    private int sortNumber;
    private String androidUrl;

    public HomeChannelItemVo(JSONObject json) {
        super(json);
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getDescription() {
        return description;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getRemark2() {
        return remark2;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    /**
     * optString yields "" and optInt yields 0 for a missing key. A sparse entry still gets a
     * complete record with no exception.
     */
    @Override
    protected void init(JSONObject json) {
        if (json != null) {
            this.setAndroidUrl(json.optString("androidUrl"));
            // channelName comes from "adName" and sortNumber from "sortNo". Renaming a payload key
            // means changing only these strings.
            this.setChannelName(json.optString("adName"));
            this.setCityId(json.optInt("adId"));
            this.setSortNumber(json.optInt("sortNo"));
            this.setRemark2(json.optString("remark2"));
        }
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPreviewURL(String previewURL) {
        this.previewURL = previewURL;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }
}
