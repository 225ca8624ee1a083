package com.cynerix.android.common;

/**
 * 筛选列表类型
 */
public enum FilterItemType {

	/**
	 * 普通列表 带箭头
	 */
	FILTER_STRING_ARROW(1),

	/**
	 * 普通列表 带箭头 控制单复选
	 */
	FILTER_BOOL_ARROW(2),

	/**
	 * 普通列表 不带箭头
	 */
	FILTER_STRING(3),

	/**
	 * 旅客信息列表 带 3个单选 一个编辑框
	 */
	FILTER_RADIO_STRING_EDIT(4),

	/**
	 * 订单 带 编辑框
	 */
	FILTER_STRING_EDITBOX(5),
	
	/**
	 * 订单 日期 标题 日期在日期选择后
	 */
	FILTER_STRING_DATE(6),
	
	/**
	 * 订单 2个单选 男 女
	 */
	FILTER_STRING_2RADIO(7),
	
	/**
	 * 订单 邮箱 输入框
	 */
	FILTER_STRING_EMAIL(8),
	
	/**
	 * 订单 手机号 输入框
	 */
	FILTER_STRING_TELEPHONE(9),	
	
	/**
	 * 带图标 带箭头
	 */
	FILTER_ICON_STRING_ARROW(10),
	
	/**
	 * 带价格
	 */
	FILTER_STRING_PRICE(11),
	
	/**
	 * 旅客信息
	 */
	FILTER_STRING_WRAP_HEIGHT(12),
	
	/**
	 * 旅客信息  需要 showArrow
	 */
	FILTER_STRING_ARROW_WRAP_HEIGHT(13),
	
	
	/**
	 * 带价格 需要 showArrow
	 */
	FILTER_STRING_PRICE_ARROW(14),
	
	/**
	 * 订单类型 需要 showArrow
	 */
	FILTER_STRING_ORDER_WRAP_HEIGHT(15),
	
	/**
	 * 游玩人选择
	 */
	FILTER_TRAVELER_STRING(16),
	
	/**
	 * 订单 带 编辑框 可输入小数
	 */
	FILTER_STRING_EDITBOX_PAYMENT(17)
	;

	/**
	 * Fixed at construction and exposed only through toString, which yields the decimal code.
	 */
	private int nCode;

	private FilterItemType(int _nCode) {
		this.nCode = _nCode;
	}

	@Override
	public String toString() {
		// Returns the numeric code, not the constant name, so FILTER_STRING_DATE prints "6"; code
		// that needs the name must use name().
		return String.valueOf(this.nCode);
	}

}
