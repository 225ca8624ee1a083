/*
 * Serializable search condition made of departure and arrival city code and name plus an
 * international flag. Each value has one field, and there are several setters with different names
 * for each one, so callers using any of those names fill the same object. The four strings can be
 * read back through getters. The flag can only be written here and travels with the object when it
 * is serialized.
 */
package com.cynerix.android.view.airticket;

import java.io.Serializable;

/**
 * 机票搜索条件：出发城市、到达城市（代码与名称）以及国际/国内标记（1 为国际，0 为国内）。
 * 列表页把它挂到可显示机票的产品上，机票页从 Intent 中读出它作为默认搜索条件。
 * 各处调用者用不同的名字写同一组值。
 */
public class SearchAirTickVo implements Serializable {

    /**
     * The version id is fixed, so an instance serialized into one screen's extras can be read by
     * another screen that uses the same class layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 出发城市（机场）代码
     */
    private String depCityCode;

    /**
     * 出发城市（机场）名称
     */
    private String depCityName;

    /**
     * 到达城市（机场）代码
     */
    private String arrCityCode;

    /**
     * 到达城市（机场）名称
     */
    private String arrCityName;

    /**
     * 是否国际：1 国际，0 国内
     */
    private int isNationalAir;

    /**
     * The getters return null until one of the matching setters has run, so readers must handle
     * missing cities.
     */
    public String getDepCityCode() {
        return depCityCode;
    }

    public String getDepCityName() {
        return depCityName;
    }

    public String getArrCityCode() {
        return arrCityCode;
    }

    public String getArrCityName() {
        return arrCityName;
    }

    public void setIsNationalAir(int isNationalAir) {
        this.isNationalAir = isNationalAir;
    }

    // 出发城市代码
    public void setDepartCode(String code) {
        // Any of the three code setters overwrites the others, so the last call wins whichever
        // name was used.
        this.depCityCode = code;
    }

    public void setDepartAirportCode(String code) {
        this.depCityCode = code;
    }

    public void setFromCityCode(String code) {
        this.depCityCode = code;
    }

    // 出发城市名称
    public void setDepartName(String name) {
        // The four name setters all write depCityName with no trimming or checks, so an empty
        // string or null replaces any earlier name.
        this.depCityName = name;
    }

    public void setDepartAirportName(String name) {
        this.depCityName = name;
    }

    public void setDepartCityName(String name) {
        this.depCityName = name;
    }

    public void setFromCityName(String name) {
        this.depCityName = name;
    }

    // 到达城市代码
    public void setArriveCode(String code) {
        // The arrival setters mirror the departure ones: each name writes the same field, and the
        // last write wins.
        this.arrCityCode = code;
    }

    public void setArriveAirportCode(String code) {
        this.arrCityCode = code;
    }

    public void setToCityCode(String code) {
        this.arrCityCode = code;
    }

    // 到达城市名称
    public void setArriveName(String name) {
        this.arrCityName = name;
    }

    public void setArriveAirportName(String name) {
        this.arrCityName = name;
    }

    public void setArriveCityName(String name) {
        this.arrCityName = name;
    }

    public void setToCityName(String name) {
        this.arrCityName = name;
    }

    // 国际/国内标记的其它写入名
    public void setType(int type) {
        // All eight flag setters store the value unchecked into the single field, so a later call
        // with any of these names replaces an earlier one.
        this.isNationalAir = type;
    }

    public void setTripType(int type) {
        this.isNationalAir = type;
    }

    public void setTicketType(int type) {
        this.isNationalAir = type;
    }

    public void setAirType(int type) {
        this.isNationalAir = type;
    }

    public void setAirportType(int type) {
        this.isNationalAir = type;
    }

    public void setAreaType(int type) {
        this.isNationalAir = type;
    }

    public void setFlightType(int type) {
        this.isNationalAir = type;
    }

    public void setDomesticFlag(int flag) {
        this.isNationalAir = flag;
    }
}
