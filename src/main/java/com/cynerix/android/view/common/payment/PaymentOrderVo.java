/*
 * Carries one order's payment identifiers between screens as a Serializable intent extra under the
 * PAYMENT_ORDER_VO key. CommonPaymentActivity reads payID to choose a payment fragment and may
 * write mainOrderID before passing the object on.
 */
package com.cynerix.android.view.common.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Because the class is sent through intents as Serializable, every field added here must also be
 * serializable; String and BigDecimal already are.
 */
public class PaymentOrderVo implements Serializable {
    private int orderSourceType;
    private int orderID;
    /**
     * Zero selects the default payment fragment in CommonPaymentActivity; any other value selects
     * the common one.
     */
    private int payID;
    private String orderNo;
    private int orderProType;
    private int productProType;
    private BigDecimal orderTotalMoney;
    /**
     * Zero is treated as unset and is replaced with orderID by CommonPaymentActivity.
     */
    private int mainOrderID;
    private int orderSubType;
    private int productSubType;

    public int getMainOrderID() {
        return mainOrderID;
    }

    public int getOrderID() {
        return orderID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderProType() {
        return orderProType;
    }

    public int getOrderSourceType() {
        return orderSourceType;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public int getPayID() {
        return payID;
    }

    public int getProductProType() {
        return productProType;
    }

    public int getProductSubType() {
        return productSubType;
    }

    public void setMainOrderID(int mainOrderID) {
        this.mainOrderID = mainOrderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public void setOrderProType(int orderProType) {
        this.orderProType = orderProType;
    }

    public void setOrderSourceType(int orderSourceType) {
        this.orderSourceType = orderSourceType;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public void setPayID(int payID) {
        this.payID = payID;
    }

    public void setProductProType(int productProType) {
        this.productProType = productProType;
    }

    public void setProductSubType(int productSubType) {
        this.productSubType = productSubType;
    }
}
