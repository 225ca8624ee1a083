// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the init message.
package com.unionpay.upomp.lthj.plugin.model;

public class Init extends Data {
    public String merchantId;
    public String configVersion;
    public String configFile;
    public String configFileHash;
}
