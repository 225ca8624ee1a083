/*
 * Cache entry pairing a URL and a city id with JSON text kept as a raw string; nothing here parses
 * it.
 */
package com.cynerix.android.model;

/**
 * 首页数据缓存
 */
public class HomeData extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int cityId;
    /**
     * Stays a String, so a changed response shape does not affect this class, only the code that
     * parses it.
     */
    private String jsonData;
    private String url;

    public HomeData() {
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
