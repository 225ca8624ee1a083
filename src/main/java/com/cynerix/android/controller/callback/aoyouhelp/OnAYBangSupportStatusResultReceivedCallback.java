/*
 * Callback that hands back a support status as an Integer.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

/**
 * The parameter is a boxed Integer, so it may be null.
 */
public interface OnAYBangSupportStatusResultReceivedCallback {

	/**
	 * get SupportStatus
	 * @param supportStauts
	 */
	void onReceived(Integer supportStauts);
}
