/*
 * Delivers a received list of AtmVo objects to the listener in one call.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.AtmVo;

import java.util.List;

public interface OnAtmListReceivedListener {
	public void onReceived(List<AtmVo> atmList);
}
