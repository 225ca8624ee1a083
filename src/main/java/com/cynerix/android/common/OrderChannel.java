package com.cynerix.android.common;

/**
 * 订单渠道
 * [控制枚举]
 */
public class OrderChannel {
	
	/** 折扣 */
	public static final int ORDER_CHANNEL_DISCOUNT = 1;
	/** 订单渠道－HANG */
	public static final int ORDER_CHANNEL_HANG = 2;
	/** 订单渠道－艺龙 */
	public static final int ORDER_CHANNEL_ELONG = 3;
	/** 正常－移动网站订单 */
	public static final int ORDER_CHANNEL_MOBIL_SITE = 4;
	/** 正常－苏宁订单 */
	public static final int ORDER_CHANNEL_SUNING = 5;
	
	/** APP－ IPhone 订单 */
	public static final int ORDER_CHANNEL_APP_IPHONE = 6;
	
	/** APP－ IPad 订单 */
	public static final int ORDER_CHANNEL_APP_IPAD = 7;
	
	/** APP－ Android 订单 */
	public static final int ORDER_CHANNEL_APP_ANDROID = 8;
	
	/** APP－ IPhone 折扣版订单  */
	public static final int ORDER_CHANNEL_APP_IPHONE_DISCOUNT = 9;
	
	/** APP－ IPad 折扣版订单 */
	public static final int ORDER_CHANNEL_APP_IPAD_DISCOUNT = 10;
	
	/** APP－ Android 折扣版订单 */
	public static final int ORDER_CHANNEL_APP_ANDROID_DISCOUNT = 11;
	
	/** APP－摇一摇 */
	public static final int ORDER_CHANNEL_APP_SHAKE = 12;
	
	/** 正常－京东订单 */
	public static final int ORDER_CHANNEL_JD = 13;
	
	/** 正常－无线WAP网页订单 */
	public static final int ORDER_CHANNEL_WAP_SITE = 14;
	
	/** 正常－无线WAP 专享网页订单 */
	public static final int ORDER_CHANNEL_WAP_DISCOUNT = 15;
	
	/** 正常－替他人支付 */
	public static final int ORDER_CHANNEL_PAY_FOR_OTHER = 16;
}
