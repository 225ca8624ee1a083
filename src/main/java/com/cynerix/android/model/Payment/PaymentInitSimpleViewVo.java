/*
 * Holds one discount policy, either from a scheme's SchemeChild entry or from a standalone JSON
 * object. The two-argument constructor reads every field. It takes usedTimes from a nested
 * CardNumberLimitList object and turns a missing LeastPayMoney into an empty string. It ignores
 * the order number it is given. The one-argument constructor reads only bank code, amount,
 * description, display name and ID. That leaves the term-way ID and least pay money null and
 * usedTimes 0. Amounts and the ID are read with optInt, so they are whole numbers.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 支付初始化接口Policy对象
 */

public class PaymentInitSimpleViewVo  implements Serializable {

    private String bankCode;//类型
    private BigDecimal preferentialAmount;
    private String preferentialDescription;//文案
    private String preferentialDisplayName;//名称
    /**
     * Kept as an int here, so a non-numeric ID in the JSON becomes 0.
     */
    private int preferentialID;
    private String preferentialTermWayID;//使用优惠条件ID
    private int usedTimes;//卡号允许优惠使用次数
    private String leastPayMoney;//最低支付金额,可为空

    public PaymentInitSimpleViewVo(String orderNumber, JSONObject jsonObject) {
        // A null object leaves all fields at defaults, so the amount is null rather than 0.
        if (null == jsonObject) return;
        {//usedTimes取自CardNumberLimitList，缺失时为0
            JSONObject jsonObjectCardNumberLimitList = jsonObject.optJSONObject("CardNumberLimitList");
            if(null != jsonObjectCardNumberLimitList){
                // isNull is true for both a missing key and a JSON null, so either gives 0.
                setUsedTimes(jsonObjectCardNumberLimitList.isNull("UsedTimes") ? 0 : jsonObjectCardNumberLimitList.optInt("UsedTimes"));
            } else {
                setUsedTimes(0);
            }
            setBankCode(jsonObject.optString("BankCode"));
            // optInt truncates before the BigDecimal is made, e.g. 9.9 becomes 9; a missing key
            // gives 0.
            setPreferentialAmount(new BigDecimal(jsonObject.optInt("Preferential_Amount")));
            // No isNull guard, so a JSON null is coerced to text rather than an empty string.
            setPreferentialDescription(jsonObject.optString("Preferential_Description"));
            setPreferentialDisplayName(jsonObject.optString("Preferential_DisplayName"));
            setPreferentialID(jsonObject.optInt("Preferential_ID"));
            // Key is Preferential_TermWay_ID, spelled differently from the bank object's
            // PreferentialTermWay_ID.
            setPreferentialTermWayID(jsonObject.optString("Preferential_TermWay_ID"));
            setLeastPayMoney(jsonObject.isNull("LeastPayMoney") ? "" : jsonObject.optString("LeastPayMoney"));
        }
    }

    /**
     * Reads only five fields; preferentialTermWayID and leastPayMoney stay null and usedTimes
     * stays 0.
     */
    public PaymentInitSimpleViewVo(JSONObject jsonObject) {
        if (null == jsonObject) return;
        {
            setBankCode(jsonObject.optString("BankCode"));
            setPreferentialAmount(new BigDecimal(jsonObject.optInt("Preferential_Amount")));
            setPreferentialDescription(jsonObject.optString("Preferential_Description"));
            setPreferentialDisplayName(jsonObject.optString("Preferential_DisplayName"));
            setPreferentialID(jsonObject.optInt("Preferential_ID"));
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public BigDecimal getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(BigDecimal preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public String getPreferentialDescription() {
        return preferentialDescription;
    }

    public void setPreferentialDescription(String preferentialDescription) {
        this.preferentialDescription = preferentialDescription;
    }

    public String getPreferentialDisplayName() {
        return preferentialDisplayName;
    }

    public void setPreferentialDisplayName(String preferentialDisplayName) {
        this.preferentialDisplayName = preferentialDisplayName;
    }

    public int getPreferentialID() {
        return preferentialID;
    }

    public void setPreferentialID(int preferentialID) {
        this.preferentialID = preferentialID;
    }

    public String getPreferentialTermWayID() {
        return preferentialTermWayID;
    }

    public void setPreferentialTermWayID(String preferentialTermWayID) {
        this.preferentialTermWayID = preferentialTermWayID;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public String getLeastPayMoney() {
        return leastPayMoney;
    }

    public void setLeastPayMoney(String leastPayMoney) {
        this.leastPayMoney = leastPayMoney;
    }

    /**
     * Lists every field, including nulls as the text null.
     */
    @Override
    public String toString() {
        return "PaymentInitSimpleViewVo{" +
                "bankCode='" + bankCode + '\'' +
                ", preferentialAmount=" + preferentialAmount +
                ", preferentialDescription='" + preferentialDescription + '\'' +
                ", preferentialDisplayName='" + preferentialDisplayName + '\'' +
                ", preferentialID=" + preferentialID +
                ", preferentialTermWayID='" + preferentialTermWayID + '\'' +
                ", usedTimes=" + usedTimes +
                ", leastPayMoney='" + leastPayMoney + '\'' +
                '}';
    }
}
