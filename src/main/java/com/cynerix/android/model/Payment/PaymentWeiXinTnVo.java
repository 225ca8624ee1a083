/*
 * A BaseVo with no fields of its own; its init override only checks for null and reads nothing
 * from the JSON object.
 */
package com.cynerix.android.model.Payment;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 微信支付下单结果
 */
public class PaymentWeiXinTnVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public PaymentWeiXinTnVo() {
    }

    public PaymentWeiXinTnVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
