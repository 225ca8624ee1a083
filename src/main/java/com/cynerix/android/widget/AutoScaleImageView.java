/*
 * Sizes an image view from the hosting Activity's screen width instead of from the layout's
 * measure specs. The width is a quarter of the screen width after a 60dp margin is taken off, and
 * the height is that width times a fixed ratio. Both sizes go to the superclass as EXACTLY, so
 * parent constraints and the drawable's own size do not change the result.
 */
package com.cynerix.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cynerix.android.util.ViewUtils;

/**
 * Description an ImageView sized to a quarter of the screen width (less a 60dp margin) with a fixed aspect ratio
 */
public class AutoScaleImageView extends AppCompatImageView {

    public AutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float getAspectRatio() {
        return 1.3717948f;
    }

    /**
     * Returns 0 when the context is not an Activity, and then both dimensions measure to 0.
     * Example: on a 1080px screen at density 3, the 60dp margin is 180px, so (1080 - 180) / 4 =
     * 225.
     */
    private int computeItemWidth() {
        if (getContext() instanceof Activity) {
            int margin = ViewUtils.dp2px(getContext(), 60);
            int screenWidth = ViewUtils.getScreenWidth((Activity) getContext()) - margin;
            return screenWidth / 4;
        }

        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int computeItemWidth = computeItemWidth();
        // The cast truncates. Example: 225 * 1.3717948 = 308.65, which becomes 308.
        int computeItemHeight =  (int)(computeItemWidth * getAspectRatio());

        int widthModel = MeasureSpec.EXACTLY;
        int heightModel = MeasureSpec.EXACTLY;

        // The incoming width and height specs are read above but not used here; only the computed
        // sizes are passed on.
        super.onMeasure(MeasureSpec.makeMeasureSpec(computeItemWidth, widthModel), MeasureSpec.makeMeasureSpec(computeItemHeight, heightModel));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        int bitmapWidth = bm.getWidth();
        int bitmapHeight = bm.getHeight();
    }
}
