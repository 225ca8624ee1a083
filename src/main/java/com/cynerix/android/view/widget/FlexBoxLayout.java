/*
 * Lays out children left to right in rows, starting a new row when the next child would reach the
 * width left after padding. onMeasure measures every child with the parent's specs and adds up row
 * heights to size the view. onLayout then walks the children again in the same order and places
 * them from their measured sizes, so a measure pass must come first. Gaps are given in dp through
 * the setters and turned into pixels by dpToPx. A positive maxRows ends both walks once that many
 * rows have been closed.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexBoxLayout extends ViewGroup {
    /**
     * Gap between children in a row, in dp; it is converted on each use.
     */
    private int horizontalSpace;
    /**
     * Row limit; 0 (the default) or a negative value means no limit, since both walks stop only
     * when the closed-row count is positive and equal to it.
     */
    private int maxRows = 0;
    /**
     * Display width in pixels, read once at construction and used as the measured width when the
     * width spec is not EXACTLY.
     */
    private int screenWidth;
    private int verticalSpace;
    /**
     * Holds the display density (pixels per dp), not a dpi value.
     */
    private float xdpi;

    /**
     * Delegates first, so the two-argument constructor's setup also runs for views built in code.
     */
    public FlexBoxLayout(Context context, int maxRows) {
        this(context, null);
        this.maxRows = maxRows;
    }

    public FlexBoxLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.xdpi = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 1.5 gives 7.5 +
     * 0.5 = 8.
     */
    private int dpToPx(float dp) {
        return (int) ((dp * this.xdpi) + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int width, int height) {
        int top2;
        {
            int maxWidth = 0;
            int left2 = getPaddingLeft();
            // top3 tracks the top of the current row; the first row starts one vertical gap below
            // the top padding.
            int top3 = getPaddingTop() + dpToPx((float) this.verticalSpace);
            int childCount = getChildCount();
            int rowHeight = 0;
            int rows = 0;
            int i = 0;
            while (i < childCount) {
                View childView = getChildAt(i);
                // Each position is derived from the previous child: its left edge plus its width
                // plus one gap. Its height counts toward the row height only now, one step later.
                if (i > 0) {
                    if (getChildAt(i - 1).getMeasuredHeight() > rowHeight) {
                        rowHeight = getChildAt(i - 1).getMeasuredHeight();
                        // maxWidth holds a height, not a width.
                        maxWidth = getChildAt(i - 1).getMeasuredHeight();
                    }
                    int left3 = left2 + getChildAt(i - 1).getMeasuredWidth() + dpToPx((float) this.horizontalSpace);
                    // Wraps when the child's right edge would reach the inner width. Example with
                    // no padding and inner width 300, after a child at 0 with width 140 and gap
                    // 10: the next left is 150, so a child 150 wide wraps while one 149 wide
                    // stays.
                    if (childView.getMeasuredWidth() + left3 >= (getWidth() - getPaddingRight()) - getPaddingLeft()) {
                        left2 = getPaddingLeft();
                        top2 = top3 + rowHeight + dpToPx((float) this.verticalSpace);
                        rowHeight = 0;
                        rows++;
                    } else {
                        left2 = left3;
                        top2 = top3;
                    }
                } else {
                    top2 = top3;
                }
                // Once maxRows rows are closed, this child and all later ones are not placed and
                // the walk ends.
                if (this.maxRows > 0 && rows >= this.maxRows && i > 0) {
                    return;
                }
                childView.layout(left2, top2, childView.getMeasuredWidth() + left2, childView.getMeasuredHeight() + top2);
                i++;
                // Carries this child's top forward so the next child in the same row shares it.
                top3 = top2;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight;
        int childCount;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount2 = getChildCount();
        int childLeft = getPaddingLeft();
        int routeHeight = 0;
        int routeCounter = 0;
        int maxHeight = 0;
        int i = 0;
        while (i < childCount2) {
            View childView = getChildAt(i);
            // Children get the parent's own specs, so padding and gaps are not taken off the space
            // offered to them.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            if (childView.getMeasuredHeight() + childView.getPaddingTop() + childView.getPaddingBottom() > maxHeight) {
                maxHeight = childView.getMeasuredHeight() + childView.getPaddingTop() + childView.getPaddingBottom();
            }
            // The wrap test runs after this child's width and gap are added, so the child that
            // reaches the width is counted in the row it closes.
            childLeft += childView.getMeasuredWidth() + dpToPx((float) this.horizontalSpace);
            if (childLeft >= (widthSpecSize - getPaddingRight()) - getPaddingLeft()) {
                routeCounter++;
                childLeft = getPaddingLeft();
                // On a wrap, the finished row's height and one vertical gap are added and maxHeight
                // is reset to 0 for the next row.
                childHeight = routeHeight + maxHeight + dpToPx((float) this.verticalSpace);
                childCount = 0;
            } else {
                childHeight = routeHeight;
                childCount = maxHeight;
            }
            // childHeight and childCount hold the next routeHeight and maxHeight and are committed
            // only after this check, so on a break the closed row is still in maxHeight. With
            // maxRows 1, the first wrap breaks with routeHeight 0, and the height becomes that
            // row's tallest child plus padding and one gap.
            if (routeCounter == this.maxRows && routeCounter > 0) {
                break;
            }
            i++;
            maxHeight = childCount;
            routeHeight = childHeight;
        }
        // Without an exact width, the view takes the
        // full screen width. One vertical gap is always added to the height, even when the height
        // is exact.
        setMeasuredDimension(widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : this.screenWidth, (heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : routeHeight + maxHeight + getPaddingTop() + getPaddingBottom()) + dpToPx((float) this.verticalSpace));
    }

    /**
     * Value in dp; no relayout is requested here, so it takes effect on the next measure and
     * layout pass.
     */
    public void setHorizontalSpace(int horizontalSpace2) {
        this.horizontalSpace = horizontalSpace2;
    }

    public void setVerticalSpace(int verticalSpace2) {
        this.verticalSpace = verticalSpace2;
    }
}
