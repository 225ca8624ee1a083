/*
 * Callback that hands back a topic list as one model.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;

public interface OnAYBangTopicListResultReceivedCallback {

	/**
	 * get TopicList
	 * @param topicList
	 */
	void onReceived(AYBangTopicVo topicList);
}
