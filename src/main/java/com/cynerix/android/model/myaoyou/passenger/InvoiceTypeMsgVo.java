/*
 * Invoice-type record with no fields of its own. init only checks for null and reads no keys, so
 * instances hold no invoice data in this class.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 发票类型信息
 */
public class InvoiceTypeMsgVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public InvoiceTypeMsgVo() {
    }

    public InvoiceTypeMsgVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
