/*
 * Declares one callback that hands its implementer a list of ShopInfoVo results.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ShopInfoVo;

import java.util.List;

public interface OnSeaSearchResultReceivedCallback {
    public void onReceived(List<ShopInfoVo> results);
}
