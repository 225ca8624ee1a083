/*
 * Callback interface that pairs onText, which receives a String, with an isEnabled query.
 */
package app.listeners;

public interface TextCallback {

    boolean isEnabled();

    void onText(String text);

}
