/*
 * Callback that hands back the full list of hot search items.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.HotSearchItem;

import java.util.List;

/**
 * Declares a single method, so it can be implemented with a lambda.
 */
public interface HotSearchControllerCallback{
	/**
	 * 热门搜索结果
	 * @param hotSearchAll
	 */
	public void onReceived(List<HotSearchItem> hotSearchAll);

}
