// Stand-in for the UnionPay UPOMP plugin (not served by any registry): the plugin's shared lock (member names as the callers use them).
package com.unionpay.upomp.lthj.util;

public class PluginHelper {
    /** Lock the merchant side waits on until the plugin closes. */
    public static final Object a = new Object();
}
