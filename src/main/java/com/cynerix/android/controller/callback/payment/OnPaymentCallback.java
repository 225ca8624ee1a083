/*
 * Declares four payment listener methods: two receive order objects (PayOrderVo and
 * CommonPayOrderVo), and two receive a raw org.json JSONObject.
 */
package com.cynerix.android.controller.callback.payment;

import com.cynerix.android.model.CommonPayOrderVo;
import com.cynerix.android.model.PayOrderVo;

import org.json.JSONObject;

public interface OnPaymentCallback {
    public void onPaymentInit(PayOrderVo payOrderVo);
    public void onPaymentConfirmed(JSONObject jsonObject);
    public void onPaymentConfirmed_WeiXin( JSONObject jsonObject );
    public void onCommonPaymentInit( CommonPayOrderVo commonPayOrderVo );
}
