/*
 * Order details for third-party payment that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order. The Parcel has no field names, so any mismatch shifts every later value. The
 * BigDecimal total travels as a plain string so that a null total survives the round trip. CREATOR
 * is the factory Android uses to rebuild instances.
 */
package com.cynerix.android.model.Payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 三方支付需要的订单信息
 */

public class PaymentOrderInfoVo implements Parcelable {
    private int productSubType;
    private int productProType;
    private int orderProType;
    private int orderSubType;
    private String orderNo;
    private BigDecimal orderTotalMoney;
    private int orderSourceType;//订单来源类型
    private int orderID;
    private int mainOrderID;
    private int payID;

    /**
     * All ints start at 0 and orderNo and orderTotalMoney stay null until set.
     */
    public PaymentOrderInfoVo() {
    }

    public int getProductSubType() {
        return productSubType;
    }

    public void setProductSubType(int productSubType) {
        this.productSubType = productSubType;
    }

    public int getProductProType() {
        return productProType;
    }

    public void setProductProType(int productProType) {
        this.productProType = productProType;
    }

    public int getOrderProType() {
        return orderProType;
    }

    public void setOrderProType(int orderProType) {
        this.orderProType = orderProType;
    }

    public int getOrderSubType() {
        return orderSubType;
    }

    public void setOrderSubType(int orderSubType) {
        this.orderSubType = orderSubType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(BigDecimal orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public int getOrderSourceType() {
        return orderSourceType;
    }

    public void setOrderSourceType(int orderSourceType) {
        this.orderSourceType = orderSourceType;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getMainOrderID() {
        return mainOrderID;
    }

    public void setMainOrderID(int mainOrderID) {
        this.mainOrderID = mainOrderID;
    }

    public int getPayID() {
        return payID;
    }

    public void setPayID(int payID) {
        this.payID = payID;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productSubType);
        dest.writeInt(this.productProType);
        dest.writeInt(this.orderProType);
        dest.writeInt(this.orderSubType);
        dest.writeString(this.orderNo);
        // toPlainString avoids exponent text, e.g. 1E+3 is written as "1000", and a null total is
        // written as a null string.
        dest.writeString(this.orderTotalMoney == null ? null : this.orderTotalMoney.toPlainString());
        dest.writeInt(this.orderSourceType);
        dest.writeInt(this.orderID);
        dest.writeInt(this.mainOrderID);
        dest.writeInt(this.payID);
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added to one method needs the
     * same position in the other.
     */
    protected PaymentOrderInfoVo(Parcel in) {
        this.productSubType = in.readInt();
        this.productProType = in.readInt();
        this.orderProType = in.readInt();
        this.orderSubType = in.readInt();
        this.orderNo = in.readString();
        String orderTotalMoney = in.readString();
        // A null string read back restores a null total; otherwise the text is parsed back, e.g.
        // "12.50" gives 12.50.
        this.orderTotalMoney = orderTotalMoney == null ? null : new BigDecimal(orderTotalMoney);
        this.orderSourceType = in.readInt();
        this.orderID = in.readInt();
        this.mainOrderID = in.readInt();
        this.payID = in.readInt();
    }

    /**
     * Android looks up a public static field with this exact name to recreate the object.
     */
    public static final Parcelable.Creator<PaymentOrderInfoVo> CREATOR = new Parcelable.Creator<PaymentOrderInfoVo>() {
        @Override
        public PaymentOrderInfoVo createFromParcel(Parcel source) {
            return new PaymentOrderInfoVo(source);
        }

        @Override
        public PaymentOrderInfoVo[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new PaymentOrderInfoVo[size];
        }
    };
}
