/*
 * Delivers a TourSearchResult through a plain onReceived method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourSearchResult;

public interface OnTourSearchResultReceivedCallback {
	public void onReceived(TourSearchResult searchResult);
}
