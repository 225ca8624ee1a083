/*
 * One city for the discount merchant list, made of an int id, a name and a first-letter string,
 * each settable on its own.
 */
package com.cynerix.android.model.obleria;

import com.cynerix.android.model.BaseVo;

/**
 * 优惠商户城市
 */
public class ObleRiaCityVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * cityId is a primitive int, so an unset id is 0.
     */
    private int cityId;
    private String cityName;
    /**
     * fistLetter is a free string, and nothing here checks that it is a single character or upper
     * case.
     */
    private String fistLetter;

    public ObleRiaCityVo() {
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

    public String getFistLetter() {
        return fistLetter;
    }

    public void setFistLetter(String fistLetter) {
        this.fistLetter = fistLetter;
    }
}
