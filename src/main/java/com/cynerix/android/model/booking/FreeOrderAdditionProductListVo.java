/*
 * Holds one add-on product entry built from a JSON payload. The constructor hands the JSONObject
 * to init, which copies each recognised key into a field through its setter, and the getters then
 * expose the values. A key that is absent, or whose value can't be converted, leaves the org.json
 * opt default (0 for ints, false for booleans, an empty string for strings), so no parse error is
 * thrown. The setters are public, so a caller can overwrite any value after construction.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public  class FreeOrderAdditionProductListVo extends BaseVo {
    private int count;
    private String elementDetailKey;
    private String endDate;
    private boolean isGive;
    private int price;
    private int productAttribute;
    private int productID;
    private String productName;
    private int productSubType;
    /**
     * Read with optInt, so a ProductSubTypeName value in the JSON that can't be converted to a
     * number ends up as 0.
     */
    private int productSubTypeName;
    private int productType;
    private String productTypeName;
    private String reserveDate;
    private int selectOption;
    private int showType;
    private String validDate;

    /**
     * All parsing happens in init. A null object leaves every field at its Java default (0, false,
     * null strings), while a missing key yields the opt default, so a string getter can return
     * null or an empty string depending on which case occurred.
     */
    public FreeOrderAdditionProductListVo(JSONObject object){
        init(object);
    }
    public int getCount() {
        return count;
    }

    public String getElementDetailKey() {
        return elementDetailKey;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPrice() {
        return price;
    }

    public int getProductAttribute() {
        return productAttribute;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductSubType() {
        return productSubType;
    }

    public int getProductSubTypeName() {
        return productSubTypeName;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public int getSelectOption() {
        return selectOption;
    }

    public int getShowType() {
        return showType;
    }

    public String getValidDate() {
        return validDate;
    }

    @Override
    protected void init(JSONObject object) {
        // Without this guard every opt call below would throw a NullPointerException. With
        // {"Count":"3","IsGive":"true"}, optInt and optBoolean coerce the strings, giving count 3
        // and isGive true.
        if (null!=object){
            setCount(object.optInt("Count"));
            setEndDate(object.optString("EndDate"));
            setGive(object.optBoolean("IsGive"));
            setPrice(object.optInt("Price"));
            setProductAttribute(object.optInt("ProductAttribute"));
            setProductID(object.optInt("ProductID"));
            setProductName(object.optString("ProductName"));
            setProductSubType(object.optInt("ProductSubType"));
            setProductSubTypeName(object.optInt("ProductSubTypeName"));
            setProductType(object.optInt("ProductType"));
            setProductTypeName(object.optString("ProductTypeName"));
            setReserveDate(object.optString("ReserveDate"));
            setShowType(object.optInt("ShowType"));
            setValidDate(object.optString("ValidDate"));
            // These two keys are spelled with underscores (Select_Option, Element_DetailKey),
            // unlike the rest. org.json lookups match keys exactly, so the spelling must follow
            // the payload character for character.
            setSelectOption(object.optInt("Select_Option"));
            setElementDetailKey(object.optString("Element_DetailKey"));
        }
    }

    public boolean isGive() {
        return isGive;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setElementDetailKey(String elementDetailKey) {
        this.elementDetailKey = elementDetailKey;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGive(boolean give) {
        isGive = give;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductAttribute(int productAttribute) {
        this.productAttribute = productAttribute;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubType(int productSubType) {
        this.productSubType = productSubType;
    }

    public void setProductSubTypeName(int productSubTypeName) {
        this.productSubTypeName = productSubTypeName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setSelectOption(int selectOption) {
        this.selectOption = selectOption;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
