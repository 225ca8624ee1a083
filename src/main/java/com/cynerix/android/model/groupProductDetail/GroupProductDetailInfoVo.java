/*
 * Holds a product detail reply as a tree of plain data beans: the outer object carries a return
 * code, a message and one DataBean, and DataBean branches into label, picture, document and
 * journey lists, with each journey holding its own text, visa, per-day and departure-date beans.
 * No getter or setter computes anything; each getter returns the stored field itself and each
 * setter replaces it, so a list handed out is the live list and edits through it show in the bean.
 * Every type implements Serializable, so the whole tree can travel as one Java-serialized value.
 * The fee, booking, expense and shopping items and most types below VisaInfoBean also implement
 * Parcelable, writing and reading their fields in one fixed order that the two sides must keep in
 * step. Under Gson's default naming, field names double as JSON keys, which is why most fields
 * keep their capitalized spelling.
 */
package com.cynerix.android.model.groupProductDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope level of the tree: Data holds the product body and Message and ReturnCode are plain
 * values beside it. No type here declares a serialVersionUID, so Java serialization derives one
 * from each class's shape. Adding, removing or retyping a field in any of these classes changes
 * that derived value, and serialized copies made before the change then fail to read back.
 */
public class GroupProductDetailInfoVo implements Serializable {

    /**
     * Stays null when the reply has no Data key or sends JSON null for it, so any walk into
     * DataBean has to check this first. Message and ReturnCode are filled whether or not Data is
     * present.
     */
    private DataBean Data;
    /**
     * Free text from the reply. Nothing in this class ties its content to the value of ReturnCode.
     */
    private String Message;
    /**
     * Primitive int, so an absent key leaves 0 rather than null, and a reader cannot tell a sent 0
     * from one that was never sent.
     */
    private int ReturnCode;

    /**
     * Returns the same DataBean instance the parser stored, not a copy, so setters called on the
     * result change this reply object.
     */
    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    /**
     * Replaces the whole body reference; the previous DataBean and its lists are no longer
     * reachable from this envelope.
     */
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
     * Product-level body: scalar descriptors of one product followed by lists of nested beans.
     * Every list field starts as null, not empty, and stays null for any key the reply leaves out,
     * so each list getter may return null, while an empty JSON array yields an empty list. Int
     * fields read 0, doubles 0.0 and IsZiying false when their keys are absent.
     */
    public static class DataBean implements Serializable {

        /**
         * ActivityType, ConfirmType, InterFlag, ProductShowType, ProductStatus, ProductSubType,
         * ProductType and TypeID are bare int codes. No constants or mappings for them exist in
         * this class, so whatever number the reply sends passes through unchanged.
         */
        private int ActivityType;
        private int ConfirmType;
        /**
         * The numeric DepartCity and the text DepartCityText arrive as separate keys; nothing
         * checks that they describe the same place. The same holds for the DestinationCity and
         * ReturnCity pairs below.
         */
        private int DepartCity;
        private String DepartCityText;
        private int DestinationCity;
        private String DestinationCityText;
        /**
         * A single int, while DurationList holds several values; the two come from different keys
         * and nothing keeps Duration among DurationList's entries.
         */
        private int Duration;
        private int IconID;
        private String IconName;
        private int InterFlag;
        /**
         * Held as an int, unlike IsZiying, which is a boolean; any reading of its values as yes or
         * no happens outside this class.
         */
        private int IsAgent;
        /**
         * Reached through two getter names and two setter names: isIsZiying and isZiying read it,
         * and setIsZiying and setZiying write it. A value set through either setter shows through
         * both getters, because all four touch only this field.
         */
        private boolean IsZiying;
        private String MainTitle;
        private String Notice;
        private String ProductDept;
        /**
         * Binary floating point, so a grade is held as the nearest double. For example, 0.1 + 0.2
         * evaluates to 0.30000000000000004, so compare grades with a tolerance rather than with
         * ==.
         */
        private double ProductGrade;
        private String ProductGradeDescription;
        private String ProductGradeShortDescription;
        /**
         * JSON key ProductID in this exact casing; ProductTextBean reads a separate ProductId key,
         * and under exact-name matching the two are different keys.
         */
        private int ProductID;
        /**
         * Kept as text beside the numeric ProductID; the two are separate keys and neither is
         * derived from the other.
         */
        private String ProductNo;
        private int ProductShowType;
        private int ProductStatus;
        private int ProductSubType;
        private int ProductType;
        private String ProductTypeName;
        private int ReturnCity;
        private String ReturnCityText;
        private int SaleStat;
        private String ServiceTel;
        /**
         * Declared as Object, so the parser picks the runtime type from the JSON value. With
         * Gson's defaults that is a String, a Double for any number, a Boolean, a List or a Map,
         * and null for JSON null, so check the type before casting.
         */
        private Object SpecialPreminum;
        private String SubTitle;
        private String SuperscriptColor;
        private String SuperscriptName;
        private int TypeID;
        /**
         * VidioPictureUrl and VidioUrl are single strings, while ProductVideoUrlList holds several
         * URLs; each is its own key, and nothing merges them or keeps them consistent.
         */
        private String VidioPictureUrl;
        private String VidioUrl;
        /**
         * Uses the same element type as SelfSupportList, so both lists parse the same label shape;
         * each is filled only from its own key, and the two lists share no items.
         */
        private List<YanXuanLabeListBean> AgentProductLabelList;
        private List<BZLabelListBean> BZLabelList;
        private List<DocumentsBean> Documents;
        /**
         * Boxed Integer elements: a JSON null inside the array becomes a null element, and
         * unboxing that element into an int throws NullPointerException.
         */
        private List<Integer> DurationList;
        /**
         * One entry per journey of the product; each JourneyListBean carries its own prices,
         * dates, text and per-day lists, so values here are not copied into journeys or read back
         * from them.
         */
        private List<JourneyListBean> JourneyList;
        /**
         * ManagerRecommend and ManagerRecommendList have element types with identical fields but
         * different classes, so a List<ManagerRecommendBean> cannot be assigned where a
         * List<ManagerRecommendListBean> is expected without mapping each item.
         */
        private List<ManagerRecommendBean> ManagerRecommend;
        private List<ManagerRecommendListBean> ManagerRecommendList;
        private List<PictureListBean> PictureList;
        /**
         * Plain strings, with no label structure; unlike the label lists, these items have no sort
         * number or color.
         */
        private List<String> ProductMark;
        private List<String> ProductVideoUrlList;
        private List<YanXuanLabeListBean> SelfSupportList;
        private List<TSLabelListBean> TSLabelList;
        private List<ZTLabelListBean> ZTLabelList;

