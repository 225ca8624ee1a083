/*
 * One selectable filter option built from a JSON object, exposing Val as display text, Key as ID
 * and IsSelected as state. QiangProductFilterListVo uses it for departure cities, departure dates
 * and product types.
 */
package com.cynerix.android.model.qiang;

import app.grid.select.SelectableItem;

import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductFilterItemVo implements SelectableItem {
    private String val;
    private int key;
    private boolean IsSelected;


    /**
     * Missing or null keys default to an empty string, 0 and false; a value of the wrong type
     * throws JSONException, which QiangProductFilterListVo lets escape its own constructor.
     */
    public QiangProductFilterItemVo(JSONObject jsonObject) throws JSONException {
        this.setVal(jsonObject.isNull("Val") ? "" : jsonObject.getString("Val"));
        this.setKey(jsonObject.isNull("Key") ? 0 : jsonObject.getInt("Key"));
        this.setIsSelected(jsonObject.isNull("IsSelected") ? false : jsonObject.getBoolean("IsSelected"));

    }



    @Override
    public String getDisplayText() {
        return val;
    }

    public String getDisplayTextSub() {
        return null;
    }

    /**
     * Alias of setVal; setId likewise writes key, and setSelected writes IsSelected.
     */
    public void setDisplayText(String displayText) {
        this.val = displayText;
    }

    @Override
    public int getId() {
        return key;
    }

    public void setId(int id) {
        this.key = id;
    }

    @Override
    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        this.IsSelected = selected;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }
}
