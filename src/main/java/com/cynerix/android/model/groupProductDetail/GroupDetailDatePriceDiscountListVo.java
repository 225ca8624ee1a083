/*
 * Maps a JSON reply holding "Message", "ReturnCode" and a "Data" array through Gson's
 * @SerializedName, which ties each capitalised or underscored key to a camelCase field. Each Data
 * element becomes a DataDTO carrying deduction and preferential values. Getters and setters only
 * store and return values; no totals are derived here.
 */
package com.cynerix.android.model.groupProductDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor is the one available to
 * Gson.
 */
public class GroupDetailDatePriceDiscountListVo {

    @SerializedName("Message")
    private String message;
    /**
     * A boxed Integer rather than an int, so a reply without "ReturnCode" leaves it null;
     * comparing getReturnCode() == 0 then unboxes null and throws NullPointerException.
     */
    @SerializedName("ReturnCode")
    private Integer returnCode;
    /**
     * Null when "Data" is absent or JSON null, and an empty list for an empty array. The getter
     * returns this same list, so changes made through it show up here.
     */
    @SerializedName("Data")
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setData(List<DataDTO> value) {
        this.data = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setReturnCode(Integer value) {
        this.returnCode = value;
    }

    /**
     * Static nested, so instances are created without an enclosing list object.
     */
    public static class DataDTO {

        @SerializedName("DeductionName")
        private String deductionName;
        @SerializedName("DeductionNum")
        private Integer deductionNum;
        @SerializedName("DeductionTotal")
        private Integer deductionTotal;
        @SerializedName("DeductionFee")
        private Integer deductionFee;
        @SerializedName("DeductionRule")
        private String deductionRule;
        /**
         * The key "Preferential_TypeName" maps to preferentialTypename with a lowercase n;
         * renaming the field keeps parsing intact only while the annotation keeps the exact key
         * string, since Gson matches on that string.
         */
        @SerializedName("Preferential_TypeName")
        private String preferentialTypename;
        @SerializedName("Preferential_DisplayName")
        private String preferentialDisplayname;
        @SerializedName("Remark")
        private String remark;
        /**
         * All numeric fields here are boxed Integers, so each is null when its key is missing, and
         * a value with a fraction such as 12.5 makes Gson's parse into Integer fail.
         */
        @SerializedName("Preferential_Category")
        private Integer preferentialCategory;
        @SerializedName("DeductionGear")
        private Integer deductionGear;
        @SerializedName("Preferential_Amount")
        private Integer preferentialAmount;
        @SerializedName("DeductionTypeId")
        private Integer deductionTypeId;
        @SerializedName("DeductionTypeName")
        private String deductionTypeName;

        public Integer getDeductionFee() {
            return deductionFee;
        }

        public Integer getDeductionGear() {
            return deductionGear;
        }

        public String getDeductionName() {
            return deductionName;
        }

        public Integer getDeductionNum() {
            return deductionNum;
        }

        public String getDeductionRule() {
            return deductionRule;
        }

        public Integer getDeductionTotal() {
            return deductionTotal;
        }

        public Integer getDeductionTypeId() {
            return deductionTypeId;
        }

        public String getDeductionTypeName() {
            return deductionTypeName;
        }

        public Integer getPreferentialAmount() {
            return preferentialAmount;
        }

        public Integer getPreferentialCategory() {
            return preferentialCategory;
        }

        public String getPreferentialDisplayname() {
            return preferentialDisplayname;
        }

        public String getPreferentialTypename() {
            return preferentialTypename;
        }

        public String getRemark() {
            return remark;
        }

        public void setDeductionFee(Integer value) {
            this.deductionFee = value;
        }

        public void setDeductionGear(Integer value) {
            this.deductionGear = value;
        }

        public void setDeductionName(String value) {
            this.deductionName = value;
        }

        public void setDeductionNum(Integer value) {
            this.deductionNum = value;
        }

        public void setDeductionRule(String value) {
            this.deductionRule = value;
        }

        public void setDeductionTotal(Integer value) {
            this.deductionTotal = value;
        }

        public void setDeductionTypeId(Integer value) {
            this.deductionTypeId = value;
        }

        public void setDeductionTypeName(String value) {
            this.deductionTypeName = value;
        }

        public void setPreferentialAmount(Integer value) {
            this.preferentialAmount = value;
        }

        public void setPreferentialCategory(Integer value) {
            this.preferentialCategory = value;
        }

        public void setPreferentialDisplayname(String value) {
            this.preferentialDisplayname = value;
        }

        public void setPreferentialTypename(String value) {
            this.preferentialTypename = value;
        }

        public void setRemark(String value) {
            this.remark = value;
        }
    }
}
