/*
 * Thin layer over the served okhttp3 (com.squareup.okhttp3:okhttp 4.9.3): the renamed package
 * org.sytenix.http.okhttp3 hands on to it. Only the members the app calls are present.
 */
package org.sytenix.http.okhttp3;

public final class Response {
    private final okhttp3.Response delegate;

    public Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    /** body().string() reads the answer text (served okhttp3.ResponseBody). */
    public okhttp3.ResponseBody body() {
        return delegate.body();
    }

    public void close() {
        delegate.close();
    }
}
