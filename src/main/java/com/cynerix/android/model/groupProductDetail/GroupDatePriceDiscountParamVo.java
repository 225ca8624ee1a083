/*
 * Plain Serializable holder of product, city, date, member and party-size values, exposed through
 * getters and setters with no checks and no derived values. Because it is Serializable, a filled
 * instance can be written out and read back through Java serialization, for example when passed
 * between Android components.
 */
package com.cynerix.android.model.groupProductDetail;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default serialization works with nothing more than
 * implements Serializable.
 */
public class GroupDatePriceDiscountParamVo implements Serializable {
    /**
     * Numeric fields start at 0 and String fields at null until set; nothing here tells an unset
     * city ID from a real 0.
     */
    private int ArriveCityID;
    private String EndDate;
    private String GroupID;
    private int InterFlag;
    private int LeaveCityID;
    private String LeaveDate;
    private String MemberId;
    private int OrderSource;
    private String ProductDeptCode;
    private String ProductID;
    private int ProductType;
    /**
     * AdultAmount and ChildAmount are independent counts; nothing checks that they are
     * non-negative or relates them to OrderMoney.
     */
    private int AdultAmount;
    private int ChildAmount;
    /**
     * The price is a String while OrderMoney is an int, so moving a value between them needs
     * parsing or formatting by the caller.
     */
    private String ProductPrice;
    private int OrderMoney;
    /**
     * A separate field from MemberId; setting one leaves the other unchanged.
     */
    private String MemberIDStr;

    public int getArriveCityID() {
        return ArriveCityID;
    }

    public void setArriveCityID(int arriveCityID) {
        this.ArriveCityID = arriveCityID;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        this.GroupID = groupID;
    }

    public int getInterFlag() {
        return InterFlag;
    }

    public void setInterFlag(int interFlag) {
        this.InterFlag = interFlag;
    }

    public int getLeaveCityID() {
        return LeaveCityID;
    }

    public void setLeaveCityID(int leaveCityID) {
        this.LeaveCityID = leaveCityID;
    }

    public String getLeaveDate() {
        return LeaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.LeaveDate = leaveDate;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        this.MemberId = memberId;
    }

    public int getOrderSource() {
        return OrderSource;
    }

    public void setOrderSource(int orderSource) {
        this.OrderSource = orderSource;
    }

    public String getProductDeptCode() {
        return ProductDeptCode;
    }

    public void setProductDeptCode(String productDeptCode) {
        this.ProductDeptCode = productDeptCode;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        this.ProductType = productType;
    }

    public int getAdultAmount() {
        return AdultAmount;
    }

    public void setAdultAmount(int adultAmount) {
        this.AdultAmount = adultAmount;
    }

    public int getChildAmount() {
        return ChildAmount;
    }

    public void setChildAmount(int childAmount) {
        this.ChildAmount = childAmount;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        this.ProductPrice = productPrice;
    }

    public int getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.OrderMoney = orderMoney;
    }

    public String getMemberIDStr() {
        return MemberIDStr;
    }

    public void setMemberIDStr(String memberIDStr) {
        this.MemberIDStr = memberIDStr;
    }
}
