package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 省份
 */
public class ProvinceVo extends BaseVo {

    private static final long serialVersionUID = 1L;


    public ProvinceVo() {
    }

    public ProvinceVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
    }
}
