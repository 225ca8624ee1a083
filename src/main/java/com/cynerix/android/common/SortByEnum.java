/*
 * Enum of sort keys for product lists. Each constant carries an integer code, readable as an int
 * through value() or as text through toString().
 */
package com.cynerix.android.common;

/**
 * Codes 0 to 5 follow declaration order, so each code equals ordinal(); reordering the constants
 * would break that match.
 */
public enum SortByEnum {
	// 0默认[综合] 1销量 2价格 3 出发日期 4 可预订日期 5 产品天数

	Default(0), Sale(1), Price(2), DepartDate(3), AvailabilityDate(4), ProductDays(
			5);

	private int nCode;

	private SortByEnum(int _nCode) {
		this.nCode = _nCode;
	}

	/**
	 * Returns the code, not the name: Price.toString() gives "2".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.nCode);
	}

	public int value() {
		return this.nCode;
	}

}
