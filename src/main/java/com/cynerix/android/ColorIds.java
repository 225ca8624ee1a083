/*
 * Holds colour resource ids as public static ints, each copied from the matching R.color field
 * when the class loads; none is final, so a reassignment changes what every later reader gets.
 */
package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class ColorIds {
    public static int color_white = R.color.color_white;
    /**
     * filterTextNormal and filter_text_normal are separate fields over separate colour resources,
     * and the tab text pairs below work the same way.
     */
    public static int filterTextNormal = R.color.filterTextNormal;
    public static int filterTextSelected = R.color.filterTextSelected;
    public static int filter_text_normal = R.color.filter_text_normal;
    public static int filter_text_selected = R.color.filter_text_selected;
    public static int highlight = R.color.highlight;
    public static int pinyin_normal_text = R.color.pinyin_normal_text;
    public static int pinyin_selected_text = R.color.pinyin_selected_text;
    public static int tabTextNormal = R.color.tabTextNormal;
    public static int tabTextSelected = R.color.tabTextSelected;
    public static int tab_text_normal = R.color.tab_text_normal;
    public static int tab_title_normal = R.color.tab_title_normal;
    public static int tab_title_selected = R.color.tab_title_selected;
    public static int text_normal = R.color.text_normal;
}
