/*
 * Extends RecyclerView with two features. First, setAdapter wraps the caller's adapter so an
 * optional header row and a load-more footer row can be added. When a downward scroll brings the
 * last row into view, the scroll listener marks loading and calls OnLoadMoreListener, and the
 * caller ends the cycle with finishLoading. Second, rows whose root has exactly two children can
 * be swiped left to reveal the second child. onInterceptTouchEvent records the touched row and
 * claims horizontal gestures, onTouchEvent moves the row, and a Scroller driven by computeScroll
 * settles it open or closed. Both touch handlers share the gesture state held in the fields.
 */
package com.cynerix.android.view.widget.custom_recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;

/**
 * 实现了自动加载功能及侧滑功能的RecyclerView
 */
public class LoadMoreAndSlideRecyclerView extends RecyclerView {
    /**
     * The adapter RecyclerView actually holds; getAdapter returns this wrapper, not the adapter
     * passed to setAdapter.
     */
    private LoadMoreWrapperAdapter wrapperAdapter;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Position of the last visible item when loading started, which is the footer row.
     */
    private int lastLoadPosition;
    /**
     * When true, the wrapper shows the footer row and scrolling can trigger loading; finishLoading
     * sets it from its argument.
     */
    private boolean autoLoadMoreEnabled = false;

    private int pageSize;
    /**
     * Set before onLoadMore is called and cleared by finishLoading, so the scroll listener
     * requests one page at a time.
     */
    private boolean loadingMore;
    //如果最后一页只有1页数据，则更换加载更多栏的文字
    private boolean onlyOnePageData = false;

    private boolean canSlide = true;// 设置是否可以侧滑(true是可以 false 是不可以)

    private Rect hitRect;// 视图上的点击区域
    private int touchSlop;// 触发拖拽事件的最小距离
    private float downX, lastX, downY;// 手指落下的X坐标 移动时上一次手指的X坐标 手指落下的Y坐标
    /**
     * Root view of the row last touched; its scrollX is how far its content is slid, and
     * computeScroll animates it.
     */
    private ViewGroup slidingView;// 当前划出的View
    private int touchedPosition;// recyclerview中当前手指触摸项的索引
    private Scroller scroller;// 滚动对象
    private VelocityTracker velocityTracker;// 速率追踪对象 距离/时间=速率
    private boolean sliding;// 当前是否处于滑动状态
    /**
     * Width of the touched row's second child, or -1 when that row cannot slide.
     */
    private int maxSlideDistance;// 当前划出view的最大滑动距离

    private TextView footerText;
    private View footerView;


