package com.cynerix.android.model.Payment;

import java.util.List;

/**
 * 信用卡详情接口结果
 */
public class CreditCardDetailInfo {

    private List<Object> data;
    private int returnCode;

    public List<Object> getData() {
        return data;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
