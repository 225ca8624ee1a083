/*
 * Holds one order entry parsed from a JSON object: trip dates, status codes, traveler counts,
 * payment flags, main and sub order identifiers, and cruise fields. The JSON constructor copies
 * each key through the opt accessors, so a missing key leaves 0 or an empty string instead of
 * throwing, and a null object leaves every field at its Java default. Of the picture array only
 * the first URL is kept, in picUrl; the PicUrls list is filled only through its setter. Every
 * other member is a plain accessor, and toString prints all fields for logging.
 */
package com.cynerix.android.model.myaoyou;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serializable requires every field's value to be serializable too; the ints, Strings and Long
 * are, while PicUrls depends on the List implementation handed to setPicUrls.
 */
public class OrderItemsVo implements Serializable {
    private String OrderName;
    private String StartDate;
    private String EndDate;

    /**
     * Status_m is a raw code, and StatusText_m holds the text sent with it by the server; neither
     * is derived from the other here.
     */
    private int Status_m;
    private int ContractStatus;
    private int TravelerCount;
    private int OnlinePayStatus;// 在线支付状态
    private int OrderType_m;
    /**
     * OrderNumber, number and chdNumber are each copied from their own key, and nothing here
     * checks them against TravelerCount.
     */
    private int OrderNumber;
    private int number;
    private int chdNumber;
    /**
     * SubOrderID and MainOrderNO are strings while MainOrderID is an int, so an ID sent as text
     * goes through optInt's string-to-number conversion and becomes 0 if it cannot be parsed.
     */
    private String SubOrderID;
    private int OrderType;
    private String MainOrderNO;
    private int MainOrderID;
    private int IsCanPayOnline;
    //游轮相关字段
    private String ProductID;
    /**
     * The cruise fields default to 0, and ProductID to an empty string, when the JSON has no
     * cruise keys.
     */
    private int CruiseID;//游轮ID
    private int CruiseCompanyID;
    private int CruiseRouteID;//游轮路线ID
    private String Journey_Desc;

    public int getOrderMarker_Search() {
        return OrderMarker_Search;
    }

    public void setOrderMarker_Search(int orderMarker_Search) {
        OrderMarker_Search = orderMarker_Search;
    }

    /**
     * Filled from the key of the same name and left at 0 when that key is absent.
     */
    private int OrderMarker_Search;//订单标识
    /**
     * Holds only the first entry of the JSON PicUrls array. It stays null when the array is
     * missing or empty, or when its first entry is empty.
     */
    private String picUrl;

    public List<String> getPicUrls() {
        return PicUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        PicUrls = picUrls;
    }

    /**
     * The constructor does not write this list, so it is null until setPicUrls is called; toString
     * prints it either way.
     */
    private List<String> PicUrls;
    private String StatusText_m;
    /**
     * Boxed Long: after parsing it holds optLong's result, which is 0 when the key is absent, but
     * it stays null if the constructor was given a null object.
     */
    private Long PaidActual;

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    /**
     * A null argument is tolerated and leaves every field unset. Absent keys and type mismatches
     * fall back to 0 or an empty string instead of raising JSONException; for example
     * {"TravelerCount":"3"} yields 3 and {"TravelerCount":"x"} yields 0.
     */
    public OrderItemsVo(JSONObject jsonObject) {

        if (jsonObject != null) {
            setOrderName(jsonObject.optString("OrderName"));
            setStartDate(jsonObject.optString("StartDate"));
            setEndDate(jsonObject.optString("EndDate"));

            setStatus_m(jsonObject.optInt("Status_m"));
            setStatusText_m(jsonObject.optString("StatusText_m"));
            setOrderMarker_Search(jsonObject.optInt("OrderMarker_Search"));
            setPaidActual(jsonObject.optLong("PaidActual"));
            setOrderType_m(jsonObject.optInt("OrderType_m"));

            setOrderNumber(jsonObject.optInt("OrderNumber"));
            setNumber(jsonObject.optInt("number"));
            setChdNumber(jsonObject.optInt("chdNumber"));

            setContractStatus(jsonObject.optInt("ContractStatus"));
            setTravelerCount(jsonObject.optInt("TravelerCount"));
            setOnlinePayStatus(jsonObject.optInt("OnlinePayStatus"));

            // Only index 0 is read: for an array of two URLs, picUrl gets the first one and the
            // second is dropped.
            JSONArray jsonArray = jsonObject.optJSONArray("PicUrls");
            if (jsonArray != null && jsonArray.length() > 0) {//有些可能会没有图片
                String picUrl = jsonArray.optString(0);
                // An empty first entry is skipped, so picUrl stays null rather than becoming an
                // empty string.
                if (!TextUtils.isEmpty(picUrl)) {
                    setPicUrl(picUrl);
                }
            }
            setSubOrderID(jsonObject.optString("SubOrderID"));
            setMainOrderNO(jsonObject.optString("MainOrderNO"));
            setOrderType(jsonObject.optInt("OrderType"));
            setMainOrderID(jsonObject.optInt("MainOrderID"));
            setIsCanPayOnline(jsonObject.optInt("IsCanPayOnline"));
            //游轮相关字段
            setProductID(jsonObject.optString("ProductID"));
            setCruiseID(jsonObject.optInt("CruiseID"));
            setCruiseCompanyID(jsonObject.optInt("CruiseCompanyID"));
            setCruiseRouteID(jsonObject.optInt("CruiseRouteID"));
            setJourney_Desc(jsonObject.optString("Journey_Desc"));
            setNoticeStatus(jsonObject.optInt("NoticeStatus"));//默认值是0。
        }
    }

