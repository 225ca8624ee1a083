/*
 * Collects one set of search results: result items, product items and filter-index entries, plus a
 * label query type and a departure city label ID. The three lists start as empty ArrayLists, so
 * their getters return non-null lists until a setter passes null. toString prints all five fields.
 */
package com.cynerix.android.model;

import com.cynerix.android.model.productlist.FilterIndexHomeVo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultVo {
    /**
     * Each list is created empty at construction, so callers can add to it through the getter
     * without a null check.
     */
    private List<ResultItem> lisResult = new ArrayList<>();
    private List<ProductItem> lisProduct = new ArrayList<>();
    private List<FilterIndexHomeVo> lisFilterIndexHome = new ArrayList<>();
    private int LabelQueryType;
    private int DepartCityLabelID;

    public int getDepartCityLabelID() {
        return DepartCityLabelID;
    }

    public void setDepartCityLabelID(int departCityLabelID) {
        DepartCityLabelID = departCityLabelID;
    }

    public int getLabelQueryType() {
        return LabelQueryType;
    }

    public void setLabelQueryType(int labelQueryType) {
        LabelQueryType = labelQueryType;
    }

    public List<FilterIndexHomeVo> getLisFilterIndexHome() {
        return lisFilterIndexHome;
    }

    public void setLisFilterIndexHome(List<FilterIndexHomeVo> lisFilterIndexHome) {
        this.lisFilterIndexHome = lisFilterIndexHome;
    }

    public List<ProductItem> getLisProduct() {
        return lisProduct;
    }

    /**
     * The setters replace the list reference without copying, so passing null here makes
     * getLisProduct return null.
     */
    public void setLisProduct(List<ProductItem> lisProduct) {
        this.lisProduct = lisProduct;
    }

    public List<ResultItem> getLisResult() {
        return lisResult;
    }

    public void setLisResult(List<ResultItem> lisResult) {
        this.lisResult = lisResult;
    }

    @Override
    public String toString() {
        return "SearchResultVo{" +
                "lisResult=" + lisResult +
                ", lisProduct=" + lisProduct +
                ", lisFilterIndexHome=" + lisFilterIndexHome +
                ", LabelQueryType=" + LabelQueryType +
                ", DepartCityLabelID=" + DepartCityLabelID +
                '}';
    }
}
