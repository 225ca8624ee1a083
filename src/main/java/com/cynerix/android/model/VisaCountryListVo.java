package com.cynerix.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证国家列表
 */
public class VisaCountryListVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int infoCount;
    private List<VisaCountryVo> visaCountryList;
    private boolean voVaild;

    public VisaCountryListVo() {
    }

    public VisaCountryListVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        infoCount = jsonObj.optInt("InfoCount");
        // visaCountryList: element type VisaCountryVo has no JSON constructor; filled by the caller
        voVaild = jsonObj.optBoolean("VoVaild");
    }

    public int getInfoCount() {
        return infoCount;
    }

    public List<VisaCountryVo> getVisaCountryList() {
        return visaCountryList;
    }

    public boolean isVoVaild() {
        return voVaild;
    }
}
