/*
 * Holds a calendar-price response as nested plain beans: a return code and message wrap a DataBean
 * with a minimum price, its depart date, a price description and three lists.
 * GroupPriceCalendarList holds per-month entries, each with a list of date entries, and each date
 * entry in turn lists one or more groups. MonthPriceCalendarList is a separate, parallel month
 * structure of day entries, and GroupPriceJourneyList is a flat list of journeys. Every class only
 * stores and returns values through getters and setters with no checks or derived values, lists
 * are stored and returned by reference, and no class here overrides toString.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

/**
 * With no toString override, logging an instance prints only the class name and hash code, not
 * ReturnCode, Message or Data.
 */
public class GroupProductDetailCalendarPriceVo {
    private int ReturnCode;
    private String Message;
    /**
     * Null until setData is called; as in the other response wrapper, ReturnCode does not
     * guarantee that Data is present.
     */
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

    /**
     * MinPrice and MinPriceDepartDate are stored as given; nothing here recomputes them from the
     * calendar lists or checks that a date entry with that price and date exists.
     */
    public static class DataBean {
        private double MinPrice;
        private String MinPriceDepartDate;
        /**
         * ShowPriceDesc is free text stored as given and not built from any price field.
         */
        private String ShowPriceDesc;
        /**
         * Each of the three lists is null until its setter runs; code walking the nesting must
         * check every level, since an outer entry can hold a null inner list.
         */
        private List<GroupPriceCalendarListBean> GroupPriceCalendarList;
        private List<GroupPriceJourneyListBean> GroupPriceJourneyList;
        private List<MonthPriceCalendarListBean> MonthPriceCalendarList;

        public List<GroupPriceCalendarListBean> getGroupPriceCalendarList() {
            return GroupPriceCalendarList;
        }

        public List<GroupPriceJourneyListBean> getGroupPriceJourneyList() {
            return GroupPriceJourneyList;
        }

        public double getMinPrice() {
            return MinPrice;
        }

        public String getMinPriceDepartDate() {
            return MinPriceDepartDate;
        }

        public List<MonthPriceCalendarListBean> getMonthPriceCalendarList() {
            return MonthPriceCalendarList;
        }

        public String getShowPriceDesc() {
            return ShowPriceDesc;
        }

        /**
         * Stores the caller's list without copying, so later edits to that list through either
         * reference are visible through both.
         */
        public void setGroupPriceCalendarList(List<GroupPriceCalendarListBean> GroupPriceCalendarList) {
            this.GroupPriceCalendarList = GroupPriceCalendarList;
        }

        public void setGroupPriceJourneyList(List<GroupPriceJourneyListBean> GroupPriceJourneyList) {
            this.GroupPriceJourneyList = GroupPriceJourneyList;
        }

        public void setMinPrice(double MinPrice) {
            this.MinPrice = MinPrice;
        }

        public void setMinPriceDepartDate(String MinPriceDepartDate) {
            this.MinPriceDepartDate = MinPriceDepartDate;
        }

        public void setMonthPriceCalendarList(List<MonthPriceCalendarListBean> MonthPriceCalendarList) {
            this.MonthPriceCalendarList = MonthPriceCalendarList;
        }

        public void setShowPriceDesc(String ShowPriceDesc) {
            this.ShowPriceDesc = ShowPriceDesc;
        }

        /**
         * Flat journey entry; its id accessor is getJourneyID, while GroupPriceDateInfoVo.DataBean
         * uses getJourneyId, so code matching journeys across the two must call the right name on
         * each side.
         */
        public static class GroupPriceJourneyListBean {

            private String JourneyCode;
            private String JourneyDesc;
            private int JourneyID;

            public String getJourneyCode() {
                return JourneyCode;
            }

            public String getJourneyDesc() {
                return JourneyDesc;
            }

            public int getJourneyID() {
                return JourneyID;
            }

            public void setJourneyCode(String JourneyCode) {
                this.JourneyCode = JourneyCode;
            }

            public void setJourneyDesc(String JourneyDesc) {
                this.JourneyDesc = JourneyDesc;
            }

            public void setJourneyID(int JourneyID) {
                this.JourneyID = JourneyID;
            }
        }

        /**
         * One month page of the group calendar; CurrentYear and CurrentMonth are plain ints with
         * no range check, and nothing fixes whether months count from 0 or 1.
         */
        public static class GroupPriceCalendarListBean {

            private int CurrentMonth;
            private int CurrentYear;
            /**
             * A stored flag only; nothing here ensures that just one page in the list has
             * IsCurrentShow set to true.
             */
            private boolean IsCurrentShow;
            private List<DatePriceViewListBean> DatePriceViewList;

            public int getCurrentMonth() {
                return CurrentMonth;
            }

            public int getCurrentYear() {
                return CurrentYear;
            }

            /**
             * Returns the held list itself; it is null until setDatePriceViewList is called.
             */
            public List<DatePriceViewListBean> getDatePriceViewList() {
                return DatePriceViewList;
            }

            public boolean isIsCurrentShow() {
                return IsCurrentShow;
            }

