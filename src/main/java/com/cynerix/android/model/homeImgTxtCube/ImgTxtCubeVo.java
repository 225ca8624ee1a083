/*
 * Plain holder set and read through accessors. No constructor parses anything, so the JSON text is
 * stored and returned unchanged.
 */
package com.cynerix.android.model.homeImgTxtCube;

import com.cynerix.android.model.BaseVo;

/**
 * 首页图文魔方缓存项：标题和原始 JSON
 */
public class ImgTxtCubeVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String json;
    private String title;

    public ImgTxtCubeVo() {
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
