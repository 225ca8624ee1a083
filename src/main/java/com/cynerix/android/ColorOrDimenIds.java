/*
 * Collects color and drawable resource ids as public static int fields that the rest of the
 * program reads by name. The first block holds fixed literals in lettered runs. The named block
 * below copies values from R.color and, for four fields, from R.drawable, despite the class name.
 * No field is final, so an assignment anywhere replaces the value for every reader, and the
 * literal fields do not follow any change to the ids in R. Nothing in the class reads or combines
 * these values; it only stores them.
 */
package com.cynerix.android;

/**
 * Abstract and holding only static fields, so it serves as a holder and cannot be instantiated
 * directly.
 */
public abstract class ColorOrDimenIds {
    /**
     * Every upper-case letter from A to Z has a field, and A to R also have a 0-suffixed partner;
     * values rise letter by letter, so colorIdUpperA is 0x7f060067 and colorIdUpperB is the next
     * value, 0x7f060068.
     */
    public static int colorIdUpperA = 0x7f060067;

    /**
     * The 0-suffixed upper run starts at 0x7f0601af and climbs to 0x7f0604da at R0, the highest
     * literal in the class; letters S to Z have no such partner.
     */
    public static int colorIdUpperA0 = 0x7f0601af;

    public static int colorIdUpperB = 0x7f060068;

    public static int colorIdUpperB0 = 0x7f0601b0;

    public static int colorIdUpperC = 0x7f06006c;

    public static int colorIdUpperC0 = 0x7f0601bd;

    public static int colorIdUpperD = 0x7f06006d;

    public static int colorIdUpperD0 = 0x7f0601c0;

    public static int colorIdUpperE = 0x7f060071;

    public static int colorIdUpperE0 = 0x7f060460;

    public static int colorIdUpperF = 0x7f060074;

    public static int colorIdUpperF0 = 0x7f060463;

    public static int colorIdUpperG = 0x7f060075;

    public static int colorIdUpperG0 = 0x7f060470;

    public static int colorIdUpperH = 0x7f06007b;

    public static int colorIdUpperH0 = 0x7f060479;

    public static int colorIdUpperI = 0x7f06007c;

    public static int colorIdUpperI0 = 0x7f060490;

    public static int colorIdUpperJ = 0x7f06007d;

    public static int colorIdUpperJ0 = 0x7f060495;

    public static int colorIdUpperK = 0x7f06007f;

    public static int colorIdUpperK0 = 0x7f060496;

    public static int colorIdUpperL = 0x7f060083;

    public static int colorIdUpperL0 = 0x7f06049a;

    public static int colorIdUpperM = 0x7f060084;

    public static int colorIdUpperM0 = 0x7f06049d;

    public static int colorIdUpperN = 0x7f060085;

    public static int colorIdUpperN0 = 0x7f06049e;

    public static int colorIdUpperO = 0x7f060086;

    public static int colorIdUpperO0 = 0x7f0604ae;

    /**
     * Gaps between letters are uneven, for example 0x7f060086 at O jumps to 0x7f060090 at P, so a
     * letter's value cannot be computed from its position and must be read from its field.
     */
    public static int colorIdUpperP = 0x7f060090;

    public static int colorIdUpperP0 = 0x7f0604ba;

    public static int colorIdUpperQ = 0x7f060093;

    public static int colorIdUpperQ0 = 0x7f0604ce;

    public static int colorIdUpperR = 0x7f060098;

    public static int colorIdUpperR0 = 0x7f0604da;

    /**
     * From S to Z the upper run continues without 0-suffixed partners, ending at 0x7f0600b6 for Z.
     */
    public static int colorIdUpperS = 0x7f06009f;

    public static int colorIdUpperT = 0x7f0600a3;

    public static int colorIdUpperU = 0x7f0600a7;

    public static int colorIdUpperV = 0x7f0600a9;

    public static int colorIdUpperW = 0x7f0600ab;

    public static int colorIdUpperX = 0x7f0600ad;

    public static int colorIdUpperY = 0x7f0600b4;

    public static int colorIdUpperZ = 0x7f0600b6;

    /**
     * The lower run covers all 26 letters, each with a 0-suffixed partner; the plain lower values
     * run from 0x7f060011 to 0x7f060066, all below colorIdUpperA.
     */
    public static int colorIdLowerA = 0x7f060011;

    /**
     * The lower 0-suffixed values run from 0x7f0600b7 to 0x7f0601ad, sitting just above
     * colorIdUpperZ and just below colorIdUpperA0.
     */
    public static int colorIdLowerA0 = 0x7f0600b7;

    public static int colorIdLowerB = 0x7f06002e;

    public static int colorIdLowerB0 = 0x7f0600bd;

