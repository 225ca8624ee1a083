/*
 * Holds one capital city for the home page: id, name, province, letter, substation id and a
 * version string. It is filled only through setters, and HomeCapitalCityList builds these objects
 * from its JSON array.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

/**
 * 首页省会城市
 */
public class HomeCapitalCityItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int cityId;
    private String cityName;
    private String letter;
    private String provinceName;
    private int subStationId;
    private String version;

    public HomeCapitalCityItemVo() {
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getSubStationId() {
        return subStationId;
    }

    public void setSubStationId(int subStationId) {
        this.subStationId = subStationId;
    }

    /**
     * version can be set but has no getter here. HomeCapitalCityList does not set it on the items
     * it builds, so on those items it stays null.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
