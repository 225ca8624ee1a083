/*
 * Describes a single advertisement entry: slot id, name, copy text, picture notes, picture URL and
 * target URL. All of these are strings copied one to one from JSON keys of the same names, and
 * show logs only the name.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import com.cynerix.android.util.LogTools;

import org.json.JSONObject;

public class LvTuJinXuanAdModelVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    private String aDID;// 广告位id
    private String aDName;// 广告名称
    private String comments;// 广告文案
    private String picNotes;// 广告描述
    private String picURL;// 图片url
    private String uRL;// 广告跳转链接






    public LvTuJinXuanAdModelVo() {
        super(null);
    }

    public String getaDID() {
        return aDID;
    }

    public void setaDID(String aDID) {
        this.aDID = aDID;
    }

    public String getaDName() {
        return aDName;
    }

    public void setaDName(String aDName) {
        this.aDName = aDName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPicNotes() {
        return picNotes;
    }

    public void setPicNotes(String picNotes) {
        this.picNotes = picNotes;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public LvTuJinXuanAdModelVo(JSONObject json) {
        super(json);
    }

    /**
     * Each key matches the field name with its exact mixed casing, such as aDID and uRL. A missing
     * key becomes an empty string, and a null object leaves every field null.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            setaDID(jsonOfVo.optString("aDID"));
            setaDName(jsonOfVo.optString("aDName"));
            setComments(jsonOfVo.optString("comments"));
            setPicNotes(jsonOfVo.optString("picNotes"));
            setPicURL(jsonOfVo.optString("picURL"));
            setuRL(jsonOfVo.optString("uRL"));


        }

    }

    /**
     * Logs only the ad name at debug level, tagged with this object.
     */
    public void show() {
        LogTools.d(this, "aDName: " + aDName);

    }

}
