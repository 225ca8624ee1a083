/*
 * Animates this layout's content horizontally with a Scroller. smoothScrollTo starts a 1000 ms
 * scroll, and computeScroll, called while drawing, applies each step.
 */
package com.cynerix.android.view.widget.priceCalendar.component.indicatorView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * @Description 可滑动的指示器
 */

public class ScrollableIndicator extends LinearLayout {
    private Scroller scroller;

    public ScrollableIndicator(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        scroller=new Scroller(context);
    }

    public void smoothScrollTo(int endX){
        // Starts from the previous target rather than the drawn position, so a call made
        // mid-animation jumps to the old target first.
        int startX=scroller.getFinalX();
        int distance=endX-startX;
        scroller.startScroll(startX,0,distance,0,1000);
        // The redraw triggers computeScroll, which starts the animation loop.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns false once the scroll ends, which stops the postInvalidate loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();  // 如果自定义View实体则执行invalidate()
        }
    }
}
