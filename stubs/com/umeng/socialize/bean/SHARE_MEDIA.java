// Stand-in for the Umeng share SDK (not served by any registry): the target platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QZONE, QQ, EMAIL
}
