/*
 * Turns one filter option from a JSON object into a selectable item that a grid can show and
 * toggle. The constructor fills every field except subName, which only setSubName sets. The
 * SelectableItem methods map display text to showName, id to value and selection to isSelected.
 * The setters let a caller change any field after parsing.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;

import app.grid.select.SelectableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so an instance and the fields it holds can be passed as one serialized value.
 */
public class FilterItemValue implements SelectableItem, Serializable {
    private String showName;//中文显示应用
    private int value;
    private boolean isSelected = false;
    /**
     * The constructor never sets this field, so getDisplayTextSub and getSubName return null until
     * setSubName is called.
     */
    private String subName; // 拼接成subName
    private int productCount;
    private int itemType;
    private String itemValueShowName;
    private int itemValue;

    /**
     * A null argument leaves the field defaults (null strings, 0, false). A key that is absent or
     * JSON null gives "", 0 or false. The first four keys use opt* calls, which also give a
     * default when a value cannot be converted; ItemType, ItemValueShowName and ItemValue use
     * getInt/getString, which throw JSONException instead, for example when "ItemType" holds
     * "abc".
     */
    public FilterItemValue(JSONObject filterValue) throws JSONException {
        if (filterValue != null) {
            showName = filterValue.isNull("ShowName") ? "" : filterValue.optString("ShowName");
            value = filterValue.isNull("Value") ? 0 : filterValue.optInt("Value");
            productCount = filterValue.isNull("ProductCount") ? 0 : filterValue.optInt("ProductCount");
            isSelected = filterValue.isNull("IsSelected") ? false : filterValue.optBoolean("IsSelected");
            itemType = filterValue.isNull("ItemType") ? 0 : filterValue.getInt("ItemType");
            itemValueShowName = filterValue.isNull("ItemValueShowName") ? "" : filterValue.getString("ItemValueShowName");
            itemValue = filterValue.isNull("ItemValue") ? 0 : filterValue.getInt("ItemValue");
        }
    }

    @Override
    public String getDisplayText() {
        return showName;
    }

    public String getDisplayTextSub() {
        return subName;
    }

    /**
     * The selectable id is the Value field, not ItemValue; the two are read from different keys
     * and can differ.
     */
    @Override
    public int getId() {
        return value;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemValue() {
        return itemValue;
    }

    public String getItemValueShowName() {
        return itemValueShowName;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getShowName() {
        return showName;
    }

    public String getSubName() {
        return subName;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the same field as setShowName, so display text and showName cannot differ.
     */
    public void setDisplayText(String displayText) {
        this.showName = displayText;
    }

    /**
     * Writes the same field as setValue, so getId and getValue always agree.
     */
    public void setId(int id) {
        this.value = id;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }

    public void setItemValueShowName(String itemValueShowName) {
        this.itemValueShowName = itemValueShowName;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
