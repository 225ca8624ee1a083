/*
 * Generic callback for a negative choice, and the dialogs here pass their popup or dialog as the
 * argument.
 */
package com.cynerix.android.impl;

public interface INegativeCallback<T> {
    void onNegative(T params);
}
