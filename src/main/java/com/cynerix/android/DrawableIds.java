/*
 * Holds drawable and dimension resource ids in public static int fields for other code to read by
 * name. The lettered fields are fixed literals, while the named block copies values from
 * R.drawable and R.dimen, so the class mixes two resource types under one name. No field is final,
 * and a reassignment anywhere changes the value every reader sees.
 */
package com.cynerix.android;

public abstract class DrawableIds {

    /**
     * The two upper fields hold larger values than every single-letter field, 0x7f070153 and
     * 0x7f0701f8 against a top of 0x7f070145 at drawableIdZ.
     */
    public  static int drawableIdUpperA = 0x7f070153;

    public  static int drawableIdUpperB = 0x7f0701f8;

    /**
     * Letters A to Z rise strictly, from 0x7f070053 to 0x7f070145, so together with the two upper
     * fields no two of the 28 literal fields share a value.
     */
    public  static int drawableIdA = 0x7f070053;

    public  static int drawableIdB = 0x7f070057;

    public  static int drawableIdC = 0x7f070058;

    public  static int drawableIdD = 0x7f070059;

    public  static int drawableIdE = 0x7f07006e;

    public  static int drawableIdF = 0x7f07007e;

    public  static int drawableIdG = 0x7f070098;

    public  static int drawableIdH = 0x7f0700a2;

    public  static int drawableIdI = 0x7f0700a6;

    public  static int drawableIdJ = 0x7f0700ae;

    public  static int drawableIdK = 0x7f0700b0;

    public  static int drawableIdL = 0x7f0700b1;

    public  static int drawableIdM = 0x7f0700dd;

    public  static int drawableIdN = 0x7f0700de;

    public  static int drawableIdO = 0x7f0700e6;

    public  static int drawableIdP = 0x7f0700e9;

    public  static int drawableIdQ = 0x7f0700f2;

    public  static int drawableIdR = 0x7f0700f7;

    public  static int drawableIdS = 0x7f070104;

    public  static int drawableIdT = 0x7f070113;

    public  static int drawableIdU = 0x7f070121;

    public  static int drawableIdV = 0x7f070122;

    public  static int drawableIdW = 0x7f070126;

    public  static int drawableIdX = 0x7f070138;

    public  static int drawableIdY = 0x7f070143;

