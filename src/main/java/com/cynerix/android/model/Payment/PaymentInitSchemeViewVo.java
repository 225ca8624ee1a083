/*
 * Builds one payment scheme from the initialization JSON. It reads its bank code, state and three
 * amounts, then turns each SchemeChild element into a PaymentInitSimpleViewVo policy appended
 * through putPolicyList. The orderNumber argument is only passed on to each child and is not
 * stored; orderNumber, payID, subOrderID and hasBeenUsed are set only through their setters. The
 * policy list is created before anything else, so it is never null.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付初始化接口Scheme对象
 */

public class PaymentInitSchemeViewVo implements Serializable {

    private String orderNumber;
    private int payID;
    private BigDecimal preferential_Amount_FQ;//分期支持
    private int state;
    private BigDecimal totalAmount;
    private BigDecimal preferential_Amount;
    private int subOrderID;
    private boolean hasBeenUsed;
    private List<PaymentInitSimpleViewVo> policyList;
    private String bankCode;
    /**
     * A null object returns right after the list is made, leaving an empty policy list and null
     * amounts.
     */
    public PaymentInitSchemeViewVo(String orderNumber, JSONObject jsonObject) {
        // Created first so putPolicyList and getPolicyList work even when the JSON is null.
        policyList = new ArrayList<>();
        if (null == jsonObject) return;
        {
            setBankCode(jsonObject.optString("BankCode"));
            // Amounts go through optInt, so fractions are dropped before the BigDecimal is made,
            // e.g. 12.5 becomes 12, and a missing key gives 0.
            setTotalAmount(new BigDecimal(jsonObject.optInt("TotalPreferentialAmount")));
            setState(jsonObject.optInt("State"));
            setPreferential_Amount_FQ(new BigDecimal(jsonObject.optInt("Preferential_Amount_FQ")));
            // Note the key here is PreferentialAmount, without the underscore used by the policy
            // objects.
            setPreferential_Amount(new BigDecimal(jsonObject.optInt("PreferentialAmount")));
            JSONArray jsonArraySchemeChild = jsonObject.optJSONArray("SchemeChild");
            if (null != jsonArraySchemeChild && jsonArraySchemeChild.length() > 0) {
                for (int j = 0; j < jsonArraySchemeChild.length(); j++) {
                    // optJSONObject yields null for a non-object element; the child constructor
                    // then returns early, but the resulting non-null, empty child is still added.
                    putPolicyList(new PaymentInitSimpleViewVo(orderNumber, jsonArraySchemeChild.optJSONObject(j)));
                }
            }
        }
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPayID() {
        return payID;
    }

    public void setPayID(int payID) {
        this.payID = payID;
    }

    public BigDecimal getPreferential_Amount_FQ() {
        return preferential_Amount_FQ;
    }

    public void setPreferential_Amount_FQ(BigDecimal prerential_Amount_FQ) {
        this.preferential_Amount_FQ = prerential_Amount_FQ;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getSubOrderID() {
        return subOrderID;
    }

    public void setSubOrderID(int subOrderID) {
        this.subOrderID = subOrderID;
    }

    /**
     * Returns the live internal list, so additions by callers change this scheme's policies.
     */
    public List<PaymentInitSimpleViewVo> getPolicyList() {
        return policyList;
    }

    /**
     * Skips only a null reference; duplicates are kept in arrival order.
     */
    public void putPolicyList(PaymentInitSimpleViewVo policyList) {
        if (null == policyList) return;
        this.policyList.add(policyList);
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public BigDecimal getPreferential_Amount() {
        return preferential_Amount;
    }

    public void setPreferential_Amount(BigDecimal prerential_Amount) {
        this.preferential_Amount = prerential_Amount;
    }

    public boolean isHasBeenUsed() {
        return hasBeenUsed;
    }

    public void setHasBeenUsed(boolean hasBeenUsed) {
        this.hasBeenUsed = hasBeenUsed;
    }

    /**
     * Includes policyList, whose text comes from each child's own toString.
     */
    @Override
    public String toString() {
        return "PaymentInitSchemeViewVo{" +
                "bankCode='" + bankCode + '\'' +
                ", hasBeenUsed=" + hasBeenUsed +
                ", orderNumber='" + orderNumber + '\'' +
                ", payID=" + payID +
                ", subOrderID=" + subOrderID +
                ", preferential_Amount_FQ=" + preferential_Amount_FQ +
                ", state=" + state +
                ", totalAmount=" + totalAmount +
                ", preferential_Amount=" + preferential_Amount +
                ", policyList=" + policyList +
                '}';
    }
}
