// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the delete-bound-card message.
package com.unionpay.upomp.lthj.plugin.model;

public class DeleteBankCard extends Data {
    public String loginName;
    public String mobileNumber;
    public String bindId;
    public String pan;
    public String isDefault;
}
