// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the quick card-binding message.
package com.unionpay.upomp.lthj.plugin.model;

public class QuickBankBind extends Data {
    public String loginName;
    public String cvn2;
    public String merchantId;
    public String merchantOrderId;
    public String merchantOrderTime;
    public String pan;
    public String panDate;
    public String pin;
}
