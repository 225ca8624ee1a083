/*
 * Holds the result of checking an order-write verification code: a success flag, a member id and
 * the member's mobile number, email and name, all parsed in init. The three contact strings also
 * have setters, so a caller can overwrite them after parsing. The id and the flag are read-only.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 订单填写页验证码校验结果：会员信息
 */
public class OrderWriteVerifyCodeResultVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String mobileNo;
    private String userEmail;
    private String userName;
    private int memberId;
    private boolean success;

    public OrderWriteVerifyCodeResultVo() {
    }

    public OrderWriteVerifyCodeResultVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        mobileNo = jsonObj.optString("MobileNo");
        userEmail = jsonObj.optString("UserEmail");
        userName = jsonObj.optString("UserName");
        // A missing MemberID gives 0.
        memberId = jsonObj.optInt("MemberID");
        // Reads the lower-camel key "isSuccess". optBoolean gives false when the key is absent or
        // not a boolean, and it also accepts the strings "true" and "false".
        success = jsonObj.optBoolean("isSuccess");
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMemberId() {
        return memberId;
    }

    public boolean isSuccess() {
        return success;
    }
}
