/*
 * Subclass that adds no behavior: its three constructors only pass through, so it acts exactly as
 * SwitchButton and the SwitchCompat behind it, under its own class name for layouts.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 设置页的滑动开关（省流量模式、消息推送）：布局中以 com.cynerix.android.view.widget.SlideSwitchButton 使用，
 * 调用方只用 setChecked / isChecked / setOnCheckedChangeListener，行为与 SwitchButton 相同。
 */
public class SlideSwitchButton extends SwitchButton {

    public SlideSwitchButton(Context context) {
        super(context);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
