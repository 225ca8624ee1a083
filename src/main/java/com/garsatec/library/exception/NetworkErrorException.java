/*
 * Defines a checked network-failure exception whose constructors each pass straight to Throwable's
 * matching one; because it extends Throwable directly, a catch (Exception e) block will not catch
 * it.
 */
package com.garsatec.library.exception;

/**
 * 网络错误异常
 */
public class NetworkErrorException extends Throwable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 4869998863393075859L;

	public NetworkErrorException() {
		super();
	}

	public NetworkErrorException(String detailMessage) {
		super(detailMessage);
	}

	public NetworkErrorException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Keeps both a readable message and the underlying cause, so the original error stays in the
	 * printed stack trace.
	 */
	public NetworkErrorException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
