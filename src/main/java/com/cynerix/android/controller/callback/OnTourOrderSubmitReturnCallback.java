/*
 * Delivers a single TourOrderBookReturnVo to its implementer.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourOrderBookReturnVo;

public interface OnTourOrderSubmitReturnCallback {
	public void onReceived(TourOrderBookReturnVo returnVo);
}
