/*
 * Delivers a list of choice-city info objects through one callback method.
 */
package com.cynerix.android.controller.callback.overseapay;

import com.cynerix.android.model.overseapay.ChoiceCityInfoVo;

import java.util.List;

public abstract interface OnSeaPromtionChoiceCityResultReceivedCallback
{
  public abstract void onReceived(List<ChoiceCityInfoVo> choiceCityList);
}
