/*
 * Declares one callback through which an implementer receives a list of SeaAdvertisingVo items in
 * one call.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.SeaAdvertisingVo;

import java.util.List;

public interface OnSeaAdvertisingResultReceivedCallback {
    public void onReceived(List<SeaAdvertisingVo> seaAdvertisingVos);
}