    public int getIsCanPayOnline() {
        return IsCanPayOnline;
    }

    public void setIsCanPayOnline(int isCanPayOnline) {
        IsCanPayOnline = isCanPayOnline;
    }

    public int getMainOrderID() {
        return MainOrderID;
    }

    public void setMainOrderID(int mainOrderID) {
        MainOrderID = mainOrderID;
    }

    public String getMainOrderNO() {
        return MainOrderNO;
    }

    public void setMainOrderNO(String mainOrderNO) {
        MainOrderNO = mainOrderNO;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getSubOrderID() {
        return SubOrderID;
    }

    public void setSubOrderID(String subOrderID) {
        SubOrderID = subOrderID;
    }

    public int getNoticeStatus() {
        return NoticeStatus;
    }

    public void setNoticeStatus(int noticeStatus) {
        NoticeStatus = noticeStatus;
    }

    private int NoticeStatus;

    public String getJourney_Desc() {
        return Journey_Desc;
    }

    public void setJourney_Desc(String journey_Desc) {
        Journey_Desc = journey_Desc;
    }

    public int getCruiseCompanyID() {
        return CruiseCompanyID;
    }

    public void setCruiseCompanyID(int cruiseCompanyID) {
        CruiseCompanyID = cruiseCompanyID;
    }

    public int getCruiseRouteID() {
        return CruiseRouteID;
    }

    public void setCruiseRouteID(int cruiseRouteID) {
        CruiseRouteID = cruiseRouteID;
    }

    public int getCruiseID() {
        return CruiseID;
    }

    public void setCruiseID(int cruiseID) {
        CruiseID = cruiseID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getChdNumber() {
        return chdNumber;
    }

    public void setChdNumber(int chdNumber) {
        this.chdNumber = chdNumber;
    }

    public String getStatusText_m() {
        return StatusText_m;
    }

    public void setStatusText_m(String statusText_m) {
        StatusText_m = statusText_m;
    }

    /**
     * Returns null only for an instance built from a null object or after setPaidActual(null);
     * unboxing that null into a long throws NullPointerException.
     */
    public Long getPaidActual() {
        return PaidActual;
    }

    public void setPaidActual(Long paidActual) {
        PaidActual = paidActual;
    }

    public int getOrderType_m() {
        return OrderType_m;
    }

    public void setOrderType_m(int orderType_m) {
        this.OrderType_m = orderType_m;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getStatus_m() {
        return Status_m;
    }

    public void setStatus_m(int status_m) {
        Status_m = status_m;
    }

    public int getContractStatus() {
        return ContractStatus;
    }

    public void setContractStatus(int contractStatus) {
        ContractStatus = contractStatus;
    }

    public int getTravelerCount() {
        return TravelerCount;
    }

    public void setTravelerCount(int travelerCount) {
        TravelerCount = travelerCount;
    }

    public int getOnlinePayStatus() {
        return OnlinePayStatus;
    }

    public void setOnlinePayStatus(int onlinePayStatus) {
        OnlinePayStatus = onlinePayStatus;
    }

    /**
     * Prints both picUrl and the PicUrls list. String fields are wrapped in quotes, so a null one
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "OrderItemsVo{" +
                "OrderName='" + OrderName + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", StatusText_m='" + StatusText_m + '\'' +
                ", Status_m=" + Status_m +
                ", ContractStatus=" + ContractStatus +
                ", TravelerCount=" + TravelerCount +
                ", OnlinePayStatus=" + OnlinePayStatus +
                ", PaidActual=" + PaidActual +
                ", OrderType_m=" + OrderType_m +
                ", OrderMarker_Search=" + OrderMarker_Search +
                ", OrderNumber=" + OrderNumber +
                ", number=" + number +
                ", chdNumber=" + chdNumber +
                ", picUrl='" + picUrl + '\'' +
                ", PicUrls=" + PicUrls +
                ", SubOrderID='" + SubOrderID + '\'' +
                ", MainOrderNO='" + MainOrderNO + '\'' +
                ", OrderType=" + OrderType +
                ", MainOrderID=" + MainOrderID +
                ", IsCanPayOnline=" + IsCanPayOnline +
                ", ProductID='" + ProductID + '\'' +
                ", CruiseID=" + CruiseID +
                ", CruiseCompanyID=" + CruiseCompanyID +
                ", CruiseRouteID=" + CruiseRouteID +
                ", Journey_Desc='" + Journey_Desc + '\'' +
                ", NoticeStatus=" + NoticeStatus +
                '}';
    }
}
