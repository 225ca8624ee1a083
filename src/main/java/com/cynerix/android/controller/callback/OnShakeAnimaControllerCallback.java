/*
 * Single callback that takes a boolean flag named cancelShake.
 */
package com.cynerix.android.controller.callback;

public interface OnShakeAnimaControllerCallback {
	void OnShake(boolean cancelShake);
}
