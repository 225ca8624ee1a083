/*
 * Delivers the user-info modification response as a raw JSON string.
 */
package com.cynerix.android.controller.callback;

public interface MyCynerixModifyUserinfoCallback {
	public void onReceivedModifyUserInfo(String jsonStr);
}
