/*
 * Declares one callback that hands a single ShopInfoVo result to its listener.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ShopInfoVo;

public interface OnPreciousResultReceivedCallback {
    public void onReceived(ShopInfoVo results);
}
