/*
 * Holds one recommended filter value parsed from JSON: its category type, display text, integer
 * value and whether it is selected.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable, so an instance and the fields it holds can be passed as one serialized value.
 */
public class NewFilterItemValue implements Serializable {
    private int ItemType;
    private boolean IsSelected;
    private int ItemValue;
    private String ItemValueShowName;

    /**
     * opt* reads never throw: a missing key gives 0, "" or false. A null argument leaves the
     * defaults, including a null ItemValueShowName.
     */
    public NewFilterItemValue(JSONObject jObject) {
        if (jObject != null) {
            setItemType(jObject.optInt("ItemType"));
            setItemValueShowName(jObject.optString("ItemValueShowName"));
            setItemValue(jObject.optInt("ItemValue"));
            setSelected(jObject.optBoolean("IsSelected"));
        }
    }

    public int getItemType() {
        return ItemType;
    }

    public int getItemValue() {
        return ItemValue;
    }

    public String getItemValueShowName() {
        return ItemValueShowName;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public void setItemValue(int itemValue) {
        ItemValue = itemValue;
    }

    public void setItemValueShowName(String itemValueShowName) {
        ItemValueShowName = itemValueShowName;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }
}
