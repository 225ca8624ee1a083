/*
 * Holds a response made of a return code, a message and a DataBean payload. The payload nests a
 * total count, a list of AllRangeType groupings and a list of coupon entries, and each coupon
 * entry can carry ProductTypeListBean entries. Every class is a plain mutable holder: fields start
 * at Java defaults (null, 0, false) and change only through setters, with no validation, copying
 * or derived values. All levels implement Serializable, so Java serialization of the outer object
 * walks down through DataBean, the lists and their elements.
 */
package com.cynerix.android.model.adapter.myaoyou;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Until the setters run, ReturnCode reads 0 and Message and Data read null, so a caller cannot
 * tell an unset code from a stored 0.
 */
public class MyCynerixCounponBean implements Serializable {

    private DataBean Data;
    private String Message;
    private int ReturnCode;

    /**
     * Returns the stored DataBean instance itself, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * TotalCount is stored apart from CouponList and nothing here ties it to the list's size, so
     * the two can disagree; for example, TotalCount 25 can sit beside a CouponList of 10 entries.
     */
    public static class DataBean implements Serializable {

        private int TotalCount;
        private ArrayList<AllRangeType> allRangeTypes;
        private ArrayList<CouponListBean> CouponList;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Hands back the stored ArrayList rather than a copy: adding to it changes this bean. It
         * is null if the setter was never called.
         */
        public ArrayList<AllRangeType> getAllRangeTypes() {
            return allRangeTypes;
        }

        public void setAllRangeTypes(ArrayList<AllRangeType> allRangeType) {
            this.allRangeTypes = allRangeType;
        }

        public ArrayList<CouponListBean> getCouponList() {
            return CouponList;
        }

        public void setCouponList(ArrayList<CouponListBean> CouponList) {
            this.CouponList = CouponList;
        }

        /**
         * Order is only stored here; nothing in this class sorts allRangeTypes by it or checks for
         * duplicate values.
         */
        public static class AllRangeType implements Serializable {

            private String RangeName;
            private int Order;
            private List<Integer> list;

            public String getRangeName() {
                return RangeName;
            }

            public void setRangeName(String RangeName) {
                this.RangeName = RangeName;
            }

            public int getOrder() {
                return Order;
            }

            public void setOrder(int Order) {
                this.Order = Order;
            }

            /**
             * If this bean is serialized, the list object given to setList must itself be
             * serializable, or Java serialization throws NotSerializableException.
             */
            public List<Integer> getList() {
                return list;
            }

            /**
             * A parameter named List compiles because Java keeps variable names apart from type
             * names; in this body the name refers to the argument.
             */
            public void setList(List<Integer> List) {
                this.list = List;
            }


        }

        /**
         * Several values come in pairs that are set on their own: GetCouponTime and
         * GetLongCouponTime, and Status and StatusName. Setting one never updates the other, so
         * callers must keep each pair consistent.
         */
        public static class CouponListBean implements Serializable {

            private int CouponType;
            private String Desc;
            private int DiscountAmount;   //优惠券金额
            private String GetCouponTime;  //获得优惠券的时间
            private long GetLongCouponTime;
            private int Limitmoney;
            private String TypeName;
            private String ValBeginDate;
            private String ValEndDate;
            private String VoucherCode;
            /**
             * Per-entry boolean exposed through isCheck and setCheck; it starts false and no other
             * code here reads it.
             */
            private boolean isCheck;
            private boolean IsSpecialCoupons; /// 是否是特殊优惠券

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isSpecialCoupons() {
                return IsSpecialCoupons;
            }

            public void setSpecialCoupons(boolean specialCoupons) {
                IsSpecialCoupons = specialCoupons;
            }

            /**
             * Status is declared among the methods, but field placement does not change behaviour;
             * it defaults to 0 whether or not StatusName is set.
             */
            private int Status;//状态

            public String getStatusName() {
                return StatusName;
            }

            public void setStatusName(String statusName) {
                StatusName = statusName;
            }

            private String StatusName;  //状态文本

            /**
             * ProductTypeSampleList holds plain strings and ProductTypeList holds name and id
             * pairs. No code here keeps the two lists in step or the same length.
             */
            private List<String> ProductTypeSampleList;
            private List<ProductTypeListBean> ProductTypeList;

            public int getCouponType() {
                return CouponType;
            }

            public void setCouponType(int CouponType) {
                this.CouponType = CouponType;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public int getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(int DiscountAmount) {
                this.DiscountAmount = DiscountAmount;
            }

            public String getGetCouponTime() {
                return GetCouponTime;
            }

            public void setGetCouponTime(String GetCouponTime) {
                this.GetCouponTime = GetCouponTime;
            }

            public long getGetLongCouponTime() {
                return GetLongCouponTime;
            }

            public void setGetLongCouponTime(long GetLongCouponTime) {
                this.GetLongCouponTime = GetLongCouponTime;
            }

            public int getLimitmoney() {
                return Limitmoney;
            }

            public void setLimitmoney(int Limitmoney) {
                this.Limitmoney = Limitmoney;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public String getValBeginDate() {
                return ValBeginDate;
            }

            public void setValBeginDate(String ValBeginDate) {
                this.ValBeginDate = ValBeginDate;
            }

            public String getValEndDate() {
                return ValEndDate;
            }

            public void setValEndDate(String ValEndDate) {
                this.ValEndDate = ValEndDate;
            }

            public String getVoucherCode() {
                return VoucherCode;
            }

            public void setVoucherCode(String VoucherCode) {
                this.VoucherCode = VoucherCode;
            }

            public List<String> getProductTypeSampleList() {
                return ProductTypeSampleList;
            }

            public void setProductTypeSampleList(List<String> productTypeSampleList) {
                ProductTypeSampleList = productTypeSampleList;
            }

            /**
             * Like the other list getters, this returns the stored reference, which may be null.
             */
            public List<ProductTypeListBean> getProductTypeList() {
                return ProductTypeList;
            }

            public void setProductTypeList(List<ProductTypeListBean> productTypeList) {
                ProductTypeList = productTypeList;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            /**
             * Pairs a product name with an integer id. It must stay Serializable because instances
             * sit inside ProductTypeList, which is serialized with the coupon entry.
             */
            public static class ProductTypeListBean implements Serializable {

                private String ProductName;
                private int ProductTypeId;

                public String getProductName() {
                    return ProductName;
                }

                public void setProductName(String ProductName) {
                    this.ProductName = ProductName;
                }

                public int getProductTypeId() {
                    return ProductTypeId;
                }

                public void setProductTypeId(int ProductTypeId) {
                    this.ProductTypeId = ProductTypeId;
                }
            }
        }
    }
}
