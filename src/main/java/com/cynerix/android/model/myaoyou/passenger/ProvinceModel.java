/*
 * Top node of the address tree: a province with its id, name and cities, each city holding its
 * districts. provinceId is a boxed Integer, so it may be null and must be checked before unboxing.
 */
package com.cynerix.android.model.myaoyou.passenger;

import java.util.List;

/**
 * 省（地址选择）
 */
public class ProvinceModel {

    private List<CityModel> cityList;
    private String name;
    private Integer provinceId;

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
