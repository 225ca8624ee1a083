package com.cynerix.android.view.product;

/**
 * 特惠签证价格日历页：列出签证详情页传入产品（extra_detail，特惠日价格已随详情取回）的可用日期、特惠价与余量，
 * 选定日期后同特惠当地服务进入 DiscountNativeServiceOrderActivity（子类型 4，每份一位出游人）
 */
public class DiscountVisaDayPriceActivity extends DiscountNativeServiceDayPriceActivity {
}
