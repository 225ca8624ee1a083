/*
 * Package-private checked exception for tracking errors, built with or without a detail message.
 */
package com.renrovel.apptrack;

/**
 * 统计异常
 */
class SZ_AppTrackException extends Exception {
    private static final long serialVersionUID = 546846845465489L;

    public SZ_AppTrackException() {
	super();
    }

    public SZ_AppTrackException(String msg) {
	super(msg);
    }
}
