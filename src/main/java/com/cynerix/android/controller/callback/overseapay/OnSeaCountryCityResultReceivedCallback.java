/*
 * Declares one callback through which an implementer receives a list of InfoCountryForCityVo
 * results.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.InfoCountryForCityVo;

import java.util.List;

public interface OnSeaCountryCityResultReceivedCallback {
    public void onReceived(List<InfoCountryForCityVo> results);
}
