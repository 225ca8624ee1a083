/*
 * Holds the parameters for a product list request: label id, search type, departure city id and
 * keyword, set and read through plain accessors.
 */
package com.cynerix.android.model.productlist;

/**
 * 产品列表请求参数
 */
public class ProductListParamVo {
    /**
     * No constructor sets these fields, so an unset int stays 0 and the keyword stays null until
     * its setter is called.
     */
    private int labelId;
    private int searchType; // 搜索类型
    private int departCityId;
    private String keyword;

    public int getDepartCityId() {
        return departCityId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setDepartCityId(int departCityId) {
        this.departCityId = departCityId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
