/*
 * Holds three text values (contract type name, group number and licence number), which init reads
 * from one JSON object through the setters.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public  class OrderGroupBookContractSimpleVo extends BaseVo {
    private String ContractTypeName;
    private String GroupNo;
    private String LicenceNum;

    public   OrderGroupBookContractSimpleVo(JSONObject object){init(object);};
    public String getContractTypeName() {
        return ContractTypeName;
    }

    public String getGroupNo() {
        return GroupNo;
    }

    public String getLicenceNum() {
        return LicenceNum;
    }

    @Override
    protected void init(JSONObject object) {
    // All three values are read with optString, so a missing key yields an empty string and a
    // numeric value becomes its text. A null object leaves all three null.
    if (null!=object){
        setContractTypeName(object.optString("ContractTypeName"));
        setLicenceNum(object.optString("LicenceNum"));
        setGroupNo(object.optString("GroupNo"));
    }
    }

    public   void setContractTypeName(String contractTypeName) {
        ContractTypeName = contractTypeName;
    }

    public   void setGroupNo(String groupNo) {
        GroupNo = groupNo;
    }

    public   void setLicenceNum(String licenceNum) {
        LicenceNum = licenceNum;
    }
}