            public void setCurrentMonth(int CurrentMonth) {
                this.CurrentMonth = CurrentMonth;
            }

            public void setCurrentYear(int CurrentYear) {
                this.CurrentYear = CurrentYear;
            }

            public void setDatePriceViewList(List<DatePriceViewListBean> DatePriceViewList) {
                this.DatePriceViewList = DatePriceViewList;
            }

            public void setIsCurrentShow(boolean IsCurrentShow) {
                this.IsCurrentShow = IsCurrentShow;
            }

            /**
             * One date on the page; TotalStock, ShowPrice, AgentShowPrice and AdultAgentPrice are
             * stored beside the per-group values in GroupPriceViewList, and nothing here sums
             * GroupStock into TotalStock or takes the lowest group price.
             */
            public static class DatePriceViewListBean {

                private String DepartDate;
                private double ShowPrice;
                private int TotalStock;
                private double AgentShowPrice;
                private double AdultAgentPrice;
                /**
                 * FreeTourType is kept both here and on each group entry as a bare int, and
                 * nothing here keeps the date value and the group values equal.
                 */
                private int FreeTourType;
                private List<GroupPriceViewListBean> GroupPriceViewList;

                public double getAdultAgentPrice() {
                    return AdultAgentPrice;
                }

                public double getAgentShowPrice() {
                    return AgentShowPrice;
                }

                public String getDepartDate() {
                    return DepartDate;
                }

                public int getFreeTourType() {
                    return FreeTourType;
                }

                /**
                 * Returns the held list of groups for this date, or null if none was set.
                 */
                public List<GroupPriceViewListBean> getGroupPriceViewList() {
                    return GroupPriceViewList;
                }

                public double getShowPrice() {
                    return ShowPrice;
                }

                public int getTotalStock() {
                    return TotalStock;
                }

                public void setAdultAgentPrice(double AdultAgentPrice) {
                    this.AdultAgentPrice = AdultAgentPrice;
                }

                public void setAgentShowPrice(double AgentShowPrice) {
                    this.AgentShowPrice = AgentShowPrice;
                }

                public void setDepartDate(String DepartDate) {
                    this.DepartDate = DepartDate;
                }

                public void setFreeTourType(int FreeTourType) {
                    this.FreeTourType = FreeTourType;
                }

                public void setGroupPriceViewList(List<GroupPriceViewListBean> GroupPriceViewList) {
                    this.GroupPriceViewList = GroupPriceViewList;
                }

                public void setShowPrice(double ShowPrice) {
                    this.ShowPrice = ShowPrice;
                }

                public void setTotalStock(int TotalStock) {
                    this.TotalStock = TotalStock;
                }

                /**
                 * One group departing on a date, with plain getters and setters and no toString.
                 */
                public static class GroupPriceViewListBean {

                    /**
                     * GroupID is a String here but an int in GroupPriceDateInfoVo.DataBean, so
                     * passing it across needs a conversion such as Integer.parseInt, which throws
                     * NumberFormatException on a null or non-numeric value.
                     */
                    private String GroupID;
                    private int JourneyID;
                    private String GroupNo;
                    private String DepartDate;
                    private String BookingDeadline;
                    private double AdultAgentPrice;
                    private double ShowPrice;
                    private double AgentShowPrice;
                    private String JourneyCode;
                    private String JourneyDesc;
                    /**
                     * LineupCount, HolderUnpaidCount, GroupStock and SparePax are independent
                     * stored counts; none is derived from another here.
                     */
                    private int LineupCount;
                    private int HolderUnpaidCount;
                    private int GroupStock;
                    private int SparePax;
                    private int FreeTourType;
                    private boolean IsCompleteGroup;
                    /**
                     * Typed as Object, so the price list has no declared shape here; callers must
                     * test it with instanceof before casting, and a wrong cast throws
                     * ClassCastException.
                     */
                    private Object PriceList;

                    public double getAdultAgentPrice() {
                        return AdultAgentPrice;
                    }

                    public double getAgentShowPrice() {
                        return AgentShowPrice;
                    }

                    public String getBookingDeadline() {
                        return BookingDeadline;
                    }

                    public String getDepartDate() {
                        return DepartDate;
                    }

                    public int getFreeTourType() {
                        return FreeTourType;
                    }

                    public String getGroupID() {
                        return GroupID;
                    }

                    public String getGroupNo() {
                        return GroupNo;
                    }

