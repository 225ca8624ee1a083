/*
 * Custom ViewGroup that turns a list of items into toggleable tag TextViews and places them in
 * wrapping rows. setItems rebuilds the children and the tagViews list together, and
 * setSelectedItems restyles the tags by their text. applyState is the single place that sets both
 * the selected flag and the matching colors. onMeasure and onLayout use the same row-breaking
 * rule, so the measured height fits the positions actually used.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的标签流式布局：标签从左到右排列，放不下时换行。
 * 点击标签时先回调 onItemClick(标签文字)，再切换选中状态并回调 onSelectionChanged("ok" 选中 / "no" 取消)。
 */
public class FlowLayoutMore extends ViewGroup {

    public interface SelectionListener {
        void onSelectionChanged(String item);

        void onItemClick(String item);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#E65100");

    /**
     * Gap in px between tags in a row and between rows, taken from 10dp.
     */
    private final int spacing;
    /**
     * Mirrors the children created by setItems so setSelectedItems can restyle them; it is cleared
     * together with removeAllViews.
     */
    private final List<TextView> tagViews = new ArrayList<TextView>();

    public FlowLayoutMore(Context context) {
        this(context, null);
    }

    public FlowLayoutMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * 用 items（元素的 toString 作为标签文字）重建所有标签，全部为未选中
     */
    public void setItems(List items, final SelectionListener listener) {
        removeAllViews();
        tagViews.clear();
        if (items == null) {
            return;
        }
        for (Object item : items) {
            // String.valueOf turns a null element into the text "null" rather than skipping it.
            final String text = String.valueOf(item);
            final TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setGravity(Gravity.CENTER);
            tag.setPadding(dp(12), dp(6), dp(12), dp(6));
            applyState(tag, false);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is computed first but applied after onItemClick, so inside
                    // onItemClick the tag still reports its old isSelected value.
                    boolean selected = !tag.isSelected();
                    if (listener != null) {
                        listener.onItemClick(text);
                    }
                    applyState(tag, selected);
                    if (listener != null) {
                        listener.onSelectionChanged(selected ? "ok" : "no");
                    }
                }
            });
            tagViews.add(tag);
            addView(tag);
        }
    }

    /**
     * 把文字在 selected 中的标签设为选中，其余设为未选中
     */
    public void setSelectedItems(Context context, List selected) {
        for (TextView tag : tagViews) {
            // Matching uses contains on the tag text, so selected must hold Strings equal to the
            // displayed text. A null list clears every tag.
            boolean on = selected != null && selected.contains(tag.getText().toString());
            applyState(tag, on);
        }
    }

    private void applyState(TextView tag, boolean selected) {
        tag.setSelected(selected);
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), color);
        background.setColor(Color.WHITE);
        tag.setBackground(background);
        tag.setTextColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so all tags go on one row.
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : maxWidth)
                - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous tag. A tag wraps only if it is not
            // the first in its row, so a tag wider than the row still gets a row of its own.
            // Example with available 300 and spacing 10: widths 100, 100, 100 give x = 110, then
            // 220; then 220 + 100 > 300, so the third tag starts a new row.
            if (x > 0 && x + w > available) {
                totalHeight += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // Row width without the trailing spacing: after two 100px tags, x is 220 and usedWidth
            // is 210.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, h);
        }
        totalHeight += rowHeight;
        // EXACTLY takes the given width; otherwise the width is the widest row plus padding,
        // capped by the AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : maxWidth);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed from the final width with the same rule as onMeasure, reusing the
        // measured child sizes from the preceding measure pass.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > available) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
