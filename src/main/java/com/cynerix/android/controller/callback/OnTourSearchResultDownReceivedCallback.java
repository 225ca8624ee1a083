/*
 * Delivers a TourSearchResult through the onDownReceived method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourSearchResult;

public interface OnTourSearchResultDownReceivedCallback {
	public void onDownReceived(TourSearchResult searchResult);
}
