/*
 * Holds the paging flags, the page count and the list and RecyclerView pair that
 * ProductListHelper's static methods reach through ListHost. LocalFragment binds a new list for
 * each search, and the search callbacks compare that bound list by identity to drop answers that
 * arrive late. Each bind alias ends in bind. Each setHas… alias ends in setPreloaded, which stores
 * the preloaded flag and then resets the paging state.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.List;

/**
 * Fragment 共享状态持有者，作为 {@link ProductListHelper.ListHost}
 * 的具体实现，传给 {@link ProductListHelper} 的静态方法。
 */
public class ListStateHelper implements ProductListHelper.ListHost {
    /**
     * This is the list last given to bind; the search callbacks compare their own list with it by
     * identity.
     */
    private List productList;
    private boolean loading;
    private boolean noMoreData;
    /**
     * reset(true) sets this to 1 and reset(false) sets it to 0; otherwise only setPageCount
     * changes it.
     */
    private int pageCount;
    private boolean refreshing;
    private LoadMoreRecyclerView recyclerView;

    @Override
    public boolean canLoadMore() {
        // Returns the value last passed to setLoading; reset sets it back to false.
        return loading;
    }

    @Override
    public void setLoading(boolean v) {
        loading = v;
    }

    @Override
    public void setNoMoreData(boolean v) {
        noMoreData = v;
    }

    @Override
    public boolean isLoading() {
        // Returns the value last passed to setRefreshing; reset sets it back to false.
        return refreshing;
    }

    @Override
    public void setRefreshing(boolean v) {
        refreshing = v;
    }

    @Override
    public boolean hasMore() {
        // Returns noMoreData, so it is true after reset(true) and false after reset(false) until
        // setNoMoreData changes it.
        return noMoreData;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public List getProductList() {
        return productList;
    }

    @Override
    public LoadMoreRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Replaces both references without touching the flags, so callers follow it with reset or
     * setPreloaded when a new list starts.
     */
    public void bind(List list, LoadMoreRecyclerView rv) {
        productList = list;
        recyclerView = rv;
    }

    /**
     * 重置状态。hasData 为 true 时表示该列表有初始数据。
     */
    public void reset(boolean hasData) {
        // reset(true) leaves noMoreData true and pageCount 1, and reset(false) leaves false and 0;
        // loading and refreshing are cleared in both cases.
        noMoreData = hasData;
        loading = false;
        pageCount = hasData ? 1 : 0;
        refreshing = false;
    }

    /**
     * True when the list's first page was handed in by the activity rather than fetched; load-more
     * then asks the activity first. Setting it also resets the paging state.
     */
    private boolean preloaded;

    /**
     * Unlike reset alone, this also records the flag that isPreloaded, hasCachedData and
     * isLocalPaging return.
     */
    public void setPreloaded(boolean hasData) {
        preloaded = hasData;
        reset(hasData);
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    // The same two steps under the names the list fragments use.

    public void attach(List list, LoadMoreRecyclerView rv) {
        bind(list, rv);
    }

    public void bindList(List list, LoadMoreRecyclerView rv) {
        bind(list, rv);
    }

    public void attachProducts(List list, LoadMoreRecyclerView rv) {
        bind(list, rv);
    }

    public void bindProducts(List list, LoadMoreRecyclerView rv) {
        bind(list, rv);
    }

    /**
     * Each of the four setHas… names below ends in setPreloaded, so each one also resets the
     * paging state.
     */
    public void setHasData(boolean hasData) {
        setPreloaded(hasData);
    }

    public void setHasProducts(boolean hasData) {
        setPreloaded(hasData);
    }

    public void setHasResults(boolean hasData) {
        setPreloaded(hasData);
    }

    public void setHasInitialData(boolean hasData) {
        setPreloaded(hasData);
    }

    public boolean hasCachedData() {
        return preloaded;
    }

    public boolean isLocalPaging() {
        return preloaded;
    }
}
