package resources;

import com.cynerix.android.R;

/**
 * The share panel's platform icons (ShareView), each pointing at the drawable of the same name.
 */
public abstract class SearchListContract {
    public static int homepage_share_weixin = R.drawable.homepage_share_weixin;
    public static int homepage_share_friends = R.drawable.homepage_share_friends;
    public static int homepage_share_qq = R.drawable.homepage_share_qq;
    public static int homepage_share_qzone = R.drawable.homepage_share_qzone;
    public static int homepage_share_weibo = R.drawable.homepage_share_weibo;
    public static int homepage_share_copy = R.drawable.homepage_share_copy;
    public static int space_button_corner = R.drawable.space_button_corner;
    public static int space_button_cynerix = R.drawable.space_button_cynerix;
}
