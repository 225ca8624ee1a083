package com.cynerix.android.controller.callback.aoyouhelp;

/**
 * Receives true when the ZLP was published.
 */
public interface OnAYBangPublishZlpResultReceivedCallback {

	/**
	 *获得 发布ZLP 结果
	 * @param isPublished
	 */
	void onReceived(boolean isPublished);
}
