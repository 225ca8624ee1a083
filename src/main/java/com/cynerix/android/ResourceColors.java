package com.cynerix.android;

/**
 * Colours read through this holder (tab text of the passenger screen), each pointing at the
 * resource of the same name.
 */
public abstract class ResourceColors {
    public static int tabNormalText = R.color.tab_normal_text;
    public static int tabSelectedText = R.color.tab_selected_text;
}
