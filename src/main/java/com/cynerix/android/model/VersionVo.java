/*
 * Latest app version info mapped by Gson from the keys named in each @SerializedName, so field
 * names can change but the annotation strings must match the payload. Boxed fields let an absent
 * key stay null, and isForceUpdate and getVersionCode turn those nulls into false and 0;
 * getVersionName returns versionForShow.
 */
package com.cynerix.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 最新版本信息（接口 Data 节点，由 Gson 解析；强制更新信息也以同样的键保存在本地）
 */
public class VersionVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 是否强制更新 */
    @SerializedName("ForceUpdate")
    private Boolean forceUpdate;

    /** 安装包下载地址 */
    @SerializedName("Url")
    private String url;

    /** 最新版本号（versionCode） */
    @SerializedName("Version")
    private Integer version;

    /** 更新说明 */
    @SerializedName("Message")
    private String message;

    /**
     * Status text copied as received; this class does not interpret it.
     */
    @SerializedName("State")
    private String state;

    /** 展示用的版本名称 */
    @SerializedName("VersionForShow")
    private String versionForShow;

    /** 更新说明标题 */
    @SerializedName("HeadMessage")
    private String headMessage;

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    /**
     * 未返回时按非强制更新处理
     */
    public boolean isForceUpdate() {
        // Boolean.TRUE.equals accepts null without unboxing, so a missing "ForceUpdate" gives
        // false instead of a NullPointerException.
        return Boolean.TRUE.equals(forceUpdate);
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * 版本号，未返回时为 0
     */
    public int getVersionCode() {
        // Unboxes only when non-null: "Version": 25 gives 25, and an absent key gives 0, which is
        // below any positive versionCode.
        return version == null ? 0 : version;
    }

    /**
     * 展示用版本名称
     */
    public String getVersionName() {
        return versionForShow;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVersionForShow() {
        return versionForShow;
    }

    public void setVersionForShow(String versionForShow) {
        this.versionForShow = versionForShow;
    }

    public String getHeadMessage() {
        return headMessage;
    }

    public void setHeadMessage(String headMessage) {
        this.headMessage = headMessage;
    }

    @Override
    public String toString() {
        return "VersionVo{forceUpdate=" + forceUpdate + ", url='" + url + "', version=" + version
                + ", message='" + message + "', state='" + state + "', versionForShow='"
                + versionForShow + "', headMessage='" + headMessage + "'}";
    }
}
