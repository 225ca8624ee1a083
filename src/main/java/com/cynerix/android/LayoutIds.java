/*
 * Holds layout resource ids as public static ints, copied from R.layout when the class loads so
 * code can refer to layouts through this one class; none is final, so any field can be reassigned
 * at runtime.
 */
package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class LayoutIds {
    /**
     * activityDrawback is the camel-case form of activity_drawback, and the other camel-case
     * fields follow the same rule, such as fragmentSearchList for fragment_search_list.
     */
    public static int activityDrawback = R.layout.activity_drawback;
    /**
     * Snake-case fields such as activity_add_coupon carry exactly the layout's own name.
     */
    public static int activity_add_coupon = R.layout.activity_add_coupon;
    public static int activity_air_ticket = R.layout.activity_air_ticket;
    public static int activity_forget_my_account_password = R.layout.activity_forget_my_account_password;
    public static int activity_money_exchange_booking = R.layout.activity_money_exchange_booking;
    public static int activity_money_exchange_home = R.layout.activity_money_exchange_home;
    public static int activity_money_exchange_record_detail = R.layout.activity_money_exchange_record_detail;
    public static int activity_my_qr_code_login = R.layout.activity_my_qr_code_login;
    public static int activity_qiang_main = R.layout.activity_qiang_main;
    public static int activity_up_phone = R.layout.activity_up_phone;
    public static int children_dialog = R.layout.children_dialog;
    public static int city_pinned_header = R.layout.city_pinned_header;
    public static int city_popup = R.layout.city_popup;
    public static int city_popup_header = R.layout.city_popup_header;
    /**
     * The three destination_ layouts are listed under their camel-case names.
     */
    public static int destinationImgGrid = R.layout.destination_img_grid;
    public static int destinationSectionHeader = R.layout.destination_section_header;
    public static int destinationTxtGrid = R.layout.destination_txt_grid;
    public static int dialog_booking_tip = R.layout.dialog_booking_tip;
    public static int fragmentDestination = R.layout.fragment_destination;
    public static int fragmentForgetPassword = R.layout.fragment_forget_password;
    public static int fragmentSearchList = R.layout.fragment_search_list;
    /**
     * fragment_forget_password4 keeps the snake-case name, unlike fragmentForgetPassword above,
     * and the two point at different layouts.
     */
    public static int fragment_forget_password4 = R.layout.fragment_forget_password4;
    public static int info_dialog = R.layout.info_dialog;
    /**
     * Row layouts start with item_; item_bouns_earn and item_bouns_earn_other are two separate
     * layouts.
     */
    public static int item_bouns_earn = R.layout.item_bouns_earn;
    public static int item_bouns_earn_other = R.layout.item_bouns_earn_other;
    public static int item_myaoyou_preferential = R.layout.item_myaoyou_preferential;
    public static int item_out_abroad_reward_card = R.layout.item_out_abroad_reward_card;
    public static int item_score_detail = R.layout.item_score_detail;
    public static int item_use_detail = R.layout.item_use_detail;
    public static int item_wallet_balance_bill = R.layout.item_wallet_balance_bill;
    public static int item_wallet_balance_of_payments = R.layout.item_wallet_balance_of_payments;
    /**
     * The qiang header sits here, and the two popup list layouts, popuplayout_qiang_filter_list
     * and popuplayout_sort_list, follow below.
     */
    public static int layout_qiang_header = R.layout.layout_qiang_header;
    public static int n_list_item_payment_discount_bank = R.layout.n_list_item_payment_discount_bank;
    public static int popuplayout_qiang_filter_list = R.layout.popuplayout_qiang_filter_list;
    public static int popuplayout_sort_list = R.layout.popuplayout_sort_list;
}
