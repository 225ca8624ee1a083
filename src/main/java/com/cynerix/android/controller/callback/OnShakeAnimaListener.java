/*
 * Passes one boolean shake-animation flag to an implementer through one method.
 */
package com.cynerix.android.controller.callback;

public abstract interface OnShakeAnimaListener
{
  public abstract void OnShake(boolean isShakeAnima);
}
