package com.cynerix.android.common;

/**
 * 当地服务类型
 */
public class NativeServiceType {
	/**
	 * 全部
	 */
	public static final int NATIVE_ALL = 0;
	/**
	 * 门票
	 */
	public static final int NATIVE_TICKET = 1;
	/**
	 * 演出
	 */
	public static final int NATIVE_SHOW = 2;
	/**
	 * 附近
	 */
	public static final int NATIVE_NEARBY = 3;
	/**
	 * 签证
	 */
	public static final int NATIVE_VISA = 4;
	
	/**
	 * 接送机
	 */
	public static final int NATIVE_AIRPORT_PICKUP = 5;
	
	/**
	 * 租车
	 */
	public static final int NATIVE_RENT_CAR = 6;
	
	/**
	 * 美食
	 */
	public static final int NATIVE_CATERING = 7;
	
	/**
	 * 导游/翻译
	 */
	public static final int NATIVE_TOUR_GUID = 8;
	
	/**
	 * 其他
	 */
	public static final int NATIVE_OTHER = 9;
	
}
