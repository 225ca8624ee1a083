package com.cynerix.hybrid;

import android.content.Context;

/**
 * 网页 Cookie 读写（同 CookieHelper）
 */
public class Cookie extends CookieHelper {

    public Cookie(Context context) {
        super(context);
    }
}
