/*
 * A TextView that shows at most eight lines ending in ... when collapsed, and measures its own
 * height from a layout of the full text. setExpandableText stores the text, the state and the
 * listener, and setChanged flips the state and requests layout. onMeasure then picks the text to
 * display and reports the outcome to the listener on each measure pass.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠的TextView：
 * 超过八行且未展开时只显示前八行，并以“...”结尾。
 */
public class ExpandTextView extends AppCompatTextView {
    String fullText;

    // 默认显示八行
    final int maxLines = 8;
    boolean expanded;
    final String ellipsis = "...";

    public interface ExpandStateListener {
        // 展开
        void onExpand();
        // 没展开
        void onCollapse();
        // 文本未超过最大行数
        void onLoss();
    }

    ExpandStateListener listener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // fullText and listener must be set through setExpandableText before the first measure,
        // because both are used here directly.
        StaticLayout layout = new StaticLayout(
                fullText,
                getPaint(),
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                true
        );

        int lineCount = layout.getLineCount();
        if (lineCount > maxLines) {
            if (!expanded) {
                float fl = getPaint().measureText(ellipsis);
                // Takes the eighth line and trims from its end the shortest suffix whose width
                // reaches that of the ellipsis. For example, if abc is the first suffix at least
                // that wide, those three characters are replaced; a line narrower than the
                // ellipsis is replaced entirely.
                int fromPos = layout.getLineStart(maxLines - 1);
                int toPos = layout.getLineEnd(maxLines - 1);

                String maxLine = fullText.substring(fromPos, toPos);
                int removeEndIndex = 0;
                for (int i = maxLine.length() - 1; i >= 0; i--) {
                    String substring = maxLine.substring(i, maxLine.length());
                    float fl1 = getPaint().measureText(substring);
                    if (fl1 >= fl) {
                        removeEndIndex = i;
                        break;
                    }
                }

                maxLine = maxLine.substring(0, removeEndIndex) + ellipsis;
                String text = fullText.substring(0, fromPos) + maxLine;
                setText(text);
                listener.onCollapse();
                lineCount = maxLines;
            } else {
                setText(fullText);
                listener.onExpand();
            }
        } else {
            setText(fullText);
            listener.onLoss();
        }

        // Sums the full-text line bounds for the lines shown, adds 6px per line, then adds
        // padding. For example, ten 40px lines shown collapsed give 8 × 46 = 368 plus padding.
        int height = 0;
        for (int i = 0; i < lineCount; i++) {
            Rect rect = new Rect();
            layout.getLineBounds(i, rect);
            height += rect.height() + 6;
        }

        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setExpandableText(String fullText, boolean expanded, ExpandStateListener listener) {
        this.fullText = fullText;
        this.expanded = expanded;
        this.listener = listener;
        setText(fullText);
    }

    /**
     * Triggers onMeasure again, which swaps the displayed text and calls the listener.
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }
}
