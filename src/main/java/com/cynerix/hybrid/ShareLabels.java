package com.cynerix.hybrid;

/**
 * String ids of the share panel labels (and the FileProvider authority), read through this holder.
 */
public abstract class ShareLabels {
    public static int weixin = R.string.hybrid_share_weixin;
    public static int qqFriends = R.string.hybrid_share_qq_friends;
    public static int moments = R.string.hybrid_share_moments;
    public static int weixinCollect = R.string.hybrid_share_weixin_collect;
    public static int weibo = R.string.hybrid_share_weibo;
    public static int qqZone = R.string.hybrid_share_qq_zone;
    public static int sms = R.string.hybrid_share_sms;
    public static int link = R.string.hybrid_share_link;
    /**
     * Authority of the app's FileProvider, used with FileProvider.getUriForFile for camera files.
     */
    public static int fileProviderAuthority = R.string.file_provider_authority;
    public static int file_provider_authority = R.string.file_provider_authority;
}
