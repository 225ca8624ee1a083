/*
 * Delivers a single TourDetailVo to its implementer.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourDetailVo;

public interface OnTourDetailReceivedCallbakc {
	public void onReceived(TourDetailVo detail);
}
