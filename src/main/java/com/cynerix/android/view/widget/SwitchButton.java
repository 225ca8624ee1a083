/*
 * Thin SwitchCompat subclass with pass-through constructors only; checked state, toggling and the
 * checked-change listener all come unchanged from SwitchCompat and CompoundButton.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮（管家提醒开关、筛选项布尔开关）：布局中以 com.cynerix.android.view.widget.SwitchButton 使用，
 * 调用方只用 setChecked / isChecked / setOnCheckedChangeListener（CompoundButton 的行为）。
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
