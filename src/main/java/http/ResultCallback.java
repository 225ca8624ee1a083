/*
 * Receives either a result object on success or the error on failure.
 */
package http;

public interface ResultCallback {
    void onSuccess(Object object);

    void onError(Throwable error);
}
