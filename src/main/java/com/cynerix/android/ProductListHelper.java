package com.cynerix.android;

/**
 * Layouts of the settings screens (MyCynerixSettingActivity, MyCynerixUnsubscribeActivity) read through
 * this holder, each pointing at the resource of the same name.
 */
public abstract class ProductListHelper {
    public static int logoutPopupLayout = R.layout.popup_my_cynerix_setting_logout;
    public static int settingActivityLayout = R.layout.activity_my_cynerix_setting;
    public static int unsubscribeActivityLayout = R.layout.activity_my_cynerix_unsubscribe;
    // Payment coupon screen (PaymentCouponActivity).
    public static int activity_payment_coupon = R.layout.activity_payment_coupon;
}
