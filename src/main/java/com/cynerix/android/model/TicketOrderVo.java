/*
 * Holds one ticket order: order number, product name, total money and unit price as strings,
 * booked count, use date, a can-pay flag, valid-date text and an integer order ID. All values go
 * through getters and setters. init ignores its JSON, so nothing is filled from data, and
 * getSubOrderNo returns the same field as getOrderNo.
 */
package com.cynerix.android.model;

import java.util.Date;

import org.json.JSONObject;

public class TicketOrderVo extends BaseVo {

    private static final long serialVersionUID = -5801598555684457498L;

    private String orderNo;
    private String productName;
    /**
     * Money values are strings, so no arithmetic is done here; for example, the total is not
     * computed from bookNum and unitPrice.
     */
    private String orderTotalMoney;
    private int bookNum;
    private String unitPrice;
    private Date useDate;
    /**
     * The boolean is exposed as isCanPay and setCanPay, so bean-style property names drop the
     * leading is.
     */
    private boolean isCanPay;
    private String validDateInfo;
    private int orderId;
    public TicketOrderVo() {
        super(null);
    }
    
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Date getUseDate() {
        return useDate;
    }

    public void setUseDate(Date useDate) {
        this.useDate = useDate;
    }

    public boolean isCanPay() {
        return isCanPay;
    }

    public void setCanPay(boolean isCanPay) {
        this.isCanPay = isCanPay;
    }

    public String getValidDateInfo() {
        return validDateInfo;
    }

    public void setValidDateInfo(String validDateInfo) {
        this.validDateInfo = validDateInfo;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public TicketOrderVo(JSONObject data) {
        super(data);
    }

    /**
     * An empty body; the JSON constructor fills no field.
     */
    @Override
    protected void init(JSONObject data) {
    }
    
    /**
     * There is no separate sub-order field, so this always returns the same value as getOrderNo.
     */
    public String getSubOrderNo(){
        return orderNo;
    }

}
