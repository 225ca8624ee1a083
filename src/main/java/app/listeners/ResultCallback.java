/*
 * Callback interface that passes one untyped Object to onResult.
 */
package app.listeners;

public interface ResultCallback {

    void onResult(Object obj);

}
