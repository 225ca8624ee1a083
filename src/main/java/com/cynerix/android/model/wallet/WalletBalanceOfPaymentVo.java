/*
 * Parses one wallet income or expense record: the two amounts and the detail type as ints, and the
 * receipt number, trade date and trade type as strings.
 */
package com.cynerix.android.model.wallet;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 钱包收支明细
 */
public class WalletBalanceOfPaymentVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int amount;
    private int balanceAmount;
    private int detailAmountType;
    private String receiptNo;
    private String tradeDate;
    private String tradeType;

    public WalletBalanceOfPaymentVo() {
    }

    public WalletBalanceOfPaymentVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // Amounts are read with optInt, so a missing key or a non-numeric value gives 0. A
        // fractional number is cut toward zero, so 12.9 becomes 12.
        amount = jsonObj.optInt("Amount");
        balanceAmount = jsonObj.optInt("BalanceAmount");
        detailAmountType = jsonObj.optInt("DetailAmountType");
        receiptNo = jsonObj.optString("ReceiptNo");
        // These two keys start in lower case, unlike the others, and the server key must match
        // exactly.
        tradeDate = jsonObj.optString("tradeDate");
        tradeType = jsonObj.optString("tradeType");
    }

    public int getAmount() {
        return amount;
    }

    public int getBalanceAmount() {
        return balanceAmount;
    }

    public int getDetailAmountType() {
        return detailAmountType;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getTradeType() {
        return tradeType;
    }
}
