/*
 * Delivers a single SearchResultVo object to its implementer.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.SearchResultVo;

public interface SearchResultControllerCallback {
	public void onReceived(SearchResultVo searchResult);
}
