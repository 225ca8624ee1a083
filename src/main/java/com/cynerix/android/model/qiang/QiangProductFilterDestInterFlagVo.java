/*
 * Selectable grid item for a destination group, exposing InterFlagDesc as display text, InterFlag
 * as ID and IsSelected as state. It has no JSON constructor: QiangProductFilterListVo creates it
 * empty and sets InterFlag, InterFlagDesc and the selection flag.
 */
package com.cynerix.android.model.qiang;

import app.grid.select.SelectableItem;

public class QiangProductFilterDestInterFlagVo  implements SelectableItem {

    private String InterFlagDesc;
    /**
     * Val and Key are not returned by any SelectableItem method here, and the list builder leaves
     * them at null and 0.
     */
    private String Val;
    private boolean IsSelected;
    private int InterFlag;
    private int Key;

    @Override
    public String getDisplayText() {
        return InterFlagDesc;
    }

    public String getDisplayTextSub() {
        return null;
    }

    /**
     * setDisplayText and setId are aliases that write InterFlagDesc and InterFlag, so they change
     * what getInterFlagDesc and getInterFlag return.
     */
    public void setDisplayText(String displayText) {
        this.InterFlagDesc = displayText;
    }

    @Override
    public int getId() {
        return InterFlag;
    }

    public void setId(int id) {
        this.InterFlag = id;
    }

    @Override
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        this.IsSelected = selected;
    }

    public String getInterFlagDesc() {
        return InterFlagDesc;
    }

    public void setInterFlagDesc(String interFlagDesc) {
        InterFlagDesc = interFlagDesc;
    }

    public String getVal() {
        return Val;
    }

    public void setVal(String val) {
        Val = val;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public int getInterFlag() {
        return InterFlag;
    }

    public void setInterFlag(int interFlag) {
        InterFlag = interFlag;
    }

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }
}
