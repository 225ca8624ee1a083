/*
 * Holds one calendar day's data: a date string, an integer price, a stock count, a price id, and
 * the pass code and lists for that day. It is Serializable so it can travel inside
 * PriceCalendarInfo. Date, price and inventory are public and also have setters, so callers may
 * write them either way, and no value is checked.
 */
package com.cynerix.android.view.widget.priceCalendar.bean;

import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;

import java.io.Serializable;
import java.util.List;

public class DailyMinPrice implements Serializable {

    public String date;
    public int price;
    private String priceId;
    public int inventory;
    //机票行程编码
    private String  TravelTipsPassCode;
    //机票行程价格
    private List<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean.DatePriceViewListBean.GroupPriceViewListBean> travelTipsPassList;

    private List<GroupProductDetailCalendarPriceVo.DataBean.MonthPriceCalendarListBean.DayPriceCalendarListBean> travelTipsPackageList;
    public List<Object> productPrices;

    public String getDate() {
        return date;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getTravelTipsPassCode() {
        return TravelTipsPassCode;
    }

    /**
     * The lists are typed on the field; this getter returns the typed list (the price calendar
     * reads the pass beans from it), while the setters take a raw List.
     */
    public List<GroupProductDetailCalendarPriceVo.DataBean.GroupPriceCalendarListBean.DatePriceViewListBean.GroupPriceViewListBean> getTravelTipsPassList() {
        return travelTipsPassList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Inventory has no getter here, so readers use the public field.
     */
    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setTravelTipsPackageList(List travelTipsPackageList) {
        this.travelTipsPackageList = travelTipsPackageList;
    }

    public void setTravelTipsPassCode(String travelTipsPassCode) {
        TravelTipsPassCode = travelTipsPassCode;
    }

    /**
     * The raw List goes into a typed field with only a compiler warning. A list holding other
     * element types is stored as is, and fails with ClassCastException only when an element is
     * read as the bean type.
     */
    public void setTravelTipsPassList(List travelTipsPassList) {
        this.travelTipsPassList = travelTipsPassList;
    }

}
