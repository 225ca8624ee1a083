/*
 * Declares one callback through which an implementer receives a list of ShopInfoVo results.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ShopInfoVo;

import java.util.List;

public interface OnSeaPromtionMerchantListResultReceivedCallback {
	public void onReceived(List<ShopInfoVo> results);
}
