package com.cynerix.android.view.widget.custom_recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

/**
 * This is a RecyclerView that loads more when it is scrolled to the bottom.
 * Setting an adapter wraps it in a {@link WrapperAdapter} that adds an
 * optional header row and a loading footer row.
 */

public class LoadMoreRecyclerView extends RecyclerView {

  // Save this view state
  @com.evernote.android.state.State
  private boolean mIsFooterEnable = false;
  private boolean isLoadingMore;
  private boolean onlyOnePageData = false;
  private int loadingPosition;
  private int pageSize;
  private OnLoadMoreListener loadMoreListener;
  private WrapperAdapter wrapperAdapter;
  private TextView footerTextView;
  private View footerView;

  /** The interface invoked when more items should be loaded. */
  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  /** Same callback under the name the product result lists use. */
  public interface LoadMoreListener extends OnLoadMoreListener {
  }

  public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    setupScrollListener();
  }

  /**
   * Needs setAdapter to have run first, since wrapperAdapter is null until then.
   */
  public void setHeaderEnable(boolean enable) {
    wrapperAdapter.setHeaderEnabled(enable);
  }

  private int getFirstVisiblePosition(){
    if (getLayoutManager() instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    } else if (getLayoutManager() instanceof GridLayoutManager) {
      return (((GridLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());
    } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) this.getLayoutManager();
      int[] lastPositions = new int[manager.getSpanCount()];
      return minPosition(manager.findFirstVisibleItemPositions(lastPositions));
    } else return 0;
  }

  private int getLastVisiblePosition(){
    if (getLayoutManager() instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    } else if (getLayoutManager() instanceof GridLayoutManager) {
      return (((GridLayoutManager)getLayoutManager()).findLastVisibleItemPosition());
    } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) this.getLayoutManager();
      int[] lastPositions = new int[manager.getSpanCount()];
      return maxPosition(manager.findLastVisibleItemPositions(lastPositions));
    } else return getLayoutManager().getItemCount()-1;
  }
  private int minPosition(int[] positions){
    // An empty array returns Integer.MAX_VALUE.
    int min = Integer.MAX_VALUE;
    for (int position : positions) {
      min = Math.min(min, position);
    }
    return min;
  }
  private int maxPosition(int[] positions){
    // An empty array returns Integer.MIN_VALUE.
    int max = Integer.MIN_VALUE;
    for (int position : positions) {
      max = Math.max(max, position);
    }
    return max;
  }

  public void setHeaderView(View headerView) {
    wrapperAdapter.bindHeaderView(headerView);
  }

  /**
   *  finish loadmore and remove footerview.
   *
   *  @param autoLoadMoreEnable whether loading more stays enabled afterwards.
   */
  public void finishLoadMore(boolean autoLoadMoreEnable) {
    Adapter adapter = getAdapter();

    // Does nothing if no adapter is set. isLoadingMore then stays as it was.
    if(adapter == null) {
      return;
    }

    // The flag is set before the removal is reported, so getItemCount already reflects the new
    // footer state when the adapter is notified.
    setAutoLoadMoreEnable(autoLoadMoreEnable);

    // Only a running load-more whose footer row at loadingPosition is the sole row gone reports a
    // removal; otherwise the rows are redrawn.
    if (isLoadingMore && adapter.getItemCount() == loadingPosition) adapter.notifyItemRemoved(loadingPosition); else adapter.notifyDataSetChanged();
    isLoadingMore = false;
  }

  /**
   * Same as finishLoadMore: ends the current load-more round.
   *
   * @param autoLoadMoreEnable whether loading more stays enabled afterwards.
   */
  /** Ends the current load-more; with more pages the list keeps loading on scroll. */
  public void setHasMore(boolean hasMore) {
    finishLoadMore(hasMore);
  }

  public void notifyMoreFinish(boolean autoLoadMoreEnable) {
    finishLoadMore(autoLoadMoreEnable);
  }

  public void refresh() {
    Adapter adapter = getAdapter();

    if(adapter == null) {
      return;
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Set a new adapter for display new items.
   *
   * @param adapter The adapter sets to be display.
   */

  @Override public void setAdapter(Adapter adapter) {
    // A null adapter keeps the previous wrapper. Passing true recycles the views the old adapter
    // created.
    if (adapter != null) {
      wrapperAdapter = new WrapperAdapter(adapter);
    }

    super.swapAdapter(wrapperAdapter, true);
  }

  /**
   * Sets whether view append automatically when the view is bottom.
   *
   * @param isEnable true if this is can be append ,false otherwise.
   */
  public void setAutoLoadMoreEnable(boolean isEnable) {
    mIsFooterEnable = isEnable;
  }

  public void setFooterTxt(String pFooterTxt){
    if(footerTextView != null){
      footerTextView.setText(pFooterTxt);
    }
  }

  /**
   * Sets the listener to be invoked when view is bottom.
   *
   * @param loadMoreListener The listener to be invoked.
   */
  public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  /**
   * Sets whether a load is currently in progress.
   *
   * @param isLoadingMore true if this is loading ,false otherwise.
   */
  public void setLoadingMore(boolean isLoadingMore) {
    this.isLoadingMore = isLoadingMore;
  }


  /** 重新从第一页开始：清掉加载中状态 */
  public void resetLoadMore() {
    isLoadingMore = false;
  }

  public void setPageSize(int pageSize){
    this.pageSize = pageSize;
  }

  private void setupScrollListener() {
    super.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // isLoadingMore blocks repeat calls while the user keeps scrolling. It stays set until
        // finishLoadMore or setLoadingMore(false) clears it.
        if (loadMoreListener == null
            || !mIsFooterEnable
            || isLoadingMore) {
          return;
        }

        // Only downward scrolls (dy > 0) can start a load. Layout passes and upward scrolls are
        // ignored.
        if (dy > 0) {
          int lastVisibleItem = getLastVisiblePosition();

          // Fires when the last adapter row is visible. With 10 inner items, no header and the
          // footer on, the count is 11, so it fires at visible position 10, the footer.
          if ((lastVisibleItem + 1) == wrapperAdapter.getItemCount()) {
            setLoadingMore(true);
            // Kept so finishLoadMore can report this row's removal.
            loadingPosition = lastVisibleItem;
            loadMoreListener.onLoadMore();
          }
        }
      }
    });
  }

  /**
   * A RecyclerView.Adapter is used to wrap the original adapter.
   */
  public class WrapperAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View headerView;
    private boolean headerEnabled;
    private RecyclerView.Adapter innerAdapter;

    public WrapperAdapter(RecyclerView.Adapter innerAdapter) {
      this.innerAdapter = innerAdapter;
      headerEnabled = false;
    }

    public void bindHeaderView (View headerView) {
      this.headerView = headerView;
    }

    public void setHeaderEnabled (boolean enable) {
      headerEnabled = enable;
    }

    @Override public int getItemCount() {
      // Header and footer each add one row. With 10 inner items and both on, the count is 12.
      return headerEnabled
          ? (mIsFooterEnable) ? innerAdapter.getItemCount() + 2 : innerAdapter.getItemCount() + 1
          : (mIsFooterEnable) ? innerAdapter.getItemCount() + 1 : innerAdapter.getItemCount();
    }

    // TYPE_HEADER, TYPE_FOOTER, or the inner adapter's own type for its rows
    @Override public int getItemViewType(int position) {

      // The footer type is given only to the last position, and only while the footer is enabled.
      // The header type also needs a bound header view.
      final int lastItem = getItemCount() - 1;

      // Inner rows get the inner adapter's own type (asked with the same position its bind gets),
      // and that type is what the inner adapter's onCreateViewHolder receives.
      return (position == 0 && headerEnabled && this.headerView != null)
          ? TYPE_HEADER
          : (lastItem == position && mIsFooterEnable)
              ? TYPE_FOOTER
              : innerAdapter.getItemViewType(position);
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
      int itemType = getItemViewType(position);

      if (itemType == TYPE_FOOTER || itemType == TYPE_HEADER) {
        return;
      }

      // The wrapper position is passed on unchanged; the inner adapters (setHasHeader) shift it
      // by the header row themselves.
      innerAdapter.onBindViewHolder(holder, position);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == TYPE_HEADER) {
        return new HeaderViewHolder(headerView);
      }
      if (viewType == TYPE_FOOTER) {
        // Each new footer replaces footerView and footerTextView. setFooterTxt only reaches the
        // most recently inflated footer and does nothing before the first one.
        footerView = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.loadMoreFooter, parent, false);
        footerTextView = footerView.findViewById(ResourceIds2.loadMoreFooterText);
        // onlyOnePageData is read only when a footer is inflated, so it must be set before the
        // footer is created.
        if(onlyOnePageData){
          footerTextView.setText(parent.getContext().getResources().getString(AppResourceIds.onlyOnePageHint));
        }
        return new FooterViewHolder(footerView);
      }

      return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public class FooterViewHolder extends ViewHolder {

      public FooterViewHolder(View itemView) {
        super(itemView);
      }
    }

    public class HeaderViewHolder extends ViewHolder {

      public HeaderViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  public void setmIsOnlyOnePageData(boolean onlyOnePageData) {
    this.onlyOnePageData = onlyOnePageData;
  }

}
