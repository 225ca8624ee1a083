/*
 * Delivers the response for modifying the mobile number without a phone as raw JSON.
 */
package com.cynerix.android.controller.callback;

public interface MyCynerixModifyMobileNoPhoneCallback {
	public void onReceivedModifyMobileNoPhone(String jsonStr);
}
