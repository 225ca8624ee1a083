/*
 * Delivers the modify-mobile response as a raw JSON string to parse.
 */
package com.cynerix.android.controller.callback;

public interface MyCynerixModifyMobileCallback {
	public void onReceivedModifyMobile(String jsonStr);
}
