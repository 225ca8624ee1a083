/*
 * Flows children into lines from left to right, wrapping when a child plus its margins would pass
 * the width, and stacks lines with a fixed spacing. onMeasure walks the visible children to find
 * the total height, with wraps limited by maxLines. onLayout then repeats the walk from the
 * measured sizes to place each child and reports the number of lines to the LineCountListener. The
 * generateLayoutParams overrides give children MarginLayoutParams, so margins count in both walks.
 * Line spacing and maxLines come from styled attributes and default to 0.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.android.StyleableIds;

import java.util.ArrayList;
import java.util.List;

public class MyViewGroup extends ViewGroup {
    private int availableWidth;
    private Context context;
    List cachedViews = new ArrayList();
    /**
     * Gets one entry for each wrap plus one after the last line in every layout pass. Every entry
     * is 0, so only the size carries meaning.
     */
    List<Integer> lineBreaks = new ArrayList();
    /**
     * Extra vertical gap in pixels between lines, read from the styled attribute.
     */
    private int lineSpacing = 0;
    private LineCountListener lineCountListener;
    /**
     * Line limit, applied only in onMeasure; 0 or less means no limit.
     */
    private final int maxLines;

    /**
     * Receives the line count at the end of each layout pass.
     */
    public interface LineCountListener {
        void onLinesCounted(int lineCount);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The TypedArray is recycled once both values are read; with neither attribute set, both
        // stay 0.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.myViewGroup);
        lineSpacing = array.getDimensionPixelSize(StyleableIds.myViewGroupLineSpacing, 0);
        maxLines = array.getInteger(StyleableIds.myViewGroupMaxLines, 0);
        array.recycle();
    }

    public LineCountListener getLineCountListener() {
        return lineCountListener;
    }

    public void setLineCountListener(LineCountListener listener) {
        lineCountListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // paddingTop is reused as the top of the current line and grows by lineHeight plus
        // lineSpacing at each wrap.
        int paddingTop = getPaddingTop();
        int width = right - left;
        availableWidth = width - paddingLeft - paddingRight;
        int horizontalPadding = paddingRight + paddingLeft;
        Integer lineMarker = 0;
        lineBreaks.clear();
        int nextLeft = paddingLeft;
        // rowWidth starts at the total horizontal padding and is tested against the full width, so
        // a line's children fit in width minus padding. Example: width 300, padding 10 on each
        // side, children 100 wide with no margins: sums 120, 220, then 320 > 300, so the third
        // child starts a new line.
        int rowWidth = horizontalPadding;
        int lineCount = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space and are not laid out.
            if (child.getVisibility() != View.GONE) {
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                boolean hasMargins = layoutParams instanceof ViewGroup.MarginLayoutParams;
                int verticalMargins;
                int horizontalMargins;
                int layoutBottom;
                int layoutLeft;
                int layoutTop;
                int layoutRight;
                // Edges are first computed for the current line and are recomputed below if the
                // child wraps.
                if (hasMargins) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
                    int leftMargin = lp.leftMargin;
                    horizontalMargins = leftMargin + lp.rightMargin;
                    int topMargin = lp.topMargin;
                    verticalMargins = lp.bottomMargin + topMargin;
                    layoutRight = nextLeft + leftMargin + measuredWidth;
                    layoutTop = paddingTop + topMargin;
                    layoutLeft = nextLeft + leftMargin;
                    layoutBottom = topMargin + paddingTop + measuredHeight;
                } else {
                    layoutBottom = paddingTop + measuredHeight;
                    layoutLeft = nextLeft;
                    layoutRight = nextLeft + measuredWidth;
                    verticalMargins = 0;
                    horizontalMargins = 0;
                    layoutTop = paddingTop;
                }
                int childTotalHeight = verticalMargins + measuredHeight;
                int childTotalWidth = horizontalMargins + measuredWidth;
                // Wrap to the next line when the child does not fit
                if (rowWidth + childTotalWidth > width) {
                    lineBreaks.add(lineMarker);
                    paddingTop += lineHeight + lineSpacing;
                    if (hasMargins) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
                        int leftMargin = lp.leftMargin;
                        int topMargin = lp.topMargin;
                        layoutRight = paddingLeft + leftMargin + measuredWidth;
                        rowWidth = horizontalPadding;
                        nextLeft = paddingLeft;
                        layoutBottom = topMargin + paddingTop + measuredHeight;
                        layoutLeft = paddingLeft + leftMargin;
                        layoutTop = paddingTop + topMargin;
                    } else {
                        layoutRight = paddingLeft + measuredWidth;
                        rowWidth = horizontalPadding;
                        layoutLeft = paddingLeft;
                        nextLeft = layoutLeft;
                        layoutTop = paddingTop;
                        layoutBottom = paddingTop + measuredHeight;
                    }
                    // Reset so the new line's height comes only from its own children, starting
                    // with this one.
                    lineHeight = 0;
                }
                child.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
                // lineCount is the number of lines used so far, including the current one.
                lineCount = lineBreaks.size() + 1;
                if (childTotalHeight > lineHeight) {
                    lineHeight = childTotalHeight;
                }
                rowWidth += childTotalWidth;
                nextLeft += childTotalWidth;
            }
        }
        // Closing entry for the last line. With no visible children, lineCount stays 0 and the
        // listener is told 0.
        lineBreaks.add(lineMarker);
        LineCountListener listener = this.lineCountListener;
        if (listener != null) {
            // Called on every layout pass, also when nothing changed.
            listener.onLinesCounted(lineCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Only the height mode is read; the measured width is always the width spec size.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int paddingLeft2 = paddingLeft + paddingRight;
        int rowWidth = paddingLeft2;
        int lineHeightTemp2 = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = 0;
            if (child.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                int childWidth = 0;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // heightUsed is the current line top, so children on later lines are offered
                    // less height.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, paddingTop);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
                    childWidth = 0 + lp.leftMargin + lp.rightMargin;
                    childHeight = 0 + lp.topMargin + lp.bottomMargin;
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
                int childWidth2 = child.getMeasuredWidth() + childWidth;
                int childHeight2 = child.getMeasuredHeight() + childHeight;
                // With a positive maxLines, a line wraps only while the top is below maxLines times
                // the current line height. With maxLines 0, lines wrap without limit.
                if (rowWidth + childWidth2 > sizeWidth && (maxLines <= 0 || paddingTop < maxLines * lineHeightTemp2)) {
                    paddingTop += lineHeightTemp2 + lineSpacing;
                    rowWidth = paddingLeft2;
                    lineHeightTemp2 = 0;
                }
                // A line is as tall as its tallest child, including vertical margins.
                if (childHeight2 > lineHeightTemp2) {
                    lineHeightTemp2 = childHeight2;
                }
                // Once wraps stop, later children only widen rowWidth and can raise the current
                // line's height, so they add no further lines.
                rowWidth += childWidth2;
            }
        }
        // Top of the last line plus its height plus bottom padding; with no visible children this
        // is just the padding.
        int measureHeight = paddingTop + lineHeightTemp2 + paddingBottom;
        // When exact, the computed height is replaced by the
        // spec size.
        if (mode == MeasureSpec.EXACTLY) {
            measureHeight = sizeHeight;
        }
        setMeasuredDimension(sizeWidth, measureHeight);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML read their margin attributes here.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }
}
