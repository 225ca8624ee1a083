/*
 * Callback interface that passes one untyped Object to onSuccess.
 */
package app.listeners;

public interface SuccessCallback {

    void onSuccess(Object data);

}
