package com.cynerix.android.common;

/**
 * 订单状态
 */
public class OrderState {

	/**
	 * 正常订单-待确定
	 */
	public static final int STATE_WAITING_CONFIRM = 1;

	/**
	 * 正常订单-待付款
	 */
	public static final int STATE_WAITING_PAY = 2;

	/**
	 * 正常订单-待完善资料
	 */
	public static final int STATE_WAITING_INFOMATION = 3;

	/**
	 * 正常订单-待出签
	 */
	public static final int STATE_WAITING_VISA = 4;

	/**
	 * 正常订单-待出发
	 */
	public static final int STATE_WAITING_DEPART = 5;

	/**
	 * 正常订单-完成
	 */
	public static final int STATE_FINISH_ORDER = 6;

	/**
	 * 正常订单-待退款
	 */
	public static final int STATE_WAITING_RETURN_MONEY = 7;

	/**
	 * 正常订单-已退款
	 */
	public static final int STATE_FINISH_RETURN_MONEY = 8;

	/**
	 * 正常订单-取消
	 */
	public static final int STATE_CANCEL_ORDER = 9;
	
	
	
	// 其他订单状态（礼券订单、兑换单、优惠单）
	/**
	 * +待付款:1
	 */
	public static final int OTHER_STATE_WAITING_PAY = 1;
	
	/**
	 * +已付款:2
	 */
	public static final int OTHER_STATE_FINISH_PAY = 2;
	
	/**
	 * +已创建:5
	 */
	public static final int OTHER_STATE_CREATE_ORDER = 5;
	
	/**
	 * +取消:19
	 */
	public static final int OTHER_STATE_CANCEL_ORDER = 19;
	
	/**
	 * +完成:30
	 */
	public static final int OTHER_STATE_FINISH_ORDER = 30;


	// 折扣订单状态

	/**
	 * 已经创建订单 状态1
	 */
	public static final int TICKET_STATE_CREATE_ORDER = 1;

	/**
	 * 已经确定
	 */
	public static final int TICKET_STATE_WAITING_PRINT_TICKET = 2;

	/**
	 * 完成-送票
	 */
	public static final int TICKET_FINISH_SEND_TOKEN = 3;

	/**
	 * 等待退款
	 */
	public static final int TICKET_WATING_RETURN_APPLY_FOR = 4;

	/**
	 * 完成并退款
	 */
	public static final int TICKET_FINISH_RETURN_MONEY = 5;

	/**
	 * 退款-完成取消
	 */
	public static final int TICKET_CANCEL = 6;

}
