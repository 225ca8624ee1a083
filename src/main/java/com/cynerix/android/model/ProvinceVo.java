/*
 * Province entry built from a JSON object: init copies the numeric "ProvinceID" and the text
 * "ProvinceName", and the two getters expose them read-only.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 省份
 */
public class ProvinceVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int provinceId;
    private String provinceName;

    public ProvinceVo() {
    }

    public ProvinceVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves provinceId at 0 and provinceName null, while a missing key gives 0
        // or an empty string through optInt and optString.
        if (jsonObj == null) {
            return;
        }
        provinceId = jsonObj.optInt("ProvinceID");
        provinceName = jsonObj.optString("ProvinceName");
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
