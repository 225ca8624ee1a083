/*
 * Holds the request parameters of a product search as a serializable bean with preset defaults.
 * Departure city and city start at 0, the label-ID list is empty and the search product type is 1.
 * The sort fields start at -1, paging starts at page 0 with 10 rows, the title is empty and
 * filters are requested. Callers fill the bean through the setters, getStartRow derives the row
 * offset from the page index and page size, and toString lists every field.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchProductParamVo implements Serializable {

    private int DepartCityID = 0;
    private int City = 0;
    /**
     * Starts as an empty mutable list rather than null, but setLabelIDList stores whatever list it
     * is given, including null.
     */
    private List<Integer> LabelIDList = new ArrayList<>();
    /**
     * KeyWord and DisMatchedKeywords have no default and stay null until they are set.
     */
    private String KeyWord;
    private List<String> DisMatchedKeywords;
    private int SearchProductType = 1;


    private int sortBy = -1;
    private int sortType = -1;
    /**
     * Zero-based page number; combined with rows it gives the offset that getStartRow returns.
     */
    private int pageIndex = 0;
    private String title = "";
    private int rows = 10;
    private boolean isReturnFilter = true;//是否需要刷选条件


    private int departCityLabelID = 0;


    public int getCity() {
        return City;
    }

    public void setCity(int city) {
        City = city;
    }

    public List<Integer> getLabelIDList() {
        return LabelIDList;
    }

    public void setLabelIDList(List<Integer> labelIDList) {
        LabelIDList = labelIDList;
    }


    public int getDepartCityLabelID() {
        return departCityLabelID;
    }

    public void setDepartCityLabelID(int departCityLabelID) {
        this.departCityLabelID = departCityLabelID;
    }

    public List<String> getDisMatchedKeywords() {
        return DisMatchedKeywords;
    }

    public void setDisMatchedKeywords(List<String> disMatchedKeywords) {
        DisMatchedKeywords = disMatchedKeywords;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public int getSearchProductType() {
        return SearchProductType;
    }

    public void setSearchProductType(int searchProductType) {
        SearchProductType = searchProductType;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }


    /**
     * Offset of the first row of the current page, computed as pageIndex times rows; for example,
     * page 2 with 10 rows gives 20 and the first page gives 0. Neither factor is checked, so a
     * negative value yields a negative offset.
     */
    public int getStartRow() {
        return this.pageIndex * this.rows;
    }


    public boolean isReturnFilter() {
        return isReturnFilter;
    }

    public void setReturnFilter(boolean returnFilter) {
        isReturnFilter = returnFilter;
    }


    public int getDepartCityID() {
        return DepartCityID;
    }

    public void setDepartCityID(int departCityID) {
        DepartCityID = departCityID;
    }


    @Override
    public String toString() {
        // Quotes the two string fields and prints the lists through their own toString; null
        // values appear as the text null.
        return "SearchProductParamVo{" +
                "DepartCityID=" + DepartCityID +
                ", City=" + City +
                ", LabelIDList=" + LabelIDList +
                ", KeyWord='" + KeyWord + '\'' +
                ", DisMatchedKeywords=" + DisMatchedKeywords +
                ", SearchProductType=" + SearchProductType +
                ", sortBy=" + sortBy +
                ", sortType=" + sortType +
                ", pageIndex=" + pageIndex +
                ", title='" + title + '\'' +
                ", rows=" + rows +
                ", isReturnFilter=" + isReturnFilter +
                ", departCityLabelID=" + departCityLabelID +
                '}';
    }
}
