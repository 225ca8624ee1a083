/*
 * Passes a coupon price string to an implementer through one method.
 */
package com.cynerix.android.controller.callback;

public abstract interface OnShakeShareListener
{
  public abstract void OnShake(String couponPrice);
}
