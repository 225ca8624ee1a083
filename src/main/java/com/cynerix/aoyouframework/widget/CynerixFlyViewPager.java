package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 机票首页的ViewPager：高度随当前页的内容变化
 * Each page registers its root view with its index (setViewForPosition / bindPage). The pager then
 * takes the height of the page at the current index, and resetHeight switches to another page's height.
 */
public class CynerixFlyViewPager extends ViewPager {

    /** Page root views by position. */
    public Map<Integer, View> pageViews = new LinkedHashMap<Integer, View>();

    private int currentPage;

    public CynerixFlyViewPager(Context context) {
        super(context);
    }

    public CynerixFlyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 保存某一页的根布局
     */
    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * Same as setViewForPosition.
     */
    public void bindPage(View view, int position) {
        setViewForPosition(view, position);
    }

    /**
     * 按第position页的内容重新设置高度
     */
    public void resetHeight(int position) {
        currentPage = position;
        View page = pageViews.get(position);
        if (page == null) {
            return;
        }
        int height = measurePageHeight(page, getWidth());
        if (height <= 0) {
            // Not measured yet (no width before the first layout): onMeasure picks it up later.
            requestLayout();
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(currentPage);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (page != null && width > 0) {
            int height = measurePageHeight(page, width);
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measurePageHeight(View page, int width) {
        if (width <= 0) {
            return 0;
        }
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        page.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
    }
}
