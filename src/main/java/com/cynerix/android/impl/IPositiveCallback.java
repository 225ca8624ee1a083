/*
 * Generic callback for a confirming choice that carries a value of type T.
 */
package com.cynerix.android.impl;

public interface IPositiveCallback<T> {
    void onPositive(T params);
}
