/*
 * Delivers a traveller pinyin value as a plain string.
 */
package com.cynerix.android.controller.callback;

public interface OnPersonPinYinControllerCallback {
    public void onTravellerPinYinReceived(String str);
}
