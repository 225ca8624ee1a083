/*
 * Declares one listener method that is handed a single int, useEdPoint.
 */
package com.cynerix.android.controller.callback.payment;

public interface OnPointCallback {
    public void onPointInit(int useEdPoint);
}
