/*
 * Parses the detail of one wallet order from JSON and keeps every value, amounts included, as the
 * text optString produces. A numeric Amount of 12.5 therefore becomes "12.5", and no arithmetic is
 * done here. The first seven fields also have setters, so a caller can change them after parsing,
 * while goods name, paid type, remark and status are read-only.
 */
package com.cynerix.android.model.wallet;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 钱包交易明细
 */
public class WalletOrderDetailVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String amount;
    private String title;
    private String balanceAmount;
    private String detailAmountType;
    private String orderDate;
    private String orderId;
    private String tradeType;
    private String goodsName;
    private String paidType;
    private String remark;
    private String status;

    public WalletOrderDetailVo() {
    }

    public WalletOrderDetailVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves every field null, whereas a missing key gives an empty string.
        if (jsonObj == null) {
            return;
        }
        amount = jsonObj.optString("Amount");
        // The title comes from the SpaceName key.
        title = jsonObj.optString("SpaceName");
        balanceAmount = jsonObj.optString("BalanceAmount");
        detailAmountType = jsonObj.optString("DetailAmountType");
        orderDate = jsonObj.optString("OrderDate");
        orderId = jsonObj.optString("OrderID");
        // tradeType and status use lower-case keys, unlike the rest, and each key must match the
        // server's spelling exactly.
        tradeType = jsonObj.optString("tradeType");
        goodsName = jsonObj.optString("GoodsName");
        paidType = jsonObj.optString("PaidType");
        remark = jsonObj.optString("Remark");
        status = jsonObj.optString("status");
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getDetailAmountType() {
        return detailAmountType;
    }

    public void setDetailAmountType(String detailAmountType) {
        this.detailAmountType = detailAmountType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPaidType() {
        return paidType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }
}
