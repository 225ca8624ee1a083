/*
 * Groups hot-search entries under one keyword type: a type name, a type sort number and a list of
 * HotSearchDataItemVo entries. All are set through setters, as NewHotSearchDataVo does for each
 * group it parses, and they stay null or 0 until then.
 */
package com.cynerix.android.model.search;

import java.io.Serializable;
import java.util.List;

public class HoteSearchListItem implements Serializable {
    private String keyWordTypeName;
    private int sortNoType;
    private List<HotSearchDataItemVo> list;

    public HoteSearchListItem() {
    }

    public String getKeyWordTypeName() {
        return keyWordTypeName;
    }

    public List<HotSearchDataItemVo> getList() {
        return list;
    }

    public int getSortNoType() {
        return sortNoType;
    }

    public void setKeyWordTypeName(String keyWordTypeName) {
        this.keyWordTypeName = keyWordTypeName;
    }

    public void setList(List<HotSearchDataItemVo> list) {
        this.list = list;
    }

    public void setSortNoType(int sortNoType) {
        this.sortNoType = sortNoType;
    }
}
