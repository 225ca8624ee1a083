/*
 * Only passes through the two-argument constructor, which is the one layout inflation calls.
 */
package com.cynerix.aoyouframework.widget.sectiongrid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可折叠分组中的网格（布局 collapsible_grid_section 使用此类名）：
 * 与 com.cynerix.android.view.widget.GridViewInScroll 相同，在滚动容器内按全部行的高度显示。
 */
public class GridViewInScroll extends com.cynerix.android.view.widget.GridViewInScroll {
    public GridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
