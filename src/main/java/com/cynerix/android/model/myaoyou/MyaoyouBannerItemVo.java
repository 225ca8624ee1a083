/*
 * Read-only holder for one banner ad on the personal page: a name, a picture address and an
 * Android link. With no setters, values come only from reflection-based parsing.
 */
package com.cynerix.android.model.myaoyou;

import com.cynerix.android.model.BaseVo;

/**
 * 我的傲游广告
 */
public class MyaoyouBannerItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String adName;
    private String androidUrl;
    private String picUrl;

    public MyaoyouBannerItemVo() {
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
}
