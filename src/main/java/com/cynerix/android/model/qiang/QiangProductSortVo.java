/*
 * Holds one flash-sale product category: its id and name plus a select flag. The flag is a plain
 * field with no parsing here, so a list can set and read it to mark the chosen category.
 */
package com.cynerix.android.model.qiang;

import com.cynerix.android.model.BaseVo;

/**
 * 抢购产品分类
 */
public class QiangProductSortVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private boolean select;
    private int sortId;
    private String sortName;

    public QiangProductSortVo() {
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