    public static int colorIdLowerC = 0x7f060031;

    public static int colorIdLowerC0 = 0x7f0600c8;

    public static int colorIdLowerD = 0x7f060037;

    public static int colorIdLowerD0 = 0x7f0600cf;

    public static int colorIdLowerE = 0x7f060039;

    public static int colorIdLowerE0 = 0x7f0600d1;

    public static int colorIdLowerF = 0x7f06003c;

    public static int colorIdLowerF0 = 0x7f0600d4;

    public static int colorIdLowerG = 0x7f06003f;

    public static int colorIdLowerG0 = 0x7f0600d6;

    public static int colorIdLowerH = 0x7f060040;

    public static int colorIdLowerH0 = 0x7f0600d7;

    public static int colorIdLowerI = 0x7f060041;

    public static int colorIdLowerI0 = 0x7f0600d8;

    public static int colorIdLowerJ = 0x7f060042;

    public static int colorIdLowerJ0 = 0x7f0600d9;

    public static int colorIdLowerK = 0x7f060043;

    public static int colorIdLowerK0 = 0x7f0600dd;

    public static int colorIdLowerL = 0x7f060045;

    public static int colorIdLowerL0 = 0x7f0600de;

    public static int colorIdLowerM = 0x7f060046;

    public static int colorIdLowerM0 = 0x7f0600df;

    public static int colorIdLowerN = 0x7f060047;

    public static int colorIdLowerN0 = 0x7f0600e4;

    public static int colorIdLowerO = 0x7f060048;

    public static int colorIdLowerO0 = 0x7f0600e7;

    public static int colorIdLowerP = 0x7f06004d;

    public static int colorIdLowerP0 = 0x7f0600eb;

    public static int colorIdLowerQ = 0x7f06004f;

    public static int colorIdLowerQ0 = 0x7f0600f8;

    public static int colorIdLowerR = 0x7f060058;

    public static int colorIdLowerR0 = 0x7f0600fc;

    public static int colorIdLowerS = 0x7f060059;

    public static int colorIdLowerS0 = 0x7f06012a;

    public static int colorIdLowerT = 0x7f06005a;

    public static int colorIdLowerT0 = 0x7f06012c;

    public static int colorIdLowerU = 0x7f06005b;

    public static int colorIdLowerU0 = 0x7f060134;

    public static int colorIdLowerV = 0x7f06005c;

    public static int colorIdLowerV0 = 0x7f060137;

    public static int colorIdLowerW = 0x7f06005f;

    public static int colorIdLowerW0 = 0x7f06013a;

    public static int colorIdLowerX = 0x7f060062;

    public static int colorIdLowerX0 = 0x7f06013f;

    public static int colorIdLowerY = 0x7f060063;

    public static int colorIdLowerY0 = 0x7f060142;

    public static int colorIdLowerZ = 0x7f060066;

