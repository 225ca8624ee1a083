/*
 * Reports a changed price as a primitive int in one call.
 */
package com.cynerix.android.controller.callback;

public interface OnTourPriceChangedListener {
	public void onPriceChanged(int price);
}
