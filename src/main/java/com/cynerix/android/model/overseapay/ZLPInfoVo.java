/*
 * Overseas payment record holding a tid and a subject, read by init from the Tid and Subject keys.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 境外支付信息
 */
public class ZLPInfoVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String tid;
    private String subject;

    /**
     * Leaves both fields null. By contrast, init with a non-null object gives empty strings for
     * any missing keys.
     */
    public ZLPInfoVo() {
    }

    public ZLPInfoVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        tid = jsonObj.optString("Tid");
        subject = jsonObj.optString("Subject");
    }

    public String getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }
}
