package com.cynerix.android.view.product.productlist.searchlist;

import app.adapter.FilterItemAdapter;
import app.adapter.FragmentAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import callback.ResultCallback;
import city.CityLookup;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.NewFilterItemValue;
import com.cynerix.android.model.productlist.SearchMoreProudictVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.filter.ProductFilter;
import com.cynerix.android.view.widget.AutoGridView;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;
import com.google.android.material.tabs.TabLayout;
import app.ui.dialog.PopupDialog;
import app.common.PreferenceStore;
import app.productlist.request.ProductSearchApi;
import util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// Product search result screen: product type tabs, filter and sort panels.
public class TabLayoutActivity extends BaseActivity<HomeViewModel>
{
    private ImageView topArrowImage;
    private LinearLayout titleLayout;
    private LinearLayout sortLayout;
    private TextView sortText;
    private ProductFilter productFilter;
    private ImageView sortArrowImage;
    private ImageView filterArrowImage;
    private LinearLayout filterLayout;
    private LinearLayout departCityLayout;
    private List departCityList;
    private PopupDialog tabDialog;
    private PopupDialog cityDialog;
    private PopupDialog moreDialog;
    private PopupDialog dateDialog;
    private RelativeLayout emptyLayout;
    private View dimView;
    private ListView sortListView;
    private RelativeLayout recommendLayout;
    private AutoGridView recommendGridView;
    private LinearLayout noResultLayout;
    private TextView noResultText;
    private RelativeLayout tipLayout;
    private TextView priceText;
    private TextView tipText;
    private TextView dateText;
    private ImageView tipCloseImage;
    private TextView countText;
    private LinearLayout bottomBarLayout;
    private FilterItemAdapter filterAdapter;
    private RelativeLayout moreLayout;
    private LinearLayout tagLayout;
    private LinearLayout historyLayout;
    private LinearLayout tabContainer;
    private List historyList;
    private TextView resetText;
    private TextView confirmText;
    private Dialog loadingDialog;
    private PopupWindow popupWindow;
    private View popupView;
    @State
    private List<Fragment> fragments;
    private PopupWindow sortPopup;
    private TextView filterSummaryText;
    private boolean hasRecords;
    private List resultItems;
    private boolean hidden;
    private RelativeLayout backLayout;
    private View filterPopupView;
    private ImageView backImage;
    private RelativeLayout filterContentLayout;
    private GroupProductDetailControllerImp productDetailController;
    private View dividerView;
    private ListView filterListView;
    @State
    private String keyword;
    private List recordList;
    @State
    private String labelIDList;
    private View bottomDivider;
    private RelativeLayout resetButton;
    @State
    private FragmentAdapter mFragmentAdapteradapter;
    @State
    private ViewPager mViewPager;
    private List collectionList;
    private View maskView;
    private ImageView closeImage;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private RelativeLayout confirmButton;
    private StatusBarUtils bannerHelper;
    @State
    private SearchListView productListFragment;
    private TabLayout tabLayout;
    private String selectedDate;
    private LinearLayout headerLayout;
    private List filterOptions;
    private LinearLayout contentLayout;
    private List sortOptions;
    @State
    private int searchCategoryID;
    @State
    private SearchProductParamVo searchProductParamVo;
    private TextView searchText;
    private RelativeLayout searchLayout;
    private String filterTitle;
    private ImageView shareImage;
    private LinearLayout filterTagLayout;
    private ShareBar shareBar;
    private TextView filterText;
    private RelativeLayout anchorLayout;
    private TextView departCityText;
    private HorizontalScrollView tagScrollView;
    private ImageView departCityArrow;
    private LinearLayout tagContainer;
    private LinearLayout dateLayout;
    private TextView dateLabel;
    int selectedTabIndex = 0;
    List tabTitles = new ArrayList<>();
    private int filterCount = 0;
    private boolean isSearchPending = false;
    private boolean isLoadingMore = false;
    @State
    private FilterVo filterVo = new FilterVo();
    private ClickHandler clickHandler = new ClickHandler();
    @State
    private EmptyMarker submit = new EmptyMarker();
    private boolean autoRefresh = true;
    @State
    private int searchType = SearchProductTypeEnum.ALL.getCode();
    private String umengSearchTag = "";
    private List cachedFragments = new ArrayList<>();
    private List holidayItems = new ArrayList<>();
    private List yearMonthItems = new ArrayList<>();
    private boolean hasExtraFilter = false;
    private List cityFilterList = new ArrayList<>();
    private List cityValueList = new ArrayList<>();
    private int filterItemType = FilterItemTypeEnum.PlayLine.getCode();
    List filterItems = new ArrayList<>();
    List filterValueCache = new ArrayList<>();
    private int lastPosition = -1;
    private ProductSearchApi filterHelper = new ProductSearchApi();
    private String displayTitle = "";
    private boolean isFirstFilter = true;
    private boolean hasIntentParams = false;
    private boolean isSpecialSearch = false;
    private boolean hasPendingFilter = false;
    @State
    private String title = "";
    private int cachedIndex = -1;
    private int currentPageIndex = 0;
    private boolean isPriceChanged = false;
    private boolean filterChanged2 = false;
    private boolean filterChanged3 = false;
    private int lastSortType = 0;
    private boolean needDepartCityTip = false;
    private boolean hasMoreProducts = false;
    private String departCityName = "";
    private int selectedSortIndex = 0;
    private boolean hasFilters = false;
    private String startDateText = "";
    private String endDateText = "";
    private int sortTypeValue = 0;
    private boolean isFirstLoad = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date startDate = new Date();
    Date endDate = new Date();
    boolean allowDateChange = true;
    boolean filterChanged = true;
    private boolean hasDepartCityFilter = false;

