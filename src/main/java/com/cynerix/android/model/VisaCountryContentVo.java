/*
 * Visa country content type with no fields of its own; its init returns on null and reads nothing
 * otherwise, leaving only the state BaseVo holds.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 签证国家内容
 */
public class VisaCountryContentVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public VisaCountryContentVo() {
    }

    public VisaCountryContentVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
