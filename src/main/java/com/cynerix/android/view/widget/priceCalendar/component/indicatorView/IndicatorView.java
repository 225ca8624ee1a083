/*
 * Slides a thin bar to mark the selected calendar item. Once XML inflation finishes, it inflates
 * an inner layout holding the bar inside a ScrollableIndicator. updateIndicatorSize then resizes
 * the bar, and scrollToPosition animates it through the scroller. indicatorBar and scrollIndicator
 * stay null until onFinishInflate has run, so calling either method earlier throws
 * NullPointerException.
 */
package com.cynerix.android.view.widget.priceCalendar.component.indicatorView;

import app.calendar.DpConverter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

/**
 * @Description 对外呈现的滑动指示器
 */

public class IndicatorView extends FrameLayout {
    private View indicatorBar;
    private ScrollableIndicator scrollIndicator;
    private Context context;
    //除了指示器本身的宽度
    private int totalWidth;
    //日历item的宽度
    private int itemWidth;
    //指示器的高度
    private int barHeight;

    /**
     * Only the XML-inflation constructor exists, so the child views are looked up in
     * onFinishInflate rather than here.
     */
    public IndicatorView(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        this.context=context;
    }

    /**
     * 设置可滑动区域的宽度
     * @param totalWidth
     */
    public void updateIndicatorSize(int totalWidth,int count){
        this.totalWidth=totalWidth;
        // Example: totalWidth 1080 and count 3 give 3240/1080 = 3. A totalWidth of 0 throws
        // ArithmeticException.
        this.itemWidth=totalWidth*count/totalWidth;
        this.barHeight= DpConverter.dpToPx(context,2.0f);
        ViewGroup.LayoutParams layoutParams=indicatorBar.getLayoutParams();
        layoutParams.width=itemWidth;
        // The new LinearLayout.LayoutParams replaces the fetched ones and also sets the 2dp
        // height.
        indicatorBar.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,barHeight));
    }

    /**
     * 通过外部触发，以达到内部联动
     * @param position
     */
    public void scrollToPosition(int position){
        // Positions below 0 or above totalWidth are ignored, with no scroll.
        if(position>totalWidth||position<0){
            return;
        }
        // The negative x shifts the scrolled content right. Example: position 2 with itemWidth 3
        // targets -6, drawing the bar 6 px to the right.
        scrollIndicator.smoothScrollTo(-position*itemWidth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with no parent, so the inner layout only joins the hierarchy through addView
        // below.
        View layout = LayoutInflater.from(context).inflate(ResourceIdsMain.indicator_layout,null);
        scrollIndicator=layout.findViewById(ResourceIds2.scrollable_indicator);
        indicatorBar=layout.findViewById(ResourceIds2.indicator_bar);
        // The bar starts at full screen width and 2dp high until updateIndicatorSize narrows it.
        int width=DpConverter.getScreenWidth(context);
        int height = DpConverter.dpToPx(context, 2.0f);
        ViewGroup.LayoutParams layoutParams=indicatorBar.getLayoutParams();
        layoutParams.width=width;
        indicatorBar.setLayoutParams(new LinearLayout.LayoutParams(width,height));
        addView(layout);
    }

}
