/*
 * TextView whose setMText stores the text, turning null into an empty string, and shows it;
 * getMText returns that stored value, which can differ from getText if setText is called directly.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示多行说明文字的 TextView（优惠券说明等）：setMText 设置要显示的说明，空值显示为空。
 */
public class MyTextView extends TextView {

    private String mText = "";

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置说明文字并显示
     */
    public void setMText(String text) {
        mText = text == null ? "" : text;
        setText(mText);
    }

    public String getMText() {
        return mText;
    }
}
