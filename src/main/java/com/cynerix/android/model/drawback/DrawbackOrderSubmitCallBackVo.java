/*
 * Parses the reply to a refund submission and keeps only its integer "status". A missing key or a
 * null object leaves status at 0, the same value as an explicit 0.
 */
package com.cynerix.android.model.drawback;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 退款提交结果
 */
public class DrawbackOrderSubmitCallBackVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int status;

    public DrawbackOrderSubmitCallBackVo() {
    }

    public DrawbackOrderSubmitCallBackVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        status = jsonObj.optInt("status");
    }

    public int getStatus() {
        return status;
    }
}
