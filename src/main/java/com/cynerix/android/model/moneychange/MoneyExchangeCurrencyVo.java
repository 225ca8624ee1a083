package com.cynerix.android.model.moneychange;

import com.cynerix.android.model.BaseVo;

/**
 * 外币币种
 */
public class MoneyExchangeCurrencyVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    // the id is BaseVo's (Gson reads one field per name)
    private String name;

    public MoneyExchangeCurrencyVo() {
    }

    public String getName() {
        return name;
    }
}
