package com.garsatec.library.exception;

/**
 * 请求超时异常
 */
public class TimeOutException extends Throwable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Extends Throwable like NetworkErrorException, so it is checked, and catch (Exception e)
	 * blocks never catch it.
	 */
	public TimeOutException() {
		super();
	}

	public TimeOutException(String detailMessage) {
		super(detailMessage);
	}

	public TimeOutException(Throwable throwable) {
		super(throwable);
	}

	public TimeOutException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
