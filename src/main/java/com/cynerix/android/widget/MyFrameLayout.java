/*
 * A frame layout that gives every child the full window insets. onApplyWindowInsets sends the same
 * insets to each child and returns them unchanged. Adding a child requests a new insets pass, so
 * children added later also receive them.
 */
package com.cynerix.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

class MyFrameLayout extends FrameLayout {

    public MyFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                MyFrameLayout.this.requestApplyInsets();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int childCount = this.getChildCount();

        // Each child gets the same insets object, so one child consuming insets does not reduce
        // what later children see.
        for (int index = 0; index < childCount; ++index)
            this.getChildAt(index).dispatchApplyWindowInsets(insets);
        return insets;
    }
}
