/*
 * Lets a subclass override only the TextWatcher callbacks it needs; callbacks left alone ignore
 * every edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，只需关心某一个回调（通常是 afterTextChanged）时继承它
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
