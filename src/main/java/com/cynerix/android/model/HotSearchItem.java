/*
 * One hot-search entry: ids, a display name, a type and a nested HotSearchItemPara with its label
 * parameters. Only setters are declared, so values go in through them.
 */
package com.cynerix.android.model;

/**
 * 热门搜索项
 */
public class HotSearchItem extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int activityID;
    private int ID;
    /**
     * Stored by reference; later changes to that HotSearchItemPara show up here too.
     */
    private HotSearchItemPara popularLabel;
    private String popularName;
    private int type;

    public HotSearchItem() {
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setPopularLabel(HotSearchItemPara popularLabel) {
        this.popularLabel = popularLabel;
    }

    public void setPopularName(String popularName) {
        this.popularName = popularName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
