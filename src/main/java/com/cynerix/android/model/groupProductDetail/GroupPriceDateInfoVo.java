/*
 * Holds one group-detail response as plain mutable fields: an int return code, a message string
 * and a DataBean with one group's dates, counts and show price plus a list of PriceListBean rows.
 * Every class here only stores and returns values through getter and setter pairs. There are no
 * checks, defaults or derived values, so until set, reference fields stay null, numbers 0 and
 * booleans false. Lists are kept and handed out by reference, so the list passed to setPriceList
 * or taken from getPriceList is the same object the bean holds. The two toString methods join
 * every field into one readable line.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

/**
 * Nothing ties ReturnCode or Message to whether Data is set, so callers must check getData for
 * null themselves rather than infer it from the code.
 */
public class GroupPriceDateInfoVo {

    private int ReturnCode;
    private String Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null Message or Data prints as null; for
        // example ReturnCode 0, Message "ok" and no Data give GroupPriceDateInfoVo{ReturnCode=0,
        // Message='ok', Data=null}, while a set Data inserts its own DataBean{...} text.
        return "GroupPriceDateInfoVo{" +
                "ReturnCode=" + ReturnCode +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }

    /**
     * One group's record; the dates such as DepartDate, ReturnDate, BookingDeadline and
     * EarnestEndDate are kept as strings, so no format is checked here and any comparison or
     * sorting needs the caller to parse them first.
     */
    public static class DataBean {

        private int GroupID;
        private String GroupNo;
        private String DepartDate;
        private String ReturnDate;
        /**
         * ShowPrice is a float while the prices in PriceListBean are doubles, so copying a row
         * price into setShowPrice needs an explicit cast that can lose precision.
         */
        private float ShowPrice;
        private int SparePax;
        private String JourneyCode;
        private String JourneyDesc;
        private int JourneyId;
        private String BookingDeadline;
        private String VisaSubmitDate;
        private String EarnestEndDate;
        private boolean IsCompleteGroup;
        /**
         * HolderPayedCount, HolderUnpaidCount, LineupCount and SparePax are stored independently;
         * nothing here adds them up or checks one against another.
         */
        private int HolderPayedCount;
        private int HolderUnpaidCount;
        private int LineupCount;
        private int ConfirmFlag;
        /**
         * Null, not empty, until setPriceList runs, so any loop over getPriceList needs a null
         * check first.
         */
        private List<PriceListBean> PriceList;

        public String getBookingDeadline() {
            return BookingDeadline;
        }

        public int getConfirmFlag() {
            return ConfirmFlag;
        }

        public String getDepartDate() {
            return DepartDate;
        }

        public String getEarnestEndDate() {
            return EarnestEndDate;
        }

        public int getGroupID() {
            return GroupID;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public int getHolderPayedCount() {
            return HolderPayedCount;
        }

        public int getHolderUnpaidCount() {
            return HolderUnpaidCount;
        }

        public String getJourneyCode() {
            return JourneyCode;
        }

        public String getJourneyDesc() {
            return JourneyDesc;
        }

        public int getJourneyId() {
            return JourneyId;
        }

        public int getLineupCount() {
            return LineupCount;
        }

        /**
         * Returns the held list itself, so adding or removing rows through it changes this bean.
         */
        public List<PriceListBean> getPriceList() {
            return PriceList;
        }

        public String getReturnDate() {
            return ReturnDate;
        }

        public float getShowPrice() {
            return ShowPrice;
        }

        public int getSparePax() {
            return SparePax;
        }

        public String getVisaSubmitDate() {
            return VisaSubmitDate;
        }

        public boolean isIsCompleteGroup() {
            return IsCompleteGroup;
        }

        public void setBookingDeadline(String BookingDeadline) {
            this.BookingDeadline = BookingDeadline;
        }

        public void setConfirmFlag(int ConfirmFlag) {
            this.ConfirmFlag = ConfirmFlag;
        }

        public void setDepartDate(String DepartDate) {
            this.DepartDate = DepartDate;
        }

        public void setEarnestEndDate(String EarnestEndDate) {
            this.EarnestEndDate = EarnestEndDate;
        }

        public void setGroupID(int GroupID) {
            this.GroupID = GroupID;
        }

        public void setGroupNo(String GroupNo) {
            this.GroupNo = GroupNo;
        }

        public void setHolderPayedCount(int HolderPayedCount) {
            this.HolderPayedCount = HolderPayedCount;
        }

        public void setHolderUnpaidCount(int HolderUnpaidCount) {
            this.HolderUnpaidCount = HolderUnpaidCount;
        }

        public void setIsCompleteGroup(boolean IsCompleteGroup) {
            this.IsCompleteGroup = IsCompleteGroup;
        }

        public void setJourneyCode(String JourneyCode) {
            this.JourneyCode = JourneyCode;
        }

        public void setJourneyDesc(String JourneyDesc) {
            this.JourneyDesc = JourneyDesc;
        }

        public void setJourneyId(int JourneyId) {
            this.JourneyId = JourneyId;
        }

        public void setLineupCount(int LineupCount) {
            this.LineupCount = LineupCount;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * show up here.
         */
        public void setPriceList(List<PriceListBean> PriceList) {
            this.PriceList = PriceList;
        }

        public void setReturnDate(String ReturnDate) {
            this.ReturnDate = ReturnDate;
        }

        public void setShowPrice(float ShowPrice) {
            this.ShowPrice = ShowPrice;
        }

        public void setSparePax(int SparePax) {
            this.SparePax = SparePax;
        }

        public void setVisaSubmitDate(String VisaSubmitDate) {
            this.VisaSubmitDate = VisaSubmitDate;
        }

        @Override
        public String toString() {
            // PriceList is appended through the list's own text form, or as null when unset;
            // PriceListBean does not override toString, so each row's text comes from Object and
            // shows no price fields.
            return "DataBean{" +
                    "GroupID=" + GroupID +
                    ", GroupNo='" + GroupNo + '\'' +
                    ", DepartDate='" + DepartDate + '\'' +
                    ", ReturnDate='" + ReturnDate + '\'' +
                    ", ShowPrice=" + ShowPrice +
                    ", SparePax=" + SparePax +
                    ", JourneyCode='" + JourneyCode + '\'' +
                    ", JourneyDesc='" + JourneyDesc + '\'' +
                    ", JourneyId=" + JourneyId +
                    ", BookingDeadline='" + BookingDeadline + '\'' +
                    ", VisaSubmitDate='" + VisaSubmitDate + '\'' +
                    ", EarnestEndDate='" + EarnestEndDate + '\'' +
                    ", IsCompleteGroup=" + IsCompleteGroup +
                    ", HolderPayedCount=" + HolderPayedCount +
                    ", HolderUnpaidCount=" + HolderUnpaidCount +
                    ", LineupCount=" + LineupCount +
                    ", ConfirmFlag=" + ConfirmFlag +
                    ", PriceList=" + PriceList +
                    '}';
        }

        /**
         * One price row for the group, with plain getters and setters and no toString of its own.
         */
        public static class PriceListBean {

            private String AYItemName;
            private String AYRemarks;
            /**
             * The price fields are separate stored doubles; AgentDiffPrice is not computed from
             * AgentPrice, AgentShowPrice or SalePrice here, so changing one leaves the others as
             * they were.
             */
            private double AgentDiffPrice;
            private double AgentPrice;
            private double AgentShowPrice;
            private int PriceID;
            /**
             * PriceType is a bare int and PriceTypeText a separate string; nothing here keeps the
             * two in step, so setting one does not update the other.
             */
            private int PriceType;
            private String PriceTypeText;
            private String Remark;
            private double SalePrice;

            public String getAYItemName() {
                return AYItemName;
            }

            public String getAYRemarks() {
                return AYRemarks;
            }

            public double getAgentDiffPrice() {
                return AgentDiffPrice;
            }

            public double getAgentPrice() {
                return AgentPrice;
            }

            public double getAgentShowPrice() {
                return AgentShowPrice;
            }

            public int getPriceID() {
                return PriceID;
            }

            public int getPriceType() {
                return PriceType;
            }

            public String getPriceTypeText() {
                return PriceTypeText;
            }

            public String getRemark() {
                return Remark;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setAYItemName(String AYItemName) {
                this.AYItemName = AYItemName;
            }

            public void setAYRemarks(String AYRemarks) {
                this.AYRemarks = AYRemarks;
            }

            public void setAgentDiffPrice(double AgentDiffPrice) {
                this.AgentDiffPrice = AgentDiffPrice;
            }

            public void setAgentPrice(double AgentPrice) {
                this.AgentPrice = AgentPrice;
            }

            public void setAgentShowPrice(double AgentShowPrice) {
                this.AgentShowPrice = AgentShowPrice;
            }

            public void setPriceID(int PriceID) {
                this.PriceID = PriceID;
            }

            public void setPriceType(int PriceType) {
                this.PriceType = PriceType;
            }

            public void setPriceTypeText(String PriceTypeText) {
                this.PriceTypeText = PriceTypeText;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public void setSalePrice(double SalePrice) {
                this.SalePrice = SalePrice;
            }
        }
    }
}
