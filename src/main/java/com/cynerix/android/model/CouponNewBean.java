/*
 * Carries one coupon: its validity and travel date windows as strings, its amount, minimum booking
 * amount, person limit and status, and the products it applies to as nested ProductView objects.
 * Both classes are plain Serializable beans whose getters and setters only read and write fields,
 * with no checks or conversion. Any parsing of the date strings or status codes must therefore
 * happen in the calling code.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or renaming a member changes that value, and copies serialized before the
 * change then fail to deserialize.
 */
public class CouponNewBean implements Serializable {

    /**
     * Field names are part of the serialized form, so renaming any of these capitalized fields
     * breaks reading previously serialized objects even when the getters keep their names.
     */
    private String BeginDate;
    /**
     * Amounts are doubles, so sums and comparisons of money values carry binary rounding; for
     * example 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    private double BookingLeastMoney;
    private double CouponAmount;
    private String CouponDescription;
    private String CouponPassword;
    private String EndDate;
    /**
     * Primitive ints default to 0 when never set, so a 0 here cannot be told apart from a value
     * that was never supplied.
     */
    private int PersonNumLimit;
    private int StatusID;
    private String SuitedRangeName;
    private String TravelBeginDate;
    private String TravelEndDate;
    /**
     * Serializing a coupon also writes this list, so the List implementation stored here must
     * itself be Serializable. The getter returns the same list object, not a copy.
     */
    private List<ProductView> ProductList;

    public String getBeginDate() {
        return BeginDate;
    }

    public double getBookingLeastMoney() {
        return BookingLeastMoney;
    }

    public double getCouponAmount() {
        return CouponAmount;
    }

    public String getCouponDescription() {
        return CouponDescription;
    }

    public String getCouponPassword() {
        return CouponPassword;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getPersonNumLimit() {
        return PersonNumLimit;
    }

    public int getStatusID() {
        return StatusID;
    }

    public String getSuitedRangeName() {
        return SuitedRangeName;
    }

    public String getTravelBeginDate() {
        return TravelBeginDate;
    }

    public String getTravelEndDate() {
        return TravelEndDate;
    }

    public List<ProductView> getProductList() {
        return ProductList;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public void setBookingLeastMoney(double BookingLeastMoney) {
        this.BookingLeastMoney = BookingLeastMoney;
    }

    public void setCouponAmount(double CouponAmount) {
        this.CouponAmount = CouponAmount;
    }

    public void setCouponDescription(String CouponDescription) {
        this.CouponDescription = CouponDescription;
    }

    public void setCouponPassword(String CouponPassword) {
        this.CouponPassword = CouponPassword;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public void setPersonNumLimit(int PersonNumLimit) {
        this.PersonNumLimit = PersonNumLimit;
    }

    public void setStatusID(int StatusID) {
        this.StatusID = StatusID;
    }

    public void setSuitedRangeName(String SuitedRangeName) {
        this.SuitedRangeName = SuitedRangeName;
    }

    public void setTravelBeginDate(String TravelBeginDate) {
        this.TravelBeginDate = TravelBeginDate;
    }

    public void setTravelEndDate(String TravelEndDate) {
        this.TravelEndDate = TravelEndDate;
    }

    public void setProductList(List<ProductView> ProductList) {
        this.ProductList = ProductList;
    }

    /**
     * Static nested, so it holds no reference to an enclosing coupon and can be created and
     * serialized on its own. It also lacks a serialVersionUID, so the same rule about changing
     * members applies.
     */
    public static class ProductView implements Serializable {

        /**
         * InterFlag is an int here, while DestCityChildVo stores a field of the same name as a
         * String, so values must be converted when moving between the two.
         */
        private int InterFlag;
        /**
         * Like the coupon amounts, these prices are doubles and carry binary rounding; none of the
         * setters checks for negative values.
         */
        private double PreferentialMoney;
        private int ProductID;
        private String ProductImageMurl;
        private String ProductImageSurl;
        private String ProductName;
        private String ProductNameToKeyWord;
        private double ProductPrice;
        private int ProductSale;
        private String ProductSubName;
        private String ProductSubNameToKeyWord;
        private int ProductSubType;
        private int ProductType;
        private double SalePrice;

        public int getInterFlag() {
            return InterFlag;
        }

        public double getPreferentialMoney() {
            return PreferentialMoney;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getProductImageMurl() {
            return ProductImageMurl;
        }

        public String getProductImageSurl() {
            return ProductImageSurl;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getProductNameToKeyWord() {
            return ProductNameToKeyWord;
        }

        public double getProductPrice() {
            return ProductPrice;
        }

        public int getProductSale() {
            return ProductSale;
        }

        public String getProductSubName() {
            return ProductSubName;
        }

        public String getProductSubNameToKeyWord() {
            return ProductSubNameToKeyWord;
        }

        public int getProductSubType() {
            return ProductSubType;
        }

        public int getProductType() {
            return ProductType;
        }

        public double getSalePrice() {
            return SalePrice;
        }

        public void setInterFlag(int InterFlag) {
            this.InterFlag = InterFlag;
        }

        public void setPreferentialMoney(double PreferentialMoney) {
            this.PreferentialMoney = PreferentialMoney;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public void setProductImageMurl(String ProductImageMurl) {
            this.ProductImageMurl = ProductImageMurl;
        }

        public void setProductImageSurl(String ProductImageSurl) {
            this.ProductImageSurl = ProductImageSurl;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setProductNameToKeyWord(String ProductNameToKeyWord) {
            this.ProductNameToKeyWord = ProductNameToKeyWord;
        }

        public void setProductPrice(double ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        public void setProductSale(int ProductSale) {
            this.ProductSale = ProductSale;
        }

        public void setProductSubName(String ProductSubName) {
            this.ProductSubName = ProductSubName;
        }

        public void setProductSubNameToKeyWord(String ProductSubNameToKeyWord) {
            this.ProductSubNameToKeyWord = ProductSubNameToKeyWord;
        }

        public void setProductSubType(int ProductSubType) {
            this.ProductSubType = ProductSubType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public void setSalePrice(double SalePrice) {
            this.SalePrice = SalePrice;
        }
    }
}
