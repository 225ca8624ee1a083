/*
 * Declares no methods, so an implementing class needs no code for it.
 */
package com.cynerix.android.controller.callback;

public abstract interface StartControllerCallback
{
}
