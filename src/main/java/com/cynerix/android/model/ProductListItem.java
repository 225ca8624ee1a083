/*
 * Plain holder for one product row in a search result list, filled by a caller through its
 * setters; ticket and visa rows extend it with their own fields. It parses nothing itself, so
 * every field keeps its Java default (0, false or null) until a setter writes it.
 */
package com.cynerix.android.model;

import java.util.List;

/**
 * 产品列表项
 */
public class ProductListItem extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as an int, not a boolean, and isIsAbroad returns it unchanged, so callers compare it
     * with numeric values rather than true/false.
     */
    private int isAbroad;
    private boolean isCombined;
    private List<FilterItemView> lisFilterItemView;
    /**
     * Kept as text, so any number parsing or formatting of the price is left to the caller.
     */
    private String price;
    private int productGrade;
    private int productID;
    private List<ProductLabelListView> productLabelListViews;
    private String productName;
    private int productType;
    /**
     * Full product object carried next to the flat list fields; it stays null until setProductVo
     * is called.
     */
    private ProductVo productVo;
    private String productImageSurl;
    /**
     * Read through getIsDiscount rather than an is-prefixed getter, unlike isCombined, so
     * bean-style lookups must use that name.
     */
    private boolean isDiscount;

    public ProductListItem() {
    }

    public int isIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(int isAbroad) {
        this.isAbroad = isAbroad;
    }

    public boolean isIsCombined() {
        return isCombined;
    }

    public void setIsCombined(boolean isCombined) {
        this.isCombined = isCombined;
    }

    public void setLisFilterItemView(List<FilterItemView> lisFilterItemView) {
        this.lisFilterItemView = lisFilterItemView;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProductGrade() {
        return productGrade;
    }

    public void setProductGrade(int productGrade) {
        this.productGrade = productGrade;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public List<ProductLabelListView> getProductLabelListViews() {
        return productLabelListViews;
    }

    public void setProductLabelListViews(List<ProductLabelListView> productLabelListViews) {
        this.productLabelListViews = productLabelListViews;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public ProductVo getProductVo() {
        return productVo;
    }

    public void setProductVo(ProductVo productVo) {
        this.productVo = productVo;
    }

    public String getProductImageSurl() {
        return productImageSurl;
    }

    public void setProductImageSurl(String productImageSurl) {
        this.productImageSurl = productImageSurl;
    }

    public boolean getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }
}
