package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.cynerix.android.DimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import app.grid.select.CollapsibleGridSection;
import app.grid.select.SelectableItem;
import app.grid.select.SelectionListener;
import app.links.AppUtils;
import callback.ProductViewCallback;
import app.productlist.request.ProductSearchApi;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.NewFilterItemValue;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.product.productlist.filter.DateRangerActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.hybrid.share.ShareBar;
import com.evernote.android.state.State;
import java.util.ArrayList;
import java.util.List;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {
    private ImageView dropdownImage;
    private LinearLayout firstFilterLayout;
    private LinearLayout filterContainer;
    private TextView filterAllText;
    private ImageView filterIcon;
    private ImageView filterIcon2;
    private LinearLayout dateFilterLayout;
    private LinearLayout durationFilterLayout;
    private List productDayItems;
    private RelativeLayout bottomBarLayout;
    private RelativeLayout contentView;
    private LinearLayout layoutFooter;
    private RelativeLayout emptyView;
    private TextView resultCountText;
    private ImageView backIcon;
    private LinearLayout filterContainer2;
    private RelativeLayout headerLayout;
    private LinearLayout startDateLayout;
    private LinearLayout contentLayout;
    private LinearLayout endDateLayout;
    private TextView startDateText;
    private TextView endDateText;
    private View divider;
    private TextView filterSummaryText;
    private RelativeLayout contentContainer;
    private View emptyView2;
    private ImageView ivBack;
    private RelativeLayout dimLayout;
    private View backButtonView;
    private ListView filterListView;
    private RelativeLayout noResultLayout;
    @State
    private ViewPager mViewPager;
    private ImageView closeImage;
    private RelativeLayout overlayLayout;
    private StatusBarUtils bannerHelper;
    @State
    private ProductListFragment productListFragment;
    private LinearLayout bottomBar;
    private LinearLayout bottomBar2;
    private List tabList;
    @State
    private SearchProductParamVo searchProductParamVo;
    private TextView priceLabel;
    private RelativeLayout filterPanelContainer;
    private ImageView backIcon2;
    private LinearLayout layoutFilterList;
    private ShareBar shareBar;
    private TextView priceText;
    private RelativeLayout anchorLayout;
    private TextView dateText;
    private HorizontalScrollView tagScrollView;
    private ImageView dateIcon;
    private LinearLayout tagContainer;
    private LinearLayout calendarLayout;
    private TextView countText;
    int currentIndex = 0;
    @State
    private FilterVo filterVo = new FilterVo();
    private ClickHandler clickHandler = new ClickHandler();
    private List holidayItems = new ArrayList();
    private List yearMonthItems = new ArrayList();
    private List filterValueCache = new ArrayList();
    List filterItems = new ArrayList();
    List filterOptions = new ArrayList();
    private ProductSearchApi filterHelper = new ProductSearchApi();
    private int cachedTotalCount = 0;
    private boolean isRequesting = false;
    private int currentPageIndex = 0;
    private boolean hasFilters = false;
    private String departCity = "";
    private String arriveCity = "";
    private int searchType = 0;
    boolean firstLoad = true;

    /**
     * This holds the layout settings for one filter row: how many buttons fit in a single row, how
     * many columns to show, and the label width. All three are worked out from the item type, and
     * for some also from its display name.
     */
    public class FilterRow {
        public int buttonRowNum;//一行显示多少个按钮
        public int columnCount;//显示列数
        public CollapsibleGridSection filterItem;
        public int itemType;
        public int labelWidth;
    }

    /**
     * hasMore tells the list whether load-more should stay enabled after the request ends.
     */
    public interface LoadCallback {
        void onLoadFinished(boolean hasMore);
    }

    /**
     * The network error popup is dismissed before the filter list is requested and the fragment is
     * bound, so a stale error does not cover the new load.
     */
    @Override
    protected void initData() {
        dismissNetworkErrorPopup();
        requestFilterList();
        productListFragment.bind(currentPageIndex, searchProductParamVo, filterVo, clickHandler, new ProductViewCallback() {
            @Override
            public void onProductView(ProductView view) {}
        });
    }

    /**
     * Only 0 (View.VISIBLE) shows the panel. Any other value, such as 8 from showSelectedFilters,
     * hides it with GONE rather than INVISIBLE, so it takes no layout space.
     */
    public void setFilterPanelVisibility(int visibility) {
        if (visibility == 0) {
            filterPanelContainer.setVisibility(View.VISIBLE);
            return;
        }
        filterPanelContainer.setVisibility(View.GONE);
    }

    public boolean onLoadMore(final ProductListHelper.ListHost host) {
        if (host != null && host.hasMore()) {
            // A request is already in flight, so none is started. This still returns true because
            // the host does have more pages, and only the running request should decide when
            // loading ends.
            if (isRequesting) {
                return true;
            }
            // The callback decides the list's state from the result. With more pages it closes the
            // current load-more and keeps auto load enabled. With none left it turns load-more off
            // for good on that list.
            loadMoreProducts(host, new LoadCallback() {
                @Override
                public void onLoadFinished(boolean hasMore) {
                    LoadMoreRecyclerView recyclerView = host.getRecyclerView();
                    if (hasMore) {
                        if (recyclerView != null) {
                            recyclerView.finishLoadMore(true);
                            recyclerView.setAutoLoadMoreEnable(true);
                        }
                        return;
                    }
                    ProductListHelper.disableLoadMore(recyclerView);
                }
            });
            return true;
        }
        // False means nothing was started: either there is no host or it has no more pages.
        return false;
    }

    public boolean onFirstPageLoaded(ProductListHelper.ListHost host, int totalCount, int pageSize) {
        if (host == null) {
            return false;
        }
        host.setLoaded(true);
        // The page index is set to 1 after the first page, so the next load-more request asks for
        // the page after it. loadFirstPage sets it to 0 before requesting.
        host.setPageIndex(1);
        // A total count stored beforehand replaces the reported one once
        int storedCount = cachedTotalCount;
        // The stored count is consumed once: it is read, then reset to 0 right after, so only the
        // next first-page load sees it. A stored value of 0 or less means "none", and the host's
        // reported total is used instead.
        int count = storedCount > 0 ? storedCount : totalCount;
        cachedTotalCount = 0;
        // Whether another page exists comes only from the chosen total and the page size, so a
        // wrong stored count turns endless loading on or off for this list.
        boolean hasMore = ProductListHelper.hasMorePages(count, pageSize);
        host.setHasMore(hasMore);
        return hasMore;
    }

    /**
     * Showing the banner, starting the search view with 0 and loading the product data all run
     * after the click handlers are set. This way, views that can be clicked already respond once
     * data arrives.
     */
    @Override
    public void bindListeners() {
        bottomBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearFilterState(TabLayoutActivity.this);
            }
        });
        filterContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                refreshSortItems(TabLayoutActivity.this);
            }
        });
        firstFilterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideLoading(TabLayoutActivity.this);
            }
        });
        contentContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                refreshFilterList(TabLayoutActivity.this);
            }
        });
        showBannerImage();
        initSearchView(0);
        loadProductData();
    }

    /**
     * The filter rows are rebuilt from filterItems on each call, after the container is cleared.
     * Each item type is bound to its own option list and its own getter. An item whose type
     * matches none of the four branches adds no view.
     */
    public void buildFilterViews() {
        filterContainer2.removeAllViews();

        for (int i = 0; i < filterItems.size(); i++) {
            FilterItemVo item = (FilterItemVo) filterItems.get(i);
            CollapsibleGridSection row = new CollapsibleGridSection(this);
            final FilterRow filterRow = new FilterRow();
            filterRow.itemType = item.getItemType();
            filterRow.filterItem = row;
            filterRow.labelWidth = getItemOffset(filterRow.itemType, item.getShowName());
            filterRow.columnCount = getColumnCount(filterRow.itemType);
            filterRow.buttonRowNum = getButtonRowCount(filterRow.itemType, item.getShowName());
            row.setSingleButtonRowNum(filterRow.buttonRowNum);

            if (item.getItemType() == FilterItemTypeEnum.ProductDay.getCode()) {
                row.bind(item.getShowName(), filterRow.labelWidth, filterRow.columnCount, productDayItems, 2, item.getItemType(), new SelectionListener() {
                    public void onItemSelected(boolean selected, SelectableItem selectableItem, int position) {
                        // The previous state is read before the new selection is written. Every
                        // selected entry is then collected again, so the update always carries the
                        // full current selection for this type, not just the change.
                        boolean isSelected = ((FilterItemValue) TabLayoutActivity.getIndexList(TabLayoutActivity.this).get(position)).isSelected();
                        ((FilterItemValue) TabLayoutActivity.getIndexList(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                        List selectedItems = new ArrayList();
                        for (int j = 0; j < TabLayoutActivity.getIndexList(TabLayoutActivity.this).size(); j++) {
                            if (((FilterItemValue) TabLayoutActivity.getIndexList(TabLayoutActivity.this).get(j)).isSelected()) {
                                selectedItems.add(((FilterItemValue) TabLayoutActivity.getIndexList(TabLayoutActivity.this).get(j)));
                            }
                        }
                        updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.ProductDay.getCode(), selectedItems);
                        refreshFilterView(TabLayoutActivity.this);
                    }
                });
                filterContainer2.addView(row);
            } else if (item.getItemType() == FilterItemTypeEnum.Holiday.getCode()) {
                row.bind(item.getShowName(), filterRow.labelWidth, filterRow.columnCount, holidayItems, 2, item.getItemType(), new SelectionListener() {
                    public void onItemSelected(boolean selected, SelectableItem selectableItem, int position) {
                        ((FilterItemValue) TabLayoutActivity.getSortItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                        List selectedItems = new ArrayList();
                        for (int j = 0; j < TabLayoutActivity.getSortItems(TabLayoutActivity.this).size(); j++) {
                            if (((FilterItemValue) TabLayoutActivity.getSortItems(TabLayoutActivity.this).get(j)).isSelected()) {
                                selectedItems.add(((FilterItemValue) TabLayoutActivity.getSortItems(TabLayoutActivity.this).get(j)));
                            }
                        }
                        updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.Holiday.getCode(), selectedItems);
                        refreshFilterView(TabLayoutActivity.this);
                    }
                });
                filterContainer2.addView(row);
            } else if (item.getItemType() == FilterItemTypeEnum.YearMonth.getCode()) {
                row.bind(item.getShowName(), filterRow.labelWidth, filterRow.columnCount, yearMonthItems, 2, item.getItemType(), new SelectionListener() {
                    public void onItemSelected(boolean selected, SelectableItem selectableItem, int position) {
                        ((FilterItemValue) TabLayoutActivity.getFilterItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                        List selectedItems = new ArrayList();
                        for (int j = 0; j < TabLayoutActivity.getFilterItems(TabLayoutActivity.this).size(); j++) {
                            if (((FilterItemValue) TabLayoutActivity.getFilterItems(TabLayoutActivity.this).get(j)).isSelected()) {
                                selectedItems.add(((FilterItemValue) TabLayoutActivity.getFilterItems(TabLayoutActivity.this).get(j)));
                            }
                        }
                        updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), selectedItems);
                        refreshFilterView(TabLayoutActivity.this);
                    }
                });
                filterContainer2.addView(row);
            } else if (item.getItemType() == FilterItemTypeEnum.StartDateRange.getCode()) {
                // The date-range row takes over the start/end field references. If filterItems
                // holds more than one such item, only the last one inflated stays wired to these
                // fields.
                View dateRangeView = View.inflate(this, ResourceIdsMain.layout_filter_date_range,null);
                startDateLayout = (LinearLayout) dateRangeView.findViewById(ResourceIds2.start_date_layout);
                endDateLayout = (LinearLayout) dateRangeView.findViewById(ResourceIds2.end_date_layout);
                startDateText = (TextView) dateRangeView.findViewById(ResourceIds2.start_date_text);
                endDateText = (TextView) dateRangeView.findViewById(ResourceIds2.end_date_text);
                refreshDateViews();
                startDateLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        setSearchPending(TabLayoutActivity.this, true);
                        Intent dateIntent = new Intent(TabLayoutActivity.this, DateRangerActivity.class);
                        // A stored date is passed to the picker only when it is present and later
                        // than the epoch (time above 0). Unset dates are left out of the intent
                        // instead of being sent as 0.
                        if (TabLayoutActivity.getFilterVo(TabLayoutActivity.this) != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate() != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate().getTime() > 0L) {
                            dateIntent.putExtra("END_SELECTED", TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate().getTime());
                        }
                        if (TabLayoutActivity.getFilterVo(TabLayoutActivity.this) != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate() != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate().getTime() > 0L) {
                            dateIntent.putExtra("START_SELECTED", TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate().getTime());
                        }
                        // "FROM" tells the picker which end of the range is being edited. The
                        // result comes back under that field's own request code.
                        dateIntent.putExtra("FROM", "start");
                        TabLayoutActivity.this.startActivityForResult(dateIntent, RequestCodeEnum.FILTER_STARTDATE_SELECT.getCode());
                    }
                });
                endDateLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        setLoadingMore(TabLayoutActivity.this, true);
                        Intent dateIntent = new Intent(TabLayoutActivity.this, DateRangerActivity.class);
                        if (TabLayoutActivity.getFilterVo(TabLayoutActivity.this) != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate() != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate().getTime() > 0L) {
                            dateIntent.putExtra("START_SELECTED", TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate().getTime());
                        }
                        if (TabLayoutActivity.getFilterVo(TabLayoutActivity.this) != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate() != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate().getTime() > 0L) {
                            dateIntent.putExtra("END_SELECTED", TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate().getTime());
                        }
                        dateIntent.putExtra("FROM", "end");
                        TabLayoutActivity.this.startActivityForResult(dateIntent, RequestCodeEnum.FILTER_ENDDATE_SELECT.getCode());
                    }
                });
                filterContainer2.addView(dateRangeView);
            }
        }
    }

    /**
     * Each branch reports back through the callback, if one is given, so a caller is never left
     * waiting. A missing host reports no more pages. A host already loaded reports its cached
     * hasMore without a new request. A request already in flight also reports false instead of
     * queueing a second one.
     */
    public void loadFirstPage(ProductListHelper.ListHost host, LoadCallback callback) {
        if (host == null) {
            if (callback != null) {
                callback.onLoadFinished(false);
            }
        } else if (host.isLoaded()) {
            if (callback != null) {
                callback.onLoadFinished(host.hasMore());
            }
        } else if (!isRequesting) {
            // The loading flag and page index 0 must be set before the request, because
            // loadMoreProducts reads the host's page state.
            host.setLoading(true);
            host.setPageIndex(0);
            loadMoreProducts(host, callback);
        } else if (callback != null) {
            callback.onLoadFinished(false);
        }
    }

    public void setHasFilters(boolean hasFilters) {
        this.hasFilters = hasFilters;
    }

    public void setCityInfo(String departCity, String arriveCity, int searchType) {
        this.departCity = departCity;
        this.arriveCity = arriveCity;
        this.searchType = searchType;
    }

    /**
     * A null list hides the panel entirely. An empty list still shows the panel, but with no tags
     * in it. The list is kept in filterValueCache so click handlers can look up the value by index
     * later.
     */
    public void showSelectedFilters(List list) {
        if (list == null) {
            setFilterPanelVisibility(8);
            return;
        }
        setFilterPanelVisibility(0);
        // Old tags are removed first, because every call rebuilds the whole strip from the new
        // list.
        layoutFilterList.removeAllViews();
        filterValueCache = list;
        int size = list.size();
        int margin = getResources().getDimensionPixelSize(DimenIds.filter_tag_margin);
        for (int i = 0; i < size; i++) {
            NewFilterItemValue value = (NewFilterItemValue) filterValueCache.get(i);
            View tagView = View.inflate(this, ResourceIdsMain.item_filter_tag, null);
            TextView tagText = (TextView) tagView.findViewById(ResourceIds2.filter_text);
            styleTabText(tagText, value.isSelected());
            String itemValueShowName = value.getItemValueShowName();
            // Tags are capped so the horizontal strip stays compact: a value whose char count is
            // more than 11 keeps its first 10 chars plus "...", so a 12-char name becomes 13 chars
            // on screen. A value of exactly 11 chars is left whole.
            if (itemValueShowName != null && itemValueShowName.toCharArray().length > 11) {
                itemValueShowName = itemValueShowName.substring(0, 10) + "...";
            }
            tagText.setText(itemValueShowName);
            // The index is captured per tag, so the click looks up its entry when it fires, not
            // when the tag is built.
            final int index = i;
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFilterItemValue clickedValue = (NewFilterItemValue) TabLayoutActivity.getProductList(TabLayoutActivity.this).get(index);
                    TabLayoutActivity.applyFilterValue(TabLayoutActivity.this, clickedValue);
                    TabLayoutActivity.refreshFilterView(TabLayoutActivity.this);
                    // The order matters here: the clicked value is applied first, then the filter
                    // view is redrawn, and only then is the filter VO applied with null.
                    TabLayoutActivity.applyFilterVo(TabLayoutActivity.this, null);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // Spacing is placed only to the right of each tag but the last, so the strip has no
            // trailing gap.
            if (i < size - 1) {
                params.rightMargin = margin;
            }
            layoutFilterList.addView(tagView, params);
        }
    }

    @Override
    public void findViews() {
        // filterHelper already has a default value at its field. It is only recreated if it became
        // null, such as after state was restored.
        if (filterHelper == null) {
            filterHelper = new ProductSearchApi();
        }

        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds2.toolbar);
        bannerHelper = new StatusBarUtils();

        setSupportActionBar(toolbar);
        mViewPager = (ViewPager) findViewById(ResourceIds2.view_pager);
        bottomBar = (LinearLayout) findViewById(ResourceIds2.bottom_bar);
        bottomBar2 = (LinearLayout) findViewById(ResourceIds2.bottom_bar_second);
        priceLabel = (TextView) findViewById(ResourceIds2.price_label);
        backIcon2 = (ImageView) findViewById(ResourceIds2.back_icon_second);
        priceText = (TextView) findViewById(ResourceIds2.price_text);
        noResultLayout = (RelativeLayout) findViewById(ResourceIds2.no_result_layout);
        closeImage = (ImageView) findViewById(ResourceIds2.close_image);
        divider = findViewById(ResourceIds2.divider);
        filterSummaryText = (TextView) findViewById(ResourceIds2.filter_text);
        contentContainer = (RelativeLayout) findViewById(ResourceIds2.content_container);
        ivBack = (ImageView) findViewById(ResourceIds2.iv_back);
        backButtonView = findViewById(ResourceIds2.back_button);
        anchorLayout = (RelativeLayout) findViewById(ResourceIds2.anchor_layout);
        filterPanelContainer = (RelativeLayout) findViewById(ResourceIds2.filter_panel_container);
        tagScrollView = (HorizontalScrollView) findViewById(ResourceIds2.tag_scroll_view);
        tagContainer = (LinearLayout) findViewById(ResourceIds2.tag_container);
        bottomBarLayout = (RelativeLayout) findViewById(ResourceIds2.bottom_bar_layout);
        contentView = (RelativeLayout) findViewById(ResourceIds2.content_view);


        layoutFooter = (LinearLayout) findViewById(ResourceIds2.layout_footer);
        backIcon = (ImageView) findViewById(ResourceIds2.back_icon);

        emptyView = (RelativeLayout) findViewById(ResourceIds2.empty_view);
        resultCountText = (TextView) findViewById(ResourceIds2.result_count_text);
        dateText = (TextView) findViewById(ResourceIds2.date_text);
        dateIcon = (ImageView) findViewById(ResourceIds2.date_icon);
        filterIcon2 = (ImageView) findViewById(ResourceIds2.filter_icon_second);
        countText = (TextView) findViewById(ResourceIds2.count_text);
        dropdownImage = (ImageView) findViewById(ResourceIds2.dropdown_image);
        calendarLayout = (LinearLayout) findViewById(ResourceIds2.calendar_layout);
        filterContainer = (LinearLayout) findViewById(ResourceIds2.filter_container);
        filterAllText=(TextView)findViewById(ResourceIds2.filter_all_text);
        filterIcon = (ImageView) findViewById(ResourceIds2.filter_icon);
        firstFilterLayout= (LinearLayout) findViewById(ResourceIds2.first_filter_layout);

        dateFilterLayout = (LinearLayout) findViewById(ResourceIds2.date_filter_layout);
        durationFilterLayout = (LinearLayout) findViewById(ResourceIds2.duration_filter_layout);
        layoutFilterList = (LinearLayout) findViewById(ResourceIds2.layout_filter_list);
        headerLayout = (RelativeLayout) findViewById(ResourceIds2.header_layout);
        contentLayout = (LinearLayout) findViewById(ResourceIds2.content_layout);
        emptyView2 = findViewById(ResourceIds2.empty_view_second);
        dimLayout = (RelativeLayout) findViewById(ResourceIds2.dim_layout);
        filterListView = (ListView) findViewById(ResourceIds2.filter_list_view);
        shareBar = (ShareBar) findViewById(ResourceIds2.share_bar);

        findViewById(ResourceIds2.search_bar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(TabLayoutActivity.this, CommonSearchNewActivity.class);
                new AppUtils().startActivityWithAnim(TabLayoutActivity.this, intent);
                // This activity finishes after starting the search screen, so going back from
                // search does not return to this list.
                TabLayoutActivity.this.finish();
            }
        });

        backButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TabLayoutActivity.this.finish();
            }
        });
    }
}
