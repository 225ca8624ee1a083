/*
 * Delivers the content object for one visa country through one callback method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.VisaCountryContentVo;

public abstract interface ManagerVisaCountryContentCallback
{
  public abstract void onReceivedManagerVisaCountryContentCallback(VisaCountryContentVo visaCountryContent);
}
