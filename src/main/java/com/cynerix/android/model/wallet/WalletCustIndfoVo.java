/*
 * Holds the basic user profile that comes back with a wallet-info query. The constructor fills it
 * once from a JSON object, and the getters then read it back.
 */
package com.cynerix.android.model.wallet;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable without a declared serialVersionUID, so Java derives one from the class shape;
 * adding or removing a field makes instances serialized earlier fail to deserialize.
 */
public class WalletCustIndfoVo implements Serializable {
    /**
     * 用户基本信息，在查询用户钱包信息时同时返回
     */
  private String contractNo;             //用户唯一标识
  private String orgNo;                  //机构号
  private String loginMobile;            //用户登录手机
  private String realNameFlag;            //实名认证标识 Y-已实名认证  N-未实名认证
  private String bindCardFlag;            //银行卡绑定标识  Y-已绑定银行卡  N-未绑定银行卡
  private String status;                  //用户状态 Y-正常  N-禁用 X-注销


  /**
   * A null object leaves every field null. A present object with a missing key stores an empty
   * string, because optString returns "" for absent keys, so a check on realNameFlag sees ""
   * rather than null.
   */
  public WalletCustIndfoVo(JSONObject jsonObject){
      if (jsonObject != null){
          setContractNo(jsonObject.optString("contractNo"));
          setOrgNo(jsonObject.optString("orgNo"));
          setLoginMobile(jsonObject.optString("loginMobile"));
          setRealNameFlag(jsonObject.optString("realNameFlag"));
          setBindCardFlag(jsonObject.optString("bindCardFlag"));
          setStatus(jsonObject.optString("status"));
      }
  }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setRealNameFlag(String realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public void setBindCardFlag(String bindCardFlag) {
        this.bindCardFlag = bindCardFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getRealNameFlag() {
        return realNameFlag;
    }

    public String getBindCardFlag() {
        return bindCardFlag;
    }

    public String getStatus() {
        return status;
    }
}
