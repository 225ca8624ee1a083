/*
 * Disclaimer record with no fields of its own. init only returns on null and reads no keys, so
 * nothing from the object is kept in this class.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 免责条款
 */
public class ExceptionClauseVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public ExceptionClauseVo() {
    }

    public ExceptionClauseVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
