package com.garsatec.library.exception;

/**
 * 未授权异常 (HTTP 401/403)
 */
public class UnauthorizedException extends Throwable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Extends Throwable like NetworkErrorException, so it is checked, and catch (Exception e)
	 * blocks never catch it.
	 */
	public UnauthorizedException() {
		super();
	}

	public UnauthorizedException(String detailMessage) {
		super(detailMessage);
	}

	public UnauthorizedException(Throwable throwable) {
		super(throwable);
	}

	public UnauthorizedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
