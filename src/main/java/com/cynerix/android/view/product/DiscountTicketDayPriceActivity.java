package com.cynerix.android.view.product;

/**
 * 特惠门票价格日历页：与门票价格日历相同，传入的特惠门票（isDiscount）取活动的游玩日期与特惠价，
 * 选定日期后以结果码 10086 交回特惠门票订单页
 */
public class DiscountTicketDayPriceActivity extends TicketDayPriceActivity {
}