    public class ClickHandler
    {
        /**
         * A search starts only when filterChanged2 is false. Any type other than visa searches,
         * unless the current load came from a tab switch. The visa type hides the sort bar and
         * result panels instead.
         */
        public void handleSearchTrigger()
        {
            if (!filterChanged2)
            {
                if (searchProductParamVo == null ||
                        searchProductParamVo.getSearchProductType() != SearchProductTypeEnum.VISA.getCode())
                {
                    if (!getFromTabSwitch(TabLayoutActivity.this))
                    {
                        searchProducts();
                    }
                    return;
                }

                applyFilterAndRefresh();
            }
        }

        public void applyFilterAndRefresh()
        {
            hideSortBar(TabLayoutActivity.this);
            hideResultPanels();
        }
    }

    public class EmptyMarker
    {
    }

    /**
     * A stored user id of "0" (also the default) counts as signed out, and no request is made.
     * Only a non-empty result list changes the searching state; an error sets it to false.
     */
    private void loadUserCollection()
    {
        PreferenceStore store = new PreferenceStore(this);
        String userId = store.getString2("user_id", "0");
        if (!userId.equals("0"))
        {
            hidden = false;
            productDetailController.getUserCollectionList(this, 5, 1, userId,
                    new ResultCallback()
                    {
                        public void onResult(List result)
                        {
                            if (result == null || result.size() <= 0)
                            {
                                return;
                            }

                            // The searching flag is set before the list is handed over.
                            setSearching(TabLayoutActivity.this, true);
                            setRecommendList(TabLayoutActivity.this, result);
                        }

                        @Override
                        public void callback(Object result)
                        {
                            onResult((List) result);
                        }
                    },
                    new ResultCallback()
                    {
                        public void onError(String message)
                        {
                            setSearching(TabLayoutActivity.this, false);
                        }

                        @Override
                        public void callback(Object result)
                        {
                            onError((String) result);
                        }
                    });
            return;
        }

        hidden = false;
    }

    /**
     * The controller must be created here first, because loadUserCollection, called at the end,
     * uses the same instance. Calling loadUserCollection earlier would dereference null.
     */
    private void loadProductData()
    {
        productDetailController = new GroupProductDetailControllerImp();
        productDetailController.getUserRecordList(5, 1, this,
                new ResultCallback()
                {
                    public void onResult(List result)
                    {
                        // An empty or null list changes nothing; only an error clears the
                        // date-picking flag.
                        if (result == null || result.size() <= 0)
                        {
                            return;
                        }

                        setPickingDate(TabLayoutActivity.this, true);
                        setSortList(TabLayoutActivity.this, result);
                    }

                    @Override
                    public void callback(Object result)
                    {
                        onResult((List) result);
                    }
                },
                new ResultCallback()
                {
                    public void onError(String message)
                    {
                        setPickingDate(TabLayoutActivity.this, false);
                    }

                    @Override
                    public void callback(Object result)
                    {
                        onError((String) result);
                    }
                });
        loadUserCollection();
    }

