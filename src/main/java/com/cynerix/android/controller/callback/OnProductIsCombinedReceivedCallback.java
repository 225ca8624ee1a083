/*
 * Delivers a boxed Boolean flag, which may be null, in one call.
 */
package com.cynerix.android.controller.callback;

public interface OnProductIsCombinedReceivedCallback {
	public void onReceived(Boolean t);
}
