/*
 * Declares one callback through which an implementer receives a list of ChoiceCityInfoVo results.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ChoiceCityInfoVo;

import java.util.List;

public interface OnSeaChoiceCityResultReceivedCallback {
    public void onReceived(List<ChoiceCityInfoVo> results);
}
