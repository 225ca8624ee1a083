/*
 * xinLangShare omits the share type; weiXinShare, weixinCollectShare, pengYouShare, qqZoneShare
 * and qqFriendsShare take a title, image URL, share URL and share type. lianJieShare and
 * duanXinShare take no image, and shouCangShare takes only a URL. All values are plain strings.
 */
package com.cynerix.hybrid.share;

/**
 * ShareBussiness 使用的分享按钮回调（按 ShareEntity 的字段传参），由 ShareBar 转接
 */
public interface OnShareClickListener {
    void xinLangShare(String shareTitle, String imageUrl, String shareUrl);

    void weixinCollectShare(String shareTitle, String imageUrl, String shareUrl, String shareType);

    void weiXinShare(String shareTitle, String imageUrl, String shareUrl, String shareType);

    void shouCangShare(String url);

    void qqZoneShare(String shareTitle, String imageUrl, String shareUrl, String shareType);

    void qqFriendsShare(String shareTitle, String imageUrl, String shareUrl, String shareType);

    void pengYouShare(String shareTitle, String imageUrl, String shareUrl, String shareType);

    void lianJieShare(String shareTitle, String shareUrl);

    void duanXinShare(String shareTitle, String shareUrl, String favoritShareTxt);
}
