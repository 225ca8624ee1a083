/*
 * Named collection of LabelVo entries with an id; values are written through setters only.
 */
package com.cynerix.android.model;

import java.util.List;

/**
 * 标签集合
 */
public class LabelCollectionVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int collectionId;
    private String collectionName;
    private List<LabelVo> labelList;

    public LabelCollectionVo() {
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    /**
     * Keeps the list reference as given; adding to that list later also adds to this collection.
     */
    public void setLabelList(List<LabelVo> labelList) {
        this.labelList = labelList;
    }
}
