/*
 * Holds one filter category for display: an integer category type, a display name and its list of
 * FilterItemValue options, with plain getters and setters and no JSON parsing of its own.
 */
package com.cynerix.android.model.productlist;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项实体类
 */

public class FilterIndexHomeVo {
    private int ItemType;//大类型
    private String ShowName;//大类显示名字
    /**
     * Starts as an empty list, so getLisFilterItem gives a non-null list until setLisFilterItem
     * replaces it; the getter returns this same list object, so a caller adding to it changes this
     * object.
     */
    private List<FilterItemValue> lisFilterItem = new ArrayList<>();

    public int getItemType() {
        return ItemType;
    }

    public List<FilterItemValue> getLisFilterItem() {
        return lisFilterItem;
    }

    public String getShowName() {
        return ShowName;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public void setLisFilterItem(List<FilterItemValue> lisFilterItem) {
        this.lisFilterItem = lisFilterItem;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }
}
