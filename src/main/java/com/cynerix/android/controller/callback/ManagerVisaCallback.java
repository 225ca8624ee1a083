/*
 * Delivers a list of visa objects through one callback method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.VisaVo;

import java.util.List;

public abstract interface ManagerVisaCallback
{
  public abstract void onReceivedManagerVisaCallback(List<VisaVo> visaList);
}
