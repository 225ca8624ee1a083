package com.cynerix.android.controller.callback.aoyouhelp;

/**
 * Receives true when the support post succeeded.
 */
public interface OnAYBangPostSupportResultReceivedCallback {

	/**
	 * get PostSupport
	 * @param isSuccessed
	 */
	void onReceived(boolean isSuccessed);

}
