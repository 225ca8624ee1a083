/*
 * Holds one bank or payment-method discount entry from the payment-initialization response and
 * carries it whole as a Serializable. The one-argument JSON constructor fills every field except
 * the card list when the JSON has none. It uses isNull guards so that a missing key or a JSON null
 * becomes an empty string or 0 instead of optString's coerced text. The two-argument constructor
 * fills only bank code, logo and name, and it zeroes the amount and state. It does this only when
 * the type is 1. When a constructor returns early, or the no-arg constructor is used, reference
 * fields stay null and ints stay 0, so callers must not assume non-null amounts.
 */
package com.cynerix.android.model.Payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付初始化接口bankInfo对象
 */

public class PaymentInitPreferentBankVo implements Serializable {

    /**
     * Read without an isNull guard, so a missing key gives optString's empty default but a JSON
     * null is coerced to text rather than "".
     */
    private String bankCode;
    private String bankName;
    private String logo;
    private BigDecimal preferentialAmount;
    private String preferentialDesc;
    private BigDecimal preferential_Amount_FQ;//分期支持
    /**
     * Filled by optInt, so a missing or non-numeric value is 0 and a fractional number is
     * truncated, e.g. 2.7 becomes 2.
     */
    private int State;
    private int bankPayWayType;//支付方式
    private int usedTimes;
    private String preferentialID;//支付方式ID 优惠活动ID
    private String preferentialTermWayID;//订单使用优惠条件ID
    private String TotalPreferentialDesc;
    /**
     * Kept as text, not parsed; empty string when the key is missing or JSON null.
     */
    private String leastPayMoney;//最低支付金额，可为空
    /**
     * Stays null unless the response has a non-empty CardNumberList, so readers must null-check
     * rather than expect an empty list.
     */
    private List<String> cardNumberList;

    public PaymentInitPreferentBankVo() {
    }

    public PaymentInitPreferentBankVo(JSONObject results) {
        // A null object leaves every field at its default, so both amounts stay null here rather
        // than 0.
        if (null == results) return;
        {
            setBankCode(results.optString("BankCode"));
            // Amounts are read through optDouble, so fractions are kept when the BigDecimal is
            // made (12.5 stays 12.5). A missing or non-numeric value becomes 0.
            setPreferentialAmount(BigDecimal.valueOf(results.optDouble("Preferential_Amount", 0)));
            setPreferential_Amount_FQ(BigDecimal.valueOf(results.optDouble("Preferential_Amount_FQ", 0)));
            setLogo(results.isNull("Logo")? "" : results.optString("Logo"));
            setBankName(results.isNull("BankName")? "" : results.optString("BankName"));
            setPreferentialDesc(results.isNull("PreferentialDesc")? "" : results.optString("PreferentialDesc"));
            setState(results.optInt("State"));
            setBankPayWayType(results.optInt("BankPayWayType"));//支付方式
            setTotalPreferentialDesc(results.isNull("TotalPreferentialDesc") ? "" : results.optString("TotalPreferentialDesc"));
            setPreferentialID(results.isNull("Preferential_ID") ? "" : results.optString("Preferential_ID"));//支付方式ID 优惠活动ID
            setPreferentialTermWayID(results.isNull("PreferentialTermWay_ID") ? "" : results.optString("PreferentialTermWay_ID"));//订单使用优惠条件ID
            // Gives 0 for both a missing key and a JSON null, the same as optInt's own default.
            setUsedTimes(results.isNull("UsedTimes") ? 0 : results.optInt("UsedTimes"));
            setLeastPayMoney(results.isNull("LeastPayMoney") ? "" : results.optString("LeastPayMoney"));
            //当该「支付方式」使用了「卡号使用次数限制」的优惠，这里将包含选定的卡号
            JSONArray jsonArray = results.optJSONArray("CardNumberList");
            // An absent or empty array skips setCardNumberList entirely, which keeps the field
            // null.
            if(null != jsonArray && jsonArray.length() > 0){
                List<String> tempList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Non-string elements are coerced to text, e.g. the number 6222 becomes
                    // "6222".
                    tempList.add(jsonArray.optString(i));
                }
                setCardNumberList(tempList);
            }
        }
    }

    /**
     * 仅当支付方式为1时，读取银行编码、图标和名称，优惠金额与状态置为0
     * @param preferentialInfo 从Scheme中用户选定“支付方式”所对应的优惠信息
     * @param type 支付方式
     */
    public PaymentInitPreferentBankVo(JSONObject preferentialInfo, int type) {
        // Any type other than 1 returns with all fields at defaults, including a null
        // preferentialAmount.
        if (null == preferentialInfo || type != 1) return;
        {
            setBankCode(preferentialInfo.optString("BankCode"));
            setLogo(preferentialInfo.isNull("Logo")? "" : preferentialInfo.optString("Logo"));
            setBankName(preferentialInfo.isNull("BankName")? "" : preferentialInfo.optString("BankName"));
            // Set to an explicit zero, unlike the early-return path where the amount stays null.
            setPreferentialAmount(new BigDecimal(0));
            setState(0);
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankPayWayType() {
        return bankPayWayType;
    }

    public void setBankPayWayType(int bankPayWayType) {
        this.bankPayWayType = bankPayWayType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public BigDecimal getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(BigDecimal preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public String getPreferentialDesc() {
        return preferentialDesc;
    }

    public void setPreferentialDesc(String preferentialDesc) {
        this.preferentialDesc = preferentialDesc;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getTotalPreferentialDesc() {
        return TotalPreferentialDesc;
    }

    public void setTotalPreferentialDesc(String totalPreferentialDesc) {
        TotalPreferentialDesc = totalPreferentialDesc;
    }

    public String getPreferentialID() {
        return preferentialID;
    }

    public void setPreferentialID(String preferentialID) {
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
     * Returns the stored list itself, or null when none was parsed.
     */
    public List<String> getCardNumberList() {
        return cardNumberList;
    }

    public void setCardNumberList(List<String> cardNumberList) {
        // Stores the caller's list reference, so later changes to that list show through this
        // object.
        this.cardNumberList = cardNumberList;
    }

    public BigDecimal getPreferential_Amount_FQ() {
        return preferential_Amount_FQ;
    }

    public void setPreferential_Amount_FQ(BigDecimal prerential_Amount_FQ) {
        this.preferential_Amount_FQ = prerential_Amount_FQ;
    }
}
