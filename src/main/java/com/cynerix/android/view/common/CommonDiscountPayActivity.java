package com.cynerix.android.view.common;

/**
 * 特惠订单支付页：与 CommonPayActivity 相同，按下单页传来的订单（extra_order_return）初始化支付并交银联控件支付，
 * 支付结果只由银联控件回传
 */
public class CommonDiscountPayActivity extends CommonPayActivity {
}