    /**
     * The four runs occupy separate ranges and each rises strictly, so no two literal fields share
     * a value, and comparing an id against them matches at most one field.
     */
    public static int colorIdLowerZ0 = 0x7f0601ad;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int T = R.color.T;
    public static int U = R.color.U;
    /**
     * activeClickColor, activeTitleColor and their expired counterparts further down are four
     * separate R.color ids, one per state and role.
     */
    public static int activeClickColor = R.color.activeClickColor;
    public static int activeTitleColor = R.color.activeTitleColor;
    public static int agreementLink = R.color.agreementLink;
    /**
     * areaCityNormalText and areaCitySelectedText form a normal and selected pair; cityText below
     * is a third, separate id.
     */
    public static int areaCityNormalText = R.color.areaCityNormalText;
    public static int areaCitySelectedText = R.color.areaCitySelectedText;
    public static int barTabTextNormal = R.color.barTabTextNormal;
    public static int barTabTextSelected = R.color.barTabTextSelected;
    /**
     * The captcha pair holds one id for the counting state and one for the enabled state;
     * sendCodeDisabled and sendCodeEnabled further down are a distinct pair of R.color fields.
     */
    public static int captchaTextCountingColor = R.color.captchaTextCountingColor;
    public static int captchaTextEnabledColor = R.color.captchaTextEnabledColor;
    public static int cityText = R.color.cityText;
    public static int clear_text_disabled = R.color.clear_text_disabled;
    public static int clear_text_enabled = R.color.clear_text_enabled;
    /**
     * Three evaluate colors, normal, satisfied and unsatisfied, each read from its own R.color
     * field.
     */
    public static int colorEvaluateNormal = R.color.colorEvaluateNormal;
    public static int colorEvaluateSatisfied = R.color.colorEvaluateSatisfied;
    public static int colorEvaluateUnsatisfied = R.color.colorEvaluateUnsatisfied;
    public static int colorSelectedLabelText = R.color.colorSelectedLabelText;
    public static int colorSelectedText = R.color.colorSelectedText;
    public static int colorSelectedVisaTitle = R.color.colorSelectedVisaTitle;
    public static int colorUnselectedBarTitle = R.color.colorUnselectedBarTitle;
    public static int colorUnselectedLabelText = R.color.colorUnselectedLabelText;
    public static int colorUnselectedText = R.color.colorUnselectedText;
    public static int colorUnselectedVisaTitle = R.color.colorUnselectedVisaTitle;
    /**
     * Reads R.color even though it names a background, unlike the background fields below that
     * read R.drawable.
     */
    public static int confirmDisabledBg = R.color.confirmDisabledBg;
    public static int confirm_disabled_text = R.color.confirm_disabled_text;
    public static int confirm_enabled_text = R.color.confirm_enabled_text;
    public static int contractBarColor = R.color.contractBarColor;
    public static int couponInactiveText = R.color.couponInactiveText;
    public static int couponValidText = R.color.couponValidText;
    /**
     * The coupon colors are spread over many separate fields; coupon_text_disabled and
     * coupon_disabled_amount_text, for instance, are distinct ids rather than one shared value.
     */
    public static int coupon_amount = R.color.coupon_amount;
    public static int coupon_disabled_amount_text = R.color.coupon_disabled_amount_text;
    public static int coupon_get_text = R.color.coupon_get_text;
    public static int coupon_look_rules = R.color.coupon_look_rules;
    public static int coupon_look_rules_type2 = R.color.coupon_look_rules_type2;
    public static int coupon_received_text = R.color.coupon_received_text;
    public static int coupon_text_disabled = R.color.coupon_text_disabled;
    public static int coupon_text_secondary = R.color.coupon_text_secondary;
    public static int coupon_text_type2 = R.color.coupon_text_type2;
    public static int coupon_title = R.color.coupon_title;
    public static int coupon_title_disabled = R.color.coupon_title_disabled;
    public static int dashedLineColor = R.color.dashedLineColor;
    public static int date_tab_selected = R.color.date_tab_selected;
    /**
     * Holds a drawable id from R.drawable, not a color, although it sits in this class.
     */
    public static int defaultCurrencyFlag = R.drawable.default_currency_flag;
    public static int defaultTextColor = R.color.defaultTextColor;
    public static int dialogCancelText = R.color.dialogCancelText;
    public static int dialogConfirmText = R.color.dialogConfirmText;
    /**
     * Another R.drawable id placed among the color ids.
     */
    public static int dialog_background = R.drawable.dialog_background;
    public static int disabled_pay_type_text = R.color.disabled_pay_type_text;
    public static int disabled_text = R.color.disabled_text;
    /**
     * Shares its simple name with AttrIds.e, which holds R.anim.e instead; the two are unrelated
     * fields, so a bare e needs its class to tell them apart.
     */
    public static int e = R.color.e;
    public static int expiredClickColor = R.color.expiredClickColor;
    public static int expiredTitleColor = R.color.expiredTitleColor;
    public static int filterTagTextColor = R.color.filterTagTextColor;
    public static int filterTextNormal = R.color.filterTextNormal;
    public static int filterTextSelected = R.color.filterTextSelected;
    public static int filter_tab_selected = R.color.filter_tab_selected;
    public static int findTabNormal = R.color.findTabNormal;
    public static int findTabSelected = R.color.findTabSelected;
    public static int highlightColor = R.color.highlightColor;
    public static int hintText = R.color.hintText;
    public static int historyTagText = R.color.historyTagText;
    /**
     * holidayText and holidayTextColor read two different R.color fields, not one.
     */
    public static int holidayText = R.color.holidayText;
    public static int holidayTextColor = R.color.holidayTextColor;
    public static int k = R.color.k;
    public static int keywordHighlight = R.color.keywordHighlight;
    public static int link_color = R.color.link_color;
    public static int lower_black = R.color.lower_black;
    public static int lower_yellow = R.color.lower_yellow;
    public static int m = R.color.m;
    public static int m0 = R.color.m0;
    public static int message_read = R.color.message_read;
    public static int message_unread = R.color.message_unread;
    /**
     * normalTextColor, normalTextColorId and normal_text_color read three distinct R.color fields;
     * the near-identical names are not aliases, so changing one resource leaves the others as they
     * are.
     */
    public static int normalTextColor = R.color.normalTextColor;
    public static int normalTextColorId = R.color.normalTextColorId;
    public static int normal_text_color = R.color.normal_text_color;
    public static int not_instant_confirm_color = R.color.not_instant_confirm_color;
    public static int phoneViewTitle = R.color.phoneViewTitle;
    public static int popupColor = R.color.popupColor;
    /**
     * price_selected and price_title_normal pair a selected and a normal price color under
     * different naming styles.
     */
    public static int price_selected = R.color.price_selected;
    public static int price_title_normal = R.color.price_title_normal;
    public static int primaryLabelColor = R.color.primaryLabelColor;
    public static int rankTextColor = R.color.rankTextColor;
    public static int rankTopTextColor = R.color.rankTopTextColor;
    /**
     * Reads R.drawable despite the Color in its name, and recommendTitleBackground next to it is a
     * drawable id too.
     */
    public static int recommendBackgroundColorId = R.drawable.recommend_background_color_id;
    public static int recommendTitleBackground = R.drawable.recommend_title_background;
    public static int resetTextNormal = R.color.resetTextNormal;
    public static int resetTextSelected = R.color.resetTextSelected;
    public static int search_keyword_highlight = R.color.search_keyword_highlight;
    public static int secondaryLabelColor = R.color.secondaryLabelColor;
    public static int section_tab_normal_color = R.color.section_tab_normal_color;
    public static int section_tab_selected_color = R.color.section_tab_selected_color;
    /**
     * selectedTextColor, selectedTextColorId and selected_text_color are likewise three separate
     * R.color fields.
     */
    public static int selectedTextColor = R.color.selectedTextColor;
    public static int selectedTextColorId = R.color.selectedTextColorId;
    public static int selected_date_text = R.color.selected_date_text;
    public static int selected_text_color = R.color.selected_text_color;
    public static int sendCodeDisabled = R.color.sendCodeDisabled;
    public static int sendCodeEnabled = R.color.sendCodeEnabled;
    public static int settingDescriptionText = R.color.settingDescriptionText;
    public static int settingTitleText = R.color.settingTitleText;
    public static int shareBackgroundColor = R.color.shareBackgroundColor;
    /**
     * sold_out_pay_tag_color, sold_out_room_name_color and sold_out_text_color are three separate
     * R.color fields.
     */
    public static int sold_out_pay_tag_color = R.color.sold_out_pay_tag_color;
    public static int sold_out_room_name_color = R.color.sold_out_room_name_color;
    public static int sold_out_text_color = R.color.sold_out_text_color;
    public static int sortNormalTextColor = R.color.sortNormalTextColor;
    public static int sortSelectedTextColor = R.color.sortSelectedTextColor;
    public static int starLabelColor = R.color.starLabelColor;
    public static int statusBarColor = R.color.statusBarColor;
    public static int submitDisabledTextColor = R.color.submitDisabledTextColor;
    public static int submitEnabledTextColor = R.color.submitEnabledTextColor;
    public static int successTipColor = R.color.successTipColor;
    /**
     * The tab fields hold many near-duplicate names, such as tabNormalColor, tab_normal_color and
     * tab_normal, each reading its own R.color field, so a change to a tab color has to target the
     * exact name that is read.
     */
    public static int tabNormalColor = R.color.tabNormalColor;
    public static int tabSelectedColor = R.color.tabSelectedColor;
    public static int tabSelectedText = R.color.tabSelectedText;
    public static int tabTextNormal = R.color.tabTextNormal;
    public static int tabTextSelected = R.color.tabTextSelected;
    public static int tabUnselectedText = R.color.tabUnselectedText;
    public static int tab_normal = R.color.tab_normal;
    public static int tab_normal_color = R.color.tab_normal_color;
    public static int tab_selected = R.color.tab_selected;
    public static int tab_selected_color = R.color.tab_selected_color;
    public static int tab_text_normal = R.color.tab_text_normal;
    public static int tab_text_selected = R.color.tab_text_selected;
    public static int tagColor = R.color.tagColor;
    public static int tagColorId = R.color.tagColorId;
    public static int text_health_label = R.color.text_health_label;
    public static int text_health_unfilled = R.color.text_health_unfilled;
    public static int text_hint_checked = R.color.text_hint_checked;
    public static int text_normal = R.color.text_normal;
    public static int text_selected = R.color.text_selected;
    /**
     * titleBackground and titleBarBackground are separate ids, as are the default and transparent
     * title bar colors below.
     */
    public static int titleBackground = R.color.titleBackground;
    public static int titleBarBackground = R.color.titleBarBackground;
    public static int titleBarDefaultColor = R.color.titleBarDefaultColor;
    public static int titleBarTransparentColor = R.color.titleBarTransparentColor;
    public static int titleTextColor = R.color.titleTextColor;
    public static int unconfirmed_text = R.color.unconfirmed_text;
    public static int updateLinkColor = R.color.updateLinkColor;
    public static int weekdayTextColor = R.color.weekdayTextColor;
}
