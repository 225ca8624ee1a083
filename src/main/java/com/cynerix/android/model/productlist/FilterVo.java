/*
 * Collected filter state for a product list: the selected items for each filter type, a departure
 * date range and a price range, all mutable and Serializable.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 产品列表已选的筛选条件：按筛选类型保存已选项，另有出发日期区间和价格区间（0 表示不限）
 */
public class FilterVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 筛选类型 -> 已选项 */
    private HashMap<Integer, List<SelectedFilterItem>> hashMapFilter = new HashMap<Integer, List<SelectedFilterItem>>();
    /**
     * The dates are java.util.Date objects held by reference, so changing a Date after passing it
     * to a setter changes this filter too; both are null until set.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Prices are ints that default to 0, and with 0 meaning no limit, minPrice 0 with maxPrice 500
     * means anything up to 500.
     */
    private int minPrice;
    private int maxPrice;

    public HashMap<Integer, List<SelectedFilterItem>> getHashMapFilter() {
        return hashMapFilter;
    }

    /**
     * Replaces the whole map instead of merging into it. Passing null drops the default empty map,
     * so later getHashMapFilter calls return null.
     */
    public void setHashMapFilter(HashMap<Integer, List<SelectedFilterItem>> hashMapFilter) {
        this.hashMapFilter = hashMapFilter;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }
}
