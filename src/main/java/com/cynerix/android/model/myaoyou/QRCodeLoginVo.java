/*
 * Carries the result of a QR-code login call: a success flag, a token, a login-state code and a
 * member ID, all filled by init from a JSON object.
 */
package com.cynerix.android.model.myaoyou;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class QRCodeLoginVo extends BaseVo {
    private Boolean isSuccess;
    private String token;
    private int loginState;
    private String memberID;
    /**
     * Calls init directly instead of passing the object to a BaseVo constructor, so the fields are
     * set by the time this constructor returns.
     */
    public QRCodeLoginVo(JSONObject jsonObject) {
        init(jsonObject);
    }


    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }



    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }




    /**
     * With a non-null object, a missing isSuccess key gives false rather than null. With a null
     * object every field keeps its default, so getSuccess returns null.
     */
    @Override
    protected void init(JSONObject jsonObject) {
        if (jsonObject != null) {
            setSuccess(jsonObject.optBoolean("isSuccess"));
            setToken(jsonObject.optString("token"));
            setLoginState(jsonObject.optInt("loginState"));
            setMemberID(jsonObject.optString("memberID"));
        }
    }
}