    public LoadMoreAndSlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 返回第一个可见的item位置
     * @return
     */
    private int getFirstVisiblePosition() {
        // Stays 0 when the layout manager is none of the listed types.
        int first = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            first = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int POSITION[] = new int[staggeredGridLayoutManager.getSpanCount()];

            // In a staggered grid each span reports its own first visible item; the smallest of
            // them is the first visible overall.
            first = findMinPosition(staggeredGridLayoutManager.findFirstVisibleItemPositions(POSITION));
        }
        return first;
    }

    /*** 返回最后一个可见的item位置*/
    private int getLastVisiblePosition() {
        int last;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            last = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int POSITION[] = new int[staggeredGridLayoutManager.getSpanCount()];
            last = findMaxPosition(staggeredGridLayoutManager.findLastVisibleItemPositions(POSITION));
        } else {
            // For any other layout manager the last item counts as visible, so every downward
            // scroll meets the load condition.
            last = getLayoutManager().getItemCount() - 1;
        }
        return last;
    }

    /**
     * 找出最大位置的方法
     * @param positions
     * @return
     */
    private int findMaxPosition(int[] positions) {
        // Starts at Integer.MIN_VALUE so any real position replaces it; findMinPosition mirrors
        // this with Integer.MAX_VALUE.
        int max = Integer.MIN_VALUE;
        for (int value : positions) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * 找出最小位置的方法
     * @param positions
     * @return
     */
    private int findMinPosition(int[] positions) {
        int min = Integer.MAX_VALUE;
        for (int value : positions) {
            min = Math.min(min, value);
        }
        return min;
    }


    private void init(Context context) {
        //初始化滚动对象及触发拖拽事件的最小距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);

        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadMoreListener != null && autoLoadMoreEnabled && !loadingMore) {
                    if (dy > 0) {
                        int lastPosition =  getLastVisiblePosition();
                        int count = wrapperAdapter.getItemCount();
                        // With 10 wrapped rows and the footer shown, the count is 11; a last
                        // visible position of 10 means the footer row is on screen, so loading
                        // starts. Only positive dy counts, so reaching the end by scrolling up
                        // does not trigger it.
                        if (lastPosition + 1 == count) {
                            setLoadingMore(true);
                            lastLoadPosition = lastPosition;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }
    /**
     * 将当前的触摸事件添加到速率追踪对象中
     * @param event 当前滑动事件
     */
    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained lazily on the first event of a gesture and released by clearVelocityTracker
            // on ACTION_UP, so the next gesture starts with a fresh tracker.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /*** 清除当前的事件*/
    private void clearVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    // 如果scroller的滚动还没结束，就将划出的view滚动到当前位置
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The framework calls computeScroll while drawing; invalidating asks for another frame
            // until the Scroller reports it is finished.
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
    /*** 将已划出的view复原*/
    public void resetSlide() {
        if (slidingView != null) {
            if (slidingView.getScrollX() != 0) {
                // Jumps straight back to rest, without animation.
                slidingView.scrollTo(0, 0);
            }
        }
    }

    /*** 拦截事件手势事件*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        //点击x
        int x = (int) e.getX();
        int y = (int) e.getY();

        //添加事件
        addVelocityMovement(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指  按下
                // 如果scroller的滚动没结束 就结束它
                if (!scroller.isFinished()) {
                    // Stopping the Scroller leaves the row where the animation had reached.
                    scroller.abortAnimation();
                }
                // 记录按下的X坐标，Y坐标
                downX = lastX = x;
                downY = y;
                // Each gesture starts unclaimed; sliding becomes true only once a MOVE passes one
                // of the tests below.
                sliding = false;
                // 找到当前位置 获得需要侧滑的item
                touchedPosition = findTouchedPosition(x, y);
                // NO_POSITION when the touch misses every visible row; slidingView and
                // maxSlideDistance then keep their previous values.
                if (touchedPosition != NO_POSITION) {
                    // 得到选中的view(划出的那个view)
                    View selectedView = slidingView;
                    // Converts the adapter position to a child index; assumes that children are
                    // ordered from the first visible item.
                    View touchedView = getChildAt(touchedPosition - getFirstVisiblePosition());
                    ViewGroup currentItem = slidingView = touchedView instanceof ViewGroup ? (ViewGroup) touchedView : null;
                    // 如果之前有滑出的view且不是当前的view，就将滑出的view复原
                    if (selectedView != null && currentItem != selectedView && (selectedView.getScrollX() != 0)) {
                        // 复原滑出的view
                        selectedView.scrollTo(0, 0);
                    }
                    // Only a row whose root has exactly two children can slide. The second child
                    // is the hidden part, and its width is how far the content may move.
                    if (slidingView != null && slidingView.getChildCount() == 2) {
                        // 获得最大划出距离
                        maxSlideDistance = slidingView.getChildAt(1).getWidth();
                    } else {
                        maxSlideDistance = -1;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                //手指  移动
                //计算每秒的速率
                velocityTracker.computeCurrentVelocity(1000);
                //水平 垂直
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // 横向速度足够大且大于纵向速度
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    sliding = true;
                    // Returning true takes the gesture from the children, and its later events
                    // reach onTouchEvent with sliding set.
                    return true;
                }

                // 当前移动的距离 >= 触发拖拽事件的最小距离 && 横向移动距离>纵向移动距离
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                //手指  抬起
                //销毁事件
                clearVelocityTracker();
                break;
        }
        // Otherwise RecyclerView decides as usual, for example to start a vertical scroll.
        return super.onInterceptTouchEvent(e);
    }

    /*** view中的手势事件监听*/
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //如果能侧滑 and 滑动 and 移动距离有效
        if (sliding && touchedPosition != NO_POSITION && canSlide) {
            // 得到当前x
            float x = e.getX();
            // 添加事件
            addVelocityMovement(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_MOVE:
                    // 只有滑动布局才处理
                    if (maxSlideDistance != -1) {
                        // 计算出和上次手指落下的坐标的差距
                        float movedDistance = lastX - x;
                        // 滑动后的位置在0和最大滑动距离之间才滑动
                        if (slidingView.getScrollX() + movedDistance <= maxSlideDistance && (slidingView.getScrollX() + movedDistance > 0)) {
                            // A step that would cross either bound is dropped rather than clamped:
                            // with a maximum of 200 and scrollX 190, a 20 px step to 210 is
                            // skipped. The result must be strictly positive, so a step landing
                            // exactly on 0 is dropped too.
                            slidingView.scrollBy((int) movedDistance, 0);
                        }
                        // Updated even when the step was dropped, so distances are measured from
                        // one event to the next.
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    // 只有滑动布局才处理
                    if (maxSlideDistance != -1) {
                        // 当前x轴已经滑动的距离
                        int currentScrollX = slidingView.getScrollX();
                        // Velocity in px per second; a negative value is a leftward fling, which
                        // opens the row.
                        velocityTracker.computeCurrentVelocity(1000);
                        // 当前x轴松开的速度小于-600||或者当前x轴已经滑动的距离超过最大值的一半 就进行滑出的动画
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(currentScrollX, 0, maxSlideDistance - currentScrollX, 0, Math.abs(maxSlideDistance - currentScrollX)*5);
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(currentScrollX, 0, 0 - currentScrollX, 0, Math.abs(currentScrollX)*5);
                        } else {
                            // Without a fast fling the row snaps to the nearer end. With a maximum
                            // of 200 and scrollX 60, 60 < 100, so it closes by -60 px over 300 ms
                            // (5 ms per pixel).
                            if (currentScrollX >= maxSlideDistance / 2) {
                                scroller.startScroll(currentScrollX, 0, maxSlideDistance - currentScrollX, 0, Math.abs(maxSlideDistance - currentScrollX)*5);
                            } else {
                                scroller.startScroll(currentScrollX, 0, 0 - currentScrollX, 0, Math.abs(currentScrollX)*5);
                            }
                        }
                        // Starts the frames in which computeScroll applies the Scroller's
                        // positions.
                        invalidate();
                    }
                    // Resetting these ends the slide, so the next gesture has to be claimed again
                    // in onInterceptTouchEvent.
                    maxSlideDistance = -1;
                    sliding = false;
                    touchedPosition = NO_POSITION;
                    // 销毁事件
                    clearVelocityTracker();
                    break;

            }
            return true;
        }
        //将已经滑出的view复原
        resetSlide();
        //销毁事件
        clearVelocityTracker();
        return super.onTouchEvent(e);
    }

    /**
     * 结束数据加载
     * @param isHasMore 是否还有更多数据
     */
    public void finishLoading(boolean isHasMore) {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            // Passing false drops the footer row from getItemCount and stops further automatic
            // loads.
            setAutoLoadMoreEnable(isHasMore);
            // Notifies a full change, covering appended rows and the footer; autoLoadMoreEnabled
            // must already be updated so getItemCount agrees with this notification.
            adapter.notifyDataSetChanged();
            loadingMore = false;
        }
    }

    //查找子控件
    public int findTouchedPosition(int x, int y) {
        // 得到显示的第一个item的位置
        int firstpostion = getFirstVisiblePosition();
        // 如果当前hitRect 没有初始化就进行初始化
        Rect r = hitRect == null ? hitRect = new Rect() : hitRect;
        // Children are searched from last to first, so where rows overlap, the one drawn on top
        // wins. The child index becomes an adapter position by adding the first visible position:
        // first 5 plus index 2 gives 7.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // 只处理可见的item
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(r);
                // 如果当前根据x,y坐标找到了view
                if (r.contains(x, y)) {
                    return firstpostion + i;
                }
            }

        }
        // Returned when no visible child contains the point.
        return NO_POSITION;
    }

    @Override
    public void setAdapter(Adapter adapter) {//加载更多
        if (adapter != null) {
            // Each call builds a fresh wrapper whose header starts disabled, so setHeaderEnable
            // must be called again after it.
            wrapperAdapter = new LoadMoreWrapperAdapter(adapter);
        } else {
            // A null adapter clears the wrapper, so the list is detached.
            wrapperAdapter = null;
        }
        // setAdapter drops the existing views and view pool, since the previous adapter's
        // holders may share view types with the new adapter's rows.
        super.setAdapter(wrapperAdapter);
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMoreEnabled = enable;
    }

    /**
     *
     * @param canSlide 设置是否可以滑动
     */
    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public void setFooterTxt(String text) {
        if (footerText != null) {
            // Only the most recently inflated footer view is updated.
            footerText.setText(text);
        }
    }

    public void setHeaderEnable(boolean isHide) {
        // Requires setAdapter to have run with a non-null adapter, since it calls straight into
        // the wrapper.
        wrapperAdapter.setHeaderEnabled(isHide);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    //如果最后一页只有1页数据，则更换加载更多栏的文字
    public void setmIsOnlyOnePageData(boolean mIsOnlyOnePageData) {
        // Read only when a footer view is created, so it should be set before the footer row is
        // first shown.
        this.onlyOnePageData = mIsOnlyOnePageData;
    }

    public void refreshData() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            // Notifies the wrapper, so the header and footer rows are re-evaluated along with the
            // wrapped rows.
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Presents the wrapped adapter's rows plus an optional header at position 0 and an optional
     * footer at the end; the enclosing view's autoLoadMoreEnabled decides whether the footer
     * exists.
     */
    public class LoadMoreWrapperAdapter extends RecyclerView.Adapter {
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private Adapter wrappedAdapter;
        private View headerView;
        private boolean headerEnabled;

        public LoadMoreWrapperAdapter(Adapter wrapped) {
            wrappedAdapter = wrapped;
            headerEnabled = false;
        }

        @Override
        public int getItemCount() {
            int itemCount = wrappedAdapter.getItemCount();
            // One extra row for the load-more footer when enabled, and one for the header when
            // enabled and it has a view.
            if (autoLoadMoreEnabled) itemCount++;
            if (headerEnabled && headerView != null) itemCount++;
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            int lastPosition = getItemCount() - 1;
            // With 10 wrapped rows and the footer on, the count is 11, so position 10 is the
            // footer.
            if (position == 0 && headerEnabled && headerView != null) {
                // Header and footer have types of their own that the wrapped adapter does not use;
                // its rows keep the wrapped adapter's own view types.
                return TYPE_HEADER;
            } else if (lastPosition == position && autoLoadMoreEnabled) {
                return TYPE_FOOTER;
            } else {
                return wrappedAdapter.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Header and footer rows have nothing to bind; every other position goes to the
            // wrapped adapter as it is.
            if (type != TYPE_FOOTER && type != TYPE_HEADER) {
                wrappedAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(headerView);
            } else if (viewType == TYPE_FOOTER) {
                // Each new footer holder inflates its own view and replaces footerView and
                // footerText, which setFooterTxt then targets.
                footerView = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.loadMoreFooter, parent, false);
                footerText = (TextView) footerView.findViewById(ViewIds.footerText);
                if (onlyOnePageData) {
                    //如果最后一页只有1页数据，则更换加载更多栏的文字
                    footerText.setText(parent.getContext().getResources().getString(AppResourceIds.onlyOnePageFooter));
                }
                return new FooterViewHolder(footerView);
            } else {
                return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        public void setHeaderEnabled(boolean isHided) {
            // Passing true shows the header row, but only while a header view is set.
            headerEnabled = isHided;
        }

        public class HeaderViewHolder extends ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class FooterViewHolder extends ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
