/*
 * Delivers an arbitrary result object paired with a string naming its action.
 */
package app.callback2;

public interface ResultCallback {
    public void onResult(final Object result, String action);
}
