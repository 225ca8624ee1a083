/*
 * Plain record for an element product: ids, names, prices, image URLs, stock and series data.
 * Unlike the JSON-backed models it has no init override, so each value arrives through a setter
 * and unset fields stay null, 0 or false.
 */
package com.cynerix.android.model;

import java.util.Date;

/**
 * 单项产品
 */
public class ElementProductView extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Stores the Date reference passed in, so changing that Date later also changes what this
     * object holds.
     */
    private Date availabilityDate;
    private int cityID;
    private String cityName;
    private int confirmType;
    private int elementType;
    private String input_Dept;
    /**
     * An int rather than a boolean, so callers compare it with specific numbers.
     */
    private int interFlag;
    private boolean is_Stock;
    /**
     * The only money field kept as a double; productPrice and salePrice are text, so they need
     * parsing before any sum or comparison with this value.
     */
    private double preferentialMoney;
    private int productID;
    /**
     * The M and S image URLs are kept apart; each is set and read on its own and neither falls
     * back to the other.
     */
    private String productImageMurl;
    private String productImageSurl;
    private String productName;
    private String productPrice;
    private int productSale;
    private String productSubName;
    /**
     * productSubType and productType are separate ints; neither is derived from the other, so each
     * has to be set.
     */
    private int productSubType;
    private int productType;
    private String salePrice;
    private int seriesID;
    private String seriesName;

    /**
     * Calls BaseVo's no-argument constructor implicitly, so no JSON is read at construction.
     */
    public ElementProductView() {
    }

    public void setAvailabilityDate(Date availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setInput_Dept(String input_Dept) {
        this.input_Dept = input_Dept;
    }

    public int getInterFlag() {
        return interFlag;
    }

    public void setInterFlag(int interFlag) {
        this.interFlag = interFlag;
    }

    public void setIs_Stock(boolean is_Stock) {
        this.is_Stock = is_Stock;
    }

    public void setPreferentialMoney(double preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductImageMurl() {
        return productImageMurl;
    }

    public void setProductImageMurl(String productImageMurl) {
        this.productImageMurl = productImageMurl;
    }

    public String getProductImageSurl() {
        return productImageSurl;
    }

    public void setProductImageSurl(String productImageSurl) {
        this.productImageSurl = productImageSurl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductSale(int productSale) {
        this.productSale = productSale;
    }

    public String getProductSubName() {
        return productSubName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public int getProductSubType() {
        return productSubType;
    }

    public void setProductSubType(int productSubType) {
        this.productSubType = productSubType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(int seriesID) {
        this.seriesID = seriesID;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
