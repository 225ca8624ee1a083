/*
 * One city in the currency-exchange outlet list: the city name and the outlets in it, both
 * settable and returned as stored.
 */
package com.cynerix.android.model.moneychange;

import com.cynerix.android.model.BaseVo;

import java.util.List;

/**
 * 外币兑换网点城市
 */
public class MoneyExchangeNetworkCityItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String cityName;
    /**
     * The setter keeps the caller's list object rather than a copy, so a change made through
     * either reference shows in both.
     */
    private List<MoneyExchangeNetworkItemVo> cityNetWorkList;

    public MoneyExchangeNetworkCityItemVo() {
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<MoneyExchangeNetworkItemVo> getCityNetWorkList() {
        return cityNetWorkList;
    }

    public void setCityNetWorkList(List<MoneyExchangeNetworkItemVo> cityNetWorkList) {
        this.cityNetWorkList = cityNetWorkList;
    }
}
