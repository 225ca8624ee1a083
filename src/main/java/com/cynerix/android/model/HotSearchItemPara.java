/*
 * Parameters attached to a hot-search entry: activity id, label ids, product type and type, each
 * written through a setter.
 */
package com.cynerix.android.model;

/**
 * 热门搜索项参数
 */
public class HotSearchItemPara extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int activityID;
    private int[] labelIDs;
    private int productType;
    private int type;

    public HotSearchItemPara() {
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    /**
     * Keeps the array passed in, not a copy, so later edits to that array are visible here.
     */
    public void setLabelIDs(int[] labelIDs) {
        this.labelIDs = labelIDs;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
