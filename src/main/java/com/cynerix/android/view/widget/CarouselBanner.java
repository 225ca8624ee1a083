/*
 * A banner that stacks a full-size ViewPager2 with a row of page dots above it and can advance
 * pages on a timer, while a single styled attribute chooses where the dots sit. setAdapter
 * installs the adapter and a page callback that redraws the dots on every page change.
 * startAutoPlay runs a background thread that posts the next index to a handler, which moves the
 * pager on the thread that created the view. The item count is shared between the timer thread and
 * the dot drawing.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.links.AppUtils;

import com.cynerix.android.IntIds;
import com.cynerix.android.ResourceIds;

public class CarouselBanner  extends RelativeLayout {
    private LinearLayout dotContainer;
    public ViewPager2 viewPager;
    private Thread autoPlayThread;
    private int messageId = 0;
    /**
     * Index 0 of the TypedArray below refers to this single attribute.
     */
    private final int[] styleAttrs = new int[]{IntIds.intIdB};
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public CarouselBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,styleAttrs);
        int indexCount = typedArray.getIndexCount();
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(layoutParams1);
        // 设置ViewPager在z轴的高度，指示器显示在其之上。
        viewPager.setZ(50);
        addView(viewPager);

        dotContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,AppUtils.dpToPx(context,4));
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams2.rightMargin = AppUtils.dpToPx(context,5);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Dot placement: no attribute gives bottom-right, 0 gives top-right, 1 gives bottom-right,
        // and 2 gives a full-width bottom row with centred dots, each with a 5dp margin. Any other
        // value keeps only the right alignment, so the row sits at the top with no margin.
        if(indexCount == 0) {
            layoutParams2.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams2.bottomMargin = AppUtils.dpToPx(context,5);
        }else if (typedArray.getText(0).equals("0")) {
            layoutParams2.addRule(ALIGN_PARENT_TOP);
            layoutParams2.topMargin = AppUtils.dpToPx(context,5);
        } else if (typedArray.getText(0).equals("1")) {
            layoutParams2.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams2.bottomMargin = AppUtils.dpToPx(context,5);
        } else if (typedArray.getText(0).equals("2")) {
            layoutParams2.removeRule(ALIGN_PARENT_RIGHT);
            layoutParams2.width = LayoutParams.MATCH_PARENT;
            layoutParams2.addRule(ALIGN_PARENT_BOTTOM);
            dotContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutParams2.bottomMargin = AppUtils.dpToPx(context,5);
        }
        typedArray.recycle();
        dotContainer.setLayoutParams(layoutParams2);
        // Z 100 is above the pager's 50, so the dots are drawn on top.
        dotContainer.setZ(100);
        addView(dotContainer);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view. Only messages tagged with messageId move the pager, and the target index is boxed
     * in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == messageId){
                viewPager.setCurrentItem((int)msg.obj);
            }
        }
    };

    private volatile boolean running = true;
    private volatile int currentIndex = 0;
    private volatile int itemCount = 0;
    /**
     * Resets to page 0 and takes the item count from the current adapter if one is set.
     * stopAutoPlay must run before a second start, because this method sets the shared running
     * flag back to true and overwrites autoPlayThread.
     */
    public void startAutoPlay(final int time){
        running = true;
        currentIndex = 0;
        RecyclerView.Adapter currentAdapter = viewPager.getAdapter();
        if(currentAdapter != null){
            itemCount = currentAdapter.getItemCount();
        }
        autoPlayThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Thread.interrupted() 会清除中断标记位。
                while (!Thread.interrupted() && running) {
                    // Advances first, then waits. With 3 items the posted indexes run 1, 2, 0, 1
                    // and so on; with 0 or 1 items the index stays 0.
                    if(itemCount - 1 <= currentIndex){
                        currentIndex = 0;
                    }else{
                        currentIndex++;
                    }
                    Message msg = new Message();
                    msg.obj = currentIndex;
                    msg.what = messageId;
                    // An interrupt during sleep is caught and clears the flag, so stopping depends
                    // on running being false. The message already built is still sent once after
                    // the interrupt.
                    try {
                        // 会清除中断标记
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);
                }
            }
        });
        autoPlayThread.start();
    }

    /**
     * Does nothing if autoplay never started. It also zeroes itemCount, which the dot callback
     * reads to decide how many dots to draw.
     */
    public void stopAutoPlay(){
        if(autoPlayThread != null){
            running = false;
            autoPlayThread.interrupt();
            itemCount = 0;
            currentIndex = 0;
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        viewPager.setAdapter(adapter);
        // The adapter must be non-null. The count is captured once here, so later changes to the
        // adapter's size reach the dots and the timer only when setAdapter or startAutoPlay runs
        // again.
        itemCount = adapter.getItemCount();
        // Unregistering the previous callback means a second setAdapter does not leave two
        // callbacks drawing dots.
        if(pageChangeCallback != null){
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Rebuilds every dot. The selected dot is 15dp by 4dp with one drawable, and the
                // rest are 4dp squares with another, each with a 2.5 left margin converted through
                // spToPx.
                dotContainer.removeAllViews();
                for (int i = 0; i < itemCount; i++) {
                    View imageView = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp;
                    if(i == position){
                        lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(getContext(),15),AppUtils.dpToPx(getContext(),4));
                        imageView.setBackground(getContext().getResources().getDrawable(ResourceIds.resourceIdLowerM));
                    }else{
                        lp = new LinearLayout.LayoutParams(AppUtils.dpToPx(getContext(),4),AppUtils.dpToPx(getContext(),4));
                        imageView.setBackground(getContext().getResources().getDrawable(ResourceIds.resourceIdLowerN));
                    }
                    lp.setMargins(AppUtils.spToPx(getContext(),2.5f),0,0,0);
                    imageView.setLayoutParams(lp);
                    dotContainer.addView(imageView);
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }
}