    public  static int drawableIdZ = 0x7f070145;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int ad_default = R.drawable.ad_default;
    public static int bank_logo_placeholder = R.drawable.bank_logo_placeholder;
    /**
     * Holds a dimension id, not a drawable; bannerDotHeight and banner_dot_height read two
     * distinct R.dimen fields, and the same holds for the margin and width pairs.
     */
    public static int bannerDotHeight = R.dimen.bannerDotHeight;
    public static int bannerDotMargin = R.dimen.bannerDotMargin;
    public static int bannerDotWidth = R.dimen.bannerDotWidth;
    public static int banner_dot_height = R.dimen.banner_dot_height;
    public static int banner_dot_margin = R.dimen.banner_dot_margin;
    /**
     * banner_dot_normal and banner_dot_selected are drawable ids, listed in name order between the
     * banner dot dimensions.
     */
    public static int banner_dot_normal = R.drawable.banner_dot_normal;
    public static int banner_dot_selected = R.drawable.banner_dot_selected;
    public static int banner_dot_width = R.dimen.banner_dot_width;
    public static int bg_pinyin_normal = R.drawable.bg_pinyin_normal;
    public static int bg_pinyin_selected = R.drawable.bg_pinyin_selected;
    public static int bg_submit_disabled = R.drawable.bg_submit_disabled;
    public static int bg_submit_enabled = R.drawable.bg_submit_enabled;
    public static int bill_expense = R.drawable.bill_expense;
    public static int bill_income = R.drawable.bill_income;
    /**
     * One drawable per state, collapsed and expanded; tripsCollapsedIcon and tripsExpandedIcon
     * below form a second such pair.
     */
    public static int characteristicCollapsedIcon = R.drawable.characteristic_collapsed_icon;
    public static int characteristicExpandedIcon = R.drawable.characteristic_expanded_icon;
    public static int defaultItemSpacing = R.dimen.defaultItemSpacing;
    public static int filterTagHeight = R.dimen.filterTagHeight;
    public static int filterTagSpacing = R.dimen.filterTagSpacing;
    public static int filterTagWidth = R.dimen.filterTagWidth;
    public static int go_back_tab_normal = R.drawable.go_back_tab_normal;
    public static int go_back_tab_selected = R.drawable.go_back_tab_selected;
    public static int ic_l_filter_h = R.drawable.ic_l_filter_h;
    public static int ic_l_filter_no = R.drawable.ic_l_filter_no;
    public static int ic_sort_down = R.drawable.ic_sort_down;
    public static int ic_sort_up = R.drawable.ic_sort_up;
    /**
     * image_radius, index_holiday_image_radius and product_image_radius are three separate
     * dimension ids.
     */
    public static int image_radius = R.dimen.image_radius;
    public static int imgTxtListPicDimen = R.dimen.imgTxtListPicDimen;
    public static int index_holiday_image_radius = R.dimen.index_holiday_image_radius;
    public static int index_line_height = R.dimen.index_line_height;
    public static int index_line_width = R.dimen.index_line_width;
    /**
     * The camel-case indicator fields and their snake_case counterparts, such as indicatorHeight
     * and indicator_height, read different R.dimen fields and are not aliases.
     */
    public static int indicatorHeight = R.dimen.indicatorHeight;
    public static int indicatorMargin = R.dimen.indicatorMargin;
    public static int indicatorMarginLeft = R.dimen.indicatorMarginLeft;
    public static int indicatorWidth = R.dimen.indicatorWidth;
    /**
     * indicator_go_back, indicator_multi and indicator_single are drawables, unlike the indicator
     * size fields around them.
     */
    public static int indicator_go_back = R.drawable.indicator_go_back;
    public static int indicator_height = R.dimen.indicator_height;
    public static int indicator_margin = R.dimen.indicator_margin;
    public static int indicator_multi = R.drawable.indicator_multi;
    public static int indicator_single = R.drawable.indicator_single;
    public static int indicator_size = R.dimen.indicator_size;
    public static int indicator_width = R.dimen.indicator_width;
    /**
     * Level icons exist only for three, four and five; the block has no field for other levels.
     */
    public static int levelFiveIcon = R.drawable.level_five_icon;
    public static int levelFourIcon = R.drawable.level_four_icon;
    public static int levelThreeIcon = R.drawable.level_three_icon;
    /**
     * Each tab style here, multi, single and go_back above, has one drawable for normal and one
     * for selected.
     */
    public static int multi_tab_normal = R.drawable.multi_tab_normal;
    public static int multi_tab_selected = R.drawable.multi_tab_selected;
    public static int popupOffsetX = R.dimen.popupOffsetX;
    public static int popupOffsetY = R.dimen.popupOffsetY;
    public static int preferential_pic_dimen = R.dimen.preferential_pic_dimen;
    public static int priceTextSize = R.dimen.priceTextSize;
    public static int product_image_radius = R.dimen.product_image_radius;
    public static int settingDescriptionMarginRight = R.dimen.settingDescriptionMarginRight;
    public static int settingDescriptionSize = R.dimen.settingDescriptionSize;
    public static int settingTitleSize = R.dimen.settingTitleSize;
    public static int single_tab_normal = R.drawable.single_tab_normal;
    public static int single_tab_selected = R.drawable.single_tab_selected;
    public static int smallTextSize = R.dimen.smallTextSize;
    public static int tagMarginRight = R.dimen.tagMarginRight;
    public static int timeAttackImageDimen = R.dimen.timeAttackImageDimen;
    public static int tripsCollapsedIcon = R.drawable.trips_collapsed_icon;
    public static int tripsExpandedIcon = R.drawable.trips_expanded_icon;
    public static int twoColumnItemSpacing = R.dimen.twoColumnItemSpacing;
    public static int visa_flag_radius = R.dimen.visa_flag_radius;
}
