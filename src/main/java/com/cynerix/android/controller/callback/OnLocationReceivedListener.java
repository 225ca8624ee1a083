/*
 * Delivers a list of LocationVo entries to the listener in one call.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.LocationVo;

import java.util.List;

public interface OnLocationReceivedListener {
	public void onReceived(List<LocationVo> list);
}
