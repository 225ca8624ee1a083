/*
 * Holds the income and expense totals shown with a wallet statement, read from a JSON object.
 */
package com.cynerix.android.model.wallet;

import org.json.JSONObject;

public class WalletOrderAllMoneyVo {
    /**
     * 钱包明细内合计的金额
     */
    private Double incomeAmount =0.00;  //总收入
    private Double expendAmount =0.00;  //总支出费用

    public WalletOrderAllMoneyVo(JSONObject jsonObject){
        if (jsonObject != null) {
            // The 0.00 defaults survive only when jsonObject is null; optDouble yields NaN for a
            // missing or non-numeric key and replaces them.
            setIncomeAmount(jsonObject.optDouble("incomeAmount"));
            // Math.abs stores spending as a positive figure, e.g. an expendAmount of -35.5 becomes
            // 35.5.
            setExpendAmount(Math.abs(jsonObject.optDouble("expendAmount")));
        }
    }

    public void setIncomeAmount(Double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setExpendAmount(Double expendAmount) {
        this.expendAmount = expendAmount;
    }

    public Double getIncomeAmount() {
        return incomeAmount;
    }

    public Double getExpendAmount() {
        return expendAmount;
    }
}
