/*
 * Static helpers for paging search-result product lists: counting products that have no recommend
 * city, removing repeated product IDs, judging from a page's size whether more may follow, and
 * setting the list's footer. appendProducts merges a response page into a ListHost's list. It
 * either re-enables load-more or asks the activity to fetch further data, whose answer sets the
 * footer. Only products with a positive ID take part in de-duplication.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.text.TextUtils;

import com.cynerix.android.model.ProductBaseView;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ProductListHelper {

    /**
     * Null items and IDs of zero or less are skipped, and a null list gives an empty set.
     */
    private static Set collectProductIds(final List<ProductView> proList) {
        final Set existingProductIds = new HashSet<>();
        if (proList == null) {
            return existingProductIds;
        }
        for (int i = 0; i < proList.size(); i++) {
            final ProductBaseView item = proList.get(i);
            if (item != null && item.getProductID() > 0) {
                existingProductIds.add(item.getProductID());
            }
        }
        return existingProductIds;
    }

    /**
     * For example, [A, B with a recommend city name, null] counts 1.
     */
    public static int countVisibleProducts(final List<ProductView> proList) {
        if (proList == null || proList.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < proList.size(); i++) {
            final ProductView item = proList.get(i);
            if (item != null && !hasRecommendCity(item)) {
                count++;
            }
        }
        return count;
    }

    public static void removeDuplicateProducts(final List<ProductView> proList) {
        if (proList == null || proList.size() < 2) {
            return;
        }
        // Works in place and keeps the first item for each positive ID. After a removal the index
        // stays put, because the next item shifts into that slot.
        final Set seen = new HashSet<>();
        int i = 0;
        while (i < proList.size()) {
            final ProductView item = proList.get(i);
            if (item == null) {
                proList.remove(i);
                continue;
            }
            final int pid = item.getProductID();
            if (pid > 0 && !seen.add(pid)) {
                proList.remove(i);
                continue;
            }
            i++;
        }
    }

    /**
     * The set also gathers IDs from the new page, so repeats within the page are dropped too. For
     * example, existing {5} and new [5, 7, 7, 0] give [7, 0]; IDs of zero or less are always kept.
     */
    public static List<ProductBaseView> filterNewProducts(
            final List<ProductView> proList,
            final List<ProductView> proViewList
    ) {
        final List newProList = new ArrayList<>();
        if (proViewList == null || proViewList.isEmpty()) {
            return newProList;
        }
        final Set existingProductIds = collectProductIds(proList);
        for (int i = 0; i < proViewList.size(); i++) {
            final ProductBaseView item = proViewList.get(i);
            if (item == null) {
                continue;
            }
            final int pid = item.getProductID();
            if (pid <= 0 || existingProductIds.add(pid)) {
                newProList.add(item);
            }
        }
        return newProList;
    }

    public static void showNoMoreFooter(final LoadMoreRecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setFooterTxt("没有更多产品");
        recyclerView.finishLoadMore(false);
        recyclerView.setAutoLoadMoreEnable(false);
    }

    public static void appendProducts(
            final ListHost host,
            final TabLayoutActivity activity,
            final SearchProductParamVo param,
            final List<ProductView> proViewList,
            final TabLayoutActivity.ClickHandler session
    ) {
        if (host == null || param == null) {
            return;
        }
        // A first page with no countable products tells the session a search was triggered, and
        // shows the footer only if nothing is on screen yet.
        if (param.getPageIndex() == 0 && countVisibleProducts(proViewList) == 0) {
            if (session != null) {
                session.handleSearchTrigger();
            }
            final LoadMoreRecyclerView emptyListView = host.getRecyclerView();
            final List emptyUiDataList = host.getProductList();
            if (emptyListView != null && (emptyUiDataList == null || emptyUiDataList.isEmpty())) {
                showNoMoreFooter(emptyListView);
            }
            return;
        }

        final LoadMoreRecyclerView recyclerView = host.getRecyclerView();
        final List uiDataList = host.getProductList();
        if (uiDataList == null || recyclerView == null) {
            return;
        }

        boolean hasMoreData = true;
        if (proViewList != null && !proViewList.isEmpty()) {
            // The old size locates the former last row, which is rebound when load-more is
            // re-enabled.
            final int oldSize = uiDataList.size();
            // 拼接前按 productId 去重，避免同一个产品在页面上重复出现。
            hasMoreData = hasMoreResults(param, proViewList);
            uiDataList.addAll(filterNewProducts(uiDataList, proViewList));
            // Run over the whole list, this also drops nulls or repeats that were already there.
            removeDuplicateProducts(uiDataList);
            if (param.getPageIndex() == 0 && hasMoreData) {
                recyclerView.setmIsOnlyOnePageData(true);
            }
            if (!hasMoreData) {
                if (oldSize > 0 && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyItemChanged(oldSize - 1);
                }
                recyclerView.finishLoadMore(true);
                recyclerView.setAutoLoadMoreEnable(true);
                return;
            } else {
                recyclerView.refresh();
            }
        }

        // Also reached when a later page came back empty, since the flag keeps its initial true.
        if (hasMoreData) {
            if (activity != null) {
                activity.fetchData(host, new TabLayoutActivity.LoadCallback() {
                    @Override
                    public void onLoadFinished(final boolean isMoreData) {
                        if (isMoreData) {
                            recyclerView.finishLoadMore(true);
                            recyclerView.setAutoLoadMoreEnable(true);
                        } else {
                            showNoMoreFooter(recyclerView);
                        }
                    }
                });
            } else {
                showNoMoreFooter(recyclerView);
            }
        }
    }

    /**
     * A page count of zero or less means no limit. For example, (3, 3) is true, (2, 3) is false
     * and (5, 0) is false.
     */
    public static boolean reachedPageLimit(final int pageIndex, final int pageCount) {
        return pageCount > 0 && pageIndex >= pageCount;
    }

    private static boolean hasRecommendCity(final ProductView productView) {
        final String recommendCityName = productView.getRecommendCityName();
        // The literal string "null" counts as no city.
        return !TextUtils.isEmpty(recommendCityName) && !"null".equals(recommendCityName);
    }

    public static boolean hasMoreResults(final SearchProductParamVo param, final List<ProductView> proViewList) {
        if (param == null) {
            return true;
        }

        final int validSize = countVisibleProducts(proViewList);
        if (validSize == 0) { //没有数据
            // An empty page counts as "more", so with rows at 20, 12 countable products give true,
            // 20 give false, and a rows value of 0 or less always gives false.
            return true;
        }

        return param.getRows() > 0 && validSize < param.getRows(); //返回条数少于每页条数，代表没有更多数据了
    }

    /** Turns load-more off for good on this list (no more pages). */
    public static void disableLoadMore(final LoadMoreRecyclerView recyclerView) {
        // Same as showNoMoreFooter but leaves the footer text unchanged; a null view is ignored.
        if (recyclerView == null) {
            return;
        }
        recyclerView.finishLoadMore(false);
        recyclerView.setAutoLoadMoreEnable(false);
    }

    /** A first page as long as a full page (count rows of pageSize) may be followed by another. */
    public static boolean hasMorePages(final int count, final int pageSize) {
        // For example, (10, 10) is true, (9, 10) is false, and a page size of 0 is always false.
        return pageSize > 0 && count >= pageSize;
    }

    /**
     * ListStateHelper is passed as this type to appendProducts, which reads the recycler view and
     * product list through it.
     */
    public interface ListHost {
        // The activity's names for the same state.

        default void setLoaded(boolean loaded) {
            setLoading(loaded);
        }

        default boolean isLoaded() {
            return canLoadMore();
        }

        default void setPageIndex(int pageIndex) {
            setPageCount(pageIndex);
        }

        default void setHasMore(boolean hasMore) {
            setNoMoreData(hasMore);
        }

        void setNoMoreData(boolean noMoreData);

        boolean hasMore();

        boolean canLoadMore();

        int getPageCount();

        void setPageCount(int pageCount);

        boolean isLoading();

        void setLoading(boolean loading);

        void setRefreshing(boolean refreshing);

        /**
         * Either getter may return null; appendProducts checks both before touching them.
         */
        LoadMoreRecyclerView getRecyclerView();

        List getProductList();
    }

}
