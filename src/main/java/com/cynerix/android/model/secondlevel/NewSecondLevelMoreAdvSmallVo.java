/*
 * Holds one small advertisement item built from an ad JSON object, mapping "ADName" to title and
 * "Description" to subTitle alongside the picture and link URLs. Absent keys give "" through
 * optString, and a null object leaves title and subTitle "" and the three URLs null.
 */
package com.cynerix.android.model.secondlevel;

import java.io.Serializable;

import org.json.JSONObject;

public class NewSecondLevelMoreAdvSmallVo implements Serializable {
    private String title="";//标题
    private String subTitle="";//子标题
    private String PicUrl;//广告图片URL
    private String LinkUrl;//广告超速链接URL
    private String AndroidLinkUrl;//安卓广告专用超链接地址

    public NewSecondLevelMoreAdvSmallVo(JSONObject job){
        if(job!=null){
            setTitle(job.optString("ADName"));
            setLinkUrl(job.optString("LinkUrl"));
            setSubTitle(job.optString("Description"));
            setPicUrl(job.optString("PicUrl"));
            setAndroidLinkUrl(job.optString("AndroidLinkUrl"));
        }
    }

    public String getAndroidLinkUrl() {
        return AndroidLinkUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAndroidLinkUrl(String androidLinkUrl) {
        AndroidLinkUrl = androidLinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
