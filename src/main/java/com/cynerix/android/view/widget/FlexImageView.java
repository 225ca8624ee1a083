/*
 * When a drawable is set, the measured width is the width spec size and the height is the height
 * spec size clamped to 65–200 dp, with spec modes ignored. Without a drawable, the default
 * ImageView measuring applies.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class FlexImageView extends AppCompatImageView {
    public FlexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Example at density 2: a spec height of 600 gives 400 pixels, and an UNSPECIFIED spec
            // of size 0 gives 130.
            if (heightSize < dpToPx(65.0f)) {
                heightSize = dpToPx(65.0f);
            }
            int height = heightSize;
            if (height > dpToPx(200.0f)) {
                height = dpToPx(200.0f);
            }
            setMeasuredDimension(widthSize, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
