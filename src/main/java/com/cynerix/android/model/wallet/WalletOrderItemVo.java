/*
 * Represents one wallet transaction line parsed from a JSON object. While it copies the text
 * fields, it converts the server's amounts, which are in cents, to yuan. Getters and setters then
 * give plain access to the stored values.
 */
package com.cynerix.android.model.wallet;

import java.io.Serializable;

import app.links.AppUtils;

import org.json.JSONObject;

/**
 * Serializable with no declared serialVersionUID, so any change to the field set alters the
 * derived id and breaks reading instances that were serialized earlier.
 */
public class WalletOrderItemVo implements Serializable {

    private String requestNo;     //钱包交易流水号
    private String feeAmt;       //交易费用
    private String amount;      //交易金额
    private int feeAcc;         //费用流向 0-支入  1-支出
    private String tradeDate;          //交易时间
    private String tradeType;          //交易类型
    private String status;             //订单状态  S-成功，F-失败，P-处理中，C-已经撤销
    private String contractNo;         //用户唯一标识
    private String tradeDesc;          //交易描述
    private String refundFlag;         // 是否存在退款 Y 是，N否

    private double refundAmt;          //	退款金额，金额/100 （单位：元）
    /**
     * A null object leaves the strings null, feeAcc 0 and refundAmt 0.0. Missing string keys
     * become "" through optString.
     */
    public WalletOrderItemVo(JSONObject jsonObject){
        if (jsonObject != null){
            setRequestNo(jsonObject.optString("requestNo"));
            // Amounts arrive in cents: dividing by 100 turns 1250 into 12.5 before
            // AppUtils.formatTwoDecimals, and the string it returns is what gets stored.
            setFeeAmt(AppUtils.formatTwoDecimals(jsonObject.optDouble("feeAmt")/100));
            setAmount(AppUtils.formatTwoDecimals(jsonObject.optDouble("amount")/100));
            // optInt returns 0 for a missing key, which is also the incoming-flow value in the
            // field comment, so an absent feeAcc cannot be told apart from an incoming fee.
            setFeeAcc(jsonObject.optInt("feeAcc"));
            setTradeDate(jsonObject.optString("tradeDate"));
            setTradeType(jsonObject.optString("tradeType"));
            setStatus(jsonObject.optString("status"));
            setContractNo(jsonObject.optString("contractNo"));
            setTradeDesc(jsonObject.optString("tradeDesc"));
            setRefundFlag(jsonObject.optString("refundFlag"));
            // Follows the same cents-to-yuan path as amount, but the formatted text is parsed back
            // into a double. If that text is not a plain number, Double.valueOf throws
            // NumberFormatException out of the constructor.
            setRefundAmt(Double.valueOf(AppUtils.formatTwoDecimals(Double.valueOf(jsonObject.optDouble("refundAmt")/100))));
        }
    }

    public void setFeeAmt(String feeAmt) {
        this.feeAmt = feeAmt;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFeeAcc(int feeAcc) {
        this.feeAcc = feeAcc;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getFeeAmt() {
        return feeAmt;
    }

    public String getAmount() {
        return amount;
    }

    public int getFeeAcc() {
        return feeAcc;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getStatus() {
        return status;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }
}
