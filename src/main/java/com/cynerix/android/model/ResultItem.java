/*
 * Search result entry for one product line, holding a title, type ID, list element type, column
 * source, search category, product count, discount price, jump link and type name, plus an
 * isSelected flag. Every field changes only through its setter, and toString lists all ten fields.
 */
package com.cynerix.android.model;

/**
 * 搜索结果列表项
 */
public class ResultItem {

    /**
     * 产品线类型标题
     */
    private String ProductTypeTitle;

    /**
     * 产品线类型ID
     */
    private int ProductTypeId;

    /**
     * 产品线列表类型0:全球岛，1:智能岛，-1:默认岛, -2:酒店岛，-3:无结果
     */
    private int elementType;

    /**
     * 栏目来源类型
     */
    private int columnSourceType;

    /**
     * 搜索类别（1、最热门，2、当地，3、同省、4、其它）
     */
    private int searchType;

    private int     ProductCount;

    /**
     * Starts false, so a new item is unselected; setSelected is the only way to change it, and
     * isSelected reads it back.
     */
    private boolean isSelected  = false;

    /**
     * Held as an int, so the discount price carries whole units only; whoever sets it has to round
     * a fractional value first.
     */
    private int DiscountPrice;

    /**
     * 跳转链接
     */
    private String Href;

    /**
     * 产品类型名称
     */
    private String ProductTypeName;

    public int getColumnSourceType() {
        return columnSourceType;
    }

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    /**
     * Returns the stored code with no range check, so an int outside the documented set passes
     * through.
     */
    public int getElementType() { return elementType; }

    public String getHref() {
        return Href;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public int getProductTypeId() {
        return ProductTypeId;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public String getProductTypeTitle() {
        return ProductTypeTitle;
    }

    public int getSearchType() {
        return searchType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColumnSourceType(int columnSourceType) {
        this.columnSourceType = columnSourceType;
    }

    public void setDiscountPrice(int discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setElementType(int elementType) { this.elementType = elementType; }

    public void setHref(String href) {
        Href = href;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public void setProductTypeId(int productTypeId) {
        ProductTypeId = productTypeId;
    }

    public void setProductTypeName(String productTypeName) {
        ProductTypeName = productTypeName;
    }

    public void setProductTypeTitle(String productTypeTitle) {
        ProductTypeTitle = productTypeTitle;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare; a null title prints
     * as 'null'. For example, title Tours and ID 3 start the result as
     * ResultItem{ProductTypeTitle='Tours', ProductTypeId=3, ...
     */
    @Override
    public String toString() {
        return "ResultItem{" +
                "ProductTypeTitle='" + ProductTypeTitle + '\'' +
                ", ProductTypeId=" + ProductTypeId +
                ", elementType=" + elementType +
                ", columnSourceType=" + columnSourceType +
                ", searchType=" + searchType +
                ", ProductCount=" + ProductCount +
                ", isSelected=" + isSelected +
                ", DiscountPrice=" + DiscountPrice +
                ", Href='" + Href + '\'' +
                ", ProductTypeName='" + ProductTypeName + '\'' +
                '}';
    }
}
