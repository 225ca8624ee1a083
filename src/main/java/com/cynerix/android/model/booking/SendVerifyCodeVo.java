/*
 * Maps the reply to a verification-code send request through Gson @SerializedName keys. All fields
 * are boxed, so any key missing from the reply leaves its field null.
 */
package com.cynerix.android.model.booking;

import com.google.gson.annotations.SerializedName;

/**
 * 发送验证码
 */
public class SendVerifyCodeVo {

    @SerializedName("isSuccess")
    private Boolean isSuccess;
    @SerializedName("resultCode")
    private Integer resultCode;
    @SerializedName("resultDesc")
    private String resultDesc;
    @SerializedName("verifyCodeId")
    private String verifyCodeId;
    @SerializedName("verifyCodeType")
    private Integer verifyCodeType;

    /**
     * Returns null when isSuccess was absent; using the result directly in an if statement unboxes
     * it and then throws NullPointerException.
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * Unboxes resultCode to int, so it throws NullPointerException while resultCode is null, for
     * example when the reply has no resultCode key.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getVerifyCodeId() {
        return verifyCodeId;
    }

    public Integer getVerifyCodeType() {
        return verifyCodeType;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setVerifyCodeId(String verifyCodeId) {
        this.verifyCodeId = verifyCodeId;
    }

    public void setVerifyCodeType(Integer verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }
}
