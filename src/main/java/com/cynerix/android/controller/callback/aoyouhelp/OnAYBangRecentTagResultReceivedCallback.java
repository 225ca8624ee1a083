/*
 * Callback that hands back recent tags as a list of strings.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import java.util.List;

public interface OnAYBangRecentTagResultReceivedCallback {

	/**
	 * get TagList
	 * @param tags
	 */
	void onReceived(List<String> tags);
 
}
