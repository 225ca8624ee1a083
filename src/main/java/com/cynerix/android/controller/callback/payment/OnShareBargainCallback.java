/*
 * Declares one listener method that is handed a single boolean flag.
 */
package com.cynerix.android.controller.callback.payment;

public interface OnShareBargainCallback {
    void onShareBargain(boolean isbargain);
}
