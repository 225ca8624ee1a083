/*
 * Base validator that shows a rejection as a short Toast through the protected context field. Its
 * default validate accepts every value, so subclasses override it.
 */
package com.cynerix.android.util.validator;

import android.content.Context;
import android.widget.Toast;

/**
 * 验证
 */
public abstract class AbstractValidator<T> implements Validator<T> {

    protected Context context;

    public void reject(String showMessage) {
        Toast.makeText(context, showMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean validate(T value, String showMessage) {
        return true;
    }

}
