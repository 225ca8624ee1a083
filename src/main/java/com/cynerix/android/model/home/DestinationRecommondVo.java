/*
 * One destination entry of the home page's Destination section, filled by init from seven keys of
 * a DestinationList element. The fields are named exactly like the capitalised JSON keys, and the
 * setters assign them directly. The JSON constructor passes the object to BaseVo, and the
 * no-argument one leaves the defaults for filling by hand.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站内原创目的地
 *
 * "DestinationList: [
 {
 "DestId": 0,
 "LabelId": 0,
 "DestName": "",
 "DestImage": "",
 "DestDesc": "",
 "DeptCity": "",
 "AndroidUrl": ""
 }
 *
 */

public class DestinationRecommondVo extends BaseVo {



    /**
     * The fields keep the JSON key spelling, capitals included. The setters take lower-case
     * parameters, so they can assign these fields without using this.
     */
    private String AndroidUrl;
    private String DeptCity;
    private String DestDesc;
    private int DestId;
    private String DestImage;
    private String DestName;
    private int LabelId;

    public String getAndroidUrl() {
        return AndroidUrl;
    }

    public String getDeptCity() {
        return DeptCity;
    }

    public String getDestDesc() {
        return DestDesc;
    }

    public int getDestId() {
        return DestId;
    }

    public String getDestImage() {
        return DestImage;
    }

    public String getDestName() {
        return DestName;
    }

    public int getLabelId() {
        return LabelId;
    }

    /**
     * DestId and LabelId use getInt, so they must be numeric; the five text keys use getString.
     * Any absent key throws JSONException.
     */
    @Override
    protected void init(JSONObject json) throws JSONException {

        setAndroidUrl(json.getString("AndroidUrl"));
        setDeptCity(json.getString("DeptCity"));
        setDestDesc(json.getString("DestDesc"));
        setDestId(json.getInt("DestId"));
        setDestImage(json.getString("DestImage"));
        setDestName(json.getString("DestName"));
        setLabelId(json.getInt("LabelId"));

    }
    /**
     * Leaves the five strings null and both ids at 0.
     */
    public DestinationRecommondVo() {
        super();
    }
    public DestinationRecommondVo(JSONObject json) {
        super(json);
    }
    public void setAndroidUrl(String androidUrl) {
        AndroidUrl = androidUrl;
    }

    public void setDeptCity(String deptCity) {
        DeptCity = deptCity;
    }

    public void setDestDesc(String destDesc) {
        DestDesc = destDesc;
    }

    public void setDestId(int destId) {
        DestId = destId;
    }

    public void setDestImage(String destImage) {
        DestImage = destImage;
    }

    public void setDestName(String destName) {
        DestName = destName;
    }

    public void setLabelId(int labelId) {
        LabelId = labelId;
    }
}
