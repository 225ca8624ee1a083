package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.FilterIndexHomeVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchMoreProudictVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {

    private List productDayItems;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private List cachedProducts;
    private TextView startDateText;
    private TextView endDateText;
    private PopupWindow popupWindow;
    @State
    private List<Fragment> fragments;
    private PopupWindow sortPopup;
    private boolean hidden;
    private boolean hasIntentParams;
    private View backButtonView;
    private View emptyView2;
    private ListView filterListView;
    private List filterItems2;
    private RelativeLayout noResultLayout;
    private List resultItems2;
    private RelativeLayout contentLayout2;
    @State
    private SearchListView productListFragment;
    private LinearLayout filterBarLayout;
    @State
    private SearchProductParamVo searchProductParamVo;
    private TextView priceText;
    private TextView priceLabel;
    private HorizontalScrollView tagScrollView;
    private LinearLayout tagContainer;
    private TextView countText;
    private boolean isSpecialSearch = false;
    @State
    private FilterVo filterVo = new FilterVo();
    private ClickHandler clickHandler = new ClickHandler();
    @State
    private int searchType = SearchProductTypeEnum.ALL.getCode();
    /**
     * These lists start empty rather than null, so the static accessors hand callers a list they
     * can use.
     */
    private List holidayItems = new ArrayList<>();
    private List yearMonthItems = new ArrayList<>();
    private List categoryList = new ArrayList<>();        // 当前选中的分类列表
    private int filterItemType = FilterItemTypeEnum.PlayLine.getCode(); // 记录当前的分类类型
    private app.productlist.request.ProductSearchApi filterHelper = new app.productlist.request.ProductSearchApi();
    private boolean keepFilterOnce = false;
    private boolean keepFilter = false;
    private boolean keepFilterExtraRound = false;
    private int cachedSortType = -1;
    private int cachedIndex = 0;
    private boolean isPriceChanged = false;
    private boolean filterChanged2 = false;
    private boolean fromTabSwitch = false;
    private int currentPageIndex = 0;
    private boolean isLoadingMore = false;
    private int sortTypeValue = 0;
    private boolean isFirstLoad = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 加载更多接口回调
    public interface LoadCallback {
        void onLoadFinished(boolean keepLoading);
    }

    /**
     * 优先返回玩法线路筛选项，否则返回第一个非空筛选项
     */
    private FilterIndexHomeVo findFilterIndex(List list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        FilterIndexHomeVo firstNonEmpty = null;
        for (int i = 0; i < list.size(); i++) {
            FilterIndexHomeVo filterIndex = (FilterIndexHomeVo) list.get(i);
            if (filterIndex == null || filterIndex.getLisFilterItem() == null || filterIndex.getLisFilterItem().isEmpty()) {
                continue;
            }
            if (firstNonEmpty == null) {
                firstNonEmpty = filterIndex;
            }
            if (filterIndex.getItemType() == FilterItemTypeEnum.PlayLine.getCode()) {
                return filterIndex;
            }
        }
        return firstNonEmpty;
    }

    static List accessProductDayItems(TabLayoutActivity activity) {
        return activity.productDayItems;
    }

    static void accessApplyFilterListVo(TabLayoutActivity activity, FilterListVo filterListVo) {
        activity.applyFilterListVo(filterListVo);
    }

    static List accessHolidayItems(TabLayoutActivity activity) {
        return activity.holidayItems;
    }

    static void accessShowNetworkErrorPopup(TabLayoutActivity activity) {
        activity.showNetworkErrorPopup();
    }

    /**
     * 刷新已选选中项高亮状态
     */
    private void refreshSelectedTags() {
        ViewGroup container = tagContainer;
        if (container == null || categoryList == null) {
            return;
        }
        int count = container.getChildCount();
        // The loop stops at the shorter of the view count and the list size, because the two can
        // differ while the tags are being rebuilt.
        for (int i = 0; i < count && i < categoryList.size(); i++) {
            View itemView = tagContainer.getChildAt(i);
            TextView title = (TextView) itemView.findViewById(ResourceIds2.filterTagText);
            ImageView icon = (ImageView) itemView.findViewById(ResourceIds2.filterTagCheck);
            boolean selected = ((FilterItemValue) categoryList.get(i)).isSelected();
            styleFilterTag(title, icon, selected);
        }
    }

    static List accessYearMonthItems(TabLayoutActivity activity) {
        return activity.yearMonthItems;
    }

    static void accessUpdateFilterViews(TabLayoutActivity activity) {
        activity.updateFilterViews();
    }

    /**
     * 加载筛选条件
     */
    private void requestFilterList() {
        SearchProductParamVo searchProductParamVo = this.searchProductParamVo;
        if (searchProductParamVo == null) {
            return;
        }
        // A missing parameter object means no request is made, and the first-load flag stays set.
        filterHelper.loadFilterWithParams(
                this,
                currentPageIndex,
                searchProductParamVo,
                filterVo,
                isFirstLoad,
                new scrollContainer.ResultCallback() {
                    public void onFilterLoaded(FilterListVo filterListVo) {
                        TabLayoutActivity.this.dismissNetworkErrorPopup();
                        TabLayoutActivity.accessApplyFilterListVo(TabLayoutActivity.this, filterListVo);
                    }

                    @Override
                    public void callback(Object data) {
                        onFilterLoaded((FilterListVo) data);
                    }
                },
                new scrollContainer.ResultCallback() {
                    public void onFilterFailed(String msg) {
                    }

                    @Override
                    public void callback(Object data) {
                        onFilterFailed((String) data);
                    }
                });
        // This is cleared right after the request is sent, not when it returns, so only the very
        // first request carries the first-load flag.
        isFirstLoad = false;
    }

    static TextView accessPriceText(TabLayoutActivity activity) {
        return activity.priceText;
    }

    static void accessShowMessageDialog(TabLayoutActivity activity, String message) {
        activity.showMessageDialog(message);
    }

    /**
     * 加载更多推荐商品
     */
    private void loadMoreProducts(ProductListHelper.ListHost listHost, LoadCallback loadCallback) {
        // The callback is still told to stop loading, so the caller never waits on a request that
        // was never made.
        if (listHost == null || searchProductParamVo == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFinished(false);
            }
            return;
        }
        // This marks the filter as changed before the request is sent, whatever the outcome.
        filterChanged2 = true;
        int pageIndex = listHost.getPageCount();
        // The current page index is saved here and restored in both callbacks, so the shared
        // search parameters return to their earlier page once this extra request has finished or
        // failed.
        int pageSize = searchProductParamVo.getPageIndex();
        // The request is sent with the host's page count as its page index. For example, a host
        // that has already shown 2 pages asks for page 2, and on a result its count becomes 3.
        searchProductParamVo.setPageIndex(pageIndex);
        FilterVo filterVo = new FilterVo();
        filterHelper.loadNoResultProducts(this, currentPageIndex, this.searchProductParamVo, filterVo, new scrollContainer.ResultCallback() {
            public void onMoreLoaded(SearchMoreProudictVo moreProductVo) {
                TabLayoutActivity.accessSetLoadingProducts(TabLayoutActivity.this, false);
                TabLayoutActivity.accessSearchProductParamVo(TabLayoutActivity.this).setPageIndex(pageSize);
                List<ProductView> loadedProducts = moreProductVo != null ? moreProductVo.getProductList() : null;
                int validCount = ProductListHelper.countVisibleProducts(loadedProducts);
                // When every loaded item is filtered out as not visible, the raw size is used
                // instead. This keeps a page of hidden items from being treated as a short last
                // page.
                boolean finished = ProductListHelper.reachedPageLimit(
                        validCount == 0 && loadedProducts != null ? loadedProducts.size() : validCount,
                        TabLayoutActivity.accessSearchProductParamVo(TabLayoutActivity.this).getRows());
                List currentProductList = listHost.getProductList();
                LoadMoreRecyclerView recyclerView = listHost.getRecyclerView();
                // A null or empty page, or a host with no list yet, still advances the page count
                // and reports the finished flag, so the next scroll asks for the following page.
                if (loadedProducts == null
                        || loadedProducts.isEmpty()
                        || currentProductList == null) {
                    listHost.setPageCount(pageIndex + 1);
                    listHost.setLoading(finished);
                    if (loadCallback != null) {
                        loadCallback.onLoadFinished(finished);
                    }
                    return;
                }
                List addList = ProductListHelper.filterNewProducts(
                        currentProductList,
                        loadedProducts);
                if (!addList.isEmpty()) {
                    // The first new item of a batch gets the recommendation title, and its top
                    // divider is hidden, only while the host is not in its loading state.
                    if (!listHost.isLoading()) {
                        ((ProductView) addList.get(0)).setShowSameStyleRecommendTitle(true);
                        ((ProductView) addList.get(0)).setHideTopDivider(true);
                        listHost.setRefreshing(true);
                    }
                    currentProductList.addAll(addList);
                }
                // Duplicates are removed after the append as well, so items already in the list
                // from earlier pages never appear twice.
                ProductListHelper.removeDuplicateProducts(currentProductList);
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
                // The page count is advanced only after the items are merged, and the callback
                // fires last, so listeners see the final list.
                listHost.setPageCount(pageIndex + 1);
                listHost.setLoading(finished);
                if (loadCallback != null) {
                    loadCallback.onLoadFinished(finished);
                }
            }

            @Override
            public void callback(Object data) {
                onMoreLoaded((SearchMoreProudictVo) data);
            }
        },
        new scrollContainer.ResultCallback() {
            // On failure the page count is left unchanged, so the same page is requested again on
            // the next load-more.
            public void onMoreFailed(String msg) {
                TabLayoutActivity.accessSetLoadingProducts(TabLayoutActivity.this, false);
                TabLayoutActivity.accessSearchProductParamVo(TabLayoutActivity.this).setPageIndex(pageSize);
                listHost.setLoading(false);
                if (loadCallback != null) {
                    loadCallback.onLoadFinished(false);
                }
            }

            @Override
            public void callback(Object data) {
                onMoreFailed((String) data);
            }
        });
    }

    static TextView accessPriceLabel(TabLayoutActivity activity) {
        return activity.priceLabel;
    }

    static void accessUpdateSearchViews(TabLayoutActivity activity) {
        activity.updateSearchViews();
    }

    // 显示出发与结束日期
    private void updateDateText() {
        // Each date shows a placeholder when it is unset. Nothing is changed unless all four date
        // views and the filter exist.
        FilterVo filterVo = this.filterVo;
        if (filterVo == null || startDateText == null || startDateLayout == null || endDateText == null || endDateLayout == null) {
            return;
        }
        if (filterVo.getStartDate() != null) {
            startDateText.setText(dateFormat.format(this.filterVo.getStartDate()));
        } else {
            startDateText.setText("选择日期");
        }
        if (this.filterVo.getEndDate() != null) {
            endDateText.setText(dateFormat.format(this.filterVo.getEndDate()));
            return;
        }
        endDateText.setText("选择日期");
    }

    static void accessSetResultItems2(TabLayoutActivity activity, List resultItems2) {
        activity.resultItems2 = resultItems2;
    }

    static void accessReloadProductList(TabLayoutActivity activity) {
        activity.reloadProductList();
    }

    private void resetCachedState() {
        fromTabSwitch = false;
        isPriceChanged = false;
        cachedProducts = null;
        // -1 means no cached search type, so it never matches a real type in
        // searchWithDefaultSort.
        cachedSortType = -1;
        cachedIndex = 0;
        // Resetting the cache also makes the no-result layout visible. The filter bar is shown
        // again only if there are tags to show.
        View noResultLayout = this.noResultLayout;
        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        List list = categoryList;
        if (list != null && !list.isEmpty()) {
            hideFilterBar(View.VISIBLE);
        }
    }

    static void accessSetSpecialSearch(TabLayoutActivity activity, boolean isSpecialSearch) {
        activity.isSpecialSearch = isSpecialSearch;
    }

    static void accessApplyFilter(TabLayoutActivity activity, FilterVo filterVo) {
        activity.applyFilter(filterVo);
    }

    /**
     * 按第一个排序项重新搜索
     */
    private void searchWithDefaultSort(int position) {
        // Without sort items nothing is searched and the current parameters are left unchanged.
        if (productListFragment.getSortItems(this) == null || productListFragment.getSortItems(this).isEmpty()) {
            return;
        }
        ProductListFragment.SortItem sortItem = (ProductListFragment.SortItem) productListFragment.getSortItems(this).get(0);
        priceLabel.setText(sortItem.getName());
        // A new sort always starts again from the first page.
        searchProductParamVo.setPageIndex(0);
        searchProductParamVo.setSortBy(sortItem.getSortBy());
        searchProductParamVo.setSortType(sortItem.getSortType());
        // For the general product tab the stored search type is used. Other tabs send their own
        // product type code.
        if (productListFragment.getProductType().getCode() == SearchProductTypeEnum.TONGYONG.getCode()) {
            searchProductParamVo.setSearchProductType(searchType);
        } else {
            searchProductParamVo.setSearchProductType(productListFragment.getProductType().getCode());
        }
        // 按标记决定是否保留当前筛选条件
        if (keepFilterOnce) {
            keepFilterOnce = false;
        } else if (keepFilter) {
            if (keepFilterExtraRound) {
                keepFilterExtraRound = false;
            } else {
                keepFilter = false;
            }
        } else {
            filterVo = new FilterVo();
        }
        // The price highlight is updated after the keep-or-reset decision, so it reflects the
        // filter that is actually searched.
        updatePriceHighlight(searchProductParamVo, filterVo);
        LogUtil.log("TabLayoutActivity--search11");
        // 缓存的商品只用于同一搜索类型
        List list = cachedProducts;
        List cachedList;
        // The cache is used only when its recorded type matches the type about to be searched. It
        // is then cleared, so cached products are handed over at most once.
        if (list != null && !list.isEmpty() && searchProductParamVo.getSearchProductType() == cachedSortType) {
            cachedList = cachedProducts;
            cachedProducts = null;
            cachedSortType = -1;
        } else {
            cachedList = null;
        }
        productListFragment.search(currentPageIndex, searchProductParamVo, filterVo, clickHandler, new ProductListFragment.ProductViewCallback() {
            @Override
            public void onProductView(ProductView productView) {
            }
        }, cachedList);
    }

    static void accessSetFilterVo(TabLayoutActivity activity, FilterVo filterVo) {
        activity.filterVo = filterVo;
    }

    // 拼接已选筛选项的名称与取值
    private void buildFilterSummary(SearchProductParamVo paramVo, FilterVo selectedFilter, List filterItems) {
        StringBuffer valueBuffer = new StringBuffer("");
        StringBuffer nameBuffer = new StringBuffer("");
        // With no filter items nothing is built, and the selected filter is not read.
        if (filterItems == null) {
            return;
        }
        for (Integer key : selectedFilter.getHashMapFilter().keySet()) {
            int itemType = key;
            // These item types are left out of the name and value summary.
            if (itemType == 20 || itemType == 7 || itemType == 6 || itemType == 19 || itemType == 202) {
                continue;
            }
            // Only the first filter item with a matching type adds its display name. A key with no
            // matching item adds a value but no name.
            for (int i = 0; i < filterItems.size(); i++) {
                if (itemType == ((FilterItemVo) filterItems.get(i)).getItemType()) {
                    nameBuffer.append(((FilterItemVo) filterItems.get(i)).getShowName() + "|");
                    break;
                }
            }
            List selectedItems = (List) selectedFilter.getHashMapFilter().get(key);
            if (selectedItems != null) {
                String names = "";
                // The display names of one key are joined with "_", and each key's group ends with
                // "|".
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (!names.equals("")) {
                        names = names + "_" + ((SelectedFilterItem) selectedItems.get(i)).displayName;
                    } else {
                        names = ((SelectedFilterItem) selectedItems.get(i)).displayName;
                    }
                }
                valueBuffer.append(names + "|");
            }
        }
        // The price range is appended only when at least one bound is non-zero.
        if (selectedFilter.getMinPrice() != 0 || selectedFilter.getMaxPrice() != 0) {
            if (valueBuffer.equals("")) {
                valueBuffer.append("|" + selectedFilter.getMinPrice() + "|");
            } else {
                valueBuffer.append(selectedFilter.getMinPrice() + "|");
            }
            valueBuffer.append(selectedFilter.getMaxPrice());
        }
        if (selectedFilter.getStartDate() != null) {
            if (valueBuffer.equals("")) {
                valueBuffer.append("|" + selectedFilter.getStartDate());
            } else {
                valueBuffer.append("" + selectedFilter.getStartDate());
            }
        }
        if (selectedFilter.getEndDate() != null) {
            if (valueBuffer.equals("")) {
                valueBuffer.append("|" + selectedFilter.getEndDate());
                return;
            }
            valueBuffer.append("" + selectedFilter.getEndDate());
        }
    }

    static void accessSetFragments(TabLayoutActivity activity, List fragments) {
        activity.fragments = fragments;
    }

    static void accessSetFilterItems2(TabLayoutActivity activity, List filterItems2) {
        activity.filterItems2 = filterItems2;
    }

    private void styleSortTag(TextView title, boolean selected) {
        if (title == null) {
            return;
        }
        if (selected) {
            title.setTextColor(getResources().getColor(ColorOrDimenIds.selectedTextColor));
            title.setBackground(getResources().getDrawable(ResourceIds.sortTagSelectedBackground));
            return;
        }
        title.setTextColor(getResources().getColor(ColorOrDimenIds.normalTextColor));
        title.setBackground(getResources().getDrawable(ResourceIds.sortTagNormalBackground));
    }

    static void accessSetKeepFilterExtraRound(TabLayoutActivity activity, boolean keepFilterExtraRound) {
        activity.keepFilterExtraRound = keepFilterExtraRound;
    }

    private void updateDepartCity(SearchMoreProudictVo result) {
        if (result == null || searchProductParamVo == null) {
            return;
        }
        // A positive recommended city takes priority over the result's own depart city. Values of
        // zero or below are ignored, and the current city is kept.
        int recommendCityId = result.getRecommendCityID();
        if (recommendCityId > 0) {
            searchProductParamVo.setDepartCityID(recommendCityId);
            return;
        }
        if (result.getDepartCityID() > 0) {
            searchProductParamVo.setDepartCityID(result.getDepartCityID());
        }
    }

    private void renderTagList(List tags) {
        if (tagContainer == null || tagScrollView == null) {
            return;
        }
        // An empty tag list hides the bar and clears the selection list, so refreshSelectedTags
        // then does nothing.
        if (tags == null || tags.isEmpty()) {
            hideFilterBar(View.GONE);
            categoryList = new ArrayList<>();
            return;
        }
        hideFilterBar(View.VISIBLE);
        tagContainer.removeAllViews();
        categoryList = tags;
        int itemWidth = getResources().getDimensionPixelSize(DrawableIds.filterTagWidth);
        int itemSpace = getResources().getDimensionPixelSize(DrawableIds.filterTagSpacing);
        for (int i = 0; i < categoryList.size(); i++) {
            FilterItemValue item = (FilterItemValue) categoryList.get(i);
            View itemView = View.inflate(this, ResourceIdsMain.filterTagItem, null);
            TextView title = (TextView) itemView.findViewById(ResourceIds2.filterTagText);
            ImageView icon = (ImageView) itemView.findViewById(ResourceIds2.filterTagCheck);
            styleFilterTag(title, icon, item.isSelected());
            // The tag's own show name is preferred, and its value name is used when that is empty.
            title.setText(TextUtils.isEmpty(item.getShowName())
                    ? item.getItemValueShowName()
                    : item.getShowName());
            // The index is copied into a final local variable so each click listener keeps its own
            // position.
            int index = i;
            itemView.setOnClickListener(v -> onFilterItemClick(index, v));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    itemWidth,
                    getResources().getDimensionPixelSize(DrawableIds.filterTagHeight));
            // Every tag except the last gets a right margin, so no trailing gap is left at the end
            // of the scroll row.
            if (i < categoryList.size() - 1) {
                layoutParams.rightMargin = itemSpace;
            }
            tagContainer.addView(itemView, layoutParams);
        }
    }

    static void accessSetPriceChanged(TabLayoutActivity activity, boolean isPriceChanged) {
        activity.isPriceChanged = isPriceChanged;
    }

    private void styleFilterTag(TextView title, ImageView icon, boolean selected) {
        if (title == null) {
            return;
        }
        if (selected) {
            title.setTextColor(getResources().getColor(ColorOrDimenIds.selectedTextColor));
            title.setBackground(getResources().getDrawable(ResourceIds.filterTagSelectedBackground));
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
            }
        } else {
            title.setTextColor(getResources().getColor(ColorOrDimenIds.normalTextColor));
            title.setBackground(getResources().getDrawable(ResourceIds.filterTagNormalBackground));
            if (icon != null) {
                // INVISIBLE is used here rather than GONE, so the check icon keeps its space and
                // tags do not change width when they are selected.
                icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    static void accessSetHasIntentParams(TabLayoutActivity activity, boolean hasIntentParams) {
        activity.hasIntentParams = hasIntentParams;
    }

    // 显示客服
    private void showServicePopup() {
        // 获取布局
        LayoutInflater inflater = LayoutInflater.from(TabLayoutActivity.this);
        View popupLayout = inflater.inflate(ResourceIdsMain.servicePopup, null, false);
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout cancleLayout = popupLayout.findViewById(ResourceIds2.cancelLayout);
        RelativeLayout callCustomerLayout = popupLayout.findViewById(ResourceIds2.callCustomerLayout);
        TextView txtPhone = popupLayout.findViewById(ResourceIds2.phoneText);
        RelativeLayout btnOnlineService = popupLayout.findViewById(ResourceIds2.onlineServiceLayout);
        RelativeLayout btnOfflineService = popupLayout.findViewById(ResourceIds2.offlineStoreLayout);
        txtPhone.setText("400 - 000 - 0000");
        // 取消按钮
        cancleLayout.setOnClickListener(v -> {
            if (TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).isShowing()) {
                TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).dismiss();
            }
        });
        // 拨号
        callCustomerLayout.setOnClickListener(v -> {
            if (TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).isShowing()) {
                TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).dismiss();
            }
            String phoneNum = txtPhone.getText().toString();
            if (phoneNum != null && phoneNum.length() != 0) {
                // The marker character is replaced with two commas, which the dialer treats as
                // pauses before sending an extension.
                if (phoneNum.contains("转")) {
                    phoneNum = phoneNum.replace("转", ",,");
                }
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        });
        // 在线客服点击
        btnOnlineService.setOnClickListener(v -> {
            if (TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).isShowing()) {
                TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).dismiss();
            }
            if (TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).isShowing()) {
                TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).dismiss();
            }
            CustomerServiceHelper.getInstance().openOnlineService(getActivityContext());
        });
        // 线下门店点击
        btnOfflineService.setOnClickListener(v -> {
            if (TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).isShowing()) {
                TabLayoutActivity.accessPopupWindow(TabLayoutActivity.this).dismiss();
            }
            Intent intent = new Intent(TabLayoutActivity.this, MyCynerixChainStoreActivity.class);
            startActivity(intent);
        });
        popupWindow.setClippingEnabled(false);
        // An outside-touchable, focusable popup closes on an outside tap or the back key. Either
        // way it reaches the dismiss listener, which restores the background alpha.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 关闭时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 背景变为不透明
                setBackgroundAlpha(1.0f);
            }
        });
        // The background is dimmed only after the dismiss listener is set, so every dismiss path
        // undoes the dim.
        setBackgroundAlpha(0.5f);
        // 设置显示动画
        popupWindow.setAnimationStyle(ExtraResourceIds.popupBottomAnimation);
        // 在屏幕底部显示弹窗
        popupWindow.showAtLocation(contentLayout2, Gravity.BOTTOM, 0, 0);
    }

    static List accessResultItems2(TabLayoutActivity activity) {
        return activity.resultItems2;
    }

    static void accessSetLoadingMore(TabLayoutActivity activity, boolean isLoadingMore) {
        activity.isLoadingMore = isLoadingMore;
    }

    private void renderFilterIndex(List filterIndexList) {
        FilterIndexHomeVo filterIndex = findFilterIndex(filterIndexList);
        if (filterIndex != null && filterIndex.getLisFilterItem() != null && !filterIndex.getLisFilterItem().isEmpty()) {
            // A type of zero or below falls back to the play-line type, so the tags are still
            // filtered by a valid type.
            filterItemType = filterIndex.getItemType() > 0 ? filterIndex.getItemType() : FilterItemTypeEnum.PlayLine.getCode();
            renderTagList(filterItemsByType(filterIndex.getLisFilterItem(), filterItemType));
            return;
        }
        // With no usable filter index the bar is hidden and the selection is cleared, the same as
        // rendering an empty tag list.
        hideFilterBar(View.GONE);
        categoryList = new ArrayList<>();
    }
}
