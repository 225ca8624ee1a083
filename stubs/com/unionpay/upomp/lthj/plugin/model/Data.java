// Stand-in for the UnionPay UPOMP plugin (not served by any registry): base of the plugin's request/response messages.
package com.unionpay.upomp.lthj.plugin.model;

public class Data {
    public String sessionID;
    public String pluginSerialNo;
    public String respCode;
    public String respDesc;
}
