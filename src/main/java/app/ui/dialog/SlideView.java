/*
 * Implements the swipe-to-reveal row by scrolling the whole view horizontally. onMeasure widens
 * the content by the holder's width, and onLayout pins the content at the left edge. The touch
 * handlers turn horizontal drags into a scrollX between 0 and holderWidth. On release the row
 * settles open or closed through expand or shrink, which drive a Scroller that computeScroll
 * advances frame by frame. downX, downY, lastX and dragging are shared by the intercept and touch
 * handlers, so a drag detected in one continues in the other.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cynerix.android.ResourceIds2;

/**
 * 可左滑露出右侧操作区（如“删除”）的列表条目。
 * 条目布局通过 setContentView 放进来，布局里 id 为 deleteHolderId 的视图放在最右边，
 * 宽度超出条目的部分就是左滑可露出的距离。
 * 状态变化通过 OnSlideListener 通知：0 收起、1 正在滑动、2 已展开。
 */
public class SlideView extends LinearLayout {

    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    /** 是否允许左滑 */
    public boolean slideEnabled = true;

    private View contentView;
    /**
     * Drives the expand and shrink animations; computeScroll reads its position each frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private OnSlideListener onSlideListener;
    /**
     * The distance the row can scroll left; while it is 0, both touch handlers leave events alone.
     */
    private int holderWidth;
    /**
     * The touch point of the last down event, used for the slop test; lastX instead follows each
     * move, so drags scroll by the step since the previous event.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once a drag passes the slop; only then do moves scroll the row and does release settle
     * it open or closed.
     */
    private boolean dragging;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        // The system distance in pixels a finger must travel before a movement counts as a drag
        // rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        // Clears the row first, so setContentView leaves at most this one child.
        removeAllViews();
        contentView = view;
        if (view != null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            return;
        }
        // 操作区的宽度即可左滑的距离；把条目内容加宽这么多，操作区平时在右侧屏幕外
        View holder = contentView.findViewById(ResourceIds2.deleteHolderId);
        // The width from the first pass, while the content was at most the row's width.
        holderWidth = holder != null ? holder.getMeasuredWidth() : 0;
        if (holderWidth > 0) {
            int width = getMeasuredWidth();
            // The content is remeasured at exactly row width plus holderWidth, keeping its
            // first-pass height. E.g. a 1080 px row with a 200 px holder gives 1280 px, leaving
            // the holder in the 1080–1280 span, off the right edge.
            contentView.measure(MeasureSpec.makeMeasureSpec(width + holderWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            holder = contentView.findViewById(ResourceIds2.deleteHolderId);
            // Re-read after the wider pass, keeping the earlier value if the holder now measures
            // 0.
            holderWidth = holder != null && holder.getMeasuredWidth() > 0 ? holder.getMeasuredWidth() : holderWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView != null) {
            // The content starts at x 0 with its full widened width, so it extends past the right
            // edge until scrolling brings the holder into view.
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!slideEnabled || holderWidth <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                // A finger landing during an expand or shrink animation stops it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // Intercepts only a mainly horizontal move past the slop. E.g. with slop 16, dx 20
                // and dy 10 intercepts, while dx 20 and dy 30 does not, leaving vertical scrolling
                // to the parent.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    // lastX restarts here, so the first scroll step is measured from this point
                    // rather than the down point, avoiding a jump of the slop distance.
                    lastX = event.getX();
                    // Keeps the parent, such as a scrolling list, from taking the gesture back
                    // mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    notifyStatus(SLIDE_STATUS_START_SCROLL);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled || holderWidth <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes this view receive the following move and up
                // events when no child consumed the touch.
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                // When no child took the down event, moves come straight here without the
                // intercept check, so only horizontal distance is tested.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    notifyStatus(SLIDE_STATUS_START_SCROLL);
                }
                if (dragging) {
                    // A finger moving left lowers x and raises scrollX. E.g. with holderWidth 200,
                    // scrollX 150, lastX 300 and x 240, the target is 210, clamped to 200.
                    int target = (int) (getScrollX() + (lastX - x));
                    scrollTo(Math.max(0, Math.min(holderWidth, target)), 0);
                }
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The halfway test is strict: with holderWidth 200, a scrollX of 101 opens and
                    // 100 closes.
                    if (getScrollX() > holderWidth / 2) {
                        expand();
                    } else {
                        shrink();
                    }
                    return true;
                }
                // A touch that never became a drag gets the default handling, so taps still click.
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    /** 展开，露出右侧操作区 */
    public void expand() {
        smoothScrollTo(holderWidth);
        // ON is reported at once, before the animation ends.
        notifyStatus(SLIDE_STATUS_ON);
    }

    /** 收起 */
    public void shrink() {
        // The scroll is skipped only when already at 0 with no animation running; OFF is reported
        // either way.
        if (getScrollX() != 0 || !scroller.isFinished()) {
            smoothScrollTo(0);
        }
        notifyStatus(SLIDE_STATUS_OFF);
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // The duration is 3 ms per pixel plus 1, e.g. 200 px takes 601 ms; the +1 keeps a
        // zero-distance scroll's duration above 0.
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3 + 1);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while the Scroller still has frames; each pass applies the current offset and
        // requests another draw, stopping once it reports finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void notifyStatus(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }
}
