/*
 * Serializable holder for one airport or city choice, with a code, a name and an international
 * flag. There is one stored field for each value. The many extra getters are only other names for
 * those same three fields, so every caller sees the same data whichever name it reads through.
 */
package com.cynerix.android.view.airticket;

import java.io.Serializable;

/**
 * 机票搜索用的城市/机场实体（由 /api40/search/Select_FlightCities_ByLabelIds 返回的 FlightCities 填充）。
 * 各处调用者用不同的名字读同一组值：城市（机场）代码、名称，以及国际/国内标记（1 为国际，0 为国内）。
 */
public class AirportBeanVo implements Serializable {

    /**
     * The version id is fixed, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 城市（机场）代码，如 BJS
     */
    private String cityCode;

    /**
     * 城市（机场）名称
     */
    private String cityName;

    /**
     * 是否国际：1 国际，0 国内
     */
    private int isNationalAir;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsNationalAir() {
        return isNationalAir;
    }

    public void setIsNationalAir(int isNationalAir) {
        this.isNationalAir = isNationalAir;
    }

    /**
     * This writes the same field as setIsNationalAir. No value is checked, so anything other than
     * 1 or 0 is stored as given.
     */
    public void setInternational(int international) {
        this.isNationalAir = international;
    }

    // 以下为同一组值的其它读取名

    public String getCode() {
        // Each alias reads the field directly rather than going through the primary getter.
        // Renaming, splitting or recomputing a field therefore means updating every alias here
        // too.
        return cityCode;
    }

    public String getName() {
        return cityName;
    }

    public int getType() {
        return isNationalAir;
    }

    public String getAirportCode() {
        return cityCode;
    }

    public String getAirportName() {
        return cityName;
    }

    public int getAirportType() {
        return isNationalAir;
    }

    public int getAirType() {
        return isNationalAir;
    }

    public int getAreaType() {
        return isNationalAir;
    }

    public int getFlightType() {
        return isNationalAir;
    }
}
