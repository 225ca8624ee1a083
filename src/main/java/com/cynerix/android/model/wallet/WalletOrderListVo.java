/*
 * Wallet order list reply whose parsing reads no keys: init only checks for null, so an instance
 * built from JSON holds no fields of its own.
 */
package com.cynerix.android.model.wallet;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 钱包订单列表
 */
public class WalletOrderListVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public WalletOrderListVo() {
    }

    public WalletOrderListVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
