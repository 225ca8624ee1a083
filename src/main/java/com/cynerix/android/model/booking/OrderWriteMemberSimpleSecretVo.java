/*
 * Carries a member's mobile number, email and user name for the order-write page. The fields can
 * be filled by init from a JSON object or through the SerializedName keys, which match the keys
 * init reads.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * 订单填写页会员简要信息（脱敏）
 */
public class OrderWriteMemberSimpleSecretVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("UserEmail")
    private String userEmail;
    @SerializedName("UserName")
    private String userName;

    public OrderWriteMemberSimpleSecretVo() {
    }

    public OrderWriteMemberSimpleSecretVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    /**
     * A null object leaves all three fields null, while missing keys become "" through optString,
     * so callers may see either value.
     */
    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        mobileNo = jsonObj.optString("MobileNo");
        userEmail = jsonObj.optString("UserEmail");
        userName = jsonObj.optString("UserName");
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserName() {
        return userName;
    }
}
