// Stand-in for the Umeng share SDK (not served by any registry): 6.x/7.x platform keys (only stored).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("QQ", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String scope, String redirectUrl) {
        CONFIGS.put("SINA", new String[]{appKey, scope, redirectUrl});
    }
}
