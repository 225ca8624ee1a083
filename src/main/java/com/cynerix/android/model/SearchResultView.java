/*
 * Groups one search response: product lists of several kinds, the filter items offered and those
 * already applied, a total count, a search type, a string result code, an integer return code and
 * a list of recommended departure cities. All are plain fields with accessors, and nothing in the
 * class computes one field from another. The init override ignores the JSON object it receives, so
 * the fields here are filled only through the setters. Each list field stays null rather than
 * empty until its setter runs.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

public class SearchResultView extends BaseVo {

    /**
     * If instances are serialized, this value must match when they are read back, and changing it
     * makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 8934757084204994218L;
    private List<ProductView> ProductList;
    /**
     * FilterItemList and FilteredItemList share one element type but are separate fields, and
     * setting one never touches the other.
     */
    private List<FilterItemView> FilterItemList;
    private List<FilterItemView> FilteredItemList;
    private int SearchType;
    /**
     * Stored exactly as set, not derived from the size of ProductList, so it can differ from the
     * number of products held.
     */
    private int ProductTotalCount;
    private String SearchResultCode;
      private List<TicketProductView> TicketProductList;

    private List<HomeWednesdayAndFridayHoliday> ActivityProductViewList;
    private List<LocalTourProductView> LocalProductList;
    private List<ElementProductView> ElementProductList;
    private List<RecommandBeginCityView> RecommandBeginCityList;

    /**
     * An empty body, so the JSON passed in leaves every field at its default.
     */
    @Override
    protected void init(JSONObject data) {

    }

    public List<ProductView> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductView> productList) {
        ProductList = productList;
    }

    public List<FilterItemView> getFilterItemList() {
        return FilterItemList;
    }

    public void setFilterItemList(List<FilterItemView> filterItemList) {
        FilterItemList = filterItemList;
    }

    public List<FilterItemView> getFilteredItemList() {
        return FilteredItemList;
    }

    public void setFilteredItemList(List<FilterItemView> filteredItemList) {
        FilteredItemList = filteredItemList;
    }

    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    public int getProductTotalCount() {
        return ProductTotalCount;
    }

    public void setProductTotalCount(int productTotalCount) {
        ProductTotalCount = productTotalCount;
    }

    public String getSearchResultCode() {
        return SearchResultCode;
    }

    public void setSearchResultCode(String searchResultCode) {
        SearchResultCode = searchResultCode;
    }

    public List<HomeWednesdayAndFridayHoliday> getActivityProductViewList() {
        return ActivityProductViewList;
    }

    public void setActivityProductViewList(List<HomeWednesdayAndFridayHoliday> activityProductViewList) {
        ActivityProductViewList = activityProductViewList;
    }

    public List<LocalTourProductView> getLocalProductList() {
        return LocalProductList;
    }

    public void setLocalProductList(List<LocalTourProductView> localProductList) {
        LocalProductList = localProductList;
    }

    public List<TicketProductView> getTicketProductList() {
        return TicketProductList;
    }

    public void setTicketProductList(List<TicketProductView> ticketProductList) {
        TicketProductList = ticketProductList;
    }

    public List<ElementProductView> getElementProductList() {
        return ElementProductList;
    }

    public void setElementProductList(List<ElementProductView> elementProductList) {
        ElementProductList = elementProductList;
    }

    public List<RecommandBeginCityView> getRecommandBeginCityList() {
        return RecommandBeginCityList;
    }

    public void setRecommandBeginCityList(List<RecommandBeginCityView> recommandBeginCityList) {
        RecommandBeginCityList = recommandBeginCityList;
    }

    /**
     * An integer code kept apart from the string SearchResultCode, and neither is checked against
     * the other.
     */
    private int ReturnCode;
    private List<VisaProductView> VisaProductList;
    private List<ProductView> RecommendProductList;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public List<VisaProductView> getVisaProductList() {
        return VisaProductList;
    }

    public void setVisaProductList(List<VisaProductView> visaProductList) {
        VisaProductList = visaProductList;
    }

    public List<ProductView> getRecommendProductList() {
        return RecommendProductList;
    }

    public void setRecommendProductList(List<ProductView> recommendProductList) {
        RecommendProductList = recommendProductList;
    }
}
