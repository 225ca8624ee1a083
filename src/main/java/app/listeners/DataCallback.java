/*
 * Callback interface that passes one untyped Object to onData.
 */
package app.listeners;

public interface DataCallback{
    void onData(Object data);
}
