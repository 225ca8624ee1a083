/*
 * One label with an int id, a name and a type name, filled through setters.
 */
package com.cynerix.android.model;

/**
 * 标签
 */
public class LabelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int labelId;
    private String labelName;
    /**
     * The type name is text, not an id, so grouping labels by type compares strings.
     */
    private String labelTypeName;

    public LabelVo() {
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }
}
