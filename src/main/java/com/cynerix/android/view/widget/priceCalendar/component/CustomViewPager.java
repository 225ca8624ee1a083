/*
 * Extends ViewPager so that its height fits only the page chosen by setCurPosition. onMeasure
 * finds that page, measures it with an unbounded height and then fixes the pager's own height to
 * the result. curPosition does not follow swipes by itself: callers must update it and call
 * requestLayout to get a new height.
 */
package com.cynerix.android.view.widget.priceCalendar.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 价格日历的月份 ViewPager：高度随当前页（setCurPosition 设的页）的内容变化，
 * 换页后调用 requestLayout 重新量高。
 */
public class CustomViewPager extends ViewPager {

    /**
     * Only setCurPosition changes this field; page changes inside ViewPager leave it as it is.
     */
    private int curPosition;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public int getCurPosition() {
        return curPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View page = findPage(curPosition);
        if (page != null) {
            // An UNSPECIFIED height lets the page report the full height of its content, not a
            // height cut to the pager's current size.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = page.getMeasuredHeight();
        }
        // When no page is found or it measures 0, the parent's own height spec is kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 当前页的 view：页面 view 以位置为 tag 时按 tag 找，否则取第 position 个子 view */
    private View findPage(int position) {
        View tagged = findViewWithTag(position);
        // The parent check keeps only a direct page, so a deeper view that has the same tag is not
        // taken as the page.
        if (tagged != null && tagged.getParent() == this) {
            return tagged;
        }
        // Fallback: the child index is used as the position, and an out-of-range position gives
        // null.
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }
}
