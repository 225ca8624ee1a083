/*
 * Generic callback that pairs a typed payload with an integer code in one call.
 */
package com.cynerix.android.controller.callback;

public interface IDrawbackControllerCallback<T> {
	public void callback(T data,int code);
}
