/*
 * One city node in the province, city and district address tree: its id, name and districts.
 * cityid is a boxed Integer, so it can be null, and unboxing a null into an int throws a
 * NullPointerException.
 */
package com.cynerix.android.model.myaoyou.passenger;

import java.util.List;

/**
 * 城市（地址选择）
 */
public class CityModel {

    private Integer cityid;
    private List<DistrictModel> districtList;
    private String name;

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
