// Stand-in for the Umeng share SDK (not served by any registry): old 4.x authorization check. Nobody is ever authorized by the stand-in.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return false;
    }
}
