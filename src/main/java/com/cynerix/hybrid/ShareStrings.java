package com.cynerix.hybrid;

/**
 * String-array ids of the share panel, read through this holder.
 */
public abstract class ShareStrings {
    /**
     * Default titles, in the same order as the default icons of ShareBar.
     */
    public static int shareTitles = R.array.hybrid_share_titles;
}
