/*
 * Builds one filter group from JSON: its type, display name and the list of FilterItemValue
 * options parsed from the "ItemValueList" array, in array order.
 */
package com.cynerix.android.model.productlist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterItemVo {
    private int itemType;
    private String showName; // 展示的名称
    private List<FilterItemValue> itemValueList; // 展示筛选项的子项

    /**
     * The argument must be non-null, since it is read with no check. A JSON null or missing
     * "ItemType" or "ShowName" gives 0 or "".
     */
    public FilterItemVo(JSONObject jsonObject) throws JSONException {
        itemType = jsonObject.isNull("ItemType") ? 0 : jsonObject.getInt("ItemType");
        showName = jsonObject.isNull("ShowName") ? "" : jsonObject.getString("ShowName");

        // The list is always created, so getItemValueList gives an empty list rather than null
        // when the array is absent or JSON null.
        itemValueList = new ArrayList<FilterItemValue>();
        JSONArray array = jsonObject.isNull("ItemValueList") ? null : jsonObject.getJSONArray("ItemValueList");
        if (array != null) {
            // If an element is not a JSON object, or an option constructor throws, the exception
            // leaves this constructor and no FilterItemVo is built.
            for (int i = 0; i < array.length(); i++) {
                FilterItemValue value = new FilterItemValue(array.getJSONObject(i));
                itemValueList.add(value);
            }
        }
    }

    public int getItemType() {
        return itemType;
    }

    public List<FilterItemValue> getItemValueList() {
        return itemValueList;
    }

    public String getShowName() {
        return showName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemValueList(List<FilterItemValue> itemValueList) {
        this.itemValueList = itemValueList;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
