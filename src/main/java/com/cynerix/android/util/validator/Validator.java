/*
 * Generic check that returns whether a value is acceptable, with a message for rejection.
 */
package com.cynerix.android.util.validator;

/**
 * 验证
 */
public interface Validator<T> {

    public boolean validate(T value, String showMessage);
}
