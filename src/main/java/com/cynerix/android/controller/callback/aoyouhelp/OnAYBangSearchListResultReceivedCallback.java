/*
 * Callback that hands back search results as one topic model.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;

/**
 * Uses the same AYBangTopicVo type as the topic list callbacks.
 */
public interface OnAYBangSearchListResultReceivedCallback {

	/**
	 * get SearchList
	 * @param searchList
	 */
	void onReceived(AYBangTopicVo searchList);
	
}
