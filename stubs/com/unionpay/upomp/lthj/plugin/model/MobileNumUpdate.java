// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the change-mobile-number message.
package com.unionpay.upomp.lthj.plugin.model;

public class MobileNumUpdate extends Data {
    public String loginName;
    public String password;
    public String mobileNumber;
    public String newMobileNumber;
    public String mobileMac;
}
