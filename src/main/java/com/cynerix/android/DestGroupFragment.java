/*
 * Holds view ids as public static ints copied from R.id when the class loads, so screens can look
 * up their views through one shared place. The first group maps camel-case names onto ids with a
 * setting_ prefix, and the second group keeps the id names unchanged. None of the fields is final,
 * so a reassignment is seen by every later reader.
 */
package com.cynerix.android;

/**
 * View ids of the settings screens (MyCynerixSettingActivity, MyCynerixUnsubscribeActivity) read through
 * this holder, each pointing at the resource of the same name.
 */
public abstract class DestGroupFragment {
    /**
     * From here through versionText, each field name is the id name without setting_, in camel
     * case: clearCacheItem is setting_clear_cache_item.
     */
    public static int aboutLayout = R.id.setting_about_layout;
    public static int accountSafeItem = R.id.setting_account_safe_item;
    public static int accountSafeLayout = R.id.setting_account_safe_layout;
    public static int backImage = R.id.setting_back_image;
    public static int brandItem = R.id.setting_brand_item;
    public static int cacheSizeText = R.id.setting_cache_size_text;
    /**
     * The cancel and confirm logout ids are separate from logoutButton, and all three keep the
     * setting_ prefix in R.
     */
    public static int cancelLogoutButton = R.id.setting_cancel_logout_button;
    public static int clearCacheItem = R.id.setting_clear_cache_item;
    public static int clearCacheLayout = R.id.setting_clear_cache_layout;
    public static int confirmLogoutButton = R.id.setting_confirm_logout_button;
    public static int flowSwitch = R.id.setting_flow_switch;
    public static int flowTipLayout = R.id.setting_flow_tip_layout;
    public static int guideDotImage = R.id.setting_guide_dot_image;
    public static int guideLayout = R.id.setting_guide_layout;
    public static int guideVersionText = R.id.setting_guide_version_text;
    public static int licenseLayout = R.id.setting_license_layout;
    public static int logoutButton = R.id.setting_logout_button;
    public static int marketItem = R.id.setting_market_item;
    public static int rateLayout = R.id.setting_rate_layout;
    /**
     * The four tip fields share the setting_tip_ prefix in their ids.
     */
    public static int tipCloseText = R.id.setting_tip_close_text;
    public static int tipConfirmImage = R.id.setting_tip_confirm_image;
    public static int tipContentLayout = R.id.setting_tip_content_layout;
    public static int tipPanelLayout = R.id.setting_tip_panel_layout;
    /**
     * These three unsubscribe fields still point at ids prefixed setting_unsubscribe_.
     */
    public static int unsubscribeBack = R.id.setting_unsubscribe_back;
    public static int unsubscribeCancel = R.id.setting_unsubscribe_cancel;
    public static int unsubscribeText = R.id.setting_unsubscribe_text;
    public static int updateLayout = R.id.setting_update_layout;
    public static int versionItem = R.id.setting_version_item;
    public static int versionText = R.id.setting_version_text;
    // Payment coupon screen (PaymentCouponActivity).
    public static int available_count_text = R.id.available_count_text;
    /**
     * From here each field has exactly the name of its id, so back_button reads R.id.back_button.
     */
    public static int back_button = R.id.back_button;
    public static int confirm_button = R.id.confirm_button;
    public static int coupon_list_view = R.id.coupon_list_view;
    public static int empty_layout = R.id.empty_layout;
    /**
     * Filter toggle: the arrow, title and panel ids come with two options, all and unused, and
     * each option is made of a layout, an image and a text.
     */
    public static int filter_arrow_image = R.id.filter_arrow_image;
    public static int filter_option_all_image = R.id.filter_option_all_image;
    public static int filter_option_all_layout = R.id.filter_option_all_layout;
    public static int filter_option_all_text = R.id.filter_option_all_text;
    public static int filter_option_unused_image = R.id.filter_option_unused_image;
    public static int filter_option_unused_layout = R.id.filter_option_unused_layout;
    public static int filter_option_unused_text = R.id.filter_option_unused_text;
    public static int filter_panel = R.id.filter_panel;
    public static int filter_title_text = R.id.filter_title_text;
    public static int filter_toggle_layout = R.id.filter_toggle_layout;
    public static int hint_text = R.id.hint_text;
    public static int manage_button = R.id.manage_button;
    /**
     * The type toggle mirrors the filter one, with options a and b in place of all and unused, and
     * again a layout, image and text id for each option.
     */
    public static int type_arrow_image = R.id.type_arrow_image;
    public static int type_option_a_image = R.id.type_option_a_image;
    public static int type_option_a_layout = R.id.type_option_a_layout;
    public static int type_option_a_text = R.id.type_option_a_text;
    public static int type_option_b_image = R.id.type_option_b_image;
    public static int type_option_b_layout = R.id.type_option_b_layout;
    public static int type_option_b_text = R.id.type_option_b_text;
    public static int type_panel = R.id.type_panel;
    public static int type_title_text = R.id.type_title_text;
    public static int type_toggle_layout = R.id.type_toggle_layout;
}
