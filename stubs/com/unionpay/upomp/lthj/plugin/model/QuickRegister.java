// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the quick registration message.
package com.unionpay.upomp.lthj.plugin.model;

public class QuickRegister extends Data {
    public String loginName;
    public String password;
    public String welcome;
    public String secureQuestion;
    public String secureAnswer;
    public String merchantOrderTime;
    public String merchantId;
    public String merchantOrderId;
}
