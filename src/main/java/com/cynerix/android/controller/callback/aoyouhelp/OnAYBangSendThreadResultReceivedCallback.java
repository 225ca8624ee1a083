package com.cynerix.android.controller.callback.aoyouhelp;

/**
 * Receives true when the thread was published.
 */
public interface OnAYBangSendThreadResultReceivedCallback {
	/**
	 * 获得 发布Thread 结果
	 * @param isPublished
	 */
	void onReceived(boolean isPublished);
}
