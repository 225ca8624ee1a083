package com.cynerix.android.model;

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
