/*
 * Parses a visa product group: init reads the "InfoCount" number and wraps each object in the
 * "ProductList" array as a VisaCountryVo.
 */
package com.cynerix.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证国家列表
 */
public class VisaCountryListVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int infoCount;
    private List<VisaCountryVo> visaCountryList;

    public VisaCountryListVo() {
    }

    public VisaCountryListVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // Read from its own key, so it need not equal visaCountryList.size().
        infoCount = jsonObj.optInt("InfoCount");
        // 分组下的签证产品
        visaCountryList = new ArrayList<VisaCountryVo>();
        JSONArray array = jsonObj.optJSONArray("ProductList");
        // The null check in the loop condition makes a missing array give an empty list instead of
        // throwing.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // optJSONObject returns null for entries that are not objects, and those are skipped;
            // [{...}, 3, {...}] yields two items.
            if (item != null) {
                visaCountryList.add(new VisaCountryVo(item));
            }
        }
    }

    public int getInfoCount() {
        return infoCount;
    }

    public List<VisaCountryVo> getVisaCountryList() {
        return visaCountryList;
    }
}
