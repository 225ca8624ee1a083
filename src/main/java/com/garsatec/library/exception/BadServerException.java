package com.garsatec.library.exception;

/**
 * 服务器错误异常 (HTTP 5xx)
 */
public class BadServerException extends Throwable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Extends Throwable like NetworkErrorException, so it is checked, and catch (Exception e)
	 * blocks never catch it.
	 */
	public BadServerException() {
		super();
	}

	public BadServerException(String detailMessage) {
		super(detailMessage);
	}

	public BadServerException(Throwable throwable) {
		super(throwable);
	}

	public BadServerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
