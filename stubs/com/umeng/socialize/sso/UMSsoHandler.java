// Stand-in for the Umeng share SDK (not served by any registry): old 4.x platform handler. No platform client is present, so nothing is ever authorized.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    private boolean added;

    /** Registers the handler with the (absent) social SDK; only remembered. */
    public void addToSocialSDK() {
        added = true;
    }

    public int getRequestCode() {
        return 0;
    }

    /** Result of an SSO activity: nothing to finish, since no authorization was started. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
