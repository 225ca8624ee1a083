// Stand-in for the Umeng share SDK (not served by any registry): old 4.x error type.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
