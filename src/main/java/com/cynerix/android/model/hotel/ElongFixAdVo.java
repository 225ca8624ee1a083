/*
 * Read-only holder for one fixed hotel ad: a name, a picture address, separate Android and WAP
 * link addresses and two free remark strings.
 */
package com.cynerix.android.model.hotel;

import com.cynerix.android.model.BaseVo;

/**
 * 艺龙酒店固定广告
 */
public class ElongFixAdVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String adName;
    private String androidUrl;
    private String picUrl;
    private String remark1;
    private String remark2;
    private String wapUrl;

    /**
     * Leaves every field null, and since there are no setters, values can only come from
     * reflection-based parsing.
     */
    public ElongFixAdVo() {
    }

    public String getAdName() {
        return adName;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getWapUrl() {
        return wapUrl;
    }
}
