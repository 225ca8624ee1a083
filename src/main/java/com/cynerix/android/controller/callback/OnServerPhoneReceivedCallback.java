/*
 * Delivers a server phone number as a plain string.
 */
package com.cynerix.android.controller.callback;

public interface OnServerPhoneReceivedCallback {
	public void onReceived(String serverPhone);
}
