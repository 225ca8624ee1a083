/*
 * Request parameters for a filtered product search, filled only through setters: the filter and
 * search condition objects, the page position and size, and two sort codes. Nothing is checked
 * here, so a zero pageSize or a negative pageIndex is stored unchanged for whatever builds the
 * request.
 */
package com.cynerix.android.model;

/**
 * 产品筛选搜索参数
 */
public class SearchProductFilterPara extends BaseVo {

    private static final long serialVersionUID = 1L;

    private FilterConditionView filterConditionView;
    private int pageIndex;
    private int pageSize;
    private SearchConditionView searchConditionView;
    /**
     * sortBy and sortType are separate int codes; this class only stores them and gives them no
     * meaning.
     */
    private int sortBy;
    private int sortType;

    public SearchProductFilterPara() {
    }

    public FilterConditionView getFilterConditionView() {
        return filterConditionView;
    }

    public void setFilterConditionView(FilterConditionView filterConditionView) {
        this.filterConditionView = filterConditionView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public SearchConditionView getSearchConditionView() {
        return searchConditionView;
    }

    public void setSearchConditionView(SearchConditionView searchConditionView) {
        this.searchConditionView = searchConditionView;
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
}
