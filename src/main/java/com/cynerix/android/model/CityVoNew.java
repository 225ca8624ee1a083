/*
 * Holds a chosen departure city and destination city, each as a name and an id, plus a product
 * type. Every value is set by hand, because init ignores its JSON argument.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class CityVoNew  extends BaseVo {
    /**用来存放选中的出发城市和到达城市*/
    private String cityName;
    private String destCityName;
    private int cityid;
    private int destcityid;
    private int productType;// 所属产品类型
    private static final long serialVersionUID = -5621060489562327040L;
    public CityVoNew()
    {
        super();
    }
    @Override
    protected void init(JSONObject jsonObject) {
    }

    /**
     * Stores the given id in cityid, the same field setCityid writes, and leaves cityName
     * unchanged.
     */
    public void cityName(int cityId) {
        this.cityid = cityId;
    }

    public String getCityName() {
        return cityName;
    }
    public int getCityid() {
        return cityid;
    }
    public int getDestcityid() {
        return destcityid;
    }
    public String getDestCityName() {
        return destCityName;
    }
    public int getProductType() {
        return productType;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public void setCityid(int cityid) {
        this.cityid = cityid;
    }
    public void setDestcityid(int destcityid) {
        this.destcityid = destcityid;
    }
    public void setDestCityName(String destCityName) {
        this.destCityName = destCityName;
    }
    public void setProductType(int productType) {
        this.productType = productType;
    }

}
