/*
 * Enum of filter categories, each tied to a fixed integer code. The code can be read as a number
 * through value() or as its decimal text through toString().
 */
package com.cynerix.android.common;

/**
 * 筛选类型 举例 出发地 目的地Destination =2 假日Holiday =6
 */
public enum FilterItemTypeEnum {
	/**
	 * Codes run from 1 to 13 in declaration order, so each code is the ordinal plus one.
	 */
	DepartCity(1), Destination(2), SecondLevelDestination(3), CruiseRoute(4), CruiseCompany(
			5), Holiday(6), ProductDay(7), Country(8), Province(9), VisaType(
			10), Preferential(11), Hotel(12),SpecialLabel(13);

	/**
	 * Set once by the constructor and never changed.
	 */
	private int nCode;

	private FilterItemTypeEnum(int _nCode) {
		this.nCode = _nCode;
	}

	/**
	 * Returns the code, not the constant name: Holiday.toString() gives "6", so use name() when
	 * the identifier itself is needed.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.nCode);
	}

	/**
	 * Same number that toString() renders as text.
	 */
	public int value() {
		return this.nCode;
	}

}
