/*
 * Delivers a single java.util.Date whose parameter is named startDate.
 */
package com.cynerix.android.controller.callback;

import java.util.Date;

public interface OnDateReceivedCallback {
	public void onReceived(Date startDate);
}
