/*
 * Represents one destination-city option that a selectable grid can show. The JSON constructor
 * fills it, and the SelectableItem methods expose Val as display text, Key as ID and IsSelected as
 * the selection state. QiangProductFilterListVo copies InterFlag and InterFlagDesc from the first
 * city of each destination list when it builds its destination groups.
 */
package com.cynerix.android.model.qiang;

import app.grid.select.SelectableItem;

import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductFilterDestCityVo implements SelectableItem {

    private String Val;
    private int Key;
    private boolean IsSelected;
    private int InterFlag;
    private String InterFlagDesc;



    /**
     * A key that is absent or JSON null gets a default of an empty string, 0 or false; a present
     * value of the wrong type makes getString, getInt or getBoolean throw JSONException, which
     * reaches the caller.
     */
    public QiangProductFilterDestCityVo(JSONObject jsonObject) throws JSONException {

//        Val 目的地中文名称
//        Key 目的地ID
//        IsSelected 该城市是否已选中
//        InterFlag 国际/国内标识
//        InterFlagDesc 国际、国内标识描述

        this.setVal(jsonObject.isNull("Val") ? "" : jsonObject.getString("Val"));
        this.setKey(jsonObject.isNull("Key") ? 0 : jsonObject.getInt("Key"));
        this.setIsSelected(jsonObject.isNull("IsSelected") ? false : jsonObject.getBoolean("IsSelected"));

        this.setInterFlag(jsonObject.isNull("InterFlag") ? 0 : jsonObject.getInt("InterFlag"));
        this.setInterFlagDesc(jsonObject.isNull("InterFlagDesc") ? "" : jsonObject.getString("InterFlagDesc"));
    }

    /**
     * Leaves Val and InterFlagDesc null, Key and InterFlag at 0, and the item unselected.
     */
    public QiangProductFilterDestCityVo() {
    }



    @Override
    public String getDisplayText() {
        return Val;
    }

    /**
     * Always null, so no secondary text is shown for this item.
     */
    public String getDisplayTextSub() {
        return null;
    }

    /**
     * Writes the same field as setVal; in the same way setId writes Key, and setSelected does the
     * same as setIsSelected.
     */
    public void setDisplayText(String displayText) {
        this.Val = displayText;
    }

    @Override
    public int getId() {
        return Key;
    }

    public void setId(int id) {
        this.Key = id;
    }

    @Override
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        this.IsSelected = selected;
    }

    public String getVal() {
        return Val;
    }

    public void setVal(String val) {
        Val = val;
    }

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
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

    public String getInterFlagDesc() {
        return InterFlagDesc;
    }

    public void setInterFlagDesc(String interFlagDesc) {
        InterFlagDesc = interFlagDesc;
    }
}
