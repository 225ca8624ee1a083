/*
 * Enum of sort directions, each bound to an integer code that value() and toString() expose.
 */
package com.cynerix.android.common;

public enum SortTypeEnum {
	/**
	 * Ascend is 0 and Descend is 1, the same values as TicketSortMode.
	 */
	Ascend(0), Descend(1);

	private int nCode;

	private SortTypeEnum(int _nCode) {
		this.nCode = _nCode;
	}

	@Override
	public String toString() {
		return String.valueOf(this.nCode);
	}

	public int value() {
		return this.nCode;
	}

}
