/*
 * Integer codes for tour and product types. Several names share one value, so a switch on these
 * codes cannot list both names of a pair as separate cases.
 */
package com.cynerix.android.common;

public class TourType {
	/**
	 * 机票
	 */
	public static final int AIR_TICKET = 1;
	/**
	 * ALL_PRODUCT_TOUR and ALL_DISCOUNT_TOUR are both 0 and cannot be told apart by value.
	 */
	public static final int ALL_PRODUCT_TOUR = 0;
	public static final int ALL_DISCOUNT_TOUR = 0;
	/**
	 * This negative value differs from every other constant in this class.
	 */
	public static final int ALL_TOUR = -10086;
	/**
	 * Same value as AIR_TICKET (1).
	 */
	public static final int GROUP_TOUR_NEW = 1;
	/**
	 * 跟团游
	 */
	public static final int GROUP_TOUR = 3;
	/**
	 * 自由行
	 */
	public static final int FREE_TOUR = 4;
	/**
	 * 折扣单品游
	 */
	public static final int DISCOUNT_SINGLE_PRODUCT = 6;
	/**
	 * 优惠券下的单品游
	 */
	public static final int MYAOYOU_SINGLE_PRODUCT = 99;
	/**
	 * 97 sits next to VISA_PRODUCT (96); the two are separate codes.
	 */
	public static final int VISA_ORDER = 97;
	/**
	 * Visa 签证
	 */
	public static final int VISA_PRODUCT = 96;

	/** 伴随服务 酒店 租车等 **/
	public static final int NATIVE_SERVICE_TOUR = 99;
	/**
	 * 门票
	 */
	public static final int TICKET = 26;

	/**
	 * 折扣伴随
	 */
	public static final int DISCOUNT_NATIVE_SERVICE = 106;

	public static final int DISCOUNT_TICKET = 126;
}
