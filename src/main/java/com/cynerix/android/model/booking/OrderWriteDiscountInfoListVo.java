/*
 * Holds one discount or deduction entry from an order form, filled by Gson from the JSON object's
 * keys rather than by init. Each field carries a @SerializedName key matching the response's
 * PascalCase names, so Gson maps DeductionFee to deductionFee and so on. Keys with no matching
 * annotation are ignored, and missing ones leave the field at 0 or null. OrderWriteDetailVo builds
 * one of these for each element of its DiscountInfoList array.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No constructor is declared, so the default no-arg constructor is the only way to create one, and
 * Gson can use it.
 */
public class OrderWriteDiscountInfoListVo extends BaseVo {

    @SerializedName("DeductionFee")
    private int deductionFee;
    @SerializedName("DeductionGear")
    private int deductionGear;
    @SerializedName("DeductionName")
    private String deductionName;
    @SerializedName("DeductionNum")
    private int deductionNum;
    @SerializedName("DeductionRule")
    private String deductionRule;
    @SerializedName("DeductionTotal")
    private int deductionTotal;
    @SerializedName("DeductionTypeId")
    private int deductionTypeId;
    @SerializedName("DeductionTypeName")
    private String deductionTypeName;

    /**
     * Text fields are left null rather than empty when their key is absent, because Gson assigns
     * only the keys it finds.
     */
    @SerializedName("DiscountDescription")
    private String discountDescription;
    @SerializedName("DiscountID")
    private int discountID;
    /**
     * Gson reads this into an int, so a fractional value such as 12.5 makes parsing fail with a
     * JsonSyntaxException instead of being truncated, unlike the optInt reads in
     * OrderWriteDetailVo.
     */
    @SerializedName("DiscountMoney")
    private int discountMoney;
    @SerializedName("DiscountType")
    private int discountType;

    /**
     * This key mixes an underscore with capitals, unlike the other keys; the annotation must keep
     * that exact spelling for the value to be read.
     */
    @SerializedName("Preferential_Category")
    private int preferentialCategory;
    @SerializedName("Remark")
    private String remark;

    public int getDeductionFee() {
        return deductionFee;
    }

    public int getDeductionGear() {
        return deductionGear;
    }

    public String getDeductionName() {
        return deductionName;
    }

    public int getDeductionNum() {
        return deductionNum;
    }

    public String getDeductionRule() {
        return deductionRule;
    }

    public int getDeductionTotal() {
        return deductionTotal;
    }

    public int getDeductionTypeId() {
        return deductionTypeId;
    }

    public String getDeductionTypeName() {
        return deductionTypeName;
    }

    public String getDiscountDescription() {
        return discountDescription;
    }

    public int getDiscountID() {
        return discountID;
    }

    public int getDiscountMoney() {
        return discountMoney;
    }

    public int getDiscountType() {
        return discountType;
    }

    public int getPreferentialCategory() {
        return preferentialCategory;
    }

    public String getRemark() {
        return remark;
    }

    public void setDeductionFee(int deductionFee) {
        this.deductionFee = deductionFee;
    }

    public void setDeductionGear(int deductionGear) {
        this.deductionGear = deductionGear;
    }

    public void setDeductionName(String deductionName) {
        this.deductionName = deductionName;
    }

    public void setDeductionNum(int deductionNum) {
        this.deductionNum = deductionNum;
    }

    public void setDeductionRule(String deductionRule) {
        this.deductionRule = deductionRule;
    }

    public void setDeductionTotal(int deductionTotal) {
        this.deductionTotal = deductionTotal;
    }

    public void setDeductionTypeId(int deductionTypeId) {
        this.deductionTypeId = deductionTypeId;
    }

    public void setDeductionTypeName(String deductionTypeName) {
        this.deductionTypeName = deductionTypeName;
    }

    public void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    public void setDiscountID(int discountID) {
        this.discountID = discountID;
    }

    public void setDiscountMoney(int discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setPreferentialCategory(int preferentialCategory) {
        this.preferentialCategory = preferentialCategory;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Does nothing, so calling it leaves every field as it was; values come only from Gson or the
     * setters.
     */
    @Override
    protected void init(JSONObject jsonObject) throws JSONException {

    }
}
