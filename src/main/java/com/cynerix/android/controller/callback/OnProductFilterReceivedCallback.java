/*
 * Delivers a single SearchResultView object to its implementer.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.SearchResultView;

public interface OnProductFilterReceivedCallback {
	public void onReceived(SearchResultView srv);
}
