// Stand-in for android-spinnerwheel (antistatic.spinnerwheel, no Maven artifact): a vertical wheel
// picker. It draws the visible items of its text adapter with the current one in the middle between
// two lines, scrolls by dragging and flinging, snaps to the nearest item, and tells its changing
// and scrolling listeners. Layouts use the concrete WheelVerticalView.
package antistatic.spinnerwheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int FADED_ALPHA = 110;

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** Position in items, fractional while scrolling. */
    private float position;
    private boolean scrolling;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.adapter = viewAdapter;
        setCurrentItem(currentItem, false);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // An index outside the items is clamped to the first or last one in this stub; the
        // library's wheel, when not cyclic, ignores such an index and keeps its current item.
        index = clamp(index, 0, count - 1);
        if (animated && index != currentItem) {
            startScrolling();
            animateTo(index);
        } else {
            cancelAnimation();
            position = index;
            updateCurrent(index);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? (float) h / visibleItems : textHeight() * 2f;
    }

    private float textHeight() {
        int sp = adapter != null ? adapter.getTextSize() : AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (textHeight() * 2f * visibleItems) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) (textHeight() * 4f) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(textHeight());
        textPaint.setTypeface(adapter.getTextTypeface());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int first = (int) Math.floor(position - visibleItems / 2f) - 1;
        int last = (int) Math.ceil(position + visibleItems / 2f) + 1;
        for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
            float y = centerY + (i - position) * itemHeight;
            textPaint.setColor(adapter.getTextColor());
            textPaint.setAlpha(i == Math.round(position) ? 255 : FADED_ALPHA);
            canvas.drawText(adapter.getText(i).toString(), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (dy != 0) {
                    startScrolling();
                    position = Math.max(-0.4f, Math.min(itemCount() - 0.6f, position - dy / itemHeight()));
                    updateCurrent(clamp(Math.round(position), 0, itemCount() - 1));
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int target = Math.round(position);
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    target = Math.round(position - velocity * 0.25f / itemHeight());
                }
                if (!scrolling && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle moves one item that way.
                    float centerY = getHeight() / 2f;
                    if (Math.abs(event.getY() - centerY) > itemHeight() / 2f) {
                        target = currentItem + (int) Math.signum(event.getY() - centerY) * Math.round(Math.abs(event.getY() - centerY) / itemHeight());
                    }
                    startScrolling();
                }
                animateTo(clamp(target, 0, itemCount() - 1));
                return true;
            }
            default:
                return true;
        }
    }

    private void animateTo(final int index) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(position, index);
        animator.setDuration((long) Math.min(600, 120 + 60 * Math.abs(index - position)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            updateCurrent(clamp(Math.round(position), 0, itemCount() - 1));
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                position = index;
                updateCurrent(index);
                invalidate();
                finishScrolling();
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void updateCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (scrolling) {
            return;
        }
        scrolling = true;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void finishScrolling() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
