/*
 * Declares a parameterless action plus a query saying whether it's enabled.
 */
package app.callback;

public interface ActionCallback {
    void performAction();

    boolean isEnabled();
}