    private void readIntentParams()
    {
        int departCityID = sharePreferenceHelper.getIntSafe("depart_city_id", 0);

        Intent intent = getIntent();

        searchProductParamVo = (SearchProductParamVo) intent.getSerializableExtra("SEARCH_PARAM");
        LogUtil.debug("TabLayoutActivity--getIntentParam---searchProductParamVo1=" + searchProductParamVo);

        if (searchProductParamVo != null)
        {
            LogUtil.debug("TabLayoutActivity---getIntentParam==" + searchProductParamVo);

            // A departure city in the intent parameters wins; the stored preference fills it only
            // when the intent value is zero or negative and the stored one is positive.
            if (searchProductParamVo.getDepartCityID() <= 0 && departCityID > 0)
            {
                searchProductParamVo.setDepartCityID(departCityID);
            }

            // City is cleared on every incoming parameter object, so only the departure city
            // narrows the first search.
            searchProductParamVo.setCity(0);
        }

        // Set unconditionally, even when the intent carried no search parameters.
        hasIntentParams = true;

        FilterVo filterVo = (FilterVo) intent.getSerializableExtra("SEARCH_FILTER");
        if (filterVo != null)
        {
            // SEARCH_SPECIAL is read only alongside a filter object; without one, isSpecialSearch
            // keeps its false default.
            this.filterVo = filterVo;
            isSpecialSearch = intent.getBooleanExtra("SEARCH_SPECIAL", false);
        }

        umengSearchTag = intent.getStringExtra("umeng_search_tag");

        // No parameter object in the intent: rebuild one from loose extras. A missing
        // SearchCategoryID defaults to 1.
        if (searchProductParamVo == null)
        {
            searchProductParamVo = new SearchProductParamVo();
            title = intent.getStringExtra("Title");

            searchCategoryID = intent.getIntExtra("SearchCategoryID", 1);
            searchProductParamVo.setSearchProductType(searchCategoryID);

            labelIDList = intent.getStringExtra("LabelIDList");

            List<Integer> labelIds = new ArrayList<>();
            // A malformed LabelIDList is only logged. Ids parsed before the error stay in the
            // list. For example, "[3,4,x]" leaves [3, 4].
            if (labelIDList != null)
            {
                try
                {
                    JSONArray array = new JSONArray(labelIDList);
                    for (int i = 0; i < array.length(); i++)
                    {
                        labelIds.add(array.getInt(i));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // Without label ids the search falls back to the keyword
            if (labelIds.isEmpty())
            {
                keyword = intent.getStringExtra("KeyWord");

                if (!StringUtils.isEmpty(keyword))
                {
                    List<String> keywords = new ArrayList<>();
                    keywords.add(keyword);
                    searchProductParamVo.setDisMatchedKeywords(keywords);
                }
            }

            // Set even when empty, so later code can rely on a non-null label list.
            searchProductParamVo.setLabelIDList(labelIds);
        }
        else if (searchProductParamVo.getLabelIDList() == null
                || searchProductParamVo.getLabelIDList().size() == 0)
        {
            if (!TextUtils.isEmpty(searchProductParamVo.getTitle()))
            {
                title = searchProductParamVo.getTitle();
            }
        }
        else
        {
            String titleFromParam = searchProductParamVo.getTitle();
            List<String> keywords = searchProductParamVo.getDisMatchedKeywords();
            // Only the first label id is used, and only as the last fallback for the title. The
            // order is explicit title, then first keyword, then the city name found for that id.
            int labelId = (Integer) searchProductParamVo.getLabelIDList().get(0);

            if (!TextUtils.isEmpty(titleFromParam))
            {
                title = titleFromParam;
            }
            else if (keywords != null && keywords.size() > 0)
            {
                title = keywords.get(0);
            }
            else
            {
                CityLookup cityLookup = new CityLookup(this);
                CityVo cityVo = cityLookup.findCity(labelId);
                if (cityVo != null)
                {
                    title = cityVo.getCityName();
                }
            }
        }

        // title must not be null here, because equals is called on it. In the rebuilt-parameter
        // path it comes straight from the "Title" extra, and an intent without that extra fails at
        // this point.
        String showName = title;

        // Only these three exact titles get the suffix, and only on the summary label.
        // displayTitle keeps the unsuffixed title.
        if (showName.equals("香港") || showName.equals("澳门") || showName.equals("台湾"))
        {
            showName = showName + "·中国";
            LogUtil.debug("showName=" + showName);
        }

        filterSummaryText.setText(showName);

        displayTitle = title;

        LogUtil.debug("DepartCityID=="
                + searchProductParamVo.getDepartCityID()
                + " City=="
                + searchProductParamVo.getCity());

        // Second fallback: when no intent parameters arrived, the fresh object has departure city
        // 0 and takes the stored id here. A stored value of 0 leaves it at 0. City is reset again
        // to keep the pair consistent.
        if (searchProductParamVo.getDepartCityID() == 0)
        {
            searchProductParamVo.setDepartCityID(departCityID);
            searchProductParamVo.setCity(0);
        }

        LogUtil.debug("TabLayoutActivity--getIntentParam---searchProductParamVo2=" + searchProductParamVo);
    }

    /**
     * Every position and page name gets the same offset. Both parameters are ignored.
     */
    private int getItemOffset(int position, String pageName)
    {
        return getResources().getDimensionPixelOffset(R.dimen.search_list_tab_offset);
    }

    /**
     * Returns the first result item whose search type matches. With no items or no match it
     * returns 0, so an unknown type selects the first tab.
     */
    private int findTabIndex(int tabType)
    {
        if (resultItems != null && resultItems.size() > 0)
        {
            int count = resultItems.size();

            for (int i = 0; i < count; i++)
            {
                if (((ResultItem) resultItems.get(i)).getSearchType() == tabType)
                {
                    return i;
                }
            }
        }

        return 0;
    }

    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Paging restarts at 0 before any panel closes, so the next load begins from the first
            // page.
            searchProductParamVo.setPageIndex(0);
            refreshSortOptions(TabLayoutActivity.this);
            applyFilterVo(TabLayoutActivity.this, null);

            // Only one panel is closed per click. The more-dialog takes precedence, and the filter
            // popup is checked only when that dialog is not showing.
            if (moreDialog != null && moreDialog.isShowing())
            {
                // These flags are cleared before dismiss, so dismiss-driven callbacks see the
                // reset value.
                allowDateChange = false;
                moreDialog.dismiss();
                refreshFilterState();
                return;
            }

            if (getFilterPopup(TabLayoutActivity.this) != null
                    && getFilterPopup(TabLayoutActivity.this).isShowing())
            {
                filterChanged = false;
                getFilterPopup(TabLayoutActivity.this).dismiss();
                refreshPopupState();
            }
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int i, float v, int i2)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            updateFilterButtonStyles();
            showNoResult();

            getDropdownIcon(TabLayoutActivity.this).setImageResource(R.drawable.search_list_arrow_normal);

            setProductListFragment(TabLayoutActivity.this,
                    (SearchListView) getFragments(TabLayoutActivity.this).get(position));

            LogUtil.debug("TabLayoutActivity--isAdded:"
                    + ((Fragment) getFragments(TabLayoutActivity.this).get(position)).isAdded());

            getSortLabel(TabLayoutActivity.this).setTextColor(getResources().getColor(R.color.search_list_text_normal));
            getBackIcon(TabLayoutActivity.this).setBackground(
                    getResources().getDrawable(R.drawable.search_list_icon_bg));

            int searchType = ((SearchListView) getFragments(TabLayoutActivity.this)
                    .get(position)).getProductType().getCode();

            // The general tab takes its search type from the result item at that position
            if (searchType == SearchProductTypeEnum.TONGYONG.getCode()
                    && resultItems != null
                    && resultItems.size() > position)
            {
                TabLayoutActivity.this.searchType = ((ResultItem) resultItems.get(position)).getSearchType();

                searchProductParamVo.setSearchProductType(getSearchType5(TabLayoutActivity.this));
            }

            // Any tab after the first sets hasMoreProducts to true. The notice branch below can
            // reset it for the listed types.
            if (position > 0)
            {
                setHasMoreProducts(TabLayoutActivity.this, true);
            }

            // The departure-city notice appears only for the four listed types and only when both
            // dirty flags are set. Showing it consumes the filter-changed flag, so it is not shown
            // twice.
            if ((searchType == SearchProductTypeEnum.ALL.getCode()
                    || searchType == SearchProductTypeEnum.FREE.getCode()
                    || searchType == SearchProductTypeEnum.GROUP.getCode()
                    || searchType == SearchProductTypeEnum.HalfSelfHelp.getCode())
                    && isFilterDirty(TabLayoutActivity.this)
                    && isSortDirty(TabLayoutActivity.this))
            {
                String message = "没有" + departCityName + " - "
                        + getTitle2(TabLayoutActivity.this)
                        + "的产品，以下是全部出发城市 - "
                        + getTitle2(TabLayoutActivity.this)
                        + "的产品。选择合适的出发城市，请点击右侧筛选。";
                updateSortLabel(TabLayoutActivity.this, message);
                setFilterChanged(TabLayoutActivity.this, false);
                setHasMoreProducts(TabLayoutActivity.this, false);
            }

            updateTabSelection(TabLayoutActivity.this, position);
            refreshFilterState();

            // This reads the fragment assigned above, not the position, so it must run after
            // setProductListFragment.
            selectProductType(productListFragment.getProductType().getCode());

            updatePriceHighlight(searchProductParamVo, getFilterVo(TabLayoutActivity.this));
        }

        @Override
        public void onPageScrollStateChanged(int i)
        {
        }
    };

