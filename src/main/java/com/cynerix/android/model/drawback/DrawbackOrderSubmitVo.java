/*
 * Collects the values sent when submitting a refund: an access token, bank card number, bank name
 * and holder, M1, M2 and M3, a mobile number, an outer user value and a user name. The caller sets
 * everything through setters. There is no JSON constructor or init, so nothing is parsed here.
 */
package com.cynerix.android.model.drawback;

import com.cynerix.android.model.BaseVo;

/**
 * 退款提交参数
 */
public class DrawbackOrderSubmitVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as null. Each setter stores the reference as given, with no trimming or
     * checks.
     */
    private String accessToken;
    private String bankCardNo;
    private String bankName;
    private String bankUser;
    private String M1;
    private String M2;
    private String M3;
    private String mobileNo;
    private String outerUser;
    private String userName;

    public DrawbackOrderSubmitVo() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * bankUser has a setter but no getter in this class.
     */
    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public String getM1() {
        return M1;
    }

    public void setM1(String M1) {
        this.M1 = M1;
    }

    public String getM2() {
        return M2;
    }

    public void setM2(String M2) {
        this.M2 = M2;
    }

    public String getM3() {
        return M3;
    }

    public void setM3(String M3) {
        this.M3 = M3;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getOuterUser() {
        return outerUser;
    }

    public void setOuterUser(String outerUser) {
        this.outerUser = outerUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
