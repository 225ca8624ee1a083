// Stand-in for the UnionPay UPOMP plugin (not served by any registry): a bound card (list request/response).
package com.unionpay.upomp.lthj.plugin.model;

public class GetBundleBankCardList extends Data {
    public String loginName;
    public String bindId;
    public String panType;
    public String panBank;
    public String panBankId;
    public String pan;
    public String mobileNumber;
    public String isDefault;
}
