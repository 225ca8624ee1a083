// Stand-in for the secure-keyboard library (com.gs.keyboard, proprietary, not on Maven): a password
// field. It is a plain AppCompatEditText that uses the system keyboard.
package com.gs.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SecurityEditText extends AppCompatEditText {

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
