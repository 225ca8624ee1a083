/*
 * Reports whether a user feedback submission succeeded as a boxed Boolean, which may be null.
 */
package com.cynerix.android.controller.callback;

public interface MoreControllerCallback {
	public void onReceivedUserFeedback(Boolean isSuccess);
}
