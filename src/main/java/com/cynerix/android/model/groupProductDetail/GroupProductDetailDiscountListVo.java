/*
 * Holds a response made of an integer return code, a message and a list of entries, and lets the
 * whole tree cross Android process or component boundaries through Parcel. Each entry carries
 * names, date strings, an amount, counters, flags, several text variants, a list of order-source
 * strings and a nested date group. The date group holds a summary string and per-month records of
 * year, month, label and day numbers. Every class writes its fields in writeToParcel and reads
 * them back in its protected Parcel constructor, so each pair must agree field for field in order
 * and type.
 */
package com.cynerix.android.model.groupProductDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GroupProductDetailDiscountListVo implements Parcelable {

    /**
     * Parcelable requires this field under the exact name CREATOR, and the platform looks it up by
     * that name when it reads a parcel. Renaming it or making it non-public stops this class from
     * being rebuilt from a parcel. createFromParcel does no work of its own and hands the parcel
     * to the protected constructor.
     */
    public static final Creator<GroupProductDetailDiscountListVo>CREATOR = new Creator<GroupProductDetailDiscountListVo>() {
        @Override
        public GroupProductDetailDiscountListVo createFromParcel(Parcel in) {
            return new GroupProductDetailDiscountListVo(in);
        }

        @Override
        public GroupProductDetailDiscountListVo[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the platform asks for
            // it when it needs a typed array of this class.
            return new GroupProductDetailDiscountListVo[size];
        }
    };
    @Override
    public int describeContents() {
        // Zero means the parcel content has no file descriptors, which holds because every field
        // is a number, string or list.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is int, string, then a typed list. The constructor below reads in exactly
        // this order, so a new field must be added at the same position in both methods, or every
        // later read shifts and returns wrong values.
        dest.writeInt(this.ReturnCode);
        dest.writeString(this.Message);
        // writeTypedList writes the element count and then each DataBean through its own
        // writeToParcel, with no class name. A null list is written as a count of -1, and
        // createTypedArrayList reads that back as null, not as an empty list.
        dest.writeTypedList(this.Data);
    }

    private int ReturnCode;
    private String Message;
    /**
     * Declared as ArrayList because createTypedArrayList returns that type; the setter therefore
     * also requires an ArrayList.
     */
    private ArrayList<DataBean> Data;

    protected GroupProductDetailDiscountListVo(Parcel in) {
        this.ReturnCode = in.readInt();
        this.Message = in.readString();
        // The element creator has to be passed in, because writeTypedList stored no class names to
        // resolve the type from.
        this.Data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public ArrayList<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setData(ArrayList<DataBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * One entry of the list. Its sixteen data fields go to the parcel; Expanded does not, so it
     * never survives a round trip.
     */
    public static class DataBean implements Parcelable {

        private int PreTypeId;
        private String PreName;
        private boolean IsShare;
        private String PreDescription;
        private String PreStartDate;
        private String PreEndDate;
        private int Useable;
        private double PreAmount;
        private int QuotaBalance;
        private boolean IsShowQuotaBalance;
        private String FullRemind;
        private String FullRemindWapGroupFree;
        private String FullRemindWapVisaList;
        private String FullRemindWapVisaDetail;
        private List<String> OrderSource;
        private PreDateBean PreDate;
        // UI state only; not written to the parcel
        private boolean Expanded = false;


        public String getFullRemind() {
            return FullRemind;
        }

        public String getFullRemindWapGroupFree() {
            return FullRemindWapGroupFree;
        }

        public String getFullRemindWapVisaDetail() {
            return FullRemindWapVisaDetail;
        }

        public String getFullRemindWapVisaList() {
            return FullRemindWapVisaList;
        }

        public List<String> getOrderSource() {
            return OrderSource;
        }

        public double getPreAmount() {
            return PreAmount;
        }

        public PreDateBean getPreDate() {
            return PreDate;
        }

        public String getPreDescription() {
            return PreDescription;
        }

        public String getPreEndDate() {
            return PreEndDate;
        }

        public String getPreName() {
            return PreName;
        }

        public String getPreStartDate() {
            return PreStartDate;
        }

        public int getPreTypeId() {
            return PreTypeId;
        }

        public int getQuotaBalance() {
            return QuotaBalance;
        }

        public int getUseable() {
            return Useable;
        }

        public boolean isExpanded() {
            return Expanded;
        }

        public boolean isIsShare() {
            return IsShare;
        }

        public boolean isIsShowQuotaBalance() {
            return IsShowQuotaBalance;
        }

        /**
         * Only this setter changes the flag. A copy rebuilt from a parcel always starts with
         * false, whatever the source object held.
         */
        public void setExpanded(boolean Expanded) {
            this.Expanded = Expanded;
        }

        public void setFullRemind(String FullRemind) {
            this.FullRemind = FullRemind;
        }

        public void setFullRemindWapGroupFree(String FullRemindWapGroupFree) {
            this.FullRemindWapGroupFree = FullRemindWapGroupFree;
        }

        public void setFullRemindWapVisaDetail(String FullRemindWapVisaDetail) {
            this.FullRemindWapVisaDetail = FullRemindWapVisaDetail;
        }

        public void setFullRemindWapVisaList(String FullRemindWapVisaList) {
            this.FullRemindWapVisaList = FullRemindWapVisaList;
        }

        public void setIsShare(boolean IsShare) {
            this.IsShare = IsShare;
        }

        public void setIsShowQuotaBalance(boolean IsShowQuotaBalance) {
            this.IsShowQuotaBalance = IsShowQuotaBalance;
        }

        public void setOrderSource(List<String> OrderSource) {
            this.OrderSource = OrderSource;
        }

        public void setPreAmount(double PreAmount) {
            this.PreAmount = PreAmount;
        }

        public void setPreDate(PreDateBean PreDate) {
            this.PreDate = PreDate;
        }

        public void setPreDescription(String PreDescription) {
            this.PreDescription = PreDescription;
        }

        public void setPreEndDate(String PreEndDate) {
            this.PreEndDate = PreEndDate;
        }

        public void setPreName(String PreName) {
            this.PreName = PreName;
        }

        public void setPreStartDate(String PreStartDate) {
            this.PreStartDate = PreStartDate;
        }

        public void setPreTypeId(int PreTypeId) {
            this.PreTypeId = PreTypeId;
        }

        public void setQuotaBalance(int QuotaBalance) {
            this.QuotaBalance = QuotaBalance;
        }

        public void setUseable(int Useable) {
            this.Useable = Useable;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Sixteen fields go out in this order: int, string, byte, three strings, int, double,
            // int, byte, four strings, a string list and a nested parcelable. The constructor
            // reads them back in the same order and with the same types.
            dest.writeInt(this.PreTypeId);
            dest.writeString(this.PreName);
            // The boolean goes out as one byte, 1 or 0, and the constructor treats any nonzero
            // byte as true.
            dest.writeByte(this.IsShare ? (byte) 1 : (byte) 0);
            dest.writeString(this.PreDescription);
            dest.writeString(this.PreStartDate);
            dest.writeString(this.PreEndDate);
            dest.writeInt(this.Useable);
            dest.writeDouble(this.PreAmount);
            dest.writeInt(this.QuotaBalance);
            dest.writeByte(this.IsShowQuotaBalance ? (byte) 1 : (byte) 0);
            dest.writeString(this.FullRemind);
            dest.writeString(this.FullRemindWapGroupFree);
            dest.writeString(this.FullRemindWapVisaList);
            dest.writeString(this.FullRemindWapVisaDetail);
            // The list's size and strings are written. createStringArrayList returns an ArrayList,
            // or null when the list written was null.
            dest.writeStringList(this.OrderSource);
            // writeParcelable writes the class name of PreDate before its contents. A null PreDate
            // is written as a null marker and is read back as null.
            dest.writeParcelable(this.PreDate, flags);
        }

        protected DataBean(Parcel in) {
            this.PreTypeId = in.readInt();
            this.PreName = in.readString();
            this.IsShare = in.readByte() != 0;
            this.PreDescription = in.readString();
            this.PreStartDate = in.readString();
            this.PreEndDate = in.readString();
            this.Useable = in.readInt();
            this.PreAmount = in.readDouble();
            this.QuotaBalance = in.readInt();
            this.IsShowQuotaBalance = in.readByte() != 0;
            this.FullRemind = in.readString();
            this.FullRemindWapGroupFree = in.readString();
            this.FullRemindWapVisaList = in.readString();
            this.FullRemindWapVisaDetail = in.readString();
            this.OrderSource = in.createStringArrayList();
            // The class loader is used to resolve the class name written by writeParcelable. If
            // this loader cannot see PreDateBean, reading fails.
            this.PreDate = in.readParcelable(PreDateBean.class.getClassLoader());
        }

        /**
         * A date group: a summary string plus a list of per-month records, written as a string
         * followed by a generic list.
         */
        public static class PreDateBean implements Parcelable {

            private String PreferentinalDateStr;
            private List<PreferentinalDateListBean> PreferentinalDateList;

            public List<PreferentinalDateListBean> getPreferentinalDateList() {
                return PreferentinalDateList;
            }

            public String getPreferentinalDateStr() {
                return PreferentinalDateStr;
            }

            public void setPreferentinalDateList(List<PreferentinalDateListBean> PreferentinalDateList) {
                this.PreferentinalDateList = PreferentinalDateList;
            }

            public void setPreferentinalDateStr(String PreferentinalDateStr) {
                this.PreferentinalDateStr = PreferentinalDateStr;
            }

            public static final Creator<PreDateBean> CREATOR = new Creator<PreDateBean>() {
                @Override
                public PreDateBean createFromParcel(Parcel source) {
                    return new PreDateBean(source);
                }

                @Override
                public PreDateBean[] newArray(int size) {
                    return new PreDateBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.PreferentinalDateStr);
                // writeList puts a type tag before each element. The month records are Parcelable,
                // so each one is written with its class name and its own writeToParcel.
                dest.writeList(this.PreferentinalDateList);
            }

            protected PreDateBean(Parcel in) {
                this.PreferentinalDateStr = in.readString();
                // readArrayList uses this loader to resolve the class name stored for each
                // element. A null list written above comes back as null.
                this.PreferentinalDateList = in.readArrayList(PreferentinalDateListBean.class.getClassLoader());
            }

            /**
             * One month record: year, month, a display string and a list of day numbers.
             */
            public static class PreferentinalDateListBean implements Parcelable {
                public static final Creator<PreferentinalDateListBean> CREATOR = new Creator<PreferentinalDateListBean>() {
                    @Override
                    public PreferentinalDateListBean createFromParcel(Parcel source) {
                        return new PreferentinalDateListBean(source);
                    }

                    @Override
                    public PreferentinalDateListBean[] newArray(int size) {
                        return new PreferentinalDateListBean[size];
                    }
                };
                private int Month;
                private String ShowText;
                private int Year;
                private List<Integer> Days;

                public List<Integer> getDays() {
                    return Days;
                }

                public int getMonth() {
                    return Month;
                }

                public String getShowText() {
                    return ShowText;
                }

                public int getYear() {
                    return Year;
                }

                public void setDays(List<Integer> Days) {
                    this.Days = Days;
                }

                public void setMonth(int Month) {
                    this.Month = Month;
                }

                public void setShowText(String ShowText) {
                    this.ShowText = ShowText;
                }

                public void setYear(int Year) {
                    this.Year = Year;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Year is written before Month even though Month is declared first. The order
                    // in this method, mirrored in the constructor, decides the layout; the
                    // declaration order does not.
                    dest.writeInt(this.Year);
                    dest.writeInt(this.Month);
                    dest.writeString(this.ShowText);
                    // The days are written as boxed Integers, each with a type tag. The loader
                    // passed when reading is not needed to resolve them.
                    dest.writeList(this.Days);
                }

                protected PreferentinalDateListBean(Parcel in) {
                    this.Year = in.readInt();
                    this.Month = in.readInt();
                    this.ShowText = in.readString();
                    this.Days = in.readArrayList(Integer.class.getClassLoader());
                }
            }
        }
    }
}
