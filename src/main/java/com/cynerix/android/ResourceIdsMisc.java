package com.cynerix.android;

/**
 * Resource ids; each field is named after its id value.
 */
public abstract class ResourceIdsMisc {

	/**
	 * Both ids here carry type byte 0x11 in package 0x7f, with entries 0 and 1.
	 */
	public static int res_7f110000 = 0x7f110000;
	public static int res_7f110001 = 0x7f110001;
}
