/*
 * Declares one callback through which an implementer receives a list of PrefMapAdsVo results.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.PrefMapAdsVo;

import java.util.List;

public interface OnSeaPromtionAdsResultReceivedCallback {
	public void onReceived(List<PrefMapAdsVo> results);
}
