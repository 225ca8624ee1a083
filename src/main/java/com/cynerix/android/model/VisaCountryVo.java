/*
 * Visa product entry parsed from JSON: init copies the name, summary, picture URL and content
 * text, and only getters are offered, so the values are fixed after construction. A missing key
 * becomes an empty string, and a null object leaves all four fields null.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 签证国家
 */
public class VisaCountryVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String content;
    private String proSummary;
    private String productName;
    private String productPicUrl;

    public VisaCountryVo() {
    }

    public VisaCountryVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        productName = jsonObj.optString("ProductName");
        proSummary = jsonObj.optString("ProSummary");
        productPicUrl = jsonObj.optString("ProductPicUrl");
        content = jsonObj.optString("Content");
    }

    public String getContent() {
        return content;
    }

    public String getProSummary() {
        return proSummary;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }
}
