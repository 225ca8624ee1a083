/*
 * Parses a titled banner column directly in its constructor, without BaseVo. It reads the name,
 * subtitle and a "more" link from camel-case keys, and builds one DistinctBannerVo per element of
 * listqiangProduct. Any of the three text keys that is missing or JSON null becomes an empty
 * string instead of causing an exception.
 */
package com.cynerix.android.model.home;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 独立的标题以及Banner
 */

public class DistinctBannerListVo {
    private String columnName;
    private String columnSubName;
    /**
     * Filled from the JSON key androidUrl, not from a key named moreUrl.
     */
    private String moreUrl;

    /**
     * Initialised at declaration, so a column without products still returns an empty list rather
     * than null.
     */
    private List<DistinctBannerVo> distinctBannerVoList = new ArrayList<>();

    public DistinctBannerListVo(JSONObject json) throws JSONException {


        moreUrl = json.isNull("androidUrl") ? "" : json.getString("androidUrl");
        columnName = json.isNull("columnName") ? "" : json.getString("columnName");
        columnSubName = json.isNull("columnSubName") ? "" : json.getString("columnSubName");


        // A missing or null listqiangProduct gives null here and skips the loop. A present value
        // that is not an array makes getJSONArray throw JSONException out of the constructor.
        JSONArray listqiangProduct = json.isNull("listqiangProduct") ? null : json.getJSONArray("listqiangProduct");

        if (listqiangProduct != null && listqiangProduct.length() != 0 && listqiangProduct.length() > 0) {
            for (int i = 0; i < listqiangProduct.length(); i++) {
                DistinctBannerVo listItem = new DistinctBannerVo(listqiangProduct.getJSONObject(i));
                distinctBannerVoList.add(listItem);

            }
        }
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnSubName() {
        return columnSubName;
    }

    public List<DistinctBannerVo> getDistinctBannerVoList() {
        return distinctBannerVoList;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnSubName(String columnSubName) {
        this.columnSubName = columnSubName;
    }

    public void setDistinctBannerVoList(List<DistinctBannerVo> distinctBannerVoList) {
        this.distinctBannerVoList = distinctBannerVoList;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }
}
