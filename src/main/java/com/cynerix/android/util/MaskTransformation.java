/*
 * TransformationMethod that returns a live masked view of the source rather than a copy, so each
 * read reflects the current text. The length is unchanged; only the characters between the first
 * four and the last four are replaced.
 */
package com.cynerix.android.util;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 证件号显示掩码：保留前 4 位和后 4 位，中间显示为 *；只改变显示，不改变输入框的内容
 */
public class MaskTransformation implements TransformationMethod {

    private static final int KEEP_HEAD = 4;
    private static final int KEEP_TAIL = 4;

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                int length = source.length();
                // Masking applies only above 8 characters. An 18-character number shows its first
                // 4 characters, ten asterisks and its last 4, while 8 or fewer characters show in
                // full.
                if (length > KEEP_HEAD + KEEP_TAIL && index >= KEEP_HEAD && index < length - KEEP_TAIL) {
                    return '*';
                }
                return source.charAt(index);
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Built through charAt, so copies of any range are masked too.
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    sb.append(charAt(i));
                }
                return sb.toString();
            }

            @Override
            public String toString() {
                return subSequence(0, length()).toString();
            }
        };
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
