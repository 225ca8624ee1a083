/*
 * Describes a reply holding ReturnCode, Message and a Data list of DataBean, each with its own
 * PriceList of PriceListBean, so the data nests three levels: reply, dated entry and price row. No
 * mapping annotations are present, so a name-based mapper has to match the capitalised field names
 * exactly, e.g. the key "ReturnCode" to the field ReturnCode. All members are plain fields with
 * getters and setters; no price or count is derived.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class GroupPriceDateInfoListVo {

    /**
     * A primitive int, so a missing "ReturnCode" reads back as 0 and cannot be told from a real 0,
     * unlike the boxed Integer in GroupDetailDatePriceDiscountListVo.
     */
    private int ReturnCode;
    private String Message;
    /**
     * Null until set or when absent from the parsed data; the getter hands out this same list.
     */
    private List<DataBean> Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Static nested, so a DataBean can exist without a GroupPriceDateInfoListVo, and PriceListBean
     * inside it likewise.
     */
    public static class DataBean {

        private String GroupID;
        private String JourneyCode;
        private int JourneyId;
        private String GroupNo;
        /**
         * DepartDate, ReturnDate, BookingDeadline, VisaSubmitDate and EarnestEndDate are raw
         * strings; nothing here parses or orders them, so comparing dates means parsing them at
         * the caller.
         */
        private String DepartDate;
        private String ReturnDate;
        private String BookingDeadline;
        private int ConfirmFlag;
        private boolean IsCompleteGroup;
        /**
         * HolderUnpaidCount, HolderPayedCount, SparePax and LineupCount are independent ints; no
         * total or availability is computed from them here.
         */
        private int HolderUnpaidCount;
        private int HolderPayedCount;
        private int SparePax;
        private int LineupCount;
        private String VisaSubmitDate;
        private String JourneyDesc;
        private String EarnestEndDate;
        /**
         * A double, so decimal amounts are not exact, e.g. 0.1 + 0.2 gives 0.30000000000000004;
         * rounding for display is left to callers.
         */
        private double ShowPrice;
        private List<PriceListBean> PriceList;

        public String getGroupID() {
            return GroupID;
        }

        public void setGroupID(String groupID) {
            GroupID = groupID;
        }

        public String getJourneyCode() {
            return JourneyCode;
        }

        public void setJourneyCode(String journeyCode) {
            JourneyCode = journeyCode;
        }

        public int getJourneyId() {
            return JourneyId;
        }

        public void setJourneyId(int journeyId) {
            JourneyId = journeyId;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(String groupNo) {
            GroupNo = groupNo;
        }

        public String getDepartDate() {
            return DepartDate;
        }

        public void setDepartDate(String departDate) {
            DepartDate = departDate;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public void setReturnDate(String returnDate) {
            ReturnDate = returnDate;
        }

        public String getBookingDeadline() {
            return BookingDeadline;
        }

        public void setBookingDeadline(String bookingDeadline) {
            BookingDeadline = bookingDeadline;
        }

        public int getConfirmFlag() {
            return ConfirmFlag;
        }

        public void setConfirmFlag(int confirmFlag) {
            ConfirmFlag = confirmFlag;
        }

        /**
         * The getter is named isIsCompleteGroup for the field IsCompleteGroup, so bean-style
         * introspection derives the property name "isCompleteGroup" from it.
         */
        public boolean isIsCompleteGroup() {
            return IsCompleteGroup;
        }

        public void setIsCompleteGroup(boolean isCompleteGroup) {
            IsCompleteGroup = isCompleteGroup;
        }

        public int getHolderUnpaidCount() {
            return HolderUnpaidCount;
        }

        public void setHolderUnpaidCount(int holderUnpaidCount) {
            HolderUnpaidCount = holderUnpaidCount;
        }

        public int getHolderPayedCount() {
            return HolderPayedCount;
        }

        public void setHolderPayedCount(int holderPayedCount) {
            HolderPayedCount = holderPayedCount;
        }

        public int getSparePax() {
            return SparePax;
        }

        public void setSparePax(int sparePax) {
            SparePax = sparePax;
        }

        public int getLineupCount() {
            return LineupCount;
        }

        public void setLineupCount(int lineupCount) {
            LineupCount = lineupCount;
        }

        public String getVisaSubmitDate() {
            return VisaSubmitDate;
        }

        public void setVisaSubmitDate(String visaSubmitDate) {
            VisaSubmitDate = visaSubmitDate;
        }

        public String getJourneyDesc() {
            return JourneyDesc;
        }

        public void setJourneyDesc(String journeyDesc) {
            JourneyDesc = journeyDesc;
        }

        public String getEarnestEndDate() {
            return EarnestEndDate;
        }

        public void setEarnestEndDate(String earnestEndDate) {
            EarnestEndDate = earnestEndDate;
        }

        public double getShowPrice() {
            return ShowPrice;
        }

        public void setShowPrice(double showPrice) {
            ShowPrice = showPrice;
        }

        public List<PriceListBean> getPriceList() {
            return PriceList;
        }

        public void setPriceList(List<PriceListBean> priceList) {
            PriceList = priceList;
        }

        /**
         * One price row; PriceType holds a numeric code and PriceTypeText holds text as received,
         * and nothing here keeps the two consistent.
         */
        public static class PriceListBean {

            private int PriceType;
            private String PriceTypeText;
            /**
             * SalePrice and the three agent prices are separate doubles; AgentDiffPrice is not
             * computed from the others here, so changing one leaves the rest as they were.
             */
            private double SalePrice;
            private double AgentDiffPrice;
            private double AgentPrice;
            private double AgentShowPrice;
            /**
             * A primitive int, so a missing PriceID reads back as 0.
             */
            private int PriceID;
            private String Remark;

            public int getPriceType() {
                return PriceType;
            }

            public void setPriceType(int priceType) {
                PriceType = priceType;
            }

            public String getPriceTypeText() {
                return PriceTypeText;
            }

            public void setPriceTypeText(String priceTypeText) {
                PriceTypeText = priceTypeText;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(double salePrice) {
                SalePrice = salePrice;
            }

            public double getAgentDiffPrice() {
                return AgentDiffPrice;
            }

            public void setAgentDiffPrice(double agentDiffPrice) {
                AgentDiffPrice = agentDiffPrice;
            }

            public double getAgentPrice() {
                return AgentPrice;
            }

            public void setAgentPrice(double agentPrice) {
                AgentPrice = agentPrice;
            }

            public double getAgentShowPrice() {
                return AgentShowPrice;
            }

            public void setAgentShowPrice(double agentShowPrice) {
                AgentShowPrice = agentShowPrice;
            }

            public int getPriceID() {
                return PriceID;
            }

            public void setPriceID(int priceID) {
                PriceID = priceID;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }
        }
    }
}