        public int getActivityType() {
            return ActivityType;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean. The same holds for every list getter in these classes.
         */
        public List<YanXuanLabeListBean> getAgentProductLabelList() {
            return AgentProductLabelList;
        }

        public List<BZLabelListBean> getBZLabelList() {
            return BZLabelList;
        }

        public int getConfirmType() {
            return ConfirmType;
        }

        public int getDepartCity() {
            return DepartCity;
        }

        public String getDepartCityText() {
            return DepartCityText;
        }

        public int getDestinationCity() {
            return DestinationCity;
        }

        public String getDestinationCityText() {
            return DestinationCityText;
        }

        public List<DocumentsBean> getDocuments() {
            return Documents;
        }

        public int getDuration() {
            return Duration;
        }

        /**
         * May return null when the reply omits the key. Iterate only after a null check.
         */
        public List<Integer> getDurationList() {
            return DurationList;
        }

        public int getIconID() {
            return IconID;
        }

        public String getIconName() {
            return IconName;
        }

        public int getInterFlag() {
            return InterFlag;
        }

        public int getIsAgent() {
            return IsAgent;
        }

        public List<JourneyListBean> getJourneyList() {
            return JourneyList;
        }

        public String getMainTitle() {
            return MainTitle;
        }

        public List<ManagerRecommendBean> getManagerRecommend() {
            return ManagerRecommend;
        }

        public List<ManagerRecommendListBean> getManagerRecommendList() {
            return ManagerRecommendList;
        }

        public String getNotice() {
            return Notice;
        }

        public List<PictureListBean> getPictureList() {
            return PictureList;
        }

        public String getProductDept() {
            return ProductDept;
        }

        /**
         * Returns 0.0 both for a sent zero and for an absent key.
         */
        public double getProductGrade() {
            return ProductGrade;
        }

        public String getProductGradeDescription() {
            return ProductGradeDescription;
        }

        public String getProductGradeShortDescription() {
            return ProductGradeShortDescription;
        }

        public int getProductID() {
            return ProductID;
        }

        public List<String> getProductMark() {
            return ProductMark;
        }

        public String getProductNo() {
            return ProductNo;
        }

        public int getProductShowType() {
            return ProductShowType;
        }

        public int getProductStatus() {
            return ProductStatus;
        }

        public int getProductSubType() {
            return ProductSubType;
        }

        public int getProductType() {
            return ProductType;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public List<String> getProductVideoUrlList() {
            return ProductVideoUrlList;
        }

        public int getReturnCity() {
            return ReturnCity;
        }

        public String getReturnCityText() {
            return ReturnCityText;
        }

        public int getSaleStat() {
            return SaleStat;
        }

        public List<YanXuanLabeListBean> getSelfSupportList() {
            return SelfSupportList;
        }

        public String getServiceTel() {
            return ServiceTel;
        }

        /**
         * The caller receives whatever runtime type the parser chose, so a cast to a specific type
         * can throw ClassCastException when the reply changes the JSON shape of this value.
         */
        public Object getSpecialPreminum() {
            return SpecialPreminum;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public String getSuperscriptColor() {
            return SuperscriptColor;
        }

        public String getSuperscriptName() {
            return SuperscriptName;
        }

        public List<TSLabelListBean> getTSLabelList() {
            return TSLabelList;
        }

        public int getTypeID() {
            return TypeID;
        }

        public String getVidioPictureUrl() {
            return VidioPictureUrl;
        }

        public String getVidioUrl() {
            return VidioUrl;
        }

        public List<ZTLabelListBean> getZTLabelList() {
            return ZTLabelList;
        }

        /**
         * Same field as isZiying; both names exist, so either form of bean access finds a getter.
         */
        public boolean isIsZiying() {
            return IsZiying;
        }

        /**
         * Reads IsZiying, the same field isIsZiying returns.
         */
        public boolean isZiying() {
            return IsZiying;
        }

        public void setActivityType(int ActivityType) {
            this.ActivityType = ActivityType;
        }

        public void setAgentProductLabelList(List<YanXuanLabeListBean> AgentProductLabelList) {
            this.AgentProductLabelList = AgentProductLabelList;
        }

        public void setBZLabelList(List<BZLabelListBean> BZLabelList) {
            this.BZLabelList = BZLabelList;
        }

        public void setConfirmType(int ConfirmType) {
            this.ConfirmType = ConfirmType;
        }

        public void setDepartCity(int DepartCity) {
            this.DepartCity = DepartCity;
        }

        public void setDepartCityText(String DepartCityText) {
            this.DepartCityText = DepartCityText;
        }

        public void setDestinationCity(int DestinationCity) {
            this.DestinationCity = DestinationCity;
        }

        public void setDestinationCityText(String DestinationCityText) {
            this.DestinationCityText = DestinationCityText;
        }

        public void setDocuments(List<DocumentsBean> Documents) {
            this.Documents = Documents;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public void setDurationList(List<Integer> DurationList) {
            this.DurationList = DurationList;
        }

        public void setIconID(int IconID) {
            this.IconID = IconID;
        }

        public void setIconName(String IconName) {
            this.IconName = IconName;
        }

        public void setInterFlag(int InterFlag) {
            this.InterFlag = InterFlag;
        }

        public void setIsAgent(int IsAgent) {
            this.IsAgent = IsAgent;
        }

        /**
         * Writes the field that setZiying also writes; the later call wins.
         */
        public void setIsZiying(boolean IsZiying) {
            this.IsZiying = IsZiying;
        }

        public void setJourneyList(List<JourneyListBean> JourneyList) {
            this.JourneyList = JourneyList;
        }

        public void setMainTitle(String MainTitle) {
            this.MainTitle = MainTitle;
        }

        public void setManagerRecommend(List<ManagerRecommendBean> ManagerRecommend) {
            this.ManagerRecommend = ManagerRecommend;
        }

        public void setManagerRecommendList(List<ManagerRecommendListBean> ManagerRecommendList) {
            this.ManagerRecommendList = ManagerRecommendList;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public void setPictureList(List<PictureListBean> PictureList) {
            this.PictureList = PictureList;
        }

        public void setProductDept(String ProductDept) {
            this.ProductDept = ProductDept;
        }

        public void setProductGrade(double ProductGrade) {
            this.ProductGrade = ProductGrade;
        }

        public void setProductGradeDescription(String ProductGradeDescription) {
            this.ProductGradeDescription = ProductGradeDescription;
        }

        public void setProductGradeShortDescription(String ProductGradeShortDescription) {
            this.ProductGradeShortDescription = ProductGradeShortDescription;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public void setProductMark(List<String> ProductMark) {
            this.ProductMark = ProductMark;
        }

        public void setProductNo(String ProductNo) {
            this.ProductNo = ProductNo;
        }

        public void setProductShowType(int ProductShowType) {
            this.ProductShowType = ProductShowType;
        }

        public void setProductStatus(int ProductStatus) {
            this.ProductStatus = ProductStatus;
        }

        public void setProductSubType(int ProductSubType) {
            this.ProductSubType = ProductSubType;
        }

        public void setProductType(int ProductType) {
            this.ProductType = ProductType;
        }

        public void setProductTypeName(String ProductTypeName) {
            this.ProductTypeName = ProductTypeName;
        }

        public void setProductVideoUrlList(List<String> ProductVideoUrlList) {
            this.ProductVideoUrlList = ProductVideoUrlList;
        }

        public void setReturnCity(int ReturnCity) {
            this.ReturnCity = ReturnCity;
        }

        public void setReturnCityText(String ReturnCityText) {
            this.ReturnCityText = ReturnCityText;
        }

        public void setSaleStat(int SaleStat) {
            this.SaleStat = SaleStat;
        }

        public void setSelfSupportList(List<YanXuanLabeListBean> SelfSupportList) {
            this.SelfSupportList = SelfSupportList;
        }

        public void setServiceTel(String ServiceTel) {
            this.ServiceTel = ServiceTel;
        }

        public void setSpecialPreminum(Object SpecialPreminum) {
            this.SpecialPreminum = SpecialPreminum;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public void setSuperscriptColor(String SuperscriptColor) {
            this.SuperscriptColor = SuperscriptColor;
        }

        public void setSuperscriptName(String SuperscriptName) {
            this.SuperscriptName = SuperscriptName;
        }

        public void setTSLabelList(List<TSLabelListBean> TSLabelList) {
            this.TSLabelList = TSLabelList;
        }

        public void setTypeID(int TypeID) {
            this.TypeID = TypeID;
        }

        public void setVidioPictureUrl(String VidioPictureUrl) {
            this.VidioPictureUrl = VidioPictureUrl;
        }

        public void setVidioUrl(String VidioUrl) {
            this.VidioUrl = VidioUrl;
        }

        public void setZTLabelList(List<ZTLabelListBean> ZTLabelList) {
            this.ZTLabelList = ZTLabelList;
        }

        /**
         * Writes IsZiying directly, because the parameter name differs from the field name, so no
         * this. prefix is needed.
         */
        public void setZiying(boolean ziying) {
            IsZiying = ziying;
        }

        public static class YanXuanLabeListBean implements Serializable {

            /**
             * A String here, while the other label types declare Color as Object, so the same JSON
             * value lands in different Java types depending on which list it sits in.
             */
            @SerializedName("Color")
            private String color;
            @SerializedName("Detail")
            private String detail;
            /**
             * Null when the key is absent; assigning getGrade() to an int unboxes it and throws
             * NullPointerException in that case.
             */
            @SerializedName("Grade")
            private Integer grade;
            @SerializedName("LabelID")
            private Integer labelID;
            @SerializedName("LabelName")
            private String labelName;
            @SerializedName("ShortName")
            private String shortName;
            /**
             * Sorting by this field needs care with nulls: for items with sortNo 2, null and 1, a
             * comparator that unboxes getSortNo throws NullPointerException when it reaches the
             * null item.
             */
            @SerializedName("SortNo")
            private Integer sortNo;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            /**
             * May return null; see the field for the unboxing rule.
             */
            public Integer getGrade() {
                return grade;
            }

            public void setGrade(Integer grade) {
                this.grade = grade;
            }

            public Integer getLabelID() {
                return labelID;
            }

            public void setLabelID(Integer labelID) {
                this.labelID = labelID;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            /**
             * May return null, unlike getSortNo in the other label types, which returns 0 for an
             * absent key.
             */
            public Integer getSortNo() {
                return sortNo;
            }

            public void setSortNo(Integer sortNo) {
                this.sortNo = sortNo;
            }

        }

        /**
         * Reads the same seven keys as YanXuanLabeListBean, but straight into capitalized fields,
         * with primitive ints that default to 0 and a Color typed as Object. TSLabelListBean and
         * ZTLabelListBean differ from this type only in also typing Detail as Object.
         */
        public static class BZLabelListBean implements Serializable {

            /**
             * Object-typed, so a color sent as a string arrives as a String, while a number would
             * arrive, under Gson's defaults, as a Double.
             */
            private Object Color;
            private String Detail;
            private int Grade;
            private int LabelID;
            private String LabelName;
            private String ShortName;
            /**
             * An absent key reads as 0. For example, items with SortNo 2, absent and 1 sort
             * ascending as absent (0), 1, 2, so items without the key come first.
             */
            private int SortNo;

            public Object getColor() {
                return Color;
            }

            public String getDetail() {
                return Detail;
            }

            /**
             * Returns 0 for an absent key; a grade of 0 and a missing grade look the same here.
             */
            public int getGrade() {
                return Grade;
            }

            public int getLabelID() {
                return LabelID;
            }

            public String getLabelName() {
                return LabelName;
            }

            public String getShortName() {
                return ShortName;
            }

            public int getSortNo() {
                return SortNo;
            }

            public void setColor(Object Color) {
                this.Color = Color;
            }

            public void setDetail(String Detail) {
                this.Detail = Detail;
            }

            public void setGrade(int Grade) {
                this.Grade = Grade;
            }

            public void setLabelID(int LabelID) {
                this.LabelID = LabelID;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setSortNo(int SortNo) {
                this.SortNo = SortNo;
            }
        }

        /**
         * A Desc, Element and ElementId triple, the same shape as ManagerRecommendBean,
         * HotelInfoBean, ProductFeatureBean and the Parcelable fee and policy items. The types are
         * distinct classes, so a list of one cannot stand in for a list of another without copying
         * each item across.
         */
        public static class DocumentsBean implements Serializable {

            private String Desc;
            private String Element;
            /**
             * Primitive, so an item without this key reads as 0 and cannot be told apart from one
             * whose id really is 0.
             */
            private int ElementId;

            public String getDesc() {
                return Desc;
            }

            public String getElement() {
                return Element;
            }

            public int getElementId() {
                return ElementId;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public void setElement(String Element) {
                this.Element = Element;
            }

            public void setElementId(int ElementId) {
                this.ElementId = ElementId;
            }
        }

        /**
         * One journey of the product. Its text arrives in three separately parsed places that
         * nothing reconciles: plain strings on this bean, the nested ProductText bean, and the
         * journey-level FeeContain and FeeNotContain lists. Per-day detail appears both in
         * ProductJourneyList and in JourneyDetailList, which hold two unrelated element types read
         * from different keys.
         */
        public static class JourneyListBean implements Serializable {

            private String Attention;
            private String BookingNotice;
            private String CateringStatistics;
            private String ChildFefinition;
            /**
             * A String here, while DataBean.DepartCity is an int; they are separate keys at
             * different levels, and neither is converted into the other.
             */
            private String DepartCity;
            private String DestinationProfile;
            /**
             * Journey-level duration, read independently of DataBean.Duration; the two can differ.
             */
            private int Duration;
            private String FlightStatistics;
            private String HotelStatistics;
            private String HowToUse;
            /**
             * Reads false when absent. If no journey in the list carries true, a search for the
             * default finds nothing; if several carry true, nothing here chooses between them.
             */
            private boolean IsDefault;
            private String JourneyCode;
            private int JourneyId;
            /**
             * A double price, so sums of several prices pick up binary rounding; for example, 0.1
             * + 0.2 gives 0.30000000000000004. Round before display.
             */
            private double MinSalePrice;
            private String Preview;
            /**
             * Nested text bean; null when the reply omits it, so getters on it need a null check
             * first.
             */
            private ProductTextBean ProductText;
            private String RefundPolicy;
            private String ScenicStatistics;
            private String Title;
            /**
             * Plain strings; nothing ties this list to TrafficStatistics, TrafficInfo or the
             * Triffic fields, which are each separate keys.
             */
            private List<String> TrafficList;
            private String TrafficStatistics;
            private String TrainStatistics;
            private String TrifficAddress;
            private String TrifficInfo;
            /**
             * Typed VisaInfoBean here, while ProductTextBean.VisaInfo is a bare Object; each is
             * filled from its own key at its own level.
             */
            private VisaInfoBean VisaInfo;
            private String WeaveCode;
            /**
             * Per-day entries of type ProductJourneyListBean. Items keep the order of the JSON
             * array, because nothing here sorts them by DayNo.
             */
            private List<ProductJourneyListBean> ProductJourneyList;
            /**
             * Uses ProductTextBean's nested element types but is declared as List, whereas
             * ProductTextBean keeps its own FeeContain and FeeNotContain as ArrayList. The
             * journey-level lists and the text-level lists are separate fields filled from
             * separate keys, so one can be null while the other has items.
             */
            private List<ProductTextBean.FeeContainBean> FeeContain;
            private List<ProductTextBean.FeeNotContainBean> FeeNotContain;
            /**
             * One entry per departure date; null when the reply sends none.
             */
            private List<JourneyDepartDateListBean> JourneyDepartDateList;
            /**
             * A second per-day list whose element type differs from that of ProductJourneyList;
             * the two are never merged or cross-checked.
             */
            private List<JourneyDetailListBean> JourneyDetailList;

            public String getAttention() {
                return Attention;
            }

            public void setAttention(String Attention) {
                this.Attention = Attention;
            }

            public String getBookingNotice() {
                return BookingNotice;
            }

            public void setBookingNotice(String BookingNotice) {
                this.BookingNotice = BookingNotice;
            }

            public String getCateringStatistics() {
                return CateringStatistics;
            }

            public void setCateringStatistics(String CateringStatistics) {
                this.CateringStatistics = CateringStatistics;
            }

            public String getChildFefinition() {
                return ChildFefinition;
            }

            public void setChildFefinition(String ChildFefinition) {
                this.ChildFefinition = ChildFefinition;
            }

            public String getDepartCity() {
                return DepartCity;
            }

            public void setDepartCity(String DepartCity) {
                this.DepartCity = DepartCity;
            }

            public String getDestinationProfile() {
                return DestinationProfile;
            }

            public void setDestinationProfile(String DestinationProfile) {
                this.DestinationProfile = DestinationProfile;
            }

            public int getDuration() {
                return Duration;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public String getFlightStatistics() {
                return FlightStatistics;
            }

            public void setFlightStatistics(String FlightStatistics) {
                this.FlightStatistics = FlightStatistics;
            }

            public String getHotelStatistics() {
                return HotelStatistics;
            }

            public void setHotelStatistics(String HotelStatistics) {
                this.HotelStatistics = HotelStatistics;
            }

            public String getHowToUse() {
                return HowToUse;
            }

            public void setHowToUse(String HowToUse) {
                this.HowToUse = HowToUse;
            }

            /**
             * Returns the raw flag; false both when sent false and when the key is absent.
             */
            public boolean isIsDefault() {
                return IsDefault;
            }

            public void setIsDefault(boolean IsDefault) {
                this.IsDefault = IsDefault;
            }

            public String getJourneyCode() {
                return JourneyCode;
            }

            public void setJourneyCode(String JourneyCode) {
                this.JourneyCode = JourneyCode;
            }

            public int getJourneyId() {
                return JourneyId;
            }

            public void setJourneyId(int JourneyId) {
                this.JourneyId = JourneyId;
            }

            /**
             * Returns the stored double unchanged; nothing here derives it from
             * JourneyDepartDateList, so it need not equal the lowest DatePrice there.
             */
            public double getMinSalePrice() {
                return MinSalePrice;
            }

            public void setMinSalePrice(double MinSalePrice) {
                this.MinSalePrice = MinSalePrice;
            }

            public String getPreview() {
                return Preview;
            }

            public void setPreview(String Preview) {
                this.Preview = Preview;
            }

            /**
             * May return null; see the field.
             */
            public ProductTextBean getProductText() {
                return ProductText;
            }

            public void setProductText(ProductTextBean ProductText) {
                this.ProductText = ProductText;
            }

            public String getRefundPolicy() {
                return RefundPolicy;
            }

            public void setRefundPolicy(String RefundPolicy) {
                this.RefundPolicy = RefundPolicy;
            }

            public String getScenicStatistics() {
                return ScenicStatistics;
            }

            public void setScenicStatistics(String ScenicStatistics) {
                this.ScenicStatistics = ScenicStatistics;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public List<String> getTrafficList() {
                return TrafficList;
            }

            public void setTrafficList(List<String> TrafficList) {
                this.TrafficList = TrafficList;
            }

            public String getTrafficStatistics() {
                return TrafficStatistics;
            }

            public void setTrafficStatistics(String TrafficStatistics) {
                this.TrafficStatistics = TrafficStatistics;
            }

            public String getTrainStatistics() {
                return TrainStatistics;
            }

            public void setTrainStatistics(String TrainStatistics) {
                this.TrainStatistics = TrainStatistics;
            }

            public String getTrifficAddress() {
                return TrifficAddress;
            }

            public void setTrifficAddress(String TrifficAddress) {
                this.TrifficAddress = TrifficAddress;
            }

            public String getTrifficInfo() {
                return TrifficInfo;
            }

            public void setTrifficInfo(String TrifficInfo) {
                this.TrifficInfo = TrifficInfo;
            }

            public VisaInfoBean getVisaInfo() {
                return VisaInfo;
            }

            public void setVisaInfo(VisaInfoBean VisaInfo) {
                this.VisaInfo = VisaInfo;
            }

            public String getWeaveCode() {
                return WeaveCode;
            }

            public void setWeaveCode(String WeaveCode) {
                this.WeaveCode = WeaveCode;
            }

            public List<ProductJourneyListBean> getProductJourneyList() {
                return ProductJourneyList;
            }

            public void setProductJourneyList(List<ProductJourneyListBean> ProductJourneyList) {
                this.ProductJourneyList = ProductJourneyList;
            }

            /**
             * Returns the journey-level list, which is a different object from
             * getProductText().getFeeContain().
             */
            public List<ProductTextBean.FeeContainBean> getFeeContain() {
                return FeeContain;
            }

            /**
             * Stores the caller's list reference, not a copy, so later edits by the caller show in
             * this bean.
             */
            public void setFeeContain(List<ProductTextBean.FeeContainBean> feeContain) {
                FeeContain = feeContain;
            }

            public List<ProductTextBean.FeeNotContainBean> getFeeNotContain() {
                return FeeNotContain;
            }

            public void setFeeNotContain(List<ProductTextBean.FeeNotContainBean> feeNotContain) {
                FeeNotContain = feeNotContain;
            }

            /**
             * Returns the live list; removing a date through it also removes the date from this
             * journey.
             */
            public List<JourneyDepartDateListBean> getJourneyDepartDateList() {
                return JourneyDepartDateList;
            }

            public void setJourneyDepartDateList(List<JourneyDepartDateListBean> JourneyDepartDateList) {
                this.JourneyDepartDateList = JourneyDepartDateList;
            }

            public List<JourneyDetailListBean> getJourneyDetailList() {
                return JourneyDetailList;
            }

            public void setJourneyDetailList(List<JourneyDetailListBean> JourneyDetailList) {
                this.JourneyDetailList = JourneyDetailList;
            }

            /**
             * Descriptive text block of one journey. AttractionsInfo, InputDept, SpecialOffers,
             * TourismProject, TravelCatering and VisaInfo are typed Object, so their runtime types
             * depend on the JSON values. The list members all hold Desc, Element and ElementId
             * items; five of those element types are also Parcelable, and HotelInfoBean and
             * ProductFeatureBean are Serializable only.
             */
            public static class ProductTextBean implements Serializable {

                /**
                 * Object-typed; with Gson's defaults a JSON object here arrives as a Map and an
                 * array as a List, so a cast must match whatever shape the reply sent.
                 */
                private Object AttractionsInfo;
                private List<BookingPolicyBean> BookingPolicy;
                /**
                 * Declared as ArrayList of a Parcelable type, which is the form
                 * Bundle.putParcelableArrayList accepts, so the list can be handed over as it is;
                 * a List-typed field would need copying into an ArrayList first.
                 */
                private ArrayList<FeeContainBean> FeeContain;
                /**
                 * Same ArrayList form as FeeContain, and separate from the journey-level
                 * FeeNotContain list.
                 */
                private ArrayList<FeeNotContainBean> FeeNotContain;
                private List<HotelInfoBean> HotelInfo;
                /**
                 * Object here but String in VisaCountryViewBean.InputDept; the same key name
                 * yields different Java types at the two levels.
                 */
                private Object InputDept;
                private int InputUser;
                /**
                 * Held as a number; nothing in this class maps its values to true or false.
                 */
                private int IsTopOtherInfo;
                /**
                 * A separate copy of the journey id, read from this nested object; nothing checks
                 * it against the enclosing JourneyListBean.JourneyId.
                 */
                private int JourneyId;
                private String OtherInfo;
                private List<OwnExpenseBean> OwnExpense;
                private List<ProductFeatureBean> ProductFeature;
                /**
                 * Key ProductId in this casing, distinct from DataBean's ProductID key under
                 * exact-name matching; the two values are not compared.
                 */
                private int ProductId;
                private int ProductType;
                private String SafetyTipsInfo;
                private List<ShoppingInfoBean> ShoppingInfo;
                private Object SpecialOffers;
                private String Termination;
                private Object TourismProject;
                private Object TravelCatering;
                /**
                 * Unlike JourneyListBean.VisaInfo, this field has no structured type; its content
                 * stays in whatever shape the parser built.
                 */
                private Object VisaInfo;
                private String WapOtherInfo;

                public Object getAttractionsInfo() {
                    return AttractionsInfo;
                }

                public void setAttractionsInfo(Object AttractionsInfo) {
                    this.AttractionsInfo = AttractionsInfo;
                }

                public List<BookingPolicyBean> getBookingPolicy() {
                    return BookingPolicy;
                }

                public void setBookingPolicy(List<BookingPolicyBean> BookingPolicy) {
                    this.BookingPolicy = BookingPolicy;
                }

                /**
                 * Returns the ArrayList itself, so it can go straight to APIs that need an
                 * ArrayList; changes to it also change this bean.
                 */
                public ArrayList<FeeContainBean> getFeeContain() {
                    return FeeContain;
                }

                /**
                 * Requires an ArrayList; a List of another implementation has to be copied into
                 * one first.
                 */
                public void setFeeContain(ArrayList<FeeContainBean> FeeContain) {
                    this.FeeContain = FeeContain;
                }

                public ArrayList<FeeNotContainBean> getFeeNotContain() {
                    return FeeNotContain;
                }

                public void setFeeNotContain(ArrayList<FeeNotContainBean> FeeNotContain) {
                    this.FeeNotContain = FeeNotContain;
                }

                public List<HotelInfoBean> getHotelInfo() {
                    return HotelInfo;
                }

                public void setHotelInfo(List<HotelInfoBean> HotelInfo) {
                    this.HotelInfo = HotelInfo;
                }

                public Object getInputDept() {
                    return InputDept;
                }

                public void setInputDept(Object InputDept) {
                    this.InputDept = InputDept;
                }

                public int getInputUser() {
                    return InputUser;
                }

                public void setInputUser(int InputUser) {
                    this.InputUser = InputUser;
                }

                public int getIsTopOtherInfo() {
                    return IsTopOtherInfo;
                }

                public void setIsTopOtherInfo(int IsTopOtherInfo) {
                    this.IsTopOtherInfo = IsTopOtherInfo;
                }

                public int getJourneyId() {
                    return JourneyId;
                }

                public void setJourneyId(int JourneyId) {
                    this.JourneyId = JourneyId;
                }

                public String getOtherInfo() {
                    return OtherInfo;
                }

                public void setOtherInfo(String OtherInfo) {
                    this.OtherInfo = OtherInfo;
                }

                public List<OwnExpenseBean> getOwnExpense() {
                    return OwnExpense;
                }

                public void setOwnExpense(List<OwnExpenseBean> OwnExpense) {
                    this.OwnExpense = OwnExpense;
                }

                public List<ProductFeatureBean> getProductFeature() {
                    return ProductFeature;
                }

                public void setProductFeature(List<ProductFeatureBean> ProductFeature) {
                    this.ProductFeature = ProductFeature;
                }

                public int getProductId() {
                    return ProductId;
                }

                public void setProductId(int ProductId) {
                    this.ProductId = ProductId;
                }

                public int getProductType() {
                    return ProductType;
                }

                public void setProductType(int ProductType) {
                    this.ProductType = ProductType;
                }

                public String getSafetyTipsInfo() {
                    return SafetyTipsInfo;
                }

                public void setSafetyTipsInfo(String SafetyTipsInfo) {
                    this.SafetyTipsInfo = SafetyTipsInfo;
                }

                public List<ShoppingInfoBean> getShoppingInfo() {
                    return ShoppingInfo;
                }

                public void setShoppingInfo(List<ShoppingInfoBean> ShoppingInfo) {
                    this.ShoppingInfo = ShoppingInfo;
                }

                public Object getSpecialOffers() {
                    return SpecialOffers;
                }

                public void setSpecialOffers(Object SpecialOffers) {
                    this.SpecialOffers = SpecialOffers;
                }

                public String getTermination() {
                    return Termination;
                }

                public void setTermination(String Termination) {
                    this.Termination = Termination;
                }

                public Object getTourismProject() {
                    return TourismProject;
                }

                public void setTourismProject(Object TourismProject) {
                    this.TourismProject = TourismProject;
                }

                public Object getTravelCatering() {
                    return TravelCatering;
                }

                public void setTravelCatering(Object TravelCatering) {
                    this.TravelCatering = TravelCatering;
                }

                public Object getVisaInfo() {
                    return VisaInfo;
                }

                public void setVisaInfo(Object VisaInfo) {
                    this.VisaInfo = VisaInfo;
                }

                public String getWapOtherInfo() {
                    return WapOtherInfo;
                }

                public void setWapOtherInfo(String WapOtherInfo) {
                    this.WapOtherInfo = WapOtherInfo;
                }

                /**
                 * Serializable only, with no CREATOR, so unlike its five Parcelable siblings it
                 * cannot be rebuilt through the Parcelable mechanism; it travels within the
                 * Java-serialized tree.
                 */
                public static class HotelInfoBean implements Serializable {

                    private String Desc;
                    private String Element;
                    private int ElementId;

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }
                }

                /**
                 * Parcelable form of the Desc, Element and ElementId item. writeToParcel puts
                 * ElementId, Desc and Element in that order, and the Parcel constructor reads them
                 * in the same order. A Parcel carries no field names, so changing the order on one
                 * side alone makes the read side take an int where a string was written, shifting
                 * every later value.
                 */
                public static class ShoppingInfoBean implements Parcelable, Serializable {
                    /**
                     * The platform finds this by the exact name CREATOR through reflection when
                     * unparcelling, so it must stay public static final with that name, or
                     * rebuilding from a Parcel fails.
                     */
                    public static final Parcelable.Creator<ShoppingInfoBean> CREATOR = new Parcelable.Creator<ShoppingInfoBean>() {
                        @Override
                        public ShoppingInfoBean createFromParcel(Parcel parcel) {
                            return new ShoppingInfoBean(parcel);
                        }

                        // Returns an array of the requested length filled with nulls; the platform
                        // fills in the slots.
                        @Override
                        public ShoppingInfoBean[] newArray(int size) {
                            return new ShoppingInfoBean[size];
                        }
                    };

                    private int ElementId;
                    private String Desc;
                    private String Element;

                    /**
                     * The only constructor, and protected, so outside this package and its
                     * subclasses, instances come only from CREATOR or a deserializer. Gson,
                     * finding no no-argument constructor, allocates the object without running any
                     * constructor and then fills the fields.
                     */
                    protected ShoppingInfoBean(Parcel parcel) {
                        ElementId = parcel.readInt();
                        Desc = parcel.readString();
                        Element = parcel.readString();
                    }

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }

                    /**
                     * Ignores flags because nothing nested is written; an int and two strings
                     * cover the whole state.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeInt(ElementId);
                        parcel.writeString(Desc);
                        parcel.writeString(Element);
                    }

                    /**
                     * Returning 0 states that the written data holds no file descriptors, which
                     * matches the int and two strings written here.
                     */
                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Same Parcel layout as ShoppingInfoBean (ElementId, Desc, Element), but a
                 * separate class with its own CREATOR, so a Parcel written by one type can only be
                 * read back by that same type's CREATOR.
                 */
                public static class FeeNotContainBean implements Parcelable, Serializable {
                    public static final Parcelable.Creator<FeeNotContainBean> CREATOR = new Parcelable.Creator<FeeNotContainBean>() {
                        @Override
                        public FeeNotContainBean createFromParcel(Parcel parcel) {
                            return new FeeNotContainBean(parcel);
                        }

                        @Override
                        public FeeNotContainBean[] newArray(int size) {
                            return new FeeNotContainBean[size];
                        }
                    };

                    private int ElementId;
                    private String Desc;
                    private String Element;

                    /**
                     * Read order mirrors writeToParcel: the int first, then Desc, then Element. A
                     * null Desc or Element survives the round trip, because Parcel strings carry a
                     * null marker.
                     */
                    protected FeeNotContainBean(Parcel parcel) {
                        ElementId = parcel.readInt();
                        Desc = parcel.readString();
                        Element = parcel.readString();
                    }

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }

                    /**
                     * Any field added to this class must be written here and read in the
                     * constructor at the same position, or the values after it shift.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeInt(ElementId);
                        parcel.writeString(Desc);
                        parcel.writeString(Element);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Element type of both ProductTextBean.FeeContain and JourneyListBean.FeeContain;
                 * its Parcel layout is ElementId, Desc, Element.
                 */
                public static class FeeContainBean implements Parcelable, Serializable {
                    public static final Parcelable.Creator<FeeContainBean> CREATOR = new Parcelable.Creator<FeeContainBean>() {
                        @Override
                        public FeeContainBean createFromParcel(Parcel parcel) {
                            return new FeeContainBean(parcel);
                        }

                        @Override
                        public FeeContainBean[] newArray(int size) {
                            return new FeeContainBean[size];
                        }
                    };

                    private int ElementId;
                    private String Desc;
                    private String Element;

                    /**
                     * Mirrors writeToParcel step for step; the int must come first because it was
                     * written first.
                     */
                    protected FeeContainBean(Parcel parcel) {
                        ElementId = parcel.readInt();
                        Desc = parcel.readString();
                        Element = parcel.readString();
                    }

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }

                    /**
                     * Writes exactly the three fields the constructor reads back; flags go unused.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeInt(ElementId);
                        parcel.writeString(Desc);
                        parcel.writeString(Element);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Parcelable item of ProductTextBean.BookingPolicy, with the same ElementId, Desc,
                 * Element order on both the write and read sides.
                 */
                public static class BookingPolicyBean implements Parcelable, Serializable {
                    public static final Parcelable.Creator<BookingPolicyBean> CREATOR = new Parcelable.Creator<BookingPolicyBean>() {
                        @Override
                        public BookingPolicyBean createFromParcel(Parcel parcel) {
                            return new BookingPolicyBean(parcel);
                        }

                        @Override
                        public BookingPolicyBean[] newArray(int size) {
                            return new BookingPolicyBean[size];
                        }
                    };

                    private int ElementId;
                    private String Desc;
                    private String Element;

                    /**
                     * Reads in write order. Reading from a Parcel written by another type gives
                     * mismatched values rather than an error.
                     */
                    protected BookingPolicyBean(Parcel parcel) {
                        ElementId = parcel.readInt();
                        Desc = parcel.readString();
                        Element = parcel.readString();
                    }

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }

                    /**
                     * The field order here must match the constructor; describeContents stays 0
                     * since nothing written is a file descriptor.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeInt(ElementId);
                        parcel.writeString(Desc);
                        parcel.writeString(Element);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }

                /**
                 * Serializable only, like HotelInfoBean; it has no Parcel constructor and no
                 * CREATOR.
                 */
                public static class ProductFeatureBean implements Serializable {

                    private String Desc;
                    private String Element;
                    private int ElementId;

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }
                }

                /**
                 * Parcelable item of ProductTextBean.OwnExpense with the shared ElementId, Desc,
                 * Element layout.
                 */
                public static class OwnExpenseBean implements Parcelable, Serializable {
                    public static final Parcelable.Creator<OwnExpenseBean> CREATOR = new Parcelable.Creator<OwnExpenseBean>() {
                        @Override
                        public OwnExpenseBean createFromParcel(Parcel parcel) {
                            return new OwnExpenseBean(parcel);
                        }

                        @Override
                        public OwnExpenseBean[] newArray(int size) {
                            return new OwnExpenseBean[size];
                        }
                    };

                    private int ElementId;
                    private String Desc;
                    private String Element;

                    /**
                     * Protected and Parcel-only, so outside this package and its subclasses,
                     * instances come from CREATOR or a deserializer.
                     */
                    protected OwnExpenseBean(Parcel parcel) {
                        ElementId = parcel.readInt();
                        Desc = parcel.readString();
                        Element = parcel.readString();
                    }

                    public String getDesc() {
                        return Desc;
                    }

                    public void setDesc(String Desc) {
                        this.Desc = Desc;
                    }

                    public String getElement() {
                        return Element;
                    }

                    public void setElement(String Element) {
                        this.Element = Element;
                    }

                    public int getElementId() {
                        return ElementId;
                    }

                    public void setElementId(int ElementId) {
                        this.ElementId = ElementId;
                    }

                    /**
                     * Writes the int before the two strings, matching the constructor's read
                     * order.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeInt(ElementId);
                        parcel.writeString(Desc);
                        parcel.writeString(Element);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }
                }
            }

            /**
             * Not Parcelable itself, although its LstVisaInfo items are, so a VisaInfoBean as a
             * whole travels only by Java serialization.
             */
            public static class VisaInfoBean implements Serializable {

                /**
                 * CYTSVisaNotices and VisaNotices are separate keys holding separate strings;
                 * nothing here prefers one over the other.
                 */
                private String CYTSVisaNotices;
                /**
                 * Declared as List, while LstVisaInfoBean keeps its own detail list as an
                 * ArrayList.
                 */
                private List<LstVisaInfoBean> LstVisaInfo;
                private String VisaNotices;

                public String getCYTSVisaNotices() {
                    return CYTSVisaNotices;
                }

                public void setCYTSVisaNotices(String CYTSVisaNotices) {
                    this.CYTSVisaNotices = CYTSVisaNotices;
                }

                public List<LstVisaInfoBean> getLstVisaInfo() {
                    return LstVisaInfo;
                }

                public void setLstVisaInfo(List<LstVisaInfoBean> LstVisaInfo) {
                    this.LstVisaInfo = LstVisaInfo;
                }

                public String getVisaNotices() {
                    return VisaNotices;
                }

                public void setVisaNotices(String VisaNotices) {
                    this.VisaNotices = VisaNotices;
                }

                /**
                 * Parcelable visa entry whose Parcel layout is VisaID, VisaName, then the whole
                 * VisaDetailInfoList. writeList writes each element with its class name followed
                 * by its own Parcel data, and readArrayList resolves those names with the given
                 * class loader. A null list is written as a marker and read back as null.
                 */
                public static class LstVisaInfoBean implements Parcelable, Serializable {
                    /**
                     * Found by its exact name during unparcelling, including when this type sits
                     * as an element inside a list written with writeList.
                     */
                    public static final Parcelable.Creator<LstVisaInfoBean> CREATOR = new Parcelable.Creator<LstVisaInfoBean>() {
                        @Override
                        public LstVisaInfoBean createFromParcel(Parcel parcel) {
                            return new LstVisaInfoBean(parcel);
                        }

                        @Override
                        public LstVisaInfoBean[] newArray(int size) {
                            return new LstVisaInfoBean[size];
                        }
                    };

                    private int VisaID;
                    private String VisaName;
                    /**
                     * Declared as ArrayList, the type readArrayList returns, so the constructor
                     * can assign straight to it.
                     */
                    private ArrayList<VisaDetailInfoListBean> VisaDetailInfoList;

                    /**
                     * Reads the int and the string first, because writeToParcel writes them before
                     * the list.
                     */
                    protected LstVisaInfoBean(Parcel parcel) {
                        VisaID = parcel.readInt();
                        VisaName = parcel.readString();
                        // readArrayList returns a raw ArrayList, so this assignment is unchecked.
                        // A wrong element type would only surface as ClassCastException when an
                        // item is used.
                        VisaDetailInfoList = parcel.readArrayList(VisaDetailInfoListBean.class.getClassLoader());
                    }

                    public ArrayList<VisaDetailInfoListBean> getVisaDetailInfoList() {
                        return VisaDetailInfoList;
                    }

                    public void setVisaDetailInfoList(ArrayList<VisaDetailInfoListBean> VisaDetailInfoList) {
                        this.VisaDetailInfoList = VisaDetailInfoList;
                    }

                    public int getVisaID() {
                        return VisaID;
                    }

                    public void setVisaID(int VisaID) {
                        this.VisaID = VisaID;
                    }

                    public String getVisaName() {
                        return VisaName;
                    }

                    public void setVisaName(String VisaName) {
                        this.VisaName = VisaName;
                    }

                    /**
                     * Order is VisaID, VisaName, list; the constructor depends on exactly this
                     * order.
                     */
                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                        parcel.writeInt(VisaID);
                        parcel.writeString(VisaName);
                        // Each element is written with its own writeToParcel, so the nested
                        // person-type lists and DTOs go into the same Parcel.
                        parcel.writeList(VisaDetailInfoList);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Parcelable wrapper around one country view and a list of person-type views.
                     * VisaCountryViewBean is Serializable only, so the Java-serialization path
                     * carries both members, while the Parcel path carries just the list.
                     */
                    public static class VisaDetailInfoListBean implements Parcelable, Serializable {
                        public static final Parcelable.Creator<VisaDetailInfoListBean> CREATOR = new Parcelable.Creator<VisaDetailInfoListBean>() {
                            @Override
                            public VisaDetailInfoListBean createFromParcel(Parcel parcel) {
                                return new VisaDetailInfoListBean(parcel);
                            }

                            @Override
                            public VisaDetailInfoListBean[] newArray(int size) {
                                return new VisaDetailInfoListBean[size];
                            }
                        };

                        /**
                         * Null on any instance rebuilt by CREATOR, whatever value it held before
                         * parcelling; copies made by Java serialization keep it.
                         */
                        private VisaCountryViewBean VisaCountryView;
                        private ArrayList<VisaPersonTypeViewBean> VisaPersonTypeView;

                        // only the person type list is parcelled; the country view is not
                        protected VisaDetailInfoListBean(Parcel parcel) {
                            // Leaves VisaCountryView at null. readArrayList returns null when
                            // writeList was given null.
                            VisaPersonTypeView = parcel.readArrayList(VisaPersonTypeViewBean.class.getClassLoader());
                        }

                        public VisaCountryViewBean getVisaCountryView() {
                            return VisaCountryView;
                        }

                        public void setVisaCountryView(VisaCountryViewBean VisaCountryView) {
                            this.VisaCountryView = VisaCountryView;
                        }

                        public ArrayList<VisaPersonTypeViewBean> getVisaPersonTypeView() {
                            return VisaPersonTypeView;
                        }

                        public void setVisaPersonTypeView(ArrayList<VisaPersonTypeViewBean> VisaPersonTypeView) {
                            this.VisaPersonTypeView = VisaPersonTypeView;
                        }

                        /**
                         * The write side and the read side stay paired: any member added here
                         * needs a matching read at the same position in the constructor.
                         */
                        @Override
                        public void writeToParcel(Parcel parcel, int flags) {
                            parcel.writeList(VisaPersonTypeView);
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Parcelable person-type view. It writes its content list with writeList
                         * and then its DTO with writeParcelable, which records the DTO's class
                         * name; the constructor reads both back in that order, using each type's
                         * class loader.
                         */
                        public static class VisaPersonTypeViewBean implements Parcelable, Serializable {
                            public static final Parcelable.Creator<VisaPersonTypeViewBean> CREATOR = new Parcelable.Creator<VisaPersonTypeViewBean>() {
                                @Override
                                public VisaPersonTypeViewBean createFromParcel(Parcel parcel) {
                                    return new VisaPersonTypeViewBean(parcel);
                                }

                                @Override
                                public VisaPersonTypeViewBean[] newArray(int size) {
                                    return new VisaPersonTypeViewBean[size];
                                }
                            };

                            /**
                             * An ArrayList, so it matches what readArrayList returns without a
                             * copy.
                             */
                            private ArrayList<VisaDetailContentDTOListBean> VisaDetailContentDTOList;
                            private VisaPersonTypeDTOBean VisaPersonTypeDTO;

                            /**
                             * The list must be read before the DTO, because writeToParcel writes
                             * it first.
                             */
                            protected VisaPersonTypeViewBean(Parcel parcel) {
                                VisaDetailContentDTOList = parcel.readArrayList(VisaDetailContentDTOListBean.class
                                        .getClassLoader());
                                // readParcelable builds whatever type the Parcel names, and the
                                // cast only holds because writeToParcel wrote a
                                // VisaPersonTypeDTOBean or null; a null DTO reads back as null.
                                VisaPersonTypeDTO = (VisaPersonTypeDTOBean) parcel.readParcelable(VisaPersonTypeDTOBean.class
                                        .getClassLoader());
                            }

                            public ArrayList<VisaDetailContentDTOListBean> getVisaDetailContentDTOList() {
                                return VisaDetailContentDTOList;
                            }

                            public void setVisaDetailContentDTOList(ArrayList<VisaDetailContentDTOListBean> VisaDetailContentDTOList) {
                                this.VisaDetailContentDTOList = VisaDetailContentDTOList;
                            }

                            public VisaPersonTypeDTOBean getVisaPersonTypeDTO() {
                                return VisaPersonTypeDTO;
                            }

                            public void setVisaPersonTypeDTO(VisaPersonTypeDTOBean VisaPersonTypeDTO) {
                                this.VisaPersonTypeDTO = VisaPersonTypeDTO;
                            }

                            /**
                             * Two steps, list then DTO; this order is what the constructor
                             * assumes.
                             */
                            @Override
                            public void writeToParcel(Parcel parcel, int flags) {
                                parcel.writeList(VisaDetailContentDTOList);
                                // Passes flags on to the nested write. When the DTO is null, only
                                // a null marker is written.
                                parcel.writeParcelable(VisaPersonTypeDTO, flags);
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            /**
                             * Parcelable content item whose Parcel order alternates types:
                             * DetailContent (string), DetailID (int), DetailTitle (string), Fid
                             * (int). Reading an int where a string was written shifts every later
                             * field, so both sides must keep this exact sequence.
                             */
                            public static class VisaDetailContentDTOListBean implements Parcelable, Serializable {
                                public static final Parcelable.Creator<VisaDetailContentDTOListBean> CREATOR = new Parcelable.Creator<VisaDetailContentDTOListBean>() {
                                    @Override
                                    public VisaDetailContentDTOListBean createFromParcel(Parcel parcel) {
                                        return new VisaDetailContentDTOListBean(parcel);
                                    }

                                    @Override
                                    public VisaDetailContentDTOListBean[] newArray(int size) {
                                        return new VisaDetailContentDTOListBean[size];
                                    }
                                };

                                private String DetailContent;
                                private int DetailID;
                                private String DetailTitle;
                                private int Fid;

                                /**
                                 * Follows the write order string, int, string, int.
                                 */
                                protected VisaDetailContentDTOListBean(Parcel parcel) {
                                    DetailContent = parcel.readString();
                                    DetailID = parcel.readInt();
                                    DetailTitle = parcel.readString();
                                    Fid = parcel.readInt();
                                }

                                public String getDetailContent() {
                                    return DetailContent;
                                }

                                public void setDetailContent(String DetailContent) {
                                    this.DetailContent = DetailContent;
                                }

                                public int getDetailID() {
                                    return DetailID;
                                }

                                public void setDetailID(int DetailID) {
                                    this.DetailID = DetailID;
                                }

                                public String getDetailTitle() {
                                    return DetailTitle;
                                }

                                public void setDetailTitle(String DetailTitle) {
                                    this.DetailTitle = DetailTitle;
                                }

                                public int getFid() {
                                    return Fid;
                                }

                                public void setFid(int Fid) {
                                    this.Fid = Fid;
                                }

                                /**
                                 * Matches the constructor's read order; flags are unused.
                                 */
                                @Override
                                public void writeToParcel(Parcel parcel, int flags) {
                                    parcel.writeString(DetailContent);
                                    parcel.writeInt(DetailID);
                                    parcel.writeString(DetailTitle);
                                    parcel.writeInt(Fid);
                                }

                                @Override
                                public int describeContents() {
                                    return 0;
                                }
                            }

                            /**
                             * Parcel order follows the field declarations: Fid, PersonTypeId,
                             * PersonTypeName, VisaId, PersonType. The getters and setters appear
                             * in a different order, so they are no guide when editing the Parcel
                             * code.
                             */
                            public static class VisaPersonTypeDTOBean implements Parcelable, Serializable {
                                public static final Parcelable.Creator<VisaPersonTypeDTOBean> CREATOR = new Parcelable.Creator<VisaPersonTypeDTOBean>() {
                                    @Override
                                    public VisaPersonTypeDTOBean createFromParcel(Parcel parcel) {
                                        return new VisaPersonTypeDTOBean(parcel);
                                    }

                                    @Override
                                    public VisaPersonTypeDTOBean[] newArray(int size) {
                                        return new VisaPersonTypeDTOBean[size];
                                    }
                                };

                                private int Fid;
                                private int PersonTypeId;
                                private String PersonTypeName;
                                /**
                                 * Key VisaId in this casing, separate from LstVisaInfoBean's
                                 * VisaID key under exact-name matching; nothing compares the two
                                 * values.
                                 */
                                private int VisaId;
                                /**
                                 * Read last, after VisaId, even though its accessors come before
                                 * the PersonTypeId accessors in the source.
                                 */
                                private int PersonType;

                                /**
                                 * Four ints and one string, read in the same order writeToParcel
                                 * writes them.
                                 */
                                protected VisaPersonTypeDTOBean(Parcel parcel) {
                                    Fid = parcel.readInt();
                                    PersonTypeId = parcel.readInt();
                                    PersonTypeName = parcel.readString();
                                    VisaId = parcel.readInt();
                                    PersonType = parcel.readInt();
                                }

                                public int getFid() {
                                    return Fid;
                                }

                                public void setFid(int Fid) {
                                    this.Fid = Fid;
                                }

                                public int getPersonType() {
                                    return PersonType;
                                }

                                public void setPersonType(int PersonType) {
                                    this.PersonType = PersonType;
                                }

                                public int getPersonTypeId() {
                                    return PersonTypeId;
                                }

                                public void setPersonTypeId(int PersonTypeId) {
                                    this.PersonTypeId = PersonTypeId;
                                }

                                public String getPersonTypeName() {
                                    return PersonTypeName;
                                }

                                public void setPersonTypeName(String PersonTypeName) {
                                    this.PersonTypeName = PersonTypeName;
                                }

                                public int getVisaId() {
                                    return VisaId;
                                }

                                public void setVisaId(int VisaId) {
                                    this.VisaId = VisaId;
                                }

                                /**
                                 * Must stay in the same order as the constructor: Fid,
                                 * PersonTypeId, PersonTypeName, VisaId, PersonType.
                                 */
                                @Override
                                public void writeToParcel(Parcel parcel, int flags) {
                                    parcel.writeInt(Fid);
                                    parcel.writeInt(PersonTypeId);
                                    parcel.writeString(PersonTypeName);
                                    parcel.writeInt(VisaId);
                                    parcel.writeInt(PersonType);
                                }

                                @Override
                                public int describeContents() {
                                    return 0;
                                }
                            }
                        }

                        /**
                         * Serializable only, so it survives Java serialization but is not carried
                         * when its VisaDetailInfoListBean goes through a Parcel. InputDeptName and
                         * InputUserName are typed Object and take whatever shape the parser gives
                         * them.
                         */
                        public static class VisaCountryViewBean implements Serializable {

                            private int CountryId;
                            private String CountryName;
                            /**
                             * Kept as the raw string; nothing here parses it into a date or checks
                             * its format.
                             */
                            private String InputDate;
                            private String InputDept;
                            /**
                             * Object-typed, unlike the String InputDept beside it; cast only after
                             * checking the runtime type.
                             */
                            private Object InputDeptName;
                            private int InputUser;
                            private Object InputUserName;
                            private int VisaId;
                            private String VisaName;
                            private int VisaTypeID;
                            private String VisaTypeName;
                            /**
                             * Key spelled with an underscore, matched exactly; its getter and
                             * setter keep the underscore too.
                             */
                            private int Visa_City;
                            private String Visa_CityName;

                            public int getCountryId() {
                                return CountryId;
                            }

                            public void setCountryId(int CountryId) {
                                this.CountryId = CountryId;
                            }

                            public String getCountryName() {
                                return CountryName;
                            }

                            public void setCountryName(String CountryName) {
                                this.CountryName = CountryName;
                            }

                            public String getInputDate() {
                                return InputDate;
                            }

                            public void setInputDate(String InputDate) {
                                this.InputDate = InputDate;
                            }

                            public String getInputDept() {
                                return InputDept;
                            }

                            public void setInputDept(String InputDept) {
                                this.InputDept = InputDept;
                            }

                            public Object getInputDeptName() {
                                return InputDeptName;
                            }

                            public void setInputDeptName(Object InputDeptName) {
                                this.InputDeptName = InputDeptName;
                            }

                            public int getInputUser() {
                                return InputUser;
                            }

                            public void setInputUser(int InputUser) {
                                this.InputUser = InputUser;
                            }

                            public Object getInputUserName() {
                                return InputUserName;
                            }

                            public void setInputUserName(Object InputUserName) {
                                this.InputUserName = InputUserName;
                            }

                            public int getVisaId() {
                                return VisaId;
                            }

                            public void setVisaId(int VisaId) {
                                this.VisaId = VisaId;
                            }

                            public String getVisaName() {
                                return VisaName;
                            }

                            public void setVisaName(String VisaName) {
                                this.VisaName = VisaName;
                            }

                            public int getVisaTypeID() {
                                return VisaTypeID;
                            }

                            public void setVisaTypeID(int VisaTypeID) {
                                this.VisaTypeID = VisaTypeID;
                            }

                            public String getVisaTypeName() {
                                return VisaTypeName;
                            }

                            public void setVisaTypeName(String VisaTypeName) {
                                this.VisaTypeName = VisaTypeName;
                            }

                            public int getVisa_City() {
                                return Visa_City;
                            }

                            public void setVisa_City(int Visa_City) {
                                this.Visa_City = Visa_City;
                            }

                            public String getVisa_CityName() {
                                return Visa_CityName;
                            }

                            public void setVisa_CityName(String Visa_CityName) {
                                this.Visa_CityName = Visa_CityName;
                            }
                        }
                    }
                }
            }

            /**
             * One day of a journey as sent under ProductJourneyList. Each meal has an info string,
             * an illustration string and a list of specials, each from its own key. City, scenic,
             * traffic, flight and hotel data appear both as numeric codes and as text; nothing
             * here keeps a code and its text in step.
             */
            public static class ProductJourneyListBean implements Serializable {
                private int ArriveCity;
                private String ArriveCityText;
                private String BreakfastIllustration;
                private String BreakfastInfo;
                /**
                 * Object-typed, as in ProductTextBean, so its runtime type depends on the JSON
                 * value.
                 */
                private Object InputDept;
                private int InputUser;
                private int JourneyID;
                private String JourneyDesc;//行程描述
                private int NightNum; //行程的晚数
                private String JourneyTitle;
                /**
                 * Items keep the order of the JSON array, because nothing here sorts by DayNo or
                 * checks that values are consecutive.
                 */
                private int DayNo;
                /**
                 * Lunch, dinner and breakfast specials are separate string lists; any of them is
                 * null when its key is absent.
                 */
                private List<String> LunchSpecialList;
                private List<String> DinnerSpecialList;
                private List<String> BreakfastSpecialList;
                private String DinnerIllustration;
                private String DinnerInfo;
                private String LunchIllustration;
                private String LunchInfo;
                /**
                 * Boxed Integer elements; a null inside the array becomes a null element.
                 * JourneyPicture, JourneyPictureName and JourneyPictureUrl are separate keys, and
                 * nothing ties their lengths or orders together.
                 */
                private List<Integer> JourneyPicture;
                private List<String> JourneyPictureName;
                private List<String> JourneyPictureUrl;
                /**
                 * A bare Object, while ClassicsScenicList is a List<String>; the two come from
                 * different keys and hold different shapes.
                 */
                private Object ScenicList;
                private String ScenicDesc;
                private String ViewSpotDesc;
                private int DirectFlight;
                private String DirectFlightTxt;
                private int TrafficType;
                private String TrafficTypeText;
                /**
                 * Lower-case key matched exactly as written, which its getter and setter names
                 * reflect.
                 */
                private int forficate_index;
                private int Qualmar;
                private String QualmarTxt;
                private String HotelInfo;
                private String TransportationDesc;
                private String TrafficInfo;
                private String TrafficDesc;
                private int ScenicQuantity;
                private int DepartCity;
                private String DepartCityText;
                private String FlightDesc;
                private List<String> ClassicsScenicList;
                /**
                 * Wildcard element type. With Gson's defaults, numbers in it come back as Double,
                 * so a city code 110 reads as 110.0, and a cast of an element to Integer throws
                 * ClassCastException.
                 */
                private List<?> PathCity;
                private List<?> PathCityText;
                private int JourneyMainDescID;
                private int ClassicsScenic_Quantity;
                private int ProductID;
                /**
                 * Numeric star value beside the text HotelStarsTxt; the two are separate keys.
                 */
                private int HotelStars;
                private String HotelStarsTxt;

                public int getArriveCity() {
                    return ArriveCity;
                }

                public void setArriveCity(int ArriveCity) {
                    this.ArriveCity = ArriveCity;
                }

                public String getArriveCityText() {
                    return ArriveCityText;
                }

                public void setArriveCityText(String ArriveCityText) {
                    this.ArriveCityText = ArriveCityText;
                }

                public String getBreakfastIllustration() {
                    return BreakfastIllustration;
                }

                public void setBreakfastIllustration(String BreakfastIllustration) {
                    this.BreakfastIllustration = BreakfastIllustration;
                }

                public String getBreakfastInfo() {
                    //早餐介绍
                    return BreakfastInfo;
                }

                public void setBreakfastInfo(String BreakfastInfo) {
                    this.BreakfastInfo = BreakfastInfo;
                }

                public Object getInputDept() {
                    return InputDept;
                }

                public void setInputDept(Object InputDept) {
                    this.InputDept = InputDept;
                }

                public int getInputUser() {
                    return InputUser;
                }

                public void setInputUser(int InputUser) {
                    this.InputUser = InputUser;
                }

                public int getJourneyID() {
                    return JourneyID;
                }

                public void setJourneyID(int JourneyID) {
                    this.JourneyID = JourneyID;
                }

                public String getJourneyDesc() {
                    return JourneyDesc;
                }

                public void setJourneyDesc(String JourneyDesc) {
                    this.JourneyDesc = JourneyDesc;
                }

                public int getNightNum() {
                    return NightNum;
                }

                public void setNightNum(int NightNum) {
                    this.NightNum = NightNum;
                }

                public String getJourneyTitle() {
                    return JourneyTitle;
                }

                public void setJourneyTitle(String JourneyTitle) {
                    this.JourneyTitle = JourneyTitle;
                }

                public int getDayNo() {
                    return DayNo;
                }

                public void setDayNo(int DayNo) {
                    this.DayNo = DayNo;
                }

                public List<String> getLunchSpecialList() {
                    return LunchSpecialList;
                }

                public void setLunchSpecialList(List<String> LunchSpecialList) {
                    this.LunchSpecialList = LunchSpecialList;
                }

                public List<String> getDinnerSpecialList() {
                    return DinnerSpecialList;
                }

                public void setDinnerSpecialList(List<String> DinnerSpecialList) {
                    this.DinnerSpecialList = DinnerSpecialList;
                }

                public List<String> getBreakfastSpecialList() {
                    return BreakfastSpecialList;
                }

                public void setBreakfastSpecialList(List<String> BreakfastSpecialList) {
                    this.BreakfastSpecialList = BreakfastSpecialList;
                }

                public String getDinnerIllustration() {
                    return DinnerIllustration;
                }

                public void setDinnerIllustration(String DinnerIllustration) {
                    this.DinnerIllustration = DinnerIllustration;
                }

                public String getDinnerInfo() {
                    //晚餐描述
                    return DinnerInfo;
                }

                public void setDinnerInfo(String DinnerInfo) {
                    this.DinnerInfo = DinnerInfo;
                }

                public String getLunchIllustration() {
                    return LunchIllustration;
                }

                public void setLunchIllustration(String LunchIllustration) {
                    this.LunchIllustration = LunchIllustration;
                }

                public String getLunchInfo() {
                    //午餐描述
                    return LunchInfo;
                }

                public void setLunchInfo(String LunchInfo) {
                    this.LunchInfo = LunchInfo;
                }

                /**
                 * Returns the live list of boxed ids; unboxing a null element throws.
                 */
                public List<Integer> getJourneyPicture() {
                    return JourneyPicture;
                }

                public void setJourneyPicture(List<Integer> JourneyPicture) {
                    this.JourneyPicture = JourneyPicture;
                }

                public List<String> getJourneyPictureName() {
                    return JourneyPictureName;
                }

                public void setJourneyPictureName(List<String> JourneyPictureName) {
                    this.JourneyPictureName = JourneyPictureName;
                }

                public List<String> getJourneyPictureUrl() {
                    return JourneyPictureUrl;
                }

                public void setJourneyPictureUrl(List<String> JourneyPictureUrl) {
                    this.JourneyPictureUrl = JourneyPictureUrl;
                }

                public Object getScenicList() {
                    return ScenicList;
                }

                public void setScenicList(Object ScenicList) {
                    this.ScenicList = ScenicList;
                }

                public String getScenicDesc() {
                    return ScenicDesc;
                }

                public void setScenicDesc(String ScenicDesc) {
                    this.ScenicDesc = ScenicDesc;
                }

                public String getViewSpotDesc() {
                    return ViewSpotDesc;
                }

                public void setViewSpotDesc(String ViewSpotDesc) {
                    this.ViewSpotDesc = ViewSpotDesc;
                }

                public int getDirectFlight() {
                    return DirectFlight;
                }

                public void setDirectFlight(int DirectFlight) {
                    this.DirectFlight = DirectFlight;
                }

                public String getDirectFlightTxt() {
                    return DirectFlightTxt;
                }

                public void setDirectFlightTxt(String DirectFlightTxt) {
                    this.DirectFlightTxt = DirectFlightTxt;
                }

                public int getTrafficType() {
                    return TrafficType;
                }

                public void setTrafficType(int TrafficType) {
                    this.TrafficType = TrafficType;
                }

                public String getTrafficTypeText() {
                    return TrafficTypeText;
                }

                public void setTrafficTypeText(String TrafficTypeText) {
                    this.TrafficTypeText = TrafficTypeText;
                }

                public int getForficate_index() {
                    return forficate_index;
                }

                public void setForficate_index(int forficate_index) {
                    this.forficate_index = forficate_index;
                }

                public int getQualmar() {
                    return Qualmar;
                }

                public void setQualmar(int Qualmar) {
                    this.Qualmar = Qualmar;
                }

                public String getQualmarTxt() {
                    return QualmarTxt;
                }

                public void setQualmarTxt(String QualmarTxt) {
                    this.QualmarTxt = QualmarTxt;
                }

                public String getHotelInfo() {
                    return HotelInfo;
                }

                public void setHotelInfo(String HotelInfo) {
                    this.HotelInfo = HotelInfo;
                }

                public String getTransportationDesc() {
                    return TransportationDesc;
                }

                public void setTransportationDesc(String TransportationDesc) {
                    this.TransportationDesc = TransportationDesc;
                }

                public String getTrafficInfo() {
                    return TrafficInfo;
                }

                public void setTrafficInfo(String TrafficInfo) {
                    this.TrafficInfo = TrafficInfo;
                }

                public String getTrafficDesc() {
                    return TrafficDesc;
                }

                public void setTrafficDesc(String TrafficDesc) {
                    this.TrafficDesc = TrafficDesc;
                }

                public int getScenicQuantity() {
                    return ScenicQuantity;
                }

                public void setScenicQuantity(int ScenicQuantity) {
                    this.ScenicQuantity = ScenicQuantity;
                }

                public int getDepartCity() {
                    return DepartCity;
                }

                public void setDepartCity(int DepartCity) {
                    this.DepartCity = DepartCity;
                }

                public String getDepartCityText() {
                    return DepartCityText;
                }

                public void setDepartCityText(String DepartCityText) {
                    this.DepartCityText = DepartCityText;
                }

                public String getFlightDesc() {
                    return FlightDesc;
                }

                public void setFlightDesc(String FlightDesc) {
                    this.FlightDesc = FlightDesc;
                }

                public List<String> getClassicsScenicList() {
                    return ClassicsScenicList;
                }

                public void setClassicsScenicList(List<String> ClassicsScenicList) {
                    this.ClassicsScenicList = ClassicsScenicList;
                }

                /**
                 * Elements have whatever runtime type the parser chose, so each cast must check it
                 * first.
                 */
                public List<?> getPathCity() {
                    return PathCity;
                }

                public void setPathCity(List<?> PathCity) {
                    this.PathCity = PathCity;
                }

                public List<?> getPathCityText() {
                    return PathCityText;
                }

                public void setPathCityText(List<?> PathCityText) {
                    this.PathCityText = PathCityText;
                }

                public int getJourneyMainDescID() {
                    return JourneyMainDescID;
                }

                public void setJourneyMainDescID(int JourneyMainDescID) {
                    this.JourneyMainDescID = JourneyMainDescID;
                }

                public int getClassicsScenic_Quantity() {
                    return ClassicsScenic_Quantity;
                }

                public void setClassicsScenic_Quantity(int ClassicsScenic_Quantity) {
                    this.ClassicsScenic_Quantity = ClassicsScenic_Quantity;
                }

                public int getProductID() {
                    return ProductID;
                }

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public int getHotelStars() {
                    return HotelStars;
                }

                public void setHotelStars(int hotelStars) {
                    HotelStars = hotelStars;
                }

                public String getHotelStarsTxt() {
                    return HotelStarsTxt;
                }

                public void setHotelStarsTxt(String hotelStarsTxt) {
                    HotelStarsTxt = hotelStarsTxt;
                }
            }

            /**
             * One departure date of a journey, with its price and remaining stock. DepartDate and
             * DepartDateStr are both kept as plain strings and are not parsed or compared here.
             */
            public static class JourneyDepartDateListBean implements Serializable {

                /**
                 * A double price; summing several, such as 0.1 and 0.2, gives 0.30000000000000004,
                 * so round totals before showing them.
                 */
                private double DatePrice;
                private String DepartDate;
                private String DepartDateStr;
                /**
                 * Read through isCompleteGroup and written through setCompleteGroup; the JSON key
                 * still matches the field name IsCompleteGroup, not the accessor names.
                 */
                private boolean IsCompleteGroup;
                /**
                 * Reads 0 both when the reply says 0 and when the key is absent; nothing here
                 * tells these apart.
                 */
                private int SurplusStock;

                public double getDatePrice() {
                    return DatePrice;
                }

                public void setDatePrice(double DatePrice) {
                    this.DatePrice = DatePrice;
                }

                public String getDepartDate() {
                    return DepartDate;
                }

                public void setDepartDate(String DepartDate) {
                    this.DepartDate = DepartDate;
                }

                public String getDepartDateStr() {
                    return DepartDateStr;
                }

                public void setDepartDateStr(String DepartDateStr) {
                    this.DepartDateStr = DepartDateStr;
                }

                /**
                 * Returns false for an absent key as well as for a sent false.
                 */
                public boolean isCompleteGroup() {
                    return IsCompleteGroup;
                }

                public void setCompleteGroup(boolean CompleteGroup) {
                    IsCompleteGroup = CompleteGroup;
                }

                public int getSurplusStock() {
                    return SurplusStock;
                }

                public void setSurplusStock(int SurplusStock) {
                    this.SurplusStock = SurplusStock;
                }
            }

            /**
             * Per-day record read from JourneyDetailList. It overlaps ProductJourneyListBean in
             * many names but is a separate type, with extra Str fields and paired Text and Txt
             * fields (HotelStarsText and HotelStarsTxt, QualmarText and QualmarTxt), each filled
             * from its own key; nothing keeps the pairs equal.
             */
            public static class JourneyDetailListBean implements Serializable {

                private int ArriveCity;
                private String ArriveCityText;
                private String BreakfastIllustration;
                private String BreakfastInfo;
                private int DayNo;
                private int DepartCity;
                private String DepartCityText;
                private String DinnerIllustration;
                private String DinnerInfo;
                private int DirectFlight;
                private String DirectFlightTxt;
                private String HotelInfo;
                /**
                 * A second hotel string beside HotelInfo; each comes from its own key, and neither
                 * is built from the other here.
                 */
                private String HotelInfoStr;
                private int HotelStars;
                /**
                 * Separate from HotelStarsTxt below; a reply may fill one, both or neither.
                 */
                private String HotelStarsText;
                private String HotelStarsTxt;
                private String JourneyDesc;
                private String JourneyTitle;
                private String LunchIllustration;
                private String LunchInfo;
                private String MealsInfoStr;
                private int NightNum;
                private int Qualmar;
                /**
                 * Separate from QualmarTxt below, with the same one-key-per-field rule.
                 */
                private String QualmarText;
                private String QualmarTxt;
                private String ScenicInfoStr;
                private int ScenicQuantity;
                private String TrafficDesc;
                private String TrafficInfo;
                private String TrafficInfoStr;
                private int TrafficType;
                private String TrafficTypeText;
                private String TransportationDesc;
                /**
                 * Wildcard element type here, while ProductJourneyListBean types the same-named
                 * lists as List<String>; elements take whatever type the parser chose.
                 */
                private List<?> BreakfastSpecialList;
                private List<?> DinnerSpecialList;
                /**
                 * Boxed ids; a null element throws when unboxed.
                 */
                private List<Integer> JourneyPicture;
                private List<String> JourneyPictureName;
                private List<String> JourneyPictureUrl;
                private List<?> LunchSpecialList;
                private List<String> ScenicNameList;

                public int getArriveCity() {
                    return ArriveCity;
                }

                public void setArriveCity(int ArriveCity) {
                    this.ArriveCity = ArriveCity;
                }

                public String getArriveCityText() {
                    return ArriveCityText;
                }

                public void setArriveCityText(String ArriveCityText) {
                    this.ArriveCityText = ArriveCityText;
                }

                public String getBreakfastIllustration() {
                    return BreakfastIllustration;
                }

                public void setBreakfastIllustration(String BreakfastIllustration) {
                    this.BreakfastIllustration = BreakfastIllustration;
                }

                public String getBreakfastInfo() {
                    return BreakfastInfo;
                }

                public void setBreakfastInfo(String BreakfastInfo) {
                    this.BreakfastInfo = BreakfastInfo;
                }

                public int getDayNo() {
                    return DayNo;
                }

                public void setDayNo(int DayNo) {
                    this.DayNo = DayNo;
                }

                public int getDepartCity() {
                    return DepartCity;
                }

                public void setDepartCity(int DepartCity) {
                    this.DepartCity = DepartCity;
                }

                public String getDepartCityText() {
                    return DepartCityText;
                }

                public void setDepartCityText(String DepartCityText) {
                    this.DepartCityText = DepartCityText;
                }

                public String getDinnerIllustration() {
                    return DinnerIllustration;
                }

                public void setDinnerIllustration(String DinnerIllustration) {
                    this.DinnerIllustration = DinnerIllustration;
                }

                public String getDinnerInfo() {
                    return DinnerInfo;
                }

                public void setDinnerInfo(String DinnerInfo) {
                    this.DinnerInfo = DinnerInfo;
                }

                public int getDirectFlight() {
                    return DirectFlight;
                }

                public void setDirectFlight(int DirectFlight) {
                    this.DirectFlight = DirectFlight;
                }

                public String getDirectFlightTxt() {
                    return DirectFlightTxt;
                }

                public void setDirectFlightTxt(String DirectFlightTxt) {
                    this.DirectFlightTxt = DirectFlightTxt;
                }

                public String getHotelInfo() {
                    return HotelInfo;
                }

                public void setHotelInfo(String HotelInfo) {
                    this.HotelInfo = HotelInfo;
                }

                public String getHotelInfoStr() {
                    return HotelInfoStr;
                }

                public void setHotelInfoStr(String HotelInfoStr) {
                    this.HotelInfoStr = HotelInfoStr;
                }

                public int getHotelStars() {
                    return HotelStars;
                }

                public void setHotelStars(int HotelStars) {
                    this.HotelStars = HotelStars;
                }

                public String getHotelStarsText() {
                    return HotelStarsText;
                }

                public void setHotelStarsText(String HotelStarsText) {
                    this.HotelStarsText = HotelStarsText;
                }

                public String getHotelStarsTxt() {
                    return HotelStarsTxt;
                }

                public void setHotelStarsTxt(String HotelStarsTxt) {
                    this.HotelStarsTxt = HotelStarsTxt;
                }

                public String getJourneyDesc() {
                    return JourneyDesc;
                }

                public void setJourneyDesc(String JourneyDesc) {
                    this.JourneyDesc = JourneyDesc;
                }

                public String getJourneyTitle() {
                    return JourneyTitle;
                }

                public void setJourneyTitle(String JourneyTitle) {
                    this.JourneyTitle = JourneyTitle;
                }

                public String getLunchIllustration() {
                    return LunchIllustration;
                }

                public void setLunchIllustration(String LunchIllustration) {
                    this.LunchIllustration = LunchIllustration;
                }

                public String getLunchInfo() {
                    return LunchInfo;
                }

                public void setLunchInfo(String LunchInfo) {
                    this.LunchInfo = LunchInfo;
                }

                public String getMealsInfoStr() {
                    return MealsInfoStr;
                }

                public void setMealsInfoStr(String MealsInfoStr) {
                    this.MealsInfoStr = MealsInfoStr;
                }

                public int getNightNum() {
                    return NightNum;
                }

                public void setNightNum(int NightNum) {
                    this.NightNum = NightNum;
                }

                public int getQualmar() {
                    return Qualmar;
                }

                public void setQualmar(int Qualmar) {
                    this.Qualmar = Qualmar;
                }

                public String getQualmarText() {
                    return QualmarText;
                }

                public void setQualmarText(String QualmarText) {
                    this.QualmarText = QualmarText;
                }

                public String getQualmarTxt() {
                    return QualmarTxt;
                }

                public void setQualmarTxt(String QualmarTxt) {
                    this.QualmarTxt = QualmarTxt;
                }

                public String getScenicInfoStr() {
                    return ScenicInfoStr;
                }

                public void setScenicInfoStr(String ScenicInfoStr) {
                    this.ScenicInfoStr = ScenicInfoStr;
                }

                public int getScenicQuantity() {
                    return ScenicQuantity;
                }

                public void setScenicQuantity(int ScenicQuantity) {
                    this.ScenicQuantity = ScenicQuantity;
                }

                public String getTrafficDesc() {
                    return TrafficDesc;
                }

                public void setTrafficDesc(String TrafficDesc) {
                    this.TrafficDesc = TrafficDesc;
                }

                public String getTrafficInfo() {
                    return TrafficInfo;
                }

                public void setTrafficInfo(String TrafficInfo) {
                    this.TrafficInfo = TrafficInfo;
                }

                public String getTrafficInfoStr() {
                    return TrafficInfoStr;
                }

                public void setTrafficInfoStr(String TrafficInfoStr) {
                    this.TrafficInfoStr = TrafficInfoStr;
                }

                public int getTrafficType() {
                    return TrafficType;
                }

                public void setTrafficType(int TrafficType) {
                    this.TrafficType = TrafficType;
                }

                public String getTrafficTypeText() {
                    return TrafficTypeText;
                }

                public void setTrafficTypeText(String TrafficTypeText) {
                    this.TrafficTypeText = TrafficTypeText;
                }

                public String getTransportationDesc() {
                    return TransportationDesc;
                }

                public void setTransportationDesc(String TransportationDesc) {
                    this.TransportationDesc = TransportationDesc;
                }

                /**
                 * Returns a List<?>, so elements come out as Object and must be checked before
                 * casting.
                 */
                public List<?> getBreakfastSpecialList() {
                    return BreakfastSpecialList;
                }

                public void setBreakfastSpecialList(List<?> BreakfastSpecialList) {
                    this.BreakfastSpecialList = BreakfastSpecialList;
                }

                public List<?> getDinnerSpecialList() {
                    return DinnerSpecialList;
                }

                public void setDinnerSpecialList(List<?> DinnerSpecialList) {
                    this.DinnerSpecialList = DinnerSpecialList;
                }

                public List<Integer> getJourneyPicture() {
                    return JourneyPicture;
                }

                public void setJourneyPicture(List<Integer> JourneyPicture) {
                    this.JourneyPicture = JourneyPicture;
                }

                public List<String> getJourneyPictureName() {
                    return JourneyPictureName;
                }

                public void setJourneyPictureName(List<String> JourneyPictureName) {
                    this.JourneyPictureName = JourneyPictureName;
                }

                public List<String> getJourneyPictureUrl() {
                    return JourneyPictureUrl;
                }

                public void setJourneyPictureUrl(List<String> JourneyPictureUrl) {
                    this.JourneyPictureUrl = JourneyPictureUrl;
                }

                public List<?> getLunchSpecialList() {
                    return LunchSpecialList;
                }

                public void setLunchSpecialList(List<?> LunchSpecialList) {
                    this.LunchSpecialList = LunchSpecialList;
                }

                public List<String> getScenicNameList() {
                    return ScenicNameList;
                }

                public void setScenicNameList(List<String> ScenicNameList) {
                    this.ScenicNameList = ScenicNameList;
                }
            }
        }

        /**
         * Desc, Element and ElementId item for DataBean.ManagerRecommend; the same shape as
         * ManagerRecommendListBean, but a separate class.
         */
        public static class ManagerRecommendBean implements Serializable {

            private String Desc;
            private String Element;
            private int ElementId;

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getElement() {
                return Element;
            }

            public void setElement(String Element) {
                this.Element = Element;
            }

            public int getElementId() {
                return ElementId;
            }

            public void setElementId(int ElementId) {
                this.ElementId = ElementId;
            }
        }

        /**
         * Item type of DataBean.ManagerRecommendList, filled independently of ManagerRecommend.
         */
        public static class ManagerRecommendListBean implements Serializable {

            private String Desc;
            private String Element;
            private int ElementId;

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public String getElement() {
                return Element;
            }

            public void setElement(String Element) {
                this.Element = Element;
            }

            public int getElementId() {
                return ElementId;
            }

            public void setElementId(int ElementId) {
                this.ElementId = ElementId;
            }
        }

        /**
         * One picture entry. PicUrl is a single string and PicUrlList a list; they come from
         * separate keys, and nothing here makes PicUrl an entry of PicUrlList.
         */
        public static class PictureListBean implements Serializable {

            private String Detail;
            private int PicID;
            private String PicName;
            private String PicSource;
            private String PicUrl;
            /**
             * Null when the key is absent, even when PicUrl is set.
             */
            private List<String> PicUrlList;
            private String Title;

            public String getDetail() {
                return Detail;
            }

            public void setDetail(String Detail) {
                this.Detail = Detail;
            }

            public int getPicID() {
                return PicID;
            }

            public void setPicID(int PicID) {
                this.PicID = PicID;
            }

            public String getPicName() {
                return PicName;
            }

            public void setPicName(String PicName) {
                this.PicName = PicName;
            }

            public String getPicSource() {
                return PicSource;
            }

            public void setPicSource(String PicSource) {
                this.PicSource = PicSource;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public List<String> getPicUrlList() {
                return PicUrlList;
            }

            public void setPicUrlList(List<String> PicUrlList) {
                this.PicUrlList = PicUrlList;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        /**
         * Label item for DataBean.TSLabelList, with Color and Detail both typed Object and
         * primitive int numbers that default to 0.
         */
        public static class TSLabelListBean implements Serializable {

            private Object Color;
            /**
             * Object here but String in BZLabelListBean; a cast to String succeeds only when the
             * reply sends a JSON string.
             */
            private Object Detail;
            private int Grade;
            private int LabelID;
            private String LabelName;
            private String ShortName;
            private int SortNo;

            /**
             * Runtime type is whatever the parser built, so check it before casting.
             */
            public Object getColor() {
                return Color;
            }

            public Object getDetail() {
                return Detail;
            }

            public int getGrade() {
                return Grade;
            }

            public int getLabelID() {
                return LabelID;
            }

            public String getLabelName() {
                return LabelName;
            }

            public String getShortName() {
                return ShortName;
            }

            public int getSortNo() {
                return SortNo;
            }

            public void setColor(Object Color) {
                this.Color = Color;
            }

            public void setDetail(Object Detail) {
                this.Detail = Detail;
            }

            public void setGrade(int Grade) {
                this.Grade = Grade;
            }

            public void setLabelID(int LabelID) {
                this.LabelID = LabelID;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setSortNo(int SortNo) {
                this.SortNo = SortNo;
            }
        }

        /**
         * Label item for DataBean.ZTLabelList, with the same fields and types as TSLabelListBean
         * but a distinct class, so lists of the two are not interchangeable.
         */
        public static class ZTLabelListBean implements Serializable {

            private Object Color;
            private Object Detail;
            private int Grade;
            private int LabelID;
            private String LabelName;
            private String ShortName;
            /**
             * An absent key reads as 0, so such labels sort ahead of any label with a positive
             * SortNo.
             */
            private int SortNo;

            public Object getColor() {
                return Color;
            }

            public Object getDetail() {
                return Detail;
            }

            public int getGrade() {
                return Grade;
            }

            public int getLabelID() {
                return LabelID;
            }

            public String getLabelName() {
                return LabelName;
            }

            public String getShortName() {
                return ShortName;
            }

            public int getSortNo() {
                return SortNo;
            }

            public void setColor(Object Color) {
                this.Color = Color;
            }

            public void setDetail(Object Detail) {
                this.Detail = Detail;
            }

            public void setGrade(int Grade) {
                this.Grade = Grade;
            }

            public void setLabelID(int LabelID) {
                this.LabelID = LabelID;
            }

            public void setLabelName(String LabelName) {
                this.LabelName = LabelName;
            }

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setSortNo(int SortNo) {
                this.SortNo = SortNo;
            }
        }
    }
}
