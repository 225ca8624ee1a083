/*
 * Holds a parsed coupon-list answer: an outer message and return code wrapping Data, which carries
 * the page of CouponStoreList entries and the total row count. Gson maps the fields through their
 * SerializedName keys, and the setters let other code fill the same tree. Each list setter goes
 * through toArrayList, so a list field holds either null or an ArrayList. Every class here is
 * Serializable, so the tree serializes together with its nested lists.
 */
package com.cynerix.android.model.adapter.myaoyou;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetCouponDetailInfoViewListByMemberId: one page of the member's store coupons. Keys
 * follow the server's capitalised names. ReturnCode is kept as text, as the callers set it.
 */
public class CouponDetailInfoBean implements Serializable {

    /**
     * Null when the answer has no Data key, so readers need to check it before use.
     */
    @SerializedName("Data")
    private Data data;
    @SerializedName("Message")
    private String message;
    /**
     * Kept as a String, so a numeric code in the JSON arrives as text, e.g. 0 becomes "0".
     */
    @SerializedName("ReturnCode")
    private String returnCode;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * List setters accept any List and keep their own ArrayList copy, since readers expect an
     * ArrayList back.
     */
    private static <T> ArrayList<T> toArrayList(List<T> list) {
        // Null stays null, so a missing list stays distinct from an empty one.
        if (list == null) {
            return null;
        }
        // An ArrayList is kept as the same object, so later changes to the caller's list show
        // through. Any other List is copied into a new ArrayList; for example, Arrays.asList of
        // two items becomes a separate two-item ArrayList.
        return list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
    }

    public static class Data implements Serializable {

        /**
         * Gson fills this field directly by reflection, without going through the setter.
         */
        @SerializedName("CouponStoreList")
        private ArrayList<CouponStoreList> couponStoreList;
        /**
         * Total number of coupons over all pages, as text.
         */
        @SerializedName("TotalRows")
        private String totalRows;

        public ArrayList<CouponStoreList> getCouponStoreList() {
            return couponStoreList;
        }

        /**
         * Passing the getter's own list back keeps the same object, since it is already an
         * ArrayList.
         */
        public void setCouponStoreList(List<CouponStoreList> couponStoreList) {
            this.couponStoreList = toArrayList(couponStoreList);
        }

        public void setTotalRows(String totalRows) {
            this.totalRows = totalRows;
        }

        /**
         * One coupon. Status: "0" usable, "1" used, "2" expired, "3" not started yet.
         * Dates are server timestamps such as "YYYY-MM-DDThh:mm:ss".
         */
        public static class CouponStoreList implements Serializable {

            @SerializedName("ActivityDetail")
            private String activityDetail;
            @SerializedName("ActivityRule")
            private String activityRule;
            @SerializedName("BrandName")
            private String brandName;
            @SerializedName("MemberName")
            private String memberName;
            /**
             * A primitive int, so a missing ActivityId reads as 0.
             */
            @SerializedName("ActivityId")
            private int activityId;
            /**
             * Null when the server omits AreaInfoList. An empty JSON array gives an empty list.
             */
            @SerializedName("AreaInfoList")
            private ArrayList<AreaInfoList> areaInfoList;
            @SerializedName("BarCode")
            private String barCode;
            @SerializedName("CanUseMerUrl")
            private String canUseMerUrl;
            @SerializedName("LogoPic")
            private String logoPic;
            @SerializedName("LogoSquPic")
            private String logoSquPic;
            /** Server key "Memo1": the image address shown on the coupon detail page. */
            @SerializedName("Memo1")
            private String memol;
            /**
             * A primitive int, so a missing CouponId reads as 0, the same as an id of 0.
             */
            @SerializedName("CouponId")
            private int couponId;
            /**
             * The server sends MerChinaName as an array of plain strings; the hand-written parsers
             * wrap each one in a MerChinaName bean.
             */
            @SerializedName("MerChinaName")
            private ArrayList<MerChinaName> merChinaName;
            @SerializedName("QrCode")
            private String qrCode;
            /**
             * Status stays text, so compare it with strings such as "0", not with numbers.
             */
            @SerializedName("Status")
            private String status;
            @SerializedName("Title")
            private String title;
            /**
             * Kept as the server's raw text. Nothing here parses it into a date.
             */
            @SerializedName("ValidEndDate")
            private String validEndDate;
            /**
             * Same raw text form as ValidEndDate. Comparing or formatting is left to the reader.
             */
            @SerializedName("ValidStartDate")
            private String validStartDate;

            public String getActivityDetail() {
                return activityDetail;
            }

            public void setActivityDetail(String activityDetail) {
                this.activityDetail = activityDetail;
            }

            public String getActivityRule() {
                return activityRule;
            }

            public void setActivityRule(String activityRule) {
                this.activityRule = activityRule;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public ArrayList<AreaInfoList> getAreaInfoList() {
                return areaInfoList;
            }

            /**
             * Same rule as the other list setters: an ArrayList is stored as is, and anything else
             * is copied.
             */
            public void setAreaInfoList(List<AreaInfoList> areaInfoList) {
                this.areaInfoList = toArrayList(areaInfoList);
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public String getCanUseMerUrl() {
                return canUseMerUrl;
            }

            public void setCanUseMerUrl(String canUseMerUrl) {
                this.canUseMerUrl = canUseMerUrl;
            }

            public String getLogoPic() {
                return logoPic;
            }

            public void setLogoPic(String logoPic) {
                this.logoPic = logoPic;
            }

            public String getLogoSquPic() {
                return logoSquPic;
            }

            public void setLogoSquPic(String logoSquPic) {
                this.logoSquPic = logoSquPic;
            }

            public String getMemol() {
                return memol;
            }

            public void setMemol(String memol) {
                this.memol = memol;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public ArrayList<MerChinaName> getMerChinaName() {
                return merChinaName;
            }

            /**
             * Goes through toArrayList like the other list setters, so a null argument clears the
             * field.
             */
            public void setMerChinaName(List<MerChinaName> merChinaName) {
                this.merChinaName = toArrayList(merChinaName);
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValidEndDate() {
                return validEndDate;
            }

            public void setValidEndDate(String validEndDate) {
                this.validEndDate = validEndDate;
            }

            public String getValidStartDate() {
                return validStartDate;
            }

            public void setValidStartDate(String validStartDate) {
                this.validStartDate = validStartDate;
            }

            /** One area (region) where the coupon can be used. */
            public static class AreaInfoList implements Serializable {

                /**
                 * Ids are kept as text, even when the server sends digits.
                 */
                @SerializedName("AreaId")
                private String areaId;
                @SerializedName("AreaName")
                private String areaName;

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }

            /** One merchant entry; the server's string is kept as the country text. */
            public static class MerChinaName implements Serializable {

                /**
                 * Has no SerializedName, so Gson matches it only by its own field name.
                 */
                private String goodCountry;

                public String getGoodCountry() {
                    return goodCountry;
                }

                public void setGoodCountry(String goodCountry) {
                    this.goodCountry = goodCountry;
                }
            }
        }
    }
}
