package com.cynerix.android.controller.callback.aoyouhelp;

/**
 * Receives true when the reply was posted.
 */
public interface OnAYBangReplyThreadResultReceivedCallback {

	/**
	 * get ReplyThread Result
	 * @param isReplyed
	 */
	void onReceived(boolean isReplyed);
}
