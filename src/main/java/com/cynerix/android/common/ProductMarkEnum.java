/*
 * Enum of product marks, each tied to an integer code that value() returns as a number and
 * toString() returns as text.
 */
package com.cynerix.android.common;

public enum ProductMarkEnum{
	/**
	 * Codes 0 to 3 follow declaration order, so here each code matches ordinal().
	 */
	BoatTicket(0), Clubmed(1), Combined(2),HightEnd(3);

	private int nCode;

	private ProductMarkEnum(int _nCode) {
		this.nCode = _nCode;
	}

	/**
	 * Gives the code as decimal text, for example Combined becomes "2".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.nCode);
	}

	public int value() {
		return this.nCode;
	}

}
