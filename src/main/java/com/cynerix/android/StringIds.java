/*
 * Holds string resource ids as public static ints copied from R.string when the class loads; each
 * field carries exactly its resource's name, and none is final.
 */
package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class StringIds {
    public static int blockedPhoneTip = R.string.blockedPhoneTip;
    /**
     * Four cabin_ strings come first, then validation tips such as captchaEmptyTip; the order here
     * has no effect, because each field is read by its name.
     */
    public static int cabin_business = R.string.cabin_business;
    public static int cabin_economy = R.string.cabin_economy;
    public static int cabin_first = R.string.cabin_first;
    public static int cabin_lowest = R.string.cabin_lowest;
    public static int captchaEmptyTip = R.string.captchaEmptyTip;
    public static int countdownIdleText = R.string.countdownIdleText;
    public static int countdownPrefix = R.string.countdownPrefix;
    /**
     * The filter_ and qiang_filter_ strings are two separate sets with different prefixes.
     */
    public static int filter_default = R.string.filter_default;
    public static int filter_inland = R.string.filter_inland;
    public static int filter_self_tour = R.string.filter_self_tour;
    /**
     * Password tips come in three cases, empty, invalid and mismatch, and each case is its own
     * string.
     */
    public static int passwordEmptyTip = R.string.passwordEmptyTip;
    public static int passwordInvalidTip = R.string.passwordInvalidTip;
    public static int passwordMismatchTip = R.string.passwordMismatchTip;
    public static int phoneEmptyTip = R.string.phoneEmptyTip;
    public static int qiang_filter_depart_city = R.string.qiang_filter_depart_city;
    public static int qiang_filter_depart_date = R.string.qiang_filter_depart_date;
    public static int qiang_filter_dest = R.string.qiang_filter_dest;
    public static int qiang_filter_product_type = R.string.qiang_filter_product_type;
    public static int sameCityError = R.string.sameCityError;
    public static int successTipButton = R.string.successTipButton;
    public static int titleFinishOnReset = R.string.titleFinishOnReset;
    public static int titleReturnOnReset = R.string.titleReturnOnReset;
    public static int verifyCodeEmptyTip = R.string.verifyCodeEmptyTip;
}
