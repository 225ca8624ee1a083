package com.cynerix.hybrid;

/**
 * Layout ids of the share panel and the hybrid title bar, read through this holder.
 */
public abstract class ShareLayouts {
    public static int shareBar = R.layout.hybrid_share_bar;
    public static int shareItem = R.layout.hybrid_share_item;
    public static int titleBar = R.layout.hybrid_title_bar;
}
