/*
 * Callback that hands back the home page topic list as one model.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;

/**
 * The parameter name is the same as its type, AYBangTopicVo.
 */
public interface OnToiclistResultReceivedCallback {
	
	/**
	 * 获得首页Toiclist 结果
	 * @param AYBangTopicVo
	 */
	void onReceived(AYBangTopicVo AYBangTopicVo);
}
