/*
 * Keeps one shared pending text and code in an eagerly created instance reached through
 * getInstance. Callers overwrite either value, and reset returns them to empty text and zero.
 */
package com.cynerix.android.util;

public class PendingState {

    private String pendingText = "";
    private int pendingCode;

    private static PendingState instance = new PendingState();

    private PendingState() {

    }

    public static PendingState getInstance() {
        return instance;
    }

    public void reset() {
        pendingText = "";
        pendingCode = 0;
    }

    public void setPendingCode(int pendingCode) {
        this.pendingCode = pendingCode;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }
}
