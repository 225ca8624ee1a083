/*
 * Describes a points-detail response: a return code and one DataBean holding a member's point
 * totals, an expiry date and two lists of records, one for points used and one for points added.
 * Every class is Serializable and each nested class is static, so the whole tree can go through
 * Java serialization without outer instances. Point totals and dates are kept as Strings, while
 * the added-points record keeps its amount and type as ints. MyCynerixUseDetailAdapter and
 * MyCynerixScoreDetailAdapter render the two lists.
 */
package com.cynerix.android.model.adapter.myaoyou.integral;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {

    private int ReturnCode;
    /**
     * A single object, not a list; getData returns null until setData is called or the field is
     * filled in.
     */
    private DataBean Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private String memberID;
        /**
         * The totals are Strings, so any arithmetic on them needs parsing first. Nothing in this
         * class checks their format.
         */
        private String totalPoint;
        private String remainPoint;
        private String expiredPoint;
        private String ExpiredDate;
        /**
         * Records of points spent. MyCynerixUseDetailAdapter renders them and needs each
         * pointUseDate to be at least 10 characters long.
         */
        private List<UseDetailSimpleViewListBean> useDetailSimpleViewList;
        /**
         * Records of points gained. MyCynerixScoreDetailAdapter renders them under the same
         * 10-character rule for pointAddDate.
         */
        private List<AddDetailSimpleViewListBean> addDetailSimpleViewList;

        public String getMemberID() {
            return memberID;
        }

        public void setMemberID(String memberID) {
            this.memberID = memberID;
        }

        public String getTotalPoint() {
            return totalPoint;
        }

        public void setTotalPoint(String totalPoint) {
            this.totalPoint = totalPoint;
        }

        public String getRemainPoint() {
            return remainPoint;
        }

        public void setRemainPoint(String remainPoint) {
            this.remainPoint = remainPoint;
        }

        public String getExpiredPoint() {
            return expiredPoint;
        }

        public void setExpiredPoint(String expiredPoint) {
            this.expiredPoint = expiredPoint;
        }

        public String getExpiredDate() {
            return ExpiredDate;
        }

        public void setExpiredDate(String ExpiredDate) {
            this.ExpiredDate = ExpiredDate;
        }

        public List<UseDetailSimpleViewListBean> getUseDetailSimpleViewList() {
            return useDetailSimpleViewList;
        }

        public void setUseDetailSimpleViewList(List<UseDetailSimpleViewListBean> useDetailSimpleViewList) {
            this.useDetailSimpleViewList = useDetailSimpleViewList;
        }

        public List<AddDetailSimpleViewListBean> getAddDetailSimpleViewList() {
            return addDetailSimpleViewList;
        }

        public void setAddDetailSimpleViewList(List<AddDetailSimpleViewListBean> addDetailSimpleViewList) {
            this.addDetailSimpleViewList = addDetailSimpleViewList;
        }

        /**
         * One spend record. The use adapter shows productName, the first 10 characters of
         * pointUseDate, and usePoint after a minus sign. The memo and type fields are carried here
         * but not shown there.
         */
        public static class UseDetailSimpleViewListBean implements Serializable {

            private String productName;
            private String pointUseDate;
            /**
             * A String, so it is shown as given after the minus sign: a value of 50 shows as -50
             * with no number formatting.
             */
            private String usePoint;
            private String pointUseMemo;
            /**
             * pointUseType is an int code and pointUseTypeText is a separate String. Nothing here
             * keeps the two in step.
             */
            private int pointUseType;
            private String pointUseTypeText;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPointUseDate() {
                return pointUseDate;
            }

            public void setPointUseDate(String pointUseDate) {
                this.pointUseDate = pointUseDate;
            }

            public String getUsePoint() {
                return usePoint;
            }

            public void setUsePoint(String usePoint) {
                this.usePoint = usePoint;
            }

            public String getPointUseMemo() {
                return pointUseMemo;
            }

            public void setPointUseMemo(String pointUseMemo) {
                this.pointUseMemo = pointUseMemo;
            }

            public int getPointUseType() {
                return pointUseType;
            }

            public void setPointUseType(int pointUseType) {
                this.pointUseType = pointUseType;
            }

            public String getPointUseTypeText() {
                return pointUseTypeText;
            }

            public void setPointUseTypeText(String pointUseTypeText) {
                this.pointUseTypeText = pointUseTypeText;
            }
        }

        /**
         * One gain record. The score adapter shows productName, the first 10 characters of
         * pointAddDate, and addPoint after a plus sign, so 50 shows as +50.
         */
        public static class AddDetailSimpleViewListBean implements Serializable{

            private String productName;
            private String pointAddDate;
            /**
             * An int here, whereas DataBean.memberID is a String.
             */
            private int memberID;
            /**
             * A per-record field, separate from DataBean.ExpiredDate and not shown by the score
             * adapter.
             */
            private String pointExpiredDate;
            private String pointUseMemo;
            private int addPoint;
            private int pointAddType;
            private String pointAddTypeText;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPointAddDate() {
                return pointAddDate;
            }

            public void setPointAddDate(String pointAddDate) {
                this.pointAddDate = pointAddDate;
            }

            public int getMemberID() {
                return memberID;
            }

            public void setMemberID(int memberID) {
                this.memberID = memberID;
            }

            public String getPointExpiredDate() {
                return pointExpiredDate;
            }

            public void setPointExpiredDate(String pointExpiredDate) {
                this.pointExpiredDate = pointExpiredDate;
            }

            public String getPointUseMemo() {
                return pointUseMemo;
            }

            public void setPointUseMemo(String pointUseMemo) {
                this.pointUseMemo = pointUseMemo;
            }

            public int getAddPoint() {
                return addPoint;
            }

            public void setAddPoint(int addPoint) {
                this.addPoint = addPoint;
            }

            public int getPointAddType() {
                return pointAddType;
            }

            public void setPointAddType(int pointAddType) {
                this.pointAddType = pointAddType;
            }

            public String getPointAddTypeText() {
                return pointAddTypeText;
            }

            public void setPointAddTypeText(String pointAddTypeText) {
                this.pointAddTypeText = pointAddTypeText;
            }
        }
    }
}
