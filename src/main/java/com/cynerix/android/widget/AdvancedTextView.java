/*
 * A text view that draws each compound drawable at a size set by XML attributes instead of its
 * intrinsic size. The constructor reads the sizes, then passes the drawables it already has back
 * through setCompoundDrawablesWithIntrinsicBounds. This class overrides that method to size each
 * non-null drawable before handing it to setCompoundDrawables. Sizes for one side win over the
 * shared drawableWidth/drawableHeight pair, and a drawable is scaled to fit its box with its
 * aspect ratio kept.
 */
package com.cynerix.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cynerix.android.R;

public class AdvancedTextView extends AppCompatTextView {

    /**
     * Shared size, used for any side that lacks a full size of its own; all sizes are in pixels
     * and default to zero.
     */
    int drawableWidth;
    int drawableHeight;
    int drawableLeftWidth;
    int drawableLeftHeight;
    int drawableTopWidth;
    int drawableTopHeight;
    int drawableRightWidth;
    int drawableRightHeight;
    int drawableBottomWidth;
    int drawableBottomHeight;

    /**
     * This constructor skips init, so every size stays zero and drawables keep their intrinsic
     * bounds.
     */
    public AdvancedTextView(Context context) {
        super(context);
    }
    public AdvancedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvancedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdvancedTextView);
        drawableWidth = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableWidth, 0);
        drawableHeight = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableHeight, 0);
        drawableLeftWidth = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableLeftWidth, 0);
        drawableLeftHeight = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableLeftHeight, 0);
        drawableTopWidth = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableTopWidth, 0);
        drawableTopHeight = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableTopHeight, 0);
        drawableRightWidth = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableRightWidth, 0);
        drawableRightHeight = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableRightHeight, 0);
        drawableBottomWidth = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableBottomWidth, 0);
        drawableBottomHeight = ta.getDimensionPixelSize(R.styleable.AdvancedTextView_drawableBottomHeight, 0);
        ta.recycle();

        // Drawables from XML were set during the super constructor, before the sizes were read, so
        // feeding them back through the override applies the sizes; the array order is left, top,
        // right, bottom.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Fits the image inside width by height with its aspect ratio kept: if the box is relatively
     * wider, height limits, otherwise width does. For example, a 100x50 image in a 40x40 box fails
     * 40*50 >= 100*40 and becomes 40x20. Integer division truncates.
     */
    private void setCustomSize(Drawable image, int width, int height) {
        int dw = image.getIntrinsicWidth();
        int dh = image.getIntrinsicHeight();
        if (width * dh >= dw * height) {
            dw = dw * height / dh;
            dh = height;
        } else {
            dh = dh * width / dw;
            dw = width;
        }
        image.setBounds(0, 0, dw, dh);
    }

    private void setDrawableSize(Drawable drawable, int width, int height) {
        if (drawable != null) {
            // A size pair applies only when both its width and height are nonzero; otherwise the
            // shared pair is tried, then the intrinsic bounds.
            if (width != 0 && height != 0) {
                setCustomSize(drawable, width, height);
            } else if (drawableWidth != 0 && drawableHeight != 0) {
                setCustomSize(drawable, drawableWidth, drawableHeight);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        setDrawableSize(left, drawableLeftWidth, drawableLeftHeight);
        setDrawableSize(right, drawableRightWidth, drawableRightHeight);
        setDrawableSize(top, drawableTopWidth, drawableTopHeight);
        setDrawableSize(bottom, drawableBottomWidth, drawableBottomHeight);
        setCompoundDrawables(left, top, right, bottom);
    }
}
