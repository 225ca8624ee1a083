package com.cynerix.android.view.product.productlist.searchlist;

import app.adapter.FragmentAdapter;
import app.adapter.ProductClickListener;
import adapter.SortItem;
import android.app.Dialog;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.productlist.request.ProductSearchApi;
import callback.ResultCallback;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.filter.ProductFilter;
import com.cynerix.android.view.product.productlist.filter.ProductFilterListener;
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;
import com.google.android.material.tabs.TabLayout;
import app.ui.dialog.PopupDialog;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {
    private LinearLayout filterContainer;
    private RelativeLayout contentLayout2;
    private ListView listViewFilter;
    private TabLayout tabLayout;

    private View emptyView2;
    private RelativeLayout noResultLayout;
    private ImageView closeImage;
    private View filterPopupView;

    private LinearLayout bottomBar2;
    private HorizontalScrollView tagScrollView;

    private View divider;
    private PopupDialog fragmentDepart;
    private PopupDialog fragmentRecommend;

    private TextView countText;
    private Dialog loadingDialog;
    private View backButtonView;

    private ProductFilter productFilter;

    @State
    private List<Fragment> fragments;
    @State
    private FragmentAdapter mFragmentAdapteradapter;
    @State
    private SearchProductParamVo searchProductParamVo;
    @State
    private FilterVo filterVo = new FilterVo();// 筛选总状态
    @State
    private int searchType = SearchProductTypeEnum.ALL.getCode();
    @State
    private String title = "";
    private List resultItems2;
    private List filterItems2;
    private String cityName3;
    private List cityFilterList = new ArrayList<>();
    private List categoryList = new ArrayList<>();
    private List filterItemValues = new ArrayList<>();
    private int filterItemType = FilterItemTypeEnum.PlayLine.getCode();
    List filterValueCache = new ArrayList<>();

    private GroupProductDetailControllerImp productDetailController;
    private boolean fromTabSwitch;
    private boolean panelsHidden = false;
    private int labelQueryType = 0;
    private boolean isCityLoaded = false;
    Date currentDate = new Date();
    boolean firstLoad = true;

    /**
     * These static helpers let the anonymous listener and callback classes reach the activity's
     * private members by passing the activity in explicitly.
     */
    static void callRefreshDateViews(TabLayoutActivity activity) {
        activity.refreshDateViews();
    }

    private void initSearchView(int position) {
        tabLayout = findViewById(R.id.tab_layout);

        // 首次进入读取intent
        if (position == 0) {
            readIntentParams();
        }
        // Without search parameters, nothing is set up: no filter, no click listener and no
        // request.
        if (searchProductParamVo == null) {
            return;
        }
        searchType = searchProductParamVo.getSearchProductType();
        productFilter = new ProductFilter(
                this,
                divider,
                labelQueryType
        );
        // The filter panel opens with the current params and filter state for the tab index at the
        // time of the click.
        bottomBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductFilter(TabLayoutActivity.this).showFilter(getTabIndex(TabLayoutActivity.this),
                        searchProductParamVo, filterVo, getUmengSearchTag(TabLayoutActivity.this));
            }
        });
        productFilter.setFilterListener(new ProductFilterListener() {
            @Override
            public void onFilter(SearchProductParamVo sVo, FilterVo fileter, List childList) {
                // Filter callbacks that arrive after the activity starts finishing are ignored, so
                // no views or fragments are touched.
                if (!isFinishing()) {
                    callBuildFilterSummary(TabLayoutActivity.this, sVo, fileter, childList);
                    applyFilterVo(TabLayoutActivity.this, fileter);
                    LogUtil.log("sVo.getDepartCityID()==" + sVo.getDepartCityID()
                            + " searchProductParamVo.getDepartCityID()==" + searchProductParamVo.getDepartCityID());
                    LogUtil.log("searchProductParamVo==" + searchProductParamVo.toString());
                    LogUtil.log("sVo==" + sVo.toString());
                    // A change of departure city resets paging to the first page. For types above
                    // ALL, the current filters are kept. A filter refresh is flagged so the filter
                    // options are rebuilt for the new city.
                    if (sVo.getDepartCityID() != searchProductParamVo.getDepartCityID()) {
                        applySearchParams(TabLayoutActivity.this, sVo);
                        searchProductParamVo.setPageIndex(0);
                        if (searchProductParamVo.getSearchProductType() > SearchProductTypeEnum.ALL.getCode()) {
                            setKeepFilterFlag(TabLayoutActivity.this, true);
                        }
                        setPendingFilterRefresh(TabLayoutActivity.this, true);
                    } else {
                        applySearchParams(TabLayoutActivity.this, sVo);
                    }
                    refreshFilterView(TabLayoutActivity.this);
                    setPendingItems(TabLayoutActivity.this, childList);
                    // The page index is reset on every filter change, not just on a city change,
                    // so a new filter always loads from the first page.
                    searchProductParamVo.setPageIndex(0);
                    if (getProductListFragment(TabLayoutActivity.this) != null) {
                        List sortItems = getProductListFragment(TabLayoutActivity.this).getSortItems(TabLayoutActivity.this);
                        // 默认取第一个，有选中项时取选中项
                        SortItem selected = (SortItem) sortItems.get(0);
                        for (int i = 0; i < sortItems.size(); i++) {
                            if (((SortItem) sortItems.get(i)).isSelected()) {
                                selected = (SortItem) sortItems.get(i);
                                break;
                            }
                        }
                        searchProductParamVo.setSortBy(selected.getSortBy());
                        searchProductParamVo.setSortType(selected.getSortType());
                        // Filter parameters are applied after the sort fields are set, and before
                        // the selection reset and loadProducts, so the request carries the
                        // complete state.
                        applyFilterParams(TabLayoutActivity.this, searchProductParamVo, filterVo);
                        callResetSelection(TabLayoutActivity.this);
                        getProductListFragment(TabLayoutActivity.this).loadProducts(getTabIndex(TabLayoutActivity.this),
                                searchProductParamVo,
                                filterVo,
                                getFilterCallbacks(TabLayoutActivity.this),
                                new ProductClickListener() {
                                    @Override
                                    public void onProductClick(ProductView child) {

                                    }
                                });
                    }
                }
            }

        });
        updatePriceHighlight(searchProductParamVo, filterVo);
        ProductSearchApi api = new ProductSearchApi();
        api.loadIndexHome(this, buildNormalParams(searchProductParamVo),
                new ResultCallback() {
                    public void onSuccess(SearchResultVo result) {

                        // A null result is treated the same as an empty item list.
                        if (result == null) {
                            getFilterCallbacks(TabLayoutActivity.this).showEmpty();
                            return;
                        }

                        applyResultItems(TabLayoutActivity.this, result.getLisResult());
                        setDepartCityLabelId(TabLayoutActivity.this, result.getDepartCityLabelID());
                        // The label ID from the server is written back into the search parameters,
                        // so later requests from this screen carry it.
                        searchProductParamVo.setDepartCityLabelID(getDepartCityLabelId(TabLayoutActivity.this));
                        setLabelQueryType(TabLayoutActivity.this, result.getLabelQueryType());
                        applyCityList(TabLayoutActivity.this, result.getLisFilterIndexHome());

                        List resultItems = getResultItems(TabLayoutActivity.this);
                        // Both a null list and a zero-size list lead to the empty view.
                        if (resultItems == null || resultItems.size() <= 0) {
                            getFilterCallbacks(TabLayoutActivity.this).showEmpty();
                        } else {
                            setFragments(TabLayoutActivity.this, new ArrayList<>());
                            for (int i = 0; i < getResultItems(TabLayoutActivity.this).size(); i++) {
                                if (((ResultItem) getResultItems(TabLayoutActivity.this).get(i)).getSearchType()
                                        == SearchProductTypeEnum.DISCOUNT.getCode()) {
                                    setRefreshing(true);
                                    ResultItem fddd = (ResultItem) getResultItems(TabLayoutActivity.this).get(i);
                                    // The sort parameters are set only for a positive discount
                                    // price. A zero or negative price leaves them as they were.
                                    if (fddd.getDiscountPrice() > 0) {
                                        setSortParams(fddd.getHref(), fddd.getProductTypeName(), fddd.getDiscountPrice());
                                    }
                                    // Only the first DISCOUNT item is taken out of the result
                                    // list, and the loop stops right after the removal, so shifted
                                    // indexes are never read. Its price data feeds the sort
                                    // parameters instead of becoming a tab.
                                    getResultItems(TabLayoutActivity.this).remove(i);// 不参与加tab
                                    break;
                                }
                            }

                            // The flag starts true and is cleared by an ALL item, a non-empty
                            // label ID list, or non-empty unmatched keywords. Tabs are built only
                            // when it ends up false; otherwise the empty state is shown.
                            boolean hasNoOverall = true;
                            for (int i = 0; i < getResultItems(TabLayoutActivity.this).size(); i++) {
                                if (((ResultItem) getResultItems(TabLayoutActivity.this).get(i)).getSearchType()
                                        == SearchProductTypeEnum.ALL.getCode()) {
                                    hasNoOverall = false;
                                    break;
                                }
                            }

                            if (searchProductParamVo.getLabelIDList() != null && searchProductParamVo.getLabelIDList().size() > 0) { // 查询中已经带有筛选项，视为存在
                                hasNoOverall = false;
                            }
                            if (searchProductParamVo.getDisMatchedKeywords() != null && searchProductParamVo.getDisMatchedKeywords().size() > 0) { // 未命中关键字视为有筛选
                                hasNoOverall = false;
                            }

                            if (getResultItems(TabLayoutActivity.this).size() != 0 && hasNoOverall == false) {
                                for (int j = 0; j < getResultItems(TabLayoutActivity.this).size(); j++) {
                                    ResultItem item = (ResultItem) getResultItems(TabLayoutActivity.this).get(j);
                                    if (item.getSearchType() != SearchProductTypeEnum.DISCOUNT.getCode()) {

                                        if (item.getSearchType() == SearchProductTypeEnum.ALL.getCode()) {
                                            getFragments(TabLayoutActivity.this).add(new QuanBuFragment());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.FREE.getCode()) {// 自由行
                                            getFragments(TabLayoutActivity.this).add(new SearchListFragment5());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.GROUP.getCode()) {// 跟团游
                                            getFragments(TabLayoutActivity.this).add(new GenTuanFragment());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.HalfSelfHelp.getCode()) {// 半自助
                                            getFragments(TabLayoutActivity.this).add(new HalfSelfHelpFragment());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.COSTA.getCode()) {
                                            getFragments(TabLayoutActivity.this).add(new ProductListFragment());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.LOCAL.getCode()) {// 本地游
                                            getFragments(TabLayoutActivity.this).add(new LocalFragment());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.DESTGROUP.getCode()) {// 目的地团体游
                                            getFragments(TabLayoutActivity.this).add(new SearchListFragment3());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.TRANSFER.getCode()) {
                                            getFragments(TabLayoutActivity.this).add(new ProductSearchListFragment());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.VISA.getCode()) {// 签证
                                            getFragments(TabLayoutActivity.this).add(new SearchListFragment4());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.TICKET.getCode()) {
                                            getFragments(TabLayoutActivity.this).add(new SearchListFragment2());
                                        } else if (item.getSearchType() == SearchProductTypeEnum.HOTEL.getCode()) {
                                            getFragments(TabLayoutActivity.this).add(new SearchListFragment());
                                        } else {
                                            getFragments(TabLayoutActivity.this).add(new DefaultSearchFragment());
                                        }
                                        // A tab is added in the same iteration as its fragment, so
                                        // tab index i and fragment index i refer to the same page.
                                        // The selection code in the posted runnable relies on
                                        // this.
                                        getTabLayout(TabLayoutActivity.this).addTab(getTabLayout(TabLayoutActivity.this).newTab()
                                                .setText(item.getProductTypeTitle()));
                                    }
                                }

                                LogUtil.log("TabLayoutActivity--fragments=" + getFragments(TabLayoutActivity.this)
                                        + " resultItems=" + getResultItems(TabLayoutActivity.this));
                                setFragmentAdapter(TabLayoutActivity.this, new FragmentAdapter(getSupportFragmentManager(),
                                        getFragments(TabLayoutActivity.this), getResultItems(TabLayoutActivity.this)));
                                getViewPager(TabLayoutActivity.this).setAdapter(getFragmentAdapter(TabLayoutActivity.this));
                                getTabLayout(TabLayoutActivity.this).setupWithViewPager(getViewPager(TabLayoutActivity.this));
                                // Setting the limit to size - 1 keeps every tab's fragment alive.
                                // For example, 4 tabs give a limit of 3, so switching tabs never
                                // recreates a page or reloads its list.
                                getViewPager(TabLayoutActivity.this).setOffscreenPageLimit(getFragments(TabLayoutActivity.this).size() - 1);
                                // Removing the listener before adding it keeps it registered once,
                                // even when this setup runs again.
                                getViewPager(TabLayoutActivity.this).removeOnPageChangeListener(pageChangeListener);
                                getViewPager(TabLayoutActivity.this).addOnPageChangeListener(pageChangeListener);
                                // Posting defers the work until the adapter and tabs are attached.
                                // ViewPager does not call onPageSelected for the initial page, so
                                // the call is made here by hand.
                                getViewPager(TabLayoutActivity.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pageChangeListener.onPageSelected(getViewPager(TabLayoutActivity.this).getCurrentItem());
                                        // This selects the first tab whose fragment type matches
                                        // searchType. If a TONGYONG fragment comes first, the type
                                        // is reset to ALL and tab 0 is selected. The loop returns
                                        // as soon as either case selects a tab.
                                        for (int i = 0; i < getTabLayout(TabLayoutActivity.this).getTabCount(); i++) {
                                            BaseSearchListFragment fragment =
                                                    (BaseSearchListFragment) getFragments(TabLayoutActivity.this).get(i);
                                            if (fragment.getSearchProductType().getCode() == getSearchType(TabLayoutActivity.this)) {
                                                TabLayout.Tab tab2 = getTabLayout(TabLayoutActivity.this).getTabAt(i);
                                                if (tab2 != null) {
                                                    tab2.select();
                                                    return;
                                                }
                                            } else if (fragment.getSearchProductType().getCode() == SearchProductTypeEnum.TONGYONG.getCode()) {
                                                // 若为通用页则跳转到综合
                                                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                                                TabLayout.Tab tab = getTabLayout(TabLayoutActivity.this).getTabAt(0);
                                                tab.select();
                                                return;
                                            }
                                        }
                                    }
                                });

                                // The filter UI is updated with the search type as held when the
                                // tabs are built. The posted runnable may later change it to ALL
                                // for a TONGYONG page.
                                updateFilterUI(TabLayoutActivity.this, searchProductParamVo.getSearchProductType());
                                hideResultPanels();
                            } else {
                                getFilterCallbacks(TabLayoutActivity.this).showEmpty();
                            }
                        }
                    }

                    @Override
                    public void callback(Object o) {
                        // The generic callback casts to SearchResultVo. Any other payload type
                        // would throw a ClassCastException here.
                        onSuccess((SearchResultVo) o);
                    }
                }, new ResultCallback() {
                    // On failure, the result panels are hidden before the retry state is shown, so
                    // the two are not displayed together.
                    public void onError(String error) {
                        hideResultPanels();
                        showRetryState();
                    }

                    @Override
                    public void callback(Object o) {
                        // The error payload is expected to be a String message.
                        onError((String) o);
                    }
                });

    }

    static int getSearchType(TabLayoutActivity activity) {
        return activity.searchType;
    }

    static void callResetSelection(TabLayoutActivity activity) {
        activity.resetSelection();
    }

    /**
     * The visibility argument is ignored. The view is always set to GONE (8) when it exists.
     */
    private void hideTagScrollView(int visibility) {
        View scrollView = tagScrollView;
        if (scrollView != null) {
            // 8 is View.GONE, so the view also takes no layout space.
            scrollView.setVisibility(8);
        }
    }

    static String getCityName3(TabLayoutActivity activity) {
        return activity.cityName3;
    }

    static void callSearchBySortItem(TabLayoutActivity activity, int index) {
        activity.searchBySortItem(index);
    }

    static Dialog getLoadingDialog(TabLayoutActivity activity) {
        return activity.loadingDialog;
    }

    static void callBuildFilterSummary(TabLayoutActivity activity, SearchProductParamVo sVo, FilterVo fileter, List childList) {
        activity.buildFilterSummary(sVo, fileter, childList);
    }

    // 遍历已创建的 Fragment，结果未被使用
    private void checkFragmentsAdded() {
        // Fragments are fetched by position from the adapter. Both the list and the adapter must
        // exist, since the adapter is created only after a successful load.
        if (fragments != null && mFragmentAdapteradapter != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = mFragmentAdapteradapter.getFragmentAt(i);
                if (fragment != null) {
                    fragment.isAdded();
                }
            }
        }
    }

    static PopupDialog getFragmentDepart(TabLayoutActivity activity) {
        return activity.fragmentDepart;
    }

    static void callShowServicePopup(TabLayoutActivity activity) {
        activity.showServicePopup();
    }

    /**
     * 单选切换筛选项，再次点击已选项则取消选中
     */
    private void onFilterValueClick(int position, View view) {
        // This is single-select: clicking the selected value clears it, and clicking any other
        // value selects only that value and clears the rest.
        FilterItemValue value = (FilterItemValue) filterItemValues.get(position);
        boolean selected = value.isSelected();
        if (selected) {
            value.setIsSelected(false);
        } else {
            for (int i = 0; i < filterItemValues.size(); i++) {
                ((FilterItemValue) filterItemValues.get(i)).setIsSelected(i == position);
            }
        }
        // Tags are refreshed before the selected list is collected, so the displayed tags match
        // the new selection state.
        refreshSelectedTags();
        List list = new ArrayList<>();
        for (int i = 0; i < filterItemValues.size(); i++) {
            if (((FilterItemValue) filterItemValues.get(i)).isSelected()) {
                list.add((FilterItemValue) filterItemValues.get(i));
            }
        }
        // Selected values are stored under the current filterItemType, which starts as PlayLine.
        // An empty list is stored when everything is deselected.
        updateHashMapFilter(filterItemType, list);
        // The filter list is requested again after the map is updated, so the request reflects the
        // new selection.
        requestFilterList();
        applySelectedFilter(null);
    }

    static List getCategoryList(TabLayoutActivity activity) {
        return activity.categoryList;
    }

    static void callShowFilterPopup(TabLayoutActivity activity) {
        activity.showFilterPopup();
    }

    static String getTitleText(TabLayoutActivity activity) {
        return activity.title;
    }

    static void callShowBannerImage(TabLayoutActivity activity) {
        activity.showBannerImage();
    }

    private void hideHeaderPanels() {
        // The flag is set before the views are hidden, so any code checking it sees the panels as
        // hidden.
        panelsHidden = true;
        View layout = this.noResultLayout;
        if (layout != null) {
            layout.setVisibility(8);
        }
        // The header and tag scroll view are hidden together with the no-result layout.
        setHeaderVisible(8);
        hideTagScrollView(8);
    }

    static List getCityFilterList(TabLayoutActivity activity) {
        return activity.cityFilterList;
    }

    static void callShowEmptyFragment(TabLayoutActivity activity) {
        activity.showEmptyFragment();
    }

}
