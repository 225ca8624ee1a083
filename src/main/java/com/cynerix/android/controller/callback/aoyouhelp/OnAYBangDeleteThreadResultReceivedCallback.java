package com.cynerix.android.controller.callback.aoyouhelp;

/**
 * Receives true when the thread was deleted.
 */
public interface OnAYBangDeleteThreadResultReceivedCallback {

	/**
	 * get Boolean
	 * @param isDeleted
	 */
	void onReceived(boolean isDeleted);
}
