/*
 * Declares one callback through which an implementer receives a list of ZLPInfoVo results.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ZLPInfoVo;

import java.util.List;

public interface OnSeaPromtionZLPbyCityResultReceivedCallback {
	public void onReceived(List<ZLPInfoVo> results);
}
