/*
 * Delivers a lucky-shake description string through one callback method.
 */
package com.cynerix.android.controller.callback;

public abstract interface ShakeLuckyControllerCallback
{
  public abstract void onReceivedLuckyShakeDesc(String desc);
}
