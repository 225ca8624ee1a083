/*
 * Holds the result of placing a booking, read from one JSON object. The constructor passes the
 * object to init, which copies each key through the matching setter, and the getters and
 * is-methods expose the values afterwards. Missing or unconvertible keys leave the org.json opt
 * defaults (0, false or an empty string), while a null object leaves Java defaults, including null
 * strings.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Fields are capitalised like the JSON keys, but init maps each key explicitly. Renaming a field
 * therefore doesn't change parsing; only the string keys in init do.
 */
public  class OrderBookingResultVo extends BaseVo implements Serializable {
    private String Contact;
    private String ContactMobile;
    private int CouponMoney;
    private boolean IsCanPay;
    private boolean IsSendSms;
    private boolean IsStockDeducted;
    /**
     * MainOrderID and OrderID come from separate keys and are read independently. Nothing here
     * links them or checks one against the other.
     */
    private int MainOrderID;
    private int MessageType;
    private String Msg1;
    private int OrderID;
    private int OrderMoney;
    private String OrderNo;
    private int PayID;
    private int PointMoney;
    private String ProductName;
    /**
     * ProductType is a String read with optString, so a numeric JSON value becomes its text form;
     * for example, 3 becomes "3".
     */
    private String ProductType;
    private int VoucherMoney;

    public OrderBookingResultVo(JSONObject object){
        init(object);
    }

    public String getContact() {
        return Contact;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public  int getCouponMoney() {
        return CouponMoney;
    }

    public   int getMainOrderID() {
        return MainOrderID;
    }

    public  int getMessageType() {
        return MessageType;
    }

    public String getMsg1() {
        return Msg1;
    }

    public   int getOrderID() {
        return OrderID;
    }

    public   int getOrderMoney() {
        return OrderMoney;
    }

    public   String getOrderNo() {
        return OrderNo;
    }

    public   int getPayID() {
        return PayID;
    }

    public   int getPointMoney() {
        return PointMoney;
    }

    public   String getProductName() {
        return ProductName;
    }

    public   String getProductType() {
        return ProductType;
    }

    public   int getVoucherMoney() {
        return VoucherMoney;
    }

    @Override
    protected void init(JSONObject object) {
    // The three flags (IsStockDeducted, IsCanPay, IsSendSms) use optBoolean. It accepts a JSON
    // true/false or the strings "true"/"false" in any case, and gives false otherwise.
    if (null!=object){
        // The order of these reads doesn't matter, because each call writes a different field and
        // none reads another.
        setOrderID(object.optInt("OrderID"));
        setMainOrderID(object.optInt("MainOrderID"));
        setStockDeducted(object.optBoolean("IsStockDeducted"));
        setOrderNo(object.optString("OrderNo"));
        setCanPay(object.optBoolean("IsCanPay"));
        setMessageType(object.optInt("MessageType"));
        setContact(object.optString("Contact"));
        setContactMobile(object.optString("ContactMobile"));
        setOrderMoney(object.optInt("OrderMoney"));
        setCouponMoney(object.optInt("CouponMoney"));
        setVoucherMoney(object.optInt("VoucherMoney"));
        setPointMoney(object.optInt("PointMoney"));
        setPayID(object.optInt("PayID"));
        setProductName(object.optString("ProductName"));
        setProductType(object.optString("ProductType"));
        setMsg1(object.optString("Msg1"));
        setSendSms(object.optBoolean("IsSendSms"));
    }
    }

    public  boolean isCanPay() {
        return IsCanPay;
    }

    public   boolean isSendSms() {
        return IsSendSms;
    }

    public   boolean isStockDeducted() {
        return IsStockDeducted;
    }

    public   void setCanPay(boolean canPay) {
        IsCanPay = canPay;
    }

    public   void setContact(String contact) {
        Contact = contact;
    }

    public   void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public   void setCouponMoney(int couponMoney) {
        CouponMoney = couponMoney;
    }

    public   void setMainOrderID(int mainOrderID) {
        MainOrderID = mainOrderID;
    }

    public   void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public   void setMsg1(String msg1) {
        Msg1 = msg1;
    }

    public   void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public   void setOrderMoney(int orderMoney) {
        OrderMoney = orderMoney;
    }

    public   void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public   void setPayID(int payID) {
        PayID = payID;
    }

    public   void setPointMoney(int pointMoney) {
        PointMoney = pointMoney;
    }

    public   void setProductName(String productName) {
        ProductName = productName;
    }

    public   void setProductType(String productType) {
        ProductType = productType;
    }

    public   void setSendSms(boolean sendSms) {
        IsSendSms = sendSms;
    }

    public   void setStockDeducted(boolean stockDeducted) {
        IsStockDeducted = stockDeducted;
    }

    public   void setVoucherMoney(int voucherMoney) {
        VoucherMoney = voucherMoney;
    }
}
