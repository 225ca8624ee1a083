/*
 * Single callback that delivers a validate code string for the old mobile number.
 */
package com.cynerix.android.controller.callback;

public interface MyAoyousSendOldValidateCallback {
	public void onReceivedOldMobileValidateCode(String validateCode);
}
