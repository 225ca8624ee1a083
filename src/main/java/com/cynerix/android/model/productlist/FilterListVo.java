/*
 * Parses a filter response into the total product count, a list of FilterItemVo groups from
 * "FilterItemList" and a list of NewFilterItemValue entries from "FilterItemRecommendList".
 * Everything is read from the nested "Data" object. The date and price fields are not read from
 * JSON; they change only through their setters. The no-argument constructor leaves both lists
 * null.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so an instance and the lists and values it holds can be passed as one serialized
 * value.
 */
public class FilterListVo implements Serializable {

    private int productTotalCount;
    private List<FilterItemVo> filterItemVoList;
    private List<NewFilterItemValue> newFilterItemValues;

    /**
     * The JSON constructor does not touch these four fields, so they stay 0 or null until set.
     */
    private long startDate;
    private long endDate;
    private String lowPrice;
    private String highPrice;


    public long getEndDate() {
        return endDate;
    }

    public List<FilterItemVo> getFilterItemVoList() {
        return filterItemVoList;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public List<NewFilterItemValue> getNewFilterItemValues() {
        return newFilterItemValues;
    }

    public int getProductTotalCount() {
        return productTotalCount;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFilterItemVoList(List<FilterItemVo> filterItemVoList) {
        this.filterItemVoList = filterItemVoList;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setNewFilterItemValues(List<NewFilterItemValue> newFilterItemValues) {
        this.newFilterItemValues = newFilterItemValues;
    }

    public void setProductTotalCount(int productTotalCount) {
        this.productTotalCount = productTotalCount;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public FilterListVo() {
    }

    /**
     * With a null argument nothing is parsed and both lists stay null.
     */
    public FilterListVo(JSONObject jObject) {
        if (jObject != null) {
            // The input must contain a "Data" object, since obj is used without a null check.
            JSONObject obj = jObject.optJSONObject("Data");
            // optInt gives 0 when "ProductTotalCount" is missing or not a number.
            productTotalCount = obj.optInt("ProductTotalCount");
            // Created before the array is read, so a parsed object has a non-null list even when
            // "FilterItemList" is absent.
            filterItemVoList = new ArrayList<FilterItemVo>();
            JSONArray filerListJson = obj.optJSONArray("FilterItemList");
            if (filerListJson != null) {
                for (int i = 0; i < filerListJson.length(); i++) {
                    // When an element fails to parse, the stack trace is printed and null is still
                    // added. The list keeps one entry per JSON element: three elements with the
                    // second malformed give [group, null, group].
                    FilterItemVo actualFilterListVo = null;
                    try {
                        actualFilterListVo = new FilterItemVo(filerListJson.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    filterItemVoList.add(actualFilterListVo);
                }
            }
            // Filled in a local list and stored through the setter; the same rules apply: absent
            // array gives an empty list, and a failed element adds null in its place.
            List<NewFilterItemValue> filterItemRecommendList = new ArrayList<>();
            JSONArray newFilterListJson = obj.optJSONArray("FilterItemRecommendList");
            if (newFilterListJson != null) {
                for (int i = 0; i < newFilterListJson.length(); i++) {
                    NewFilterItemValue newFilterItemValue = null;
                    try {
                        newFilterItemValue = new NewFilterItemValue(newFilterListJson.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    filterItemRecommendList.add(newFilterItemValue);
                }
            }
            setNewFilterItemValues(filterItemRecommendList);
        }
    }
}