    /**
     * Static accessors give nested and anonymous classes direct access to private state. They
     * perform no checks and may return null before setup.
     */
    static int getSelectedSortIndex(TabLayoutActivity activity)
    {
        return activity.selectedSortIndex;
    }

    static void setSearchType(TabLayoutActivity activity, int searchType)
    {
        activity.searchType = searchType;
    }

    static FragmentAdapter getFragmentAdapter(TabLayoutActivity activity)
    {
        return activity.mFragmentAdapteradapter;
    }

    static void setFilterTitle(TabLayoutActivity activity, String filterTitle)
    {
        activity.filterTitle = filterTitle;
    }

    static TabLayout getTabLayout(TabLayoutActivity activity)
    {
        return activity.tabLayout;
    }

    static void setSearchPending(TabLayoutActivity activity, boolean searchPending)
    {
        activity.isSearchPending = searchPending;
    }

    static ViewPager getViewPager(TabLayoutActivity activity)
    {
        return activity.mViewPager;
    }

    static void callShowMoreProducts(TabLayoutActivity activity, SearchMoreProudictVo vo)
    {
        activity.showMoreProducts(vo);
    }

    static PopupWindow getSortPopup(TabLayoutActivity activity)
    {
        return activity.sortPopup;
    }

    static void callShowFilterItems(TabLayoutActivity activity, List list)
    {
        activity.showFilterItems(list);
    }

