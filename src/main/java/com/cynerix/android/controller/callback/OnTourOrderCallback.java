/*
 * Delivers a TourOrderVo through the single onOrderReceived method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourOrderVo;

public interface OnTourOrderCallback {
	public void onOrderReceived(TourOrderVo tourOrderVo);
}
