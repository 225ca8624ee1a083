package com.cynerix.android.model.moneychange;

import com.cynerix.android.model.BaseVo;

/**
 * 外币币种
 */
public class MoneyExchangeCurrencyVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public MoneyExchangeCurrencyVo() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
