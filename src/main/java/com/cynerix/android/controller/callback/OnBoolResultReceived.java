/*
 * Delivers a primitive boolean result, which, unlike a boxed Boolean, cannot be null.
 */
package com.cynerix.android.controller.callback;

public interface OnBoolResultReceived {
    public void onReceived(boolean result);
}
