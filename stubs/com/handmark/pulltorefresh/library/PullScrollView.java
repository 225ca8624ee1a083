// Stand-in for an app-side addition to Android-PullToRefresh (com.handmark.pulltorefresh.library,
// not part of the 2.1.1 apklib): a ScrollView that, when pulled down at its top, moves its content
// down (damped), reports the pull offset, asks its listener to refresh when released past the
// threshold, and springs back. The names a_2, a(), b(int, int) and e() are the decompiler's names
// as the app uses them; the original names are not known.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

public class PullScrollView extends ScrollView {

    /** Pull listener. */
    public interface a_2 {
        /** A pull from the top has started. */
        void a();

        /** The content is pulled down by offset pixels; threshold is the refresh distance. */
        void b(int offset, int threshold);

        /** The pull was released past the threshold. */
        void refresh();
    }

    private static final float DAMPING = 0.5f;

    private a_2 listener;
    private final int threshold;
    private float downY;
    private boolean pulling;
    private int offset;
    private boolean refreshing;
    private ValueAnimator animator;

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (80 * context.getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnRefreshListener(a_2 listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the content springs back to the top. */
    public void e() {
        refreshing = false;
        animateOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0
                && ev.getY() - downY > 0 && !pulling) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (getScrollY() == 0 && (dy > 0 || pulling)) {
                    if (!pulling) {
                        pulling = true;
                        cancelAnimation();
                        if (listener != null) {
                            listener.a();
                        }
                    }
                    setOffset((int) Math.max(0, dy * DAMPING));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (offset >= threshold && !refreshing) {
                        refreshing = true;
                        animateOffset(threshold);
                        if (listener != null) {
                            listener.refresh();
                        }
                    } else if (!refreshing) {
                        animateOffset(0);
                    } else {
                        animateOffset(threshold);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(int value) {
        offset = value;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(value);
        }
        if (listener != null) {
            listener.b(value, threshold);
        }
    }

    private void animateOffset(int target) {
        cancelAnimation();
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setOffset((int) a.getAnimatedValue()));
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
