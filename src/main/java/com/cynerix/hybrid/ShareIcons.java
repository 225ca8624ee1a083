/*
 * Gives each share-panel entry and each hybrid header menu action a drawable id, kept in a public
 * static field that is not final. Code that builds the panel or menu reads the field when it runs,
 * so any value assigned before then replaces the default. The class is abstract and has nothing
 * but these fields, so it only serves as a holder and is never instantiated.
 */
package com.cynerix.hybrid;

/**
 * Drawable ids of the share panel and of the hybrid header menu, read through this holder.
 */
public abstract class ShareIcons {
    // 分享面板图标
    public static int weixin = R.drawable.homepage_share_weixin;
    public static int qqFriends = R.drawable.homepage_share_qq;
    public static int moments = R.drawable.homepage_share_friends;
    public static int weixinCollect = R.drawable.hybrid_share_weixin_collect;
    public static int weibo = R.drawable.homepage_share_weibo;
    public static int qqZone = R.drawable.homepage_share_qzone;
    public static int sms = R.drawable.hybrid_share_sms;
    public static int link = R.drawable.homepage_share_copy;

    // 头部菜单图标：CHILD 为下拉菜单内的图标，PARENT 为标题栏上的图标
    public static int MORE = R.drawable.hybrid_header_more;
    /**
     * Header actions come in CHILD and PARENT pairs. MORE has no pair, so a menu that reads it
     * must not expect a matching CHILD or PARENT field.
     */
    public static int SHARE_CHILD = R.drawable.hybrid_header_share_child;
    public static int SHARE_PARENT = R.drawable.hybrid_header_share_parent;
    public static int FAVORITE_CHILD = R.drawable.hybrid_header_favorite_child;
    public static int FAVORITE_PARENT = R.drawable.hybrid_header_favorite_parent;
    public static int MY_FAVORITE_CHILD = R.drawable.hybrid_header_my_favorite_child;
    public static int MY_FAVORITE_PARENT = R.drawable.hybrid_header_my_favorite_parent;
    public static int HISTORY_CHILD = R.drawable.hybrid_header_history_child;
    public static int HISTORY_PARENT = R.drawable.hybrid_header_history_parent;
    public static int HOME_CHILD = R.drawable.hybrid_header_home_child;
    public static int HOME_PARENT = R.drawable.hybrid_header_home_parent;
    public static int SEARCH_CHILD = R.drawable.hybrid_header_search_child;
    public static int SEARCH_PARENT = R.drawable.hybrid_header_search_parent;
    public static int TEL_CHILD = R.drawable.hybrid_header_tel_child;
    public static int TEL_PARENT = R.drawable.hybrid_header_tel_parent;
}
