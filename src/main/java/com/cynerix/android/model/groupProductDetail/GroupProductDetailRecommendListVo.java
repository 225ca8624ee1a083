/*
 * Holds a response made of an integer return code, a message and a list of product records. Each
 * record stores identifiers, a URL, an image URL, a name, a price as a double, grade and type
 * integers, and five fields typed as Object. Getters and setters pass values through unchanged, so
 * a null or 0 means the value was never set.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class GroupProductDetailRecommendListVo {

    private int ReturnCode;
    private String Message;
    private List<DataBean> Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * An int flag; this class gives its values no meaning and checks no range.
         */
        private int InterFlag;
        private String ProductUrl;
        /**
         * A double, so a price such as 1999.5 is stored exactly as it was set; no rounding or
         * currency handling happens here.
         */
        private double SalePrice;
        private int ProductGrade;
        /**
         * Typed Object, so the field accepts any value or null. Callers must check the runtime
         * type before using it as text or as a list.
         */
        private Object ProductSubName;
        private int ProductID;
        private String ProductImageUrl;
        private int ProductType;
        private String ProductName;
        private int SpecialType;
        /**
         * Typed Object, like DepartDateList, HolidayLabelList and ShowLabelList below, so each can
         * hold whatever structure the populating code supplies. Any use beyond identity or null
         * checks needs a cast.
         */
        private Object DepartCityText;
        private Object DepartDateList;
        private Object HolidayLabelList;
        private Object ShowLabelList;

        public int getInterFlag() {
            return InterFlag;
        }

        public void setInterFlag(int InterFlag) {
            this.InterFlag = InterFlag;
        }

        public String getProductUrl() {
            return ProductUrl;
        }

        public void setProductUrl(String ProductUrl) {
            this.ProductUrl = ProductUrl;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }

        public int getProductGrade() {
            return ProductGrade;
        }

        public void setProductGrade(int ProductGrade) {
            this.ProductGrade = ProductGrade;
        }

        public Object getProductSubName() {
            return ProductSubName;
        }

        public void setProductSubName(Object ProductSubName) {
            this.ProductSubName = ProductSubName;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public String getProductImageUrl() {
            return ProductImageUrl;
        }

        public void setProductImageUrl(String ProductImageUrl) {
            this.ProductImageUrl = ProductImageUrl;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getSpecialType() {
            return SpecialType;
        }

        public void setSpecialType(int SpecialType) {
            this.SpecialType = SpecialType;
        }

        public Object getDepartCityText() {
            return DepartCityText;
        }

        public void setDepartCityText(Object DepartCityText) {
            this.DepartCityText = DepartCityText;
        }

        public Object getDepartDateList() {
            return DepartDateList;
        }

        public void setDepartDateList(Object DepartDateList) {
            this.DepartDateList = DepartDateList;
        }

        public Object getHolidayLabelList() {
            return HolidayLabelList;
        }

        public void setHolidayLabelList(Object HolidayLabelList) {
            this.HolidayLabelList = HolidayLabelList;
        }

        public Object getShowLabelList() {
            return ShowLabelList;
        }

        public void setShowLabelList(Object ShowLabelList) {
            this.ShowLabelList = ShowLabelList;
        }
    }
}
