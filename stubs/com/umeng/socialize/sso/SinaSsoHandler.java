// Stand-in for the Umeng share SDK (not served by any registry): old 4.x Sina Weibo SSO handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    @Override
    public int getRequestCode() {
        return 5668;
    }
}
