/*
 * Delivers a list of ViewSpotVo entries to the listener.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ViewSpotVo;

import java.util.List;

public interface OnViewSpotListReceivedListener {
	public void onReceived(List<ViewSpotVo> spotList);
}
