/*
 * Simple label record pairing a label name with its parent label ID; the int ID defaults to 0 and
 * the name to null until their setters run.
 */
package com.cynerix.android.model;

/**
 * 产品标签实体类
 */
public class ProductLabelListView {
    /**
     * 标签名称
     */
    private  String labelName ;

    /**
     * 父标签ID
     */
    private  int  parentLableId;
    public String getLabelName() {
        return labelName;
    }

    public int getParentLableId() {
        return parentLableId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setParentLableId(int parentLableId) {
        this.parentLableId = parentLableId;
    }
}
