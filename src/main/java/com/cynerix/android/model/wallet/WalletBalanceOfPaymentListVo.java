/*
 * Parses a page of wallet income and expense records: each object in Results becomes a
 * WalletBalanceOfPaymentVo. TotalSize is stored as reported, apart from how many items this reply
 * holds.
 */
package com.cynerix.android.model.wallet;

import com.cynerix.android.model.BaseVo;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包收支明细列表
 */
public class WalletBalanceOfPaymentListVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private List<WalletBalanceOfPaymentVo> results;
    private int totalSize;

    public WalletBalanceOfPaymentListVo() {
    }

    public WalletBalanceOfPaymentListVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // The list is created before the lookup, so a missing Results key gives an empty list; a
        // null reply leaves it null and totalSize at 0.
        results = new ArrayList<>();
        JSONArray resultsArray = jsonObj.optJSONArray("Results");
        if (resultsArray != null) {
            for (int i = 0; i < resultsArray.length(); i++) {
                results.add(new WalletBalanceOfPaymentVo(resultsArray.optJSONObject(i)));
            }
        }
        // A missing or non-numeric TotalSize gives 0.
        totalSize = jsonObj.optInt("TotalSize");
    }

    public List<WalletBalanceOfPaymentVo> getResults() {
        return results;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