    static String getDepartCityName(TabLayoutActivity activity)
    {
        return activity.departCityName;
    }

    static void callUpdatePriceHighlight(TabLayoutActivity activity, SearchProductParamVo vo, FilterVo filterVo)
    {
        activity.updatePriceHighlight(vo, filterVo);
    }

    static boolean isFilterChanged2(TabLayoutActivity activity)
    {
        return activity.filterChanged2;
    }

    static void callRefreshPopupState(TabLayoutActivity activity)
    {
        activity.refreshPopupState();
    }

    static FilterItemAdapter getFilterAdapter(TabLayoutActivity activity)
    {
        return activity.filterAdapter;
    }

    static void callUpdateResultTabs(TabLayoutActivity activity, List list)
    {
        activity.updateResultTabs(list);
    }

    static PopupDialog getMoreDialog(TabLayoutActivity activity)
    {
        return activity.moreDialog;
    }

    static void callSelectProductType(TabLayoutActivity activity, int productType)
    {
        activity.selectProductType(productType);
    }

    static int getCachedIndex(TabLayoutActivity activity)
    {
        return activity.cachedIndex;
    }

    static void callShowFilterValues(TabLayoutActivity activity, int position, List list)
    {
        activity.showFilterValues(position, list);
    }

    static ProductFilter getProductFilter(TabLayoutActivity activity)
    {
        return activity.productFilter;
    }

    static void callOnFilterValueSelected(TabLayoutActivity activity, NewFilterItemValue value)
    {
        activity.onFilterValueSelected(value);
    }

    static SearchListView getProductListFragment(TabLayoutActivity activity)
    {
        return activity.productListFragment;
    }

    static int callFindTabIndex(TabLayoutActivity activity, int tabType)
    {
        return activity.findTabIndex(tabType);
    }

    static PopupDialog getCityDialog(TabLayoutActivity activity)
    {
        return activity.cityDialog;
    }

    static void callSelectTab(TabLayoutActivity activity, int position)
    {
        activity.selectTab(position);
    }

    static List getResultItems(TabLayoutActivity activity)
    {
        return activity.resultItems;
    }

    static void callRequestFilterList(TabLayoutActivity activity)
    {
        activity.requestFilterList();
    }

    static String getUmengSearchTag(TabLayoutActivity activity)
    {
        return activity.umengSearchTag;
    }

    static void callRefreshFilterState(TabLayoutActivity activity)
    {
        activity.refreshFilterState();
    }

    static SearchProductParamVo getSearchProductParamVo(TabLayoutActivity activity)
    {
        return activity.searchProductParamVo;
    }
}