                    public int getGroupStock() {
                        return GroupStock;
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

                    public int getJourneyID() {
                        return JourneyID;
                    }

                    public int getLineupCount() {
                        return LineupCount;
                    }

                    public Object getPriceList() {
                        return PriceList;
                    }

                    public double getShowPrice() {
                        return ShowPrice;
                    }

                    public int getSparePax() {
                        return SparePax;
                    }

                    /**
                     * The boolean getter keeps the is prefix in front of the field name, giving
                     * isIsCompleteGroup.
                     */
                    public boolean isIsCompleteGroup() {
                        return IsCompleteGroup;
                    }

                    public void setAdultAgentPrice(double AdultAgentPrice) {
                        this.AdultAgentPrice = AdultAgentPrice;
                    }

                    public void setAgentShowPrice(double AgentShowPrice) {
                        this.AgentShowPrice = AgentShowPrice;
                    }

                    public void setBookingDeadline(String BookingDeadline) {
                        this.BookingDeadline = BookingDeadline;
                    }

                    public void setDepartDate(String DepartDate) {
                        this.DepartDate = DepartDate;
                    }

                    public void setFreeTourType(int FreeTourType) {
                        this.FreeTourType = FreeTourType;
                    }

                    public void setGroupID(String GroupID) {
                        this.GroupID = GroupID;
                    }

                    public void setGroupNo(String GroupNo) {
                        this.GroupNo = GroupNo;
                    }

                    public void setGroupStock(int GroupStock) {
                        this.GroupStock = GroupStock;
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

                    public void setJourneyID(int JourneyID) {
                        this.JourneyID = JourneyID;
                    }

                    public void setLineupCount(int LineupCount) {
                        this.LineupCount = LineupCount;
                    }

                    /**
                     * Accepts any object or null without checking, so whatever is stored here is
                     * returned unchanged by getPriceList.
                     */
                    public void setPriceList(Object PriceList) {
                        this.PriceList = PriceList;
                    }

                    public void setShowPrice(double ShowPrice) {
                        this.ShowPrice = ShowPrice;
                    }

                    public void setSparePax(int SparePax) {
                        this.SparePax = SparePax;
                    }
                }
            }
        }

        /**
         * A second, parallel month structure with the same year, month and flag fields as
         * GroupPriceCalendarListBean but with day entries of a different type; nothing links the
         * entries of the two lists or keeps them in step.
         */
        public static class MonthPriceCalendarListBean {

            private int CurrentMonth;
            private int CurrentYear;
            private boolean IsCurrentShow;
            private List<DayPriceCalendarListBean> DayPriceCalendarList;

            public int getCurrentMonth() {
                return CurrentMonth;
            }

            public int getCurrentYear() {
                return CurrentYear;
            }

            /**
             * Returns the held list itself; it is null until setDayPriceCalendarList is called.
             */
            public List<DayPriceCalendarListBean> getDayPriceCalendarList() {
                return DayPriceCalendarList;
            }

            public boolean isIsCurrentShow() {
                return IsCurrentShow;
            }

            public void setCurrentMonth(int CurrentMonth) {
                this.CurrentMonth = CurrentMonth;
            }

            public void setCurrentYear(int CurrentYear) {
                this.CurrentYear = CurrentYear;
            }

            public void setDayPriceCalendarList(List<DayPriceCalendarListBean> DayPriceCalendarList) {
                this.DayPriceCalendarList = DayPriceCalendarList;
            }

            public void setIsCurrentShow(boolean IsCurrentShow) {
                this.IsCurrentShow = IsCurrentShow;
            }

            /**
             * Day entry with fewer fields than DatePriceViewListBean and no per-group list.
             */
            public static class DayPriceCalendarListBean {

                private String DepartDate;
                /**
                 * ShowPrice is an int here, unlike the double ShowPrice of DatePriceViewListBean,
                 * so copying a double price into setShowPrice needs an explicit cast that drops
                 * the fraction; for example 1999.5 becomes 1999.
                 */
                private int ShowPrice;
                private int TotalStock;
                /**
                 * PackageCode is a string while PackageCodeA and PackageCodeB are ints; all three
                 * are stored independently and none is built from the others here.
                 */
                private int PackageCodeA;
                private int PackageCodeB;
                private int PriceID;
                private String PackageCode;

                public String getDepartDate() {
                    return DepartDate;
                }

                public String getPackageCode() {
                    return PackageCode;
                }

                public int getPackageCodeA() {
                    return PackageCodeA;
                }

                public int getPackageCodeB() {
                    return PackageCodeB;
                }

                public int getPriceID() {
                    return PriceID;
                }

                /**
                 * Returns the int price; mixing it with the double prices elsewhere widens it to
                 * double automatically, so no cast is needed in that direction.
                 */
                public int getShowPrice() {
                    return ShowPrice;
                }

                public int getTotalStock() {
                    return TotalStock;
                }

                public void setDepartDate(String DepartDate) {
                    this.DepartDate = DepartDate;
                }

                public void setPackageCode(String PackageCode) {
                    this.PackageCode = PackageCode;
                }

                public void setPackageCodeA(int PackageCodeA) {
                    this.PackageCodeA = PackageCodeA;
                }

                public void setPackageCodeB(int PackageCodeB) {
                    this.PackageCodeB = PackageCodeB;
                }

                public void setPriceID(int PriceID) {
                    this.PriceID = PriceID;
                }

                public void setShowPrice(int ShowPrice) {
                    this.ShowPrice = ShowPrice;
                }

                public void setTotalStock(int TotalStock) {
                    this.TotalStock = TotalStock;
                }
            }
        }
    }
}
