/*
 * One photo's id, size, hit count and URL, parsed from JSON by init or set afterwards through
 * setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 照片
 */
public class PhotoVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int height;
    private int hits;
    private int photoId;
    private String url;
    private int width;

    public PhotoVo() {
    }

    public PhotoVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    /**
     * Keys are case-sensitive and mixed: Height, PhotoId and Width are capitalized while hits and
     * url are lower-case, so {"Url":"x"} would leave url empty.
     */
    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // Missing numbers become 0, so code that divides by width or height has to handle 0.
        height = jsonObj.optInt("Height");
        hits = jsonObj.optInt("hits");
        photoId = jsonObj.optInt("PhotoId");
        url = jsonObj.optString("url");
        width = jsonObj.optInt("Width");
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
