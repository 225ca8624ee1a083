/*
 * Delivers a list of country-for-city info objects through one callback method.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.InfoCountryForCityVo;

import java.util.List;

public abstract interface OnSeaPromtionInfoCountryCityResultReceivedCallback
{
  public abstract void onReceived(List<InfoCountryForCityVo> countryCityList);
}
