/*
 * Integer codes for destination types, kept as constants on an interface, so any class that
 * implements it can use the names without qualifying them.
 */
package com.cynerix.android.common;

public interface DestinationTypeEnum {
	/**
	 * The only constant with value 0; the others run from 1 to 8 with no gaps.
	 */
	int CYNERIX_MANAGER_ID_DEFAULT=0;
	int HOME=1;
	int ABROAD=2;
	int MANAGER=3;
	int TOUR=4;
	int MANAGER_SET=5;
	int MANAGER_SETED=6;
	int MANAGER_SHOW_BACK=7;
	int MANAGER_SHOW_HOME=8;

}
