/*
 * Passes a coupon price string on; ShakeControllerImp's handler calls it with the price given to
 * getShareDialog.
 */
package com.cynerix.android.controller.callback;

public abstract interface OnShareDialogControllerCallback
{
  public abstract void OnShake(String couponPrice);
}
