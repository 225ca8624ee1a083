package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class DimenIds {
    public static int banner_dot_height = R.dimen.banner_dot_height;
    public static int banner_dot_margin = R.dimen.banner_dot_margin;
    public static int banner_dot_width = R.dimen.banner_dot_width;
    public static int dest_city_top_margin = R.dimen.dest_city_top_margin;
    public static int filter_item_padding = R.dimen.filter_item_padding;
    public static int filter_tag_margin = R.dimen.filter_tag_margin;
    public static int popup_offset_x = R.dimen.popup_offset_x;
    public static int popup_offset_y = R.dimen.popup_offset_y;
}
