/*
 * Holds styleable attribute arrays and indices for two custom views, copied from R.styleable when
 * the class loads. An int[] field is the attribute set passed to obtainStyledAttributes, and each
 * int field is an index into the TypedArray that call returns.
 */
package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class StyleableIds {
    public static int[] myViewGroup = R.styleable.myViewGroup;
    /**
     * Field names drop the underscore of the R name, so myViewGroupLineSpacing is
     * R.styleable.myViewGroup_lineSpacing and indexes the myViewGroup array.
     */
    public static int myViewGroupLineSpacing = R.styleable.myViewGroup_lineSpacing;
    public static int myViewGroupMaxLines = R.styleable.myViewGroup_maxLines;
    /**
     * The settingItem indices belong to settingItemLayout, so read them only from a TypedArray
     * built with that array.
     */
    public static int settingItemArrowDrawable = R.styleable.settingItemLayout_arrowDrawable;
    public static int settingItemArrowVisibility = R.styleable.settingItemLayout_arrowVisibility;
    public static int settingItemDescription = R.styleable.settingItemLayout_description;
    public static int settingItemDescriptionColor = R.styleable.settingItemLayout_descriptionColor;
    public static int settingItemDescriptionMarginRight = R.styleable.settingItemLayout_descriptionMarginRight;
    public static int settingItemDescriptionSize = R.styleable.settingItemLayout_descriptionSize;
    public static int[] settingItemLayout = R.styleable.settingItemLayout;
    public static int settingItemLeftLayout = R.styleable.settingItemLayout_leftLayout;
    public static int settingItemRightLayout = R.styleable.settingItemLayout_rightLayout;
    public static int settingItemTitle = R.styleable.settingItemLayout_title;
    public static int settingItemTitleColor = R.styleable.settingItemLayout_titleColor;
    public static int settingItemTitleSize = R.styleable.settingItemLayout_titleSize;
}
