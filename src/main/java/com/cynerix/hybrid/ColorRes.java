package com.cynerix.hybrid;

/**
 * Color ids of the hybrid pages, read through this holder.
 */
public abstract class ColorRes {
    /**
     * Background of the window behind the WebView.
     */
    public static int PAGE_BG = R.color.hybrid_page_bg;
}
