/*
 * Thin layer over the served okhttp3 (com.squareup.okhttp3:okhttp 4.9.3): the renamed package
 * org.sytenix.http.okhttp3 hands on to it. Only the members the app calls are present.
 */
package org.sytenix.http.okhttp3;

public final class Call {
    private final okhttp3.Call delegate;

    public Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }
}
