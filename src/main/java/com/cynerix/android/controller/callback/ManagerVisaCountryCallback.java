/*
 * Delivers a visa country list object through one callback method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.VisaCountryListVo;

public abstract interface ManagerVisaCountryCallback
{
  public abstract void onReceivedManagerVisaCountryCallback(VisaCountryListVo visaCountryList);
}
