/*
 * Two-thumb range bar over integer steps of minValue..maxValue. Drawing and touch share one linear
 * mapping: xOf turns a value into an x between the thumb radius and the width minus the radius,
 * and valueOf turns a touch x back into the nearest value. A touch picks the nearer thumb, moves
 * update it, and notifyChanged repaints and reports the values and thumb margins; onSizeChanged
 * also reports once the width is known.
 */
package com.cynerix.android.view.widget.custom_seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块选择条：在 minValue..maxValue 的整数档位上选一个区间（左值、右值）。
 * 布局后、拖动时及 setPriceRange/reset 时回调 OnChangedListener：onValueChanged(左值, 右值)，
 * onMarginChanged(左滑块距左端, 右滑块距右端)（像素，供上方价格文字跟随滑块）；setLeftValue/setRightValue 不回调。
 */
public class DoubleSeekBar extends View {

    public interface OnChangedListener {
        void onValueChanged(int low, int high);

        void onMarginChanged(int min, int max);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue = 0;
    private int maxValue = 100;
    private int leftValue = 0;
    private int rightValue = 100;
    /**
     * 3 is chosen on ACTION_DOWN when both thumbs sit on the same value, because nearness cannot
     * tell them apart; the direction of the first move then picks 1 or 2.
     */
    private int dragging; // 0 none, 1 left, 2 right, 3 thumbs overlap (decided on move)
    private OnChangedListener onChangedListener;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.rgb(0xFF, 0x66, 0x00));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnChanged(OnChangedListener listener) {
        this.onChangedListener = listener;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the minimum pushes leftValue up and rightValue with it: values 5..8 with a new
        // minimum of 10 become 10..10.
        leftValue = Math.max(leftValue, minValue);
        rightValue = Math.max(rightValue, leftValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        rightValue = Math.min(rightValue, maxValue);
        invalidate();
    }

    public void setLeftValue(int value) {
        leftValue = clamp(value);
        // Keeps the order by moving the other thumb along instead of rejecting the value; no
        // listener is called.
        if (leftValue > rightValue) {
            rightValue = leftValue;
        }
        invalidate();
    }

    public void setRightValue(int value) {
        rightValue = clamp(value);
        if (rightValue < leftValue) {
            leftValue = rightValue;
        }
        invalidate();
    }

    /** 按价格（元）设置区间：每档 100 元 */
    public void setPriceRange(int low, int high) {
        // Prices are divided by 100 with integer truncation and put in order: (1250, 300) selects
        // steps 3..12, each then clamped to the range.
        leftValue = clamp(Math.min(low, high) / 100);
        rightValue = clamp(Math.max(low, high) / 100);
        notifyChanged();
    }

    /** 恢复到整个范围 */
    public void reset() {
        leftValue = minValue;
        rightValue = maxValue;
        notifyChanged();
    }

    public int getLeftValue() {
        return leftValue;
    }

    public int getRightValue() {
        return rightValue;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private float radius() {
        // Thumb radius is a quarter of the view height, so a thumb is half the height across.
        return getHeight() / 4f;
    }

    private float xOf(int value) {
        float r = radius();
        float w = getWidth() - 2 * r;
        if (maxValue == minValue) {
            return r;
        }
        // Example: width 220 and height 40 give r 10 and usable width 200; in 0..100, value 25
        // maps to 10 + 200 × 25/100 = 60.
        return r + w * (value - minValue) / (float) (maxValue - minValue);
    }

    private int valueOf(float x) {
        float r = radius();
        float w = getWidth() - 2 * r;
        if (w <= 0) {
            return minValue;
        }
        // Inverse of xOf, rounded to the nearest step and clamped: with the numbers above, x 60
        // gives 25 and x 5 gives 0.
        return clamp(Math.round(minValue + (x - r) / w * (maxValue - minValue)));
    }

    private void notifyChanged() {
        invalidate();
        if (onChangedListener != null) {
            onChangedListener.onValueChanged(leftValue, rightValue);
            // Margins are pixel distances from each end: in the example, right value 75 sits at x
            // 160, so the right margin is 220 − 160 = 60.
            onChangedListener.onMarginChanged((int) xOf(leftValue), (int) (getWidth() - xOf(rightValue)));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawLine(r, cy, getWidth() - r, cy, trackPaint);
        float lx = xOf(leftValue);
        float rx = xOf(rightValue);
        canvas.drawLine(lx, cy, rx, cy, rangePaint);
        canvas.drawCircle(lx, cy, r, thumbPaint);
        canvas.drawCircle(rx, cy, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch exactly midway between the thumbs picks the left one.
                dragging = leftValue == rightValue ? 3
                        : Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue)) ? 1 : 2;
                // Stops a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int v = valueOf(x);
                if (dragging == 3 && v != leftValue) {
                    // Moving right from a shared value drags the right thumb and moving left the
                    // left one; while v equals that value, dragging stays 3 and nothing moves.
                    dragging = v > leftValue ? 2 : 1;
                }
                if (dragging == 1) {
                    // Each thumb stops at the other instead of crossing it.
                    leftValue = Math.min(v, rightValue);
                } else if (dragging == 2) {
                    rightValue = Math.max(v, leftValue);
                }
                notifyChanged();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging != 0) {
                    dragging = 0;
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
