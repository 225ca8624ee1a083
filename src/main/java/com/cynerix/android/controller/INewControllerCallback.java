/*
 * Generic callback that delivers a typed payload together with an error message string in one
 * call.
 */
package com.cynerix.android.controller;

public interface INewControllerCallback<T>{
	public void callback(T data,String errorMessage);
}
