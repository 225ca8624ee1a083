package com.cynerix.android.view.product.productlist.searchlist;

/**
 * One row of the sort popup (SortPopupAdapter): the shown name, the sort field and direction that
 * go into SearchProductParamVo (setSortBy / setSortType), and whether the row is the current one.
 * sortBy: 0 price, 1 sales, 7 comprehensive; sortType: 0 ascending, 1 descending.
 */
public class SortListItem {

    private String sortName;
    private int sortBy;
    private int sortType;
    private boolean selected;

    public String getSortName() {
        return sortName;
    }

    /** Same as getSortName. */
    public String getName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
