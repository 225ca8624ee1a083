/*
 * Gson target for a credit-card detail reply: SerializedName maps Data and ReturnCode, and with no
 * setters Gson fills the fields itself.
 */
package com.cynerix.android.model.Payment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 信用卡详情接口结果
 */
public class CreditCardDetailInfo {

    @SerializedName("Data")
    private List<Object> data;
    @SerializedName("ReturnCode")
    private int returnCode;

    public List<Object> getData() {
        return data;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
