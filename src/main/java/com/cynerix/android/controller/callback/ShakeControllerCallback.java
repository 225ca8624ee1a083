/*
 * Receives shake results: a coupon-claim flag, the remaining shake count, the lottery result and a
 * description. ShakeControllerImp routes each one to a separate callback slot.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ShakeInfoVo;

public abstract interface ShakeControllerCallback
{
  public abstract void onReceivedMemberCoupon(boolean isflag);
  
  public abstract void onReceivedShakeCount(int shakeCount);
  
  public abstract void onReceivedShakeInfo(ShakeInfoVo shakeInfo);
  
  public abstract void onReceivedLuckyShakeDesc(String desc);
}
