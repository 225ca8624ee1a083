/*
 * Delivers a list of RegionVo entries in one callback.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.RegionVo;

import java.util.List;

public interface OnTourDestListReceivedCallback {
	public void onReceived(List<RegionVo> list);
}
