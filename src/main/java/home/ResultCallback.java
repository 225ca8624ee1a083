/*
 * Reports an untyped result through onResult or a failure through onFailed.
 */
package home;

public interface ResultCallback {
    void onResult(Object result);
    void onFailed();
}
