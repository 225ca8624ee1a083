/*
 * Every constructor runs init(), which sets numeric input, centered and spaced text, a length
 * filter and a text watcher; the watcher calls the listener whenever the text reaches exactly
 * codeLength characters. setCodeLength updates both the field the watcher reads and the filter, so
 * the input limit and the completion length stay equal.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for an SMS verification code of a fixed number of digits (6 by default). Once the last
 * digit is typed, the complete code goes to the OnInputCompleteListener.
 */
public class VerificationCodeView extends AppCompatEditText {

    public interface OnInputCompleteListener {
        void onComplete(String code);
    }

    /**
     * Field initializers run after super() but before init(), so the filter built in init already
     * sees 6.
     */
    private int codeLength = 6;
    private OnInputCompleteListener listener;

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter stops input at codeLength, so reaching it means the code is whole;
                // deleting a digit and typing it again calls onComplete again, while clearInput's
                // empty text does not trigger it as long as codeLength is positive.
                if (s.length() == codeLength && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        // Replaces the whole filter array, so any other filters set on the view are dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
    }

    public void setOnCodeFinishListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    /** Empties the input so a new code can be typed. */
    public void clearInput() {
        setText("");
    }
}
