/*
 * Holds one partner entry read from JSON (ID, name and validity code), plus a selection flag that
 * the JSON never sets and that callers change with setChoose.
 */
package com.cynerix.android.model.myaoyou;

import org.json.JSONObject;

public class PartnerLoginEnterVo {
    private int PartnerID;
    private String PartnerName;
    private int IsValid;
    /**
     * Starts false in every new instance, and only setChoose changes it.
     */
    private boolean isChoose=false;

    /**
     * Absent keys give 0 or an empty name. A null object leaves the name null and both numbers at
     * 0.
     */
    public PartnerLoginEnterVo(JSONObject jsonObject) {
        if (jsonObject != null) {
            setPartnerID(jsonObject.optInt("PartnerID"));
            setIsValid(jsonObject.optInt("IsValid"));
            setPartnerName(jsonObject.optString("PartnerName"));
        }
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getIsValid() {
        return IsValid;
    }

    public void setIsValid(int isValid) {
        IsValid = isValid;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerName) {
        PartnerName = partnerName;
    }
}
