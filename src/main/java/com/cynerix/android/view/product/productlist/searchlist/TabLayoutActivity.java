/*
 * Runs a product search result screen. bindListeners reads the launch intent into a shared
 * SearchProductParamVo and FilterVo, requests the result categories, and builds one list fragment
 * and one tab per category in a ViewPager. onPageSelected then makes the chosen page current and
 * starts its search. Sort, grid, date/duration and type popups edit the two shared objects, and a
 * confirmed sort or filter choice resets the page index to 0 and reloads the current page, while
 * requestFilterList fetches fresh filter values and counts for bindFilterList. Inner classes and
 * many static accessors let callbacks and list pages read and write this shared state.
 */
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
import textutil.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import app.adapter.ProductClickListener;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.view.product.productlist.filter.ProductFilterListener;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.productlist.FilterIndexHomeVo;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import app.grid.select.CollapsibleGridSection;
import app.grid.select.SelectableItem;
import app.grid.select.SelectionListener;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.view.product.productlist.filter.DateRangerActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentTransaction;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.TextSpanUtils;
import java.util.HashMap;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.AdapterView;
import app.adapter.ProductListState;
import app.adapter.ProductTypeAdapter;
import app.adapter.SortListAdapter;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackNewActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import app.links.AppUtils;
import share.ShareData;
import dataLoaded.UmengShareHelper;
import app.share.SocialShare;
import androidx.appcompat.widget.Toolbar;
import com.cynerix.android.DimenIds;
import app.links.AppUtils;
import listadapter.ProductViewCallback;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import app.adapter.ProductListAdapter2;
import android.os.Bundle;
import android.util.DisplayMetrics;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.hybrid.HybridConfig2;

// Product search result screen: product type tabs, filter and sort panels.
public class TabLayoutActivity extends BaseActivity<HomeViewModel>
{
    private ImageView topArrowImage;
    private LinearLayout titleLayout;
    private LinearLayout sortLayout;
    private TextView sortText;
    /**
     * The slide-in filter panel. initSearchView makes a new one on every call, and its onFilter
     * listener is how a full filter choice reaches searchProductParamVo, filterVo and the current
     * page. onBackPressed and onActivityResult forward to it, so both assume initSearchView has
     * run.
     */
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
    private RelativeLayout noResultLayout;
    private TextView noResultText;
    private RelativeLayout tipLayout;
    private TextView priceText;
    private TextView tipText;
    private TextView dateText;
    private ImageView tipCloseImage;
    private TextView countText;
    private RelativeLayout bottomBarLayout;
    private FilterItemAdapter filterAdapter;
    private RelativeLayout moreLayout;
    private LinearLayout tagLayout;
    private LinearLayout historyLayout;
    private LinearLayout tabContainer;
    private List historyList;
    private TextView resetText;
    private TextView confirmText;
    /**
     * Dialog built by showMessageDialog; each call dismisses the one already showing before
     * replacing it, and onDestroy dismisses it if it is still up.
     */
    private Dialog loadingDialog;
    /**
     * Customer-service popup made by showServicePopup; every call puts a new window into this
     * field, and its buttons reach it through accessPopupWindow.
     */
    private PopupWindow popupWindow;
    private View popupView;
    @State
    private List<Fragment> fragments;
    /**
     * Top menu popup built by showMorePopup (home, mine, order, feedback, share and the
     * history/collection strip); its buttons close it through getSortPopup.
     */
    private PopupWindow sortPopup;
    private TextView filterSummaryText;
    private boolean hasRecords;
    private List resultItems;
    /**
     * When true, the more popup shows its collection row and, with isCityLoaded false, fills its
     * strip from resultItems2; loadUserCollection sets it to false on both of its paths.
     */
    private boolean hidden;
    private RelativeLayout backLayout;
    private View filterPopupView;
    private ImageView backImage;
    private RelativeLayout filterContentLayout;
    /**
     * Created at the start of loadProductData; loadUserCollection, called at its end, uses it, so
     * the two must run in that order.
     */
    private GroupProductDetailControllerImp productDetailController;
    private View dividerView;
    private ListView filterListView;
    @State
    private String keyword;
    private List recordList;
    @State
    private String labelIDList;
    private View bottomDivider;
    private TextView resetButton;
    @State
    private FragmentAdapter mFragmentAdapteradapter;
    @State
    private ViewPager mViewPager;
    private List collectionList;
    private View maskView;
    private ImageView closeImage;
    /**
     * Adapter of the history/collection strip in the more popup; made there only when cityList has
     * items, and notified when the strip's two row taps swap cityList's content.
     */
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    private TextView confirmButton;
    private StatusBarUtils bannerHelper;
    @State
    private SearchListView productListFragment;
    private TabLayout tabLayout;
    private String selectedDate;
    private RelativeLayout headerLayout;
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
    /**
     * Share sheet filled by showShareBar and opened from the share entry of the more popup.
     */
    private ShareBar shareBar;
    private TextView filterText;
    /**
     * Filter, grid and sort popups drop down just below this layout.
     */
    private RelativeLayout anchorLayout;
    private TextView departCityText;
    private HorizontalScrollView tagScrollView;
    private ImageView departCityArrow;
    private LinearLayout tagContainer;
    private LinearLayout dateLayout;
    private TextView dateLabel;
    /**
     * Index of the selected tab: set by updateTabSelection and selectTab, reset to 0 by
     * resetSearchTabs, and passed to the filter panel and to loadProducts.
     */
    int selectedTabIndex = 0;
    /**
     * Cleared together with selectedTabIndex by resetSearchTabs.
     */
    List tabTitles = new ArrayList<>();
    private int filterCount = 0;
    /**
     * Set true when the start-date picker is opened from a date row.
     */
    private boolean isSearchPending = false;
    /**
     * Set true when the end-date picker is opened from a date row.
     */
    private boolean isLoadingMore = false;
    @State
    private FilterVo filterVo = new FilterVo();
    /**
     * The one SearchSession handed to the list pages with every search, so they can call back into
     * this screen.
     */
    private ClickHandler clickHandler = new ClickHandler();
    @State
    private EmptyMarker submit = new EmptyMarker();
    private boolean autoRefresh = true;
    @State
    private int searchType = SearchProductTypeEnum.ALL.getCode();
    /**
     * Search tag extra from the intent, null when absent; handed to the filter panel when it
     * opens.
     */
    private String umengSearchTag = "";
    /**
     * Values of filter type 20 from the last filter answer. showFilterPopup2 lists and edits them
     * in place, and their selection is stored as the PlayLine entry of filterVo.
     */
    private List cachedFragments = new ArrayList<>();
    /**
     * Values of filter type 6, shown as a grid row of the second filter popup.
     */
    private List holidayItems = new ArrayList<>();
    /**
     * Values of filter type 19, shown as a grid row of the second filter popup.
     */
    private List yearMonthItems = new ArrayList<>();
    /**
     * True when the last filter answer had a type 202 item; the second popup then opens even with
     * its three value lists empty.
     */
    private boolean hasExtraFilter = false;
    /**
     * City filter list taken from the index-home answer.
     */
    private List cityFilterList = new ArrayList<>();
    private List cityValueList = new ArrayList<>();
    /**
     * Filter item type whose values fill the tag bar: PlayLine unless renderFilterIndex picks
     * another. onFilterValueClick also stores the tag choice under this key.
     */
    private int filterItemType = FilterItemTypeEnum.PlayLine.getCode();
    /**
     * FilterItemVo list of the last filter answer; each entry becomes one row of the second filter
     * popup, in this order.
     */
    List filterItems = new ArrayList<>();
    /**
     * NewFilterItemValue list shown as the selected-filter tag row; a tag tap looks its value up
     * here by index, since getProductList returns this list.
     */
    List filterValueCache = new ArrayList<>();
    private int lastPosition = -1;
    /**
     * API for filter lists and product pages; findViews makes a new one if it is null.
     */
    private ProductSearchApi filterHelper = new ProductSearchApi();
    /**
     * Plain title as read from the intent, without the region suffix the shown text may get.
     */
    private String displayTitle = "";
    /**
     * True until the first resume or a list page's own first request clears it; while true,
     * refreshOnResume only clears it and redraws nothing.
     */
    private boolean isFirstFilter = true;
    /**
     * Set true by readIntentParams whatever the intent holds.
     */
    private boolean hasIntentParams = false;
    /**
     * From the SEARCH_SPECIAL extra, read only when a SEARCH_FILTER object came as well;
     * isShowSpecialPrice and isAirEnabled report it.
     */
    private boolean isSpecialSearch = false;
    /**
     * Set when the filter panel returns a depart city different from the current one.
     */
    private boolean hasPendingFilter = false;
    @State
    private String title = "";
    /**
     * -1 until resetCachedState sets it to 0.
     */
    private int cachedIndex = -1;
    /**
     * Page index sent as the first argument of the filter and product-page requests and of a
     * page's search; setCurrentPageIndex changes it.
     */
    private int currentPageIndex = 0;
    /**
     * When true, updateCustomHeader adds the price warning header once and clears it.
     */
    private boolean isPriceChanged = false;
    /**
     * Set true once loadMoreProducts runs; from then on handleSearchTrigger does nothing.
     */
    private boolean filterChanged2 = false;
    /**
     * Set by setTagsDirty: true when searchProducts got products, false when it got none; onCreate
     * clears it.
     */
    private boolean filterChanged3 = false;
    private int lastSortType = 0;
    private boolean needDepartCityTip = false;
    /**
     * Set for pages past the first and when searchProducts' first category is ALL for an ALL
     * search. Together with isFilterChanged it makes onPageSelected show the depart city tip,
     * which clears it again.
     */
    private boolean hasMoreProducts = false;
    /**
     * Depart city name of the last searchProducts answer, used in the tip onPageSelected shows.
     */
    private String departCityName = "";
    /**
     * Reset to 0 by resetSelection.
     */
    private int selectedSortIndex = 0;
    private boolean hasFilters = false;
    private String startDateValue = "";
    private String endDateValue = "";
    private int sortTypeValue = 0;
    /**
     * True only for the first filter request; requestFilterList sends it and clears it right after
     * sending.
     */
    private boolean isFirstLoad = true;
    /**
     * Formats the filter's start and end dates as year-month-day on the date buttons.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filter dates taken when the second popup opens; its dismiss and dim-area handlers put them
     * back into filterVo.
     */
    Date startDate = new Date();
    Date endDate = new Date();
    /**
     * For the grid popup of showFilterPopup2: while true, its dismiss listener restores the
     * selection taken at opening. Opening the popup sets it true; clickListener sets it false
     * before it dismisses moreDialog.
     */
    boolean allowDateChange = true;
    /**
     * For the second filter popup: while true, its dismiss listener restores the selections and
     * dates taken at opening. Opening sets it true; clickListener sets it false before dismissing
     * that popup, so a confirmed choice is kept.
     */
    boolean filterChanged = true;
    /**
     * Set by bindFilterList when a selected depart city value differs from the custom city and the
     * search has a depart city; it alone is enough to highlight the filter tab.
     */
    private boolean hasDepartCityFilter = false;

    /** The list fragments' handle on this screen's search (same object as ClickHandler). */
    public class ClickHandler extends SearchSession
    {
    }

    /**
     * Callbacks the list pages make into this screen. clickHandler is its only instance here
     * (ClickHandler adds nothing), and its methods work directly on the activity's fields.
     */
    public class SearchSession
    {
        /** A search without any result: the empty page is shown. */
        public void showEmpty()
        {
            // showEmptyFragment itself does nothing once the screen is destroyed or the page index
            // is past 0.
            showEmptyFragment();
        }

        /**
         * Runs the screen-wide search when a page asks for one. Once load-more has set
         * filterChanged2, nothing happens. Otherwise a non-visa search (or missing params) calls
         * searchProducts unless the change came from a tab switch, and a visa search only hides
         * the sort bar and result panels.
         */
        public void handleSearchTrigger()
        {
            if (!filterChanged2)
            {
                if (searchProductParamVo == null ||
                        searchProductParamVo.getSearchProductType() != SearchProductTypeEnum.VISA.getCode())
                {
                    // fromTabSwitch true means the page change itself already searched, so a
                    // second request is skipped.
                    if (!getFromTabSwitch(TabLayoutActivity.this))
                    {
                        searchProducts();
                    }
                    return;
                }

                // Only visa searches reach here; no request is sent for them.
                applyFilterAndRefresh();
            }
        }

        public void applyFilterAndRefresh()
        {
            // Only hides views: no request is made and no search state changes.
            hideSortBar(TabLayoutActivity.this);
            hideResultPanels();
        }
    }

    /**
     * Empty handle type: submit holds a plain instance of it, which the empty page receives.
     */
    public class EmptyMarker
    {
    }

    /** Handed to the list fragments: called when a search brings no product at all. */
    public class Empty extends EmptyMarker
    {
        public void redirectNothing()
        {
            // Same path as SearchSession.showEmpty; the empty page is added only while the page
            // index is 0.
            showEmptyState(TabLayoutActivity.this);
        }
    }

    // ---- special-offer ("抢优惠") row shown at the top of the result lists ----
    private boolean isShowQiangyouhui = false;
    /**
     * 0 means no price was given: setSortParams is called only when the DISCOUNT item's price is
     * above 0.
     */
    private int qiangDiscountPrice = 0;
    private String qiangProductTypeName = "";
    private String qiangProductHref = "";

    /** The DISCOUNT result item turns the special-offer row on. */
    private void setRefreshing(boolean show)
    {
        // Called with true when the index-home answer holds a DISCOUNT item.
        isShowQiangyouhui = show;
    }

    /** Link, type name and price of the DISCOUNT result item. */
    private void setSortParams(String href, String productTypeName, int discountPrice)
    {
        qiangProductHref = href;
        qiangProductTypeName = productTypeName;
        qiangDiscountPrice = discountPrice;
    }

    public boolean getIsShowQiangyouhui()
    {
        return isShowQiangyouhui;
    }

    public int getQiangDiscountPrice()
    {
        return qiangDiscountPrice;
    }

    public String getQiangProductTypeName()
    {
        return qiangProductTypeName;
    }

    public String getQiangProductHref()
    {
        return qiangProductHref;
    }

    // ---- layers the list fragments draw their picture split animation into ----
    private RelativeLayout rlPicTag;
    private LinearLayout llContent;

    /**
     * Looked up once and cached; while the layout has no rl_pic_tag it stays null and is looked up
     * again on the next call.
     */
    public RelativeLayout getRlPicTag()
    {
        if (rlPicTag == null)
        {
            rlPicTag = (RelativeLayout) findViewById(R.id.rl_pic_tag);
        }
        return rlPicTag;
    }

    /**
     * Same lazy lookup for ll_content. Every accessor below down to getSplitContainer returns this
     * one container, so views added through any of them land in the same layout.
     */
    public LinearLayout getLlContent()
    {
        if (llContent == null)
        {
            llContent = (LinearLayout) findViewById(R.id.ll_content);
        }
        return llContent;
    }

    public LinearLayout getImageContainer()
    {
        return getLlContent();
    }

    public LinearLayout getAnimationContainer()
    {
        return getLlContent();
    }

    public LinearLayout getDialogLayout()
    {
        return getLlContent();
    }

    public LinearLayout getMiddleLayout()
    {
        return getLlContent();
    }

    public LinearLayout getFilterContainer()
    {
        return getLlContent();
    }

    public LinearLayout getOverlayContainer()
    {
        return getLlContent();
    }

    public LinearLayout getBottomLayout()
    {
        return getLlContent();
    }

    public LinearLayout getTransitionContainer()
    {
        return getLlContent();
    }

    public LinearLayout getSplitContainer()
    {
        return getLlContent();
    }

    /**
     * Row of selected-filter tags found in findViews; null before that, and refilled by
     * showSelectedFilters.
     */
    public LinearLayout getLayoutFilterList()
    {
        return layoutFilterList;
    }

    /** A list fragment starts its own first request: the resume refresh must not start another. */
    public void clearFirstResumeFlag()
    {
        // consumeFirstFilter clears isFirstFilter, so the next refreshOnResume redraws instead of
        // only clearing the flag.
        consumeFirstFilter();
    }

    /** Load-more of a list whose first page was handed in: true when this screen serves the page. */
    public boolean tryLoadMore(ProductListHelper.ListHost host)
    {
        // onLoadMore answers false when the host is null or has no more pages, and true both when
        // it starts a request and when one is already running.
        return onLoadMore(host);
    }

    /** A first page was shown: true when more pages follow. */
    public boolean requestPage(ProductListHelper.ListHost host, int totalCount, int pageSize)
    {
        // The count used may be a stored override rather than totalCount; see onFirstPageLoaded.
        return onFirstPageLoaded(host, totalCount, pageSize);
    }

    public void fetchData(ProductListHelper.ListHost host, LoadCallback callback)
    {
        // loadFirstPage answers at once when the host is missing, already loaded or a request is
        // running; otherwise it starts the request.
        loadFirstPage(host, callback);
    }

    /**
     * Reads the stored user id; with none stored or "0" no request is made. Otherwise a non-empty
     * collection list sets hasCollection and collectionList, an error clears hasCollection, and an
     * empty or null answer changes nothing. hidden ends false on both paths.
     */
    private void loadUserCollection()
    {
        PreferenceStore store = new PreferenceStore(this);
        String userId = store.getString2("user_id", "0");
        if (!userId.equals("0"))
        {
            hidden = false;
            // The first callback gets the list, the second gets the error message.
            productDetailController.getUserCollectionList(this, 5, 1, userId,
                    new ResultCallback()
                    {
                        public void onResult(List result)
                        {
                            // An empty answer keeps whatever collection was stored before.
                            if (result == null || result.size() <= 0)
                            {
                                return;
                            }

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
     * Creates the controller, asks for the browsing record list, then asks for the collection.
     * Both answers come back asynchronously and in either order: records go to recordList and
     * hasRecords, the collection to collectionList and hasCollection, and both feed the more
     * popup's strip.
     */
    private void loadProductData()
    {
        productDetailController = new GroupProductDetailControllerImp();
        productDetailController.getUserRecordList(5, 1, this,
                new ResultCallback()
                {
                    public void onResult(List result)
                    {
                        // No records: hasRecords and recordList stay as they were, and
                        // getProductItems gives an empty list if none was ever stored.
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
        // Must stay after the controller above is created, because loadUserCollection uses it.
        loadUserCollection();
    }

    /**
     * Builds searchProductParamVo and title from the launching intent. A SEARCH_PARAM object is
     * used as given (depart city filled, city zeroed); without one, a new object is made from the
     * loose Title, SearchCategoryID, LabelIDList and KeyWord extras. The title comes from the
     * params, a keyword or the city of the first label, and the depart city falls back to the
     * stored one.
     */
    private void readIntentParams()
    {
        // Depart city stored in preferences, 0 when none was stored.
        int departCityID = sharePreferenceHelper.getIntSafe("depart_city_id", 0);

        Intent intent = getIntent();

        // Null when the SEARCH_PARAM extra is missing.
        searchProductParamVo = (SearchProductParamVo) intent.getSerializableExtra("SEARCH_PARAM");
        LogUtil.debug("TabLayoutActivity--getIntentParam---searchProductParamVo1=" + searchProductParamVo);

        if (searchProductParamVo != null)
        {
            LogUtil.debug("TabLayoutActivity---getIntentParam==" + searchProductParamVo);

            // The stored city only fills a missing one: param 0 and stored 12 give 12, param 5
            // keeps 5, stored 0 changes nothing.
            if (searchProductParamVo.getDepartCityID() <= 0 && departCityID > 0)
            {
                searchProductParamVo.setDepartCityID(departCityID);
            }

            // The city is zeroed for every passed object.
            searchProductParamVo.setCity(0);
        }

        hasIntentParams = true;

        // A SEARCH_FILTER object replaces the default filter; the special-search flag is read only
        // in that case, so without a filter it stays false.
        FilterVo filterVo = (FilterVo) intent.getSerializableExtra("SEARCH_FILTER");
        if (filterVo != null)
        {
            this.filterVo = filterVo;
            isSpecialSearch = intent.getBooleanExtra("SEARCH_SPECIAL", false);
        }

        umengSearchTag = intent.getStringExtra("umeng_search_tag");

        if (searchProductParamVo == null)
        {
            searchProductParamVo = new SearchProductParamVo();
            // A missing Title extra leaves title empty rather than null.
            title = intent.getStringExtra("Title") != null ? intent.getStringExtra("Title") : "";

            // A missing SearchCategoryID gives product type 1.
            searchCategoryID = intent.getIntExtra("SearchCategoryID", 1);
            searchProductParamVo.setSearchProductType(searchCategoryID);

            labelIDList = intent.getStringExtra("LabelIDList");

            List<Integer> labelIds = new ArrayList<>();
            if (labelIDList != null)
            {
                try
                {
                    // Parses the JSON array text into ints: "[12,34]" gives 12 and 34. On a
                    // malformed element the stack trace is printed and the ids parsed before it
                    // stay, so "[3,x]" gives just 3.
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

            // Set even when empty, so this path always leaves a non-null label list.
            searchProductParamVo.setLabelIDList(labelIds);
        }
        else if (searchProductParamVo.getLabelIDList() == null
                || searchProductParamVo.getLabelIDList().size() == 0)
        {
            // A passed object without labels: its own title wins; else its keyword becomes both
            // title and the single unmatched keyword; with neither, title stays as it was.
            if (!TextUtils.isEmpty(searchProductParamVo.getTitle()))
            {
                title = searchProductParamVo.getTitle();
            }
            // A keyword alone (the older search, the visa countries, the hotel search) is searched
            // and titled as the loose KeyWord extra is: the requests send only the keyword list
            else if (!TextUtils.isEmpty(searchProductParamVo.getKeyWord()))
            {
                title = searchProductParamVo.getKeyWord();
                List<String> keywords = new ArrayList<>();
                keywords.add(title);
                searchProductParamVo.setDisMatchedKeywords(keywords);
            }
        }
        else
        {
            // A passed object with labels: title is its title, else its first unmatched keyword,
            // else the name of the city whose id is the first label; if no city is found, title is
            // unchanged.
            String titleFromParam = searchProductParamVo.getTitle();
            List<String> keywords = searchProductParamVo.getDisMatchedKeywords();
            int labelId = searchProductParamVo.getLabelIDList().get(0);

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
        // path it comes from the "Title" extra, or is empty when the intent lacks that extra.
        String showName = title;

        // For these three region names the shown text gets the "·中国" suffix; title and
        // displayTitle keep the plain name.
        if (showName.equals("香港") || showName.equals("澳门") || showName.equals("台湾"))
        {
            showName = showName + "·中国";
            LogUtil.debug("showName=" + showName);
        }

        // filterSummaryText must have been found by findViews before this runs.
        filterSummaryText.setText(showName);

        displayTitle = title;

        LogUtil.debug("DepartCityID=="
                + searchProductParamVo.getDepartCityID()
                + " City=="
                + searchProductParamVo.getCity());

        // Still 0 after the steps above: the stored city (which may also be 0) is used and the
        // city zeroed again.
        if (searchProductParamVo.getDepartCityID() == 0)
        {
            searchProductParamVo.setDepartCityID(departCityID);
            searchProductParamVo.setCity(0);
        }

        LogUtil.debug("TabLayoutActivity--getIntentParam---searchProductParamVo2=" + searchProductParamVo);
    }

    /**
     * Every filter row gets the same label width, from search_list_tab_offset, whatever its
     * position or name.
     */
    private int getItemOffset(int position, String pageName)
    {
        return getResources().getDimensionPixelOffset(R.dimen.search_list_tab_offset);
    }

    /**
     * Index of the first result item with that search type, or 0 when none matches or the list is
     * null or empty, so an unknown type lands on the first tab.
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

    /**
     * Click handler of the popups' confirm buttons, set only while the product count is above 0.
     * It resets the page to 0, schedules the delayed refresh, reloads the current page with the
     * held filter through applyFilterVo(null), then closes whichever of moreDialog or the second
     * filter popup is showing, clearing its restore flag first so the dismiss listener keeps the
     * new choice.
     */
    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            searchProductParamVo.setPageIndex(0);
            refreshSortOptions(TabLayoutActivity.this);
            // applyFilterVo with null resets the sort choice and reloads productListFragment with
            // this.filterVo, so a current page must exist.
            applyFilterVo(TabLayoutActivity.this, null);

            if (moreDialog != null && moreDialog.isShowing())
            {
                // Cleared before dismiss because dismiss runs the listener that reads it.
                allowDateChange = false;
                moreDialog.dismiss();
                refreshFilterState();
                return;
            }

            if (getFilterPopup(TabLayoutActivity.this) != null
                    && getFilterPopup(TabLayoutActivity.this).isShowing())
            {
                // Cleared before dismiss so the second popup's dismiss listener does not put the
                // opening snapshot back.
                filterChanged = false;
                getFilterPopup(TabLayoutActivity.this).dismiss();
                refreshPopupState();
            }
        }
    };

    /**
     * Tab switches arrive here, and the tab-building code also calls onPageSelected directly,
     * because the pager reports no selection for the page that is current when the adapter is set.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int i, float v, int i2)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Resets the header views to their plain look before the new page takes over.
            updateFilterButtonStyles();
            showNoResult();

            getDropdownIcon(TabLayoutActivity.this).setImageResource(R.drawable.search_list_arrow_normal);

            // The new page becomes productListFragment; every later call in this method and every
            // later sort or filter goes to it, so the fragment at this index must be the page of
            // this tab.
            setProductListFragment(TabLayoutActivity.this,
                    (SearchListView) getFragments(TabLayoutActivity.this).get(position));

            LogUtil.debug("TabLayoutActivity--isAdded:"
                    + ((Fragment) getFragments(TabLayoutActivity.this).get(position)).isAdded());

            getSortLabel(TabLayoutActivity.this).setTextColor(getResources().getColor(R.color.search_list_text_normal));
            getBackIcon(TabLayoutActivity.this).setBackground(
                    getResources().getDrawable(R.drawable.search_list_icon_bg));

            // Product type code of the page just selected.
            int searchType = ((SearchListView) getFragments(TabLayoutActivity.this)
                    .get(position)).getProductType().getCode();

            // The general tab takes its search type from the result item at that position
            if (searchType == SearchProductTypeEnum.TONGYONG.getCode()
                    && resultItems != null
                    && resultItems.size() > position)
            {
                // A general page takes its search type from the result item at the same position
                // and writes it into the params.
                TabLayoutActivity.this.searchType = ((ResultItem) resultItems.get(position)).getSearchType();

                searchProductParamVo.setSearchProductType(getSearchType5(TabLayoutActivity.this));
            }

            // Any page past the first counts as having more products; the tip check below reads
            // this.
            if (position > 0)
            {
                setHasMoreProducts(TabLayoutActivity.this, true);
            }

            // Shows the depart city tip once: only for ALL, FREE, GROUP and HalfSelfHelp pages,
            // and only while isFilterChanged (set for result code 129) and hasMoreProducts are
            // both true. The tip says there are no products for this depart city and title and
            // that products of all depart cities follow; both flags are then cleared.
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

            // Records the index and runs searchWithDefaultSort, which sends this page's search.
            updateTabSelection(TabLayoutActivity.this, position);
            refreshFilterState();

            // Marks the matching result item as selected for the product type popup.
            selectProductType(productListFragment.getProductType().getCode());

            updatePriceHighlight(searchProductParamVo, getFilterVo(TabLayoutActivity.this));
            // Fresh filter values and counts for the new page.
            requestFilterList();
        }

        @Override
        public void onPageScrollStateChanged(int i)
        {
        }
    };

    /**
     * From here to getSearchProductParamVo each static helper reads or sets one field or calls one
     * private method, so anonymous callbacks can reach the activity's private members.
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

    private LinearLayout filterContainer;
    private RelativeLayout contentLayout2;
    private ListView listViewFilter;

    private View emptyView2;

    private LinearLayout bottomBar2;

    private View divider;
    /**
     * Sort popup of showSortPopup; its items close it through getTabItem.
     */
    private PopupDialog fragmentDepart;
    /**
     * Product type popup of showTypePopup; closed through getSubFragment.
     */
    private PopupDialog fragmentRecommend;
    private View backButtonView;
    /**
     * Strip items of the more popup when only the collection row applies; set through
     * accessSetResultItems2 or updateResultTabs.
     */
    private List resultItems2;
    /**
     * Strip items of the more popup when isCityLoaded is true.
     */
    private List filterItems2;
    private String cityName3;
    /**
     * Tag bar values now drawn; entry i matches child i of tagContainer, which refreshSelectedTags
     * relies on.
     */
    private List categoryList = new ArrayList<>();
    /**
     * Values onFilterValueClick toggles as a single choice.
     */
    private List filterItemValues = new ArrayList<>();
    /**
     * True when the latest change came from a tab switch: handleSearchTrigger then skips its
     * search and bindFilterList hides the header, no-result layout and filter bar.
     * resetCachedState clears it.
     */
    private boolean fromTabSwitch;
    /**
     * Set by hideHeaderPanels.
     */
    private boolean panelsHidden = false;
    /**
     * Label query type of the last index-home or searchProducts answer; passed to the filter
     * panel's constructor and as the first argument of searchProducts' request.
     */
    private int labelQueryType = 0;
    /**
     * When true, the more popup shows its visited row and fills the strip from filterItems2.
     */
    private boolean isCityLoaded = false;
    Date currentDate = new Date();
    boolean firstLoad = true;

    static void callRefreshDateViews(TabLayoutActivity activity) {
        activity.refreshDateViews();
    }

    /**
     * Builds the screen for a search. With position 0 the intent is read first; later calls
     * (restore, updateSearchViews) reuse the held params. It makes a new filter panel wired to
     * bottomBar2, then asks for the index-home categories and builds one page and one tab per
     * category. Nothing happens when no params exist.
     */
    private void initSearchView(int position) {
        tabLayout = findViewById(R.id.tab_layout);

        // 首次进入读取intent
        if (position == 0) {
            readIntentParams();
        }
        if (searchProductParamVo == null) {
            return;
        }
        // The params' product type becomes the type general pages use.
        searchType = searchProductParamVo.getSearchProductType();
        // Takes labelQueryType as it is now, which is 0 on the first call because the index-home
        // answer has not arrived yet.
        productFilter = new ProductFilter(
                this,
                divider,
                labelQueryType
        );
        // Opens the filter panel with the selected tab index and the current params and filter.
        bottomBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProductFilter(TabLayoutActivity.this).show(getTabIndex(TabLayoutActivity.this),
                        searchProductParamVo, filterVo, getUmengSearchTag(TabLayoutActivity.this));
            }
        });
        // The panel returns its params, filter and child list. The screen adopts them, picks a
        // sort and reloads the current page; a changed depart city also marks a pending refresh
        // and, for higher product types, asks the next searchWithDefaultSort to keep the filter.
        productFilter.setFilterListener(new ProductFilterListener() {
            @Override
            public void onFilter(SearchProductParamVo sVo, FilterVo fileter, List childList) {
                // Answers after the activity started finishing are dropped.
                if (!isFinishing()) {
                    callBuildFilterSummary(TabLayoutActivity.this, sVo, fileter, childList);
                    applyFilterVo(TabLayoutActivity.this, fileter);
                    LogUtil.log("sVo.getDepartCityID()==" + sVo.getDepartCityID()
                            + " searchProductParamVo.getDepartCityID()==" + searchProductParamVo.getDepartCityID());
                    LogUtil.log("searchProductParamVo==" + searchProductParamVo.toString());
                    LogUtil.log("sVo==" + sVo.toString());
                    // Compared before applySearchParams swaps in the panel's object, since
                    // afterwards both sides would be the same object.
                    if (sVo.getDepartCityID() != searchProductParamVo.getDepartCityID()) {
                        applySearchParams(TabLayoutActivity.this, sVo);
                        searchProductParamVo.setPageIndex(0);
                        // For product type codes above ALL's, keepFilter makes the next
                        // searchWithDefaultSort keep filterVo instead of starting from an empty
                        // one.
                        if (searchProductParamVo.getSearchProductType() > SearchProductTypeEnum.ALL.getCode()) {
                            setKeepFilterFlag(TabLayoutActivity.this, true);
                        }
                        setPendingFilterRefresh(TabLayoutActivity.this, true);
                    } else {
                        applySearchParams(TabLayoutActivity.this, sVo);
                    }
                    refreshFilterView(TabLayoutActivity.this);
                    setPendingItems(TabLayoutActivity.this, childList);
                    searchProductParamVo.setPageIndex(0);
                    if (getProductListFragment(TabLayoutActivity.this) != null) {
                        List sortItems = getProductListFragment(TabLayoutActivity.this).getSortItems(TabLayoutActivity.this);
                        // 默认取第一个，有选中项时取选中项
                        ProductListState selected = (ProductListState) sortItems.get(0);
                        // The first enabled sort item wins: items A, B (enabled), C give B; with
                        // none enabled, A stays.
                        for (int i = 0; i < sortItems.size(); i++) {
                            if (((ProductListState) sortItems.get(i)).isEnabled()) {
                                selected = (ProductListState) sortItems.get(i);
                                break;
                            }
                        }
                        // The sort item's index becomes sortBy and its total becomes sortType.
                        searchProductParamVo.setSortBy(selected.getIndex());
                        searchProductParamVo.setSortType(selected.getTotal());
                        applyFilterParams(TabLayoutActivity.this, searchProductParamVo, filterVo);
                        // Resets the sort index and the changed flag before the reload.
                        callResetSelection(TabLayoutActivity.this);
                        // Reloads the current page with the selected tab index as first argument;
                        // the page index was set to 0 above, so the list starts over.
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
        // Colors the filter tab for any filter that came in the intent, before any answer arrives.
        updatePriceHighlight(searchProductParamVo, filterVo);
        ProductSearchApi api = new ProductSearchApi();
        // Requests the result categories with the keyword, label ids or unmatched keywords, and
        // depart city that buildNormalParams takes from the params.
        api.loadIndexHome(this, buildNormalParams(searchProductParamVo),
                new ResultCallback() {
                    public void onSuccess(SearchResultVo result) {

                        if (result == null) {
                            getFilterCallbacks(TabLayoutActivity.this).showEmpty();
                            return;
                        }

                        // Stores the categories, the depart city label id (also copied into the
                        // params), the label query type and the city filters before any tab is
                        // built.
                        applyResultItems(TabLayoutActivity.this, result.getLisResult());
                        setDepartCityLabelId(TabLayoutActivity.this, result.getDepartCityLabelID());
                        searchProductParamVo.setDepartCityLabelID(getDepartCityLabelId(TabLayoutActivity.this));
                        setLabelQueryType(TabLayoutActivity.this, result.getLabelQueryType());
                        applyCityList(TabLayoutActivity.this, result.getLisFilterIndexHome());

                        List resultItems = getResultItems(TabLayoutActivity.this);
                        // No categories: the empty page is shown and no tab is built.
                        if (resultItems == null || resultItems.size() <= 0) {
                            getFilterCallbacks(TabLayoutActivity.this).showEmpty();
                        } else {
                            // Starts a new page list for the tabs built below.
                            setFragments(TabLayoutActivity.this, new ArrayList<>());
                            for (int i = 0; i < getResultItems(TabLayoutActivity.this).size(); i++) {
                                // The first DISCOUNT category turns on the special-offer row,
                                // copies its link, type name and price when the price is above 0,
                                // and is removed so it gets no tab.
                                if (((ResultItem) getResultItems(TabLayoutActivity.this).get(i)).getSearchType()
                                        == SearchProductTypeEnum.DISCOUNT.getCode()) {
                                    setRefreshing(true);
                                    ResultItem fddd = (ResultItem) getResultItems(TabLayoutActivity.this).get(i);
                                    if (fddd.getDiscountPrice() > 0) {
                                        setSortParams(fddd.getHref(), fddd.getProductTypeName(), fddd.getDiscountPrice());
                                    }
                                    getResultItems(TabLayoutActivity.this).remove(i);// 不参与加tab
                                    break;
                                }
                            }

                            // hasNoOverall starts true when no ALL category exists, but any label
                            // id or unmatched keyword in the search turns it false, and pages are
                            // built only when it ends false. Categories FREE and GROUP with no
                            // labels and no keywords give the empty page; the same with label 12
                            // give two tabs.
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
                                // One page and one tab per remaining category, in category order;
                                // types not listed get a DefaultSearchFragment.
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
                                            getFragments(TabLayoutActivity.this).add(new DestGroupFragment());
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
                                        getTabLayout(TabLayoutActivity.this).addTab(getTabLayout(TabLayoutActivity.this).newTab()
                                                .setText(item.getProductTypeTitle()));
                                    }
                                }

                                LogUtil.log("TabLayoutActivity--fragments=" + getFragments(TabLayoutActivity.this)
                                        + " resultItems=" + getResultItems(TabLayoutActivity.this));
                                // The adapter pairs pages with categories by index.
                                setFragmentAdapter(TabLayoutActivity.this, new FragmentAdapter(getSupportFragmentManager(),
                                        getFragments(TabLayoutActivity.this), getResultItems(TabLayoutActivity.this)));
                                getViewPager(TabLayoutActivity.this).setAdapter(getFragmentAdapter(TabLayoutActivity.this));
                                getTabLayout(TabLayoutActivity.this).setupWithViewPager(getViewPager(TabLayoutActivity.this));
                                // Keeps every page alive off screen so lists survive switching: 4
                                // pages give a limit of 3. One page gives 0, which the pager
                                // raises to its minimum of 1.
                                getViewPager(TabLayoutActivity.this).setOffscreenPageLimit(getFragments(TabLayoutActivity.this).size() - 1);
                                // Removed first so rebuilding the tabs never registers the
                                // listener twice.
                                getViewPager(TabLayoutActivity.this).removeOnPageChangeListener(pageChangeListener);
                                getViewPager(TabLayoutActivity.this).addOnPageChangeListener(pageChangeListener);
                                // Posted so it runs after the pager has laid out. It first runs
                                // onPageSelected for the current page, then selects the first tab
                                // whose page type equals searchType; if a general page comes first
                                // instead, the params switch to ALL and tab 0 is selected. The
                                // loop stops at the first of these.
                                getViewPager(TabLayoutActivity.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pageChangeListener.onPageSelected(getViewPager(TabLayoutActivity.this).getCurrentItem());
                                        for (int i = 0; i < getTabLayout(TabLayoutActivity.this).getTabCount(); i++) {
                                            SearchListView fragment =
                                                    (SearchListView) getFragments(TabLayoutActivity.this).get(i);
                                            if (fragment.getProductType().getCode() == getSearchType(TabLayoutActivity.this)) {
                                                TabLayout.Tab tab2 = getTabLayout(TabLayoutActivity.this).getTabAt(i);
                                                if (tab2 != null) {
                                                    tab2.select();
                                                    return;
                                                }
                                            } else if (fragment.getProductType().getCode() == SearchProductTypeEnum.TONGYONG.getCode()) {
                                                // 若为通用页则跳转到综合
                                                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                                                TabLayout.Tab tab = getTabLayout(TabLayoutActivity.this).getTabAt(0);
                                                tab.select();
                                                return;
                                            }
                                        }
                                    }
                                });

                                // searchType follows the params' product type and the date tab is
                                // restyled.
                                updateFilterUI(TabLayoutActivity.this, searchProductParamVo.getSearchProductType());
                                hideResultPanels();
                            } else {
                                getFilterCallbacks(TabLayoutActivity.this).showEmpty();
                            }
                        }
                    }

                    @Override
                    public void callback(Object o) {
                        onSuccess((SearchResultVo) o);
                    }
                }, new ResultCallback() {
                    // Request failure: panels hidden and the retry view shown.
                    public void onError(String error) {
                        hideResultPanels();
                        showRetryState();
                    }

                    @Override
                    public void callback(Object o) {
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

    private void hideTagScrollView(int visibility) {
        View scrollView = tagScrollView;
        if (scrollView != null) {
            // GONE, so the view also takes no layout space.
            scrollView.setVisibility(View.GONE);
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
        // With values A, B, C and B selected, tapping A leaves only A selected and tapping A again
        // leaves none. The selected values then replace filterVo's entry under filterItemType (an
        // empty choice removes it), a new filter list is requested and the selected-filter row is
        // hidden.
        FilterItemValue value = (FilterItemValue) filterItemValues.get(position);
        boolean selected = value.isSelected();
        if (selected) {
            value.setIsSelected(false);
        } else {
            for (int i = 0; i < filterItemValues.size(); i++) {
                ((FilterItemValue) filterItemValues.get(i)).setIsSelected(i == position);
            }
        }
        refreshSelectedTags();
        List list = new ArrayList<>();
        for (int i = 0; i < filterItemValues.size(); i++) {
            if (((FilterItemValue) filterItemValues.get(i)).isSelected()) {
                list.add((FilterItemValue) filterItemValues.get(i));
            }
        }
        updateHashMapFilter(filterItemType, list);
        requestFilterList();
        // showSelectedFilters with null hides the selected-filter row.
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
        // Hides the no-result layout, the header and the tag strip, and records that in
        // panelsHidden.
        panelsHidden = true;
        View layout = this.noResultLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        setHeaderVisible(View.GONE);
        hideTagScrollView(View.GONE);
    }

    static List getCityFilterList(TabLayoutActivity activity) {
        return activity.cityFilterList;
    }

    static void callShowEmptyFragment(TabLayoutActivity activity) {
        activity.showEmptyFragment();
    }


    private List productDayItems;
    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    /**
     * First page of products from searchProducts, handed once to the page search whose type equals
     * cachedSortType.
     */
    private List cachedProducts;
    private TextView startDateText;
    private TextView endDateText;
    private LinearLayout filterBarLayout;
    private TextView priceLabel;
    /**
     * These three flags decide in searchWithDefaultSort whether filterVo survives a new search;
     * see there for their order.
     */
    private boolean keepFilterOnce = false;
    private boolean keepFilter = false;
    private boolean keepFilterExtraRound = false;
    /**
     * Product type cachedProducts belongs to; -1 means nothing cached.
     */
    private int cachedSortType = -1;

    // 加载更多接口回调
    public interface LoadCallback {
        /**
         * onLoadMore reads the value as whether more pages remain: true keeps auto load-more on,
         * false turns it off.
         */
        void onLoadFinished(boolean keepLoading);
    }

    /**
     * 优先返回玩法线路筛选项，否则返回第一个非空筛选项
     */
    private FilterIndexHomeVo findFilterIndex(List list) {
        // Given [null, Holiday with no items, Holiday with 3 items, PlayLine with 2 items] it
        // returns the PlayLine entry; without that entry, the Holiday entry with 3 items; with
        // every entry empty or null, null.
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
        // Walks as many children as both the tag container and categoryList have; renderTagList
        // built child i from value i, so the pairing holds until one changes without the other.
        ViewGroup container = tagContainer;
        if (container == null || categoryList == null) {
            return;
        }
        int count = container.getChildCount();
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
        // No params yet: nothing is requested.
        SearchProductParamVo searchProductParamVo = this.searchProductParamVo;
        if (searchProductParamVo == null) {
            return;
        }
        // Sends the page index, params, filter and the first-load flag. Success dismisses the
        // network error popup and binds the answer through bindFilterList; a failure leaves the
        // old filter views as they are.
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
        // Cleared as soon as the request is sent, not when it answers, so only the very first
        // request carries true.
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
        // Requests the next page for a list host without any filter. A missing host or params
        // makes the callback get false at once.
        if (listHost == null || searchProductParamVo == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFinished(false);
            }
            return;
        }
        // Once set, handleSearchTrigger stops running screen-wide searches.
        filterChanged2 = true;
        // The request is sent with the host's page count as page index; the old index is kept in
        // pageSize and put back in both callbacks. With old index 0 and host page count 3, the
        // request asks for 3 and the params return to 0.
        int pageIndex = listHost.getPageCount();
        int pageSize = searchProductParamVo.getPageIndex();
        searchProductParamVo.setPageIndex(pageIndex);
        // A fresh empty filter, so these pages are not narrowed by filterVo.
        FilterVo filterVo = new FilterVo();
        // the list this request fills: a new search (sort, filter) binds a new list and makes its answer late
        final List requestList = listHost.getProductList();
        filterHelper.loadNoResultProducts(this, currentPageIndex, this.searchProductParamVo, filterVo, new scrollContainer.ResultCallback() {
            public void onMoreLoaded(SearchMoreProudictVo moreProductVo) {
                TabLayoutActivity.accessSetLoadingProducts(TabLayoutActivity.this, false);
                TabLayoutActivity.accessSearchProductParamVo(TabLayoutActivity.this).setPageIndex(pageSize);
                // A new search bound a different list while this request ran, so this answer is
                // dropped.
                if (requestList != listHost.getProductList()) {
                    return;
                }
                List<ProductView> loadedProducts = moreProductVo != null ? moreProductVo.getProductList() : null;
                // When no product counts as visible but the list exists, its raw size is used: 10
                // products all hidden give 10, 10 with 7 visible give 7; that number is checked
                // against the page rows.
                int validCount = ProductListHelper.countVisibleProducts(loadedProducts);
                boolean finished = ProductListHelper.reachedPageLimit(
                        validCount == 0 && loadedProducts != null ? loadedProducts.size() : validCount,
                        TabLayoutActivity.accessSearchProductParamVo(TabLayoutActivity.this).getRows());
                List currentProductList = listHost.getProductList();
                LoadMoreRecyclerView recyclerView = listHost.getRecyclerView();
                // Nothing usable came back: the page count still advances by one and the callback
                // gets the computed value.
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
                // Only products not already in the list are kept.
                List addList = ProductListHelper.filterNewProducts(
                        currentProductList,
                        loadedProducts);
                if (!addList.isEmpty()) {
                    // When the host is not loading, the first new product gets the same-style
                    // recommendation title and no top divider, and the host is set refreshing.
                    if (!listHost.isLoading()) {
                        ((ProductView) addList.get(0)).setShowSameStyleRecommendTitle(true);
                        ((ProductView) addList.get(0)).setHideTopDivider(true);
                        listHost.setRefreshing(true);
                    }
                    currentProductList.addAll(addList);
                }
                // Duplicates are removed again over the whole list after the append.
                ProductListHelper.removeDuplicateProducts(currentProductList);
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
                // The page count advances: with page 3 answered, the host is left at 4.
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
        FilterVo filterVo = this.filterVo;
        // Needs all four date views of the second popup; before it is built, nothing is drawn.
        if (filterVo == null || startDateText == null || startDateLayout == null || endDateText == null || endDateLayout == null) {
            return;
        }
        // An unset date shows the choose-date text instead of a formatted date.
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
        // Clears the tab-switch flag, the price warning flag and the cached first page, sets
        // cachedIndex to 0, and shows the no-result layout and, when tag values exist, the filter
        // bar.
        fromTabSwitch = false;
        isPriceChanged = false;
        cachedProducts = null;
        cachedSortType = -1;
        cachedIndex = 0;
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
        // No sort items: no search is sent.
        if (productListFragment.getSortItems(this) == null || productListFragment.getSortItems(this).isEmpty()) {
            return;
        }
        ProductListState sortItem = (ProductListState) productListFragment.getSortItems(this).get(0);
        // The sort label shows the first item, sortBy and sortType come from its index and total,
        // and the page goes back to 0.
        priceLabel.setText(sortItem.getKeyword());
        searchProductParamVo.setPageIndex(0);
        searchProductParamVo.setSortBy(sortItem.getIndex());
        searchProductParamVo.setSortType(sortItem.getTotal());
        // General pages search with searchType; other pages with their own type.
        if (productListFragment.getProductType().getCode() == SearchProductTypeEnum.TONGYONG.getCode()) {
            searchProductParamVo.setSearchProductType(searchType);
        } else {
            searchProductParamVo.setSearchProductType(productListFragment.getProductType().getCode());
        }
        // 按标记决定是否保留当前筛选条件
        if (keepFilterOnce) {
            // keepFilterOnce keeps the filter this time only; keepFilter with keepFilterExtraRound
            // keeps it this time and next; keepFilter alone keeps it this time; otherwise an empty
            // filter replaces it. With both keepFilter flags set, the first call keeps and clears
            // extraRound, the second keeps and clears keepFilter, the third resets.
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
        // The filter tab color follows the filter actually sent.
        updatePriceHighlight(searchProductParamVo, filterVo);
        LogUtil.log("TabLayoutActivity--search11");
        // 缓存的商品只用于同一搜索类型
        List list = cachedProducts;
        List cachedList;
        // Cached products are handed over once, and only for the same product type, then dropped,
        // so later searches of that type fetch fresh data.
        if (list != null && !list.isEmpty() && searchProductParamVo.getSearchProductType() == cachedSortType) {
            cachedList = cachedProducts;
            cachedProducts = null;
            cachedSortType = -1;
        } else {
            cachedList = null;
        }
        // A null cached list makes the page fetch its own first page.
        productListFragment.search(currentPageIndex, searchProductParamVo, filterVo, clickHandler, new ProductViewCallback() {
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
        if (filterItems == null) {
            return;
        }
        for (Integer key : selectedFilter.getHashMapFilter().keySet()) {
            int itemType = key;
            if (itemType == 20 || itemType == 7 || itemType == 6 || itemType == 19 || itemType == 202) {
                continue;
            }
            for (int i = 0; i < filterItems.size(); i++) {
                if (itemType == ((FilterItemVo) filterItems.get(i)).getItemType()) {
                    nameBuffer.append(((FilterItemVo) filterItems.get(i)).getShowName() + "|");
                    break;
                }
            }
            List selectedItems = (List) selectedFilter.getHashMapFilter().get(key);
            if (selectedItems != null) {
                String names = "";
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

    /**
     * Selected or normal text color and background of a selected-filter tag.
     */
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
        // A recommended city above 0 wins, then the answer's depart city above 0; otherwise the
        // params keep theirs. Recommended 0 and depart 12 give 12.
        if (result == null || searchProductParamVo == null) {
            return;
        }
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
        // Without the tag views nothing is drawn.
        if (tagContainer == null || tagScrollView == null) {
            return;
        }
        // No values: the bar is hidden and categoryList emptied, so refreshSelectedTags has
        // nothing to walk.
        if (tags == null || tags.isEmpty()) {
            hideFilterBar(View.GONE);
            categoryList = new ArrayList<>();
            return;
        }
        // Rebuilds every tag: fixed width and height, label from the show name or else the value
        // show name, and a tap that passes the tag's index to onFilterItemClick.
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
            title.setText(TextUtils.isEmpty(item.getShowName())
                    ? item.getItemValueShowName()
                    : item.getShowName());
            int index = i;
            itemView.setOnClickListener(v -> onFilterItemClick(index, v));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    itemWidth,
                    getResources().getDimensionPixelSize(DrawableIds.filterTagHeight));
            // Spacing only between tags: with 3 tags the first two get a right margin.
            if (i < categoryList.size() - 1) {
                layoutParams.rightMargin = itemSpace;
            }
            tagContainer.addView(itemView, layoutParams);
        }
    }

    static void accessSetPriceChanged(TabLayoutActivity activity, boolean isPriceChanged) {
        activity.isPriceChanged = isPriceChanged;
    }

    /**
     * Selected tags show the check icon; unselected ones make it INVISIBLE, which keeps its space
     * so the label does not shift.
     */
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
        // Each call inflates a new layout and puts a new window into popupWindow.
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
            // Dials the shown number; any "转" in it becomes ",,", commas being pauses in a dial
            // string. ACTION_DIAL opens the dialer without placing the call.
            String phoneNum = txtPhone.getText().toString();
            if (phoneNum != null && phoneNum.length() != 0) {
                if (phoneNum.contains("转")) {
                    phoneNum = phoneNum.replace("转", ",,");
                }
            }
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
            // Online service opens through the shared helper with this screen's context.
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
        // Clipping off lets the window extend past the screen bounds; outside touch and focus let
        // a tap outside or back close it.
        popupWindow.setClippingEnabled(false);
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
        // Dims the window to half opacity; the dismiss listener restores full opacity.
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
        // The PlayLine entry if it has values, else the first entry with values. Its item type is
        // used when above 0, else PlayLine, and values without a type are given that one.
        FilterIndexHomeVo filterIndex = findFilterIndex(filterIndexList);
        if (filterIndex != null && filterIndex.getLisFilterItem() != null && !filterIndex.getLisFilterItem().isEmpty()) {
            filterItemType = filterIndex.getItemType() > 0 ? filterIndex.getItemType() : FilterItemTypeEnum.PlayLine.getCode();
            renderTagList(filterItemsByType(filterIndex.getLisFilterItem(), filterItemType));
            return;
        }
        // No entry with values: the bar is hidden and categoryList emptied.
        hideFilterBar(View.GONE);
        categoryList = new ArrayList<>();
    }


    private RelativeLayout contentView;
    private ImageView backIcon;
    private RelativeLayout emptyView;
    private View emptyView3;
    private LinearLayout filterContainer2;
    private PopupDialog filterPopup2;
    private ImageView backIcon2;
    private LinearLayout bottomBar;
    private LinearLayout layoutFooter;
    private boolean popupShowing;

    /**
     * Strip row of the more popup: 0 history, 1 collection; decides where a tap just past the last
     * product leads.
     */
    int pageIndex = 0;
    /**
     * Product count of the last filter answer (or of searchProducts' page); above 0 it enables the
     * confirm buttons and shows in their text.
     */
    private int productTotalCount = 0;
    private TextView clearButton;
    private TextView confirmButton2;
    private ImageView dropdownImage;

    /**
     * Layout values of one filter row, worked out before the row is bound.
     */
    public class FilterRow {
        public int itemType;
        public CollapsibleGridSection filterItem;
        public int labelWidth;
        public int columnCount;
        public int buttonRowNum;
    }

    /**
     * 构造二级筛选列表
     */
    private void showFilterPopup() {

        // Nothing to offer: all three value lists empty and no type 202 item.
        if (productDayItems == null || productDayItems.size() == 0) {
            if (holidayItems == null || holidayItems.size() == 0) {
                if ((yearMonthItems == null || yearMonthItems.size() == 0) && hasExtraFilter == false) {
                    return;
                }
            }
        }
        // A second tap while the popup is open only closes it.
        if (filterPopup2 != null) {
            if (filterPopup2.isShowing()) {
                filterPopup2.dismiss();
                return;
            }
        }

        // The popup is open and unconfirmed: its dismiss will put the snapshot below back unless
        // clickListener clears this first.
        filterChanged = true;
        boolean isSelect = false;
        // 缓存筛选项数据
        List selectedProductDays = new ArrayList<FilterItemValue>();
        List selectedHolidayItems = new ArrayList<FilterItemValue>();
        List selectedYearMonthItems = new ArrayList<FilterItemValue>();

        if (productDayItems != null && productDayItems.size() > 0) {
            for (int i = 0; i < productDayItems.size(); i++) {
                FilterItemValue filterItemValue = (FilterItemValue) productDayItems.get(i);
                if (filterItemValue.isSelected()) {
                    selectedProductDays.add(filterItemValue);
                    isSelect = true;
                }
            }
        }

        if (holidayItems != null && holidayItems.size() > 0) {
            for (int i = 0; i < holidayItems.size(); i++) {
                FilterItemValue filterItemValue = (FilterItemValue) holidayItems.get(i);
                if (filterItemValue.isSelected()) {
                    selectedHolidayItems.add(filterItemValue);
                    isSelect = true;
                }
            }
        }

        if (yearMonthItems != null && yearMonthItems.size() > 0) {
            for (int i = 0; i < yearMonthItems.size(); i++) {
                FilterItemValue filterItemValue = (FilterItemValue) yearMonthItems.get(i);
                if (filterItemValue.isSelected()) {
                    selectedYearMonthItems.add(filterItemValue);
                    isSelect = true;
                }
            }
        }

        // Date snapshot, restored on dismiss like the value lists.
        startDate = this.filterVo.getStartDate();
        endDate = this.filterVo.getEndDate();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        filterPopupView = inflater.inflate(ResourceIdsMain.popup_filter, null);
        // A date after the epoch also counts as a selection; a date at time 0 counts as unset.
        if (filterVo != null
                && filterVo.getStartDate() != null
                && filterVo.getStartDate().getTime() > 0) {
            isSelect = true;
        }
        if (filterVo != null
                && filterVo.getEndDate() != null
                && filterVo.getEndDate().getTime() > 0) {
            isSelect = true;
        }

        // Full-screen popup; the area below the rows is the dim area.
        filterPopup2 = new PopupDialog(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        filterPopup2.setContentView(filterPopupView);

        clearButton = (TextView) filterPopupView.findViewById(ResourceIds2.tv_clear);
        confirmButton2 = (TextView) filterPopupView.findViewById(ResourceIds2.tv_confirm);
        filterContainer2 = (LinearLayout) filterPopupView.findViewById(ResourceIds2.ll_filter_container);

        // With products, the confirm button shows the count and runs clickListener; with none it
        // shows the no-result text and has no click action. A count of 25 fills 25 into the
        // format.
        String s = String.format(getResources().getString(AppResourceIds.confirm_with_count), String.valueOf(productTotalCount));
        if (productTotalCount > 0) {
            confirmButton2.setText(s);
            confirmButton2.setTextColor(getResources().getColor(ColorOrDimenIds.confirm_enabled_text));
            confirmButton2.setBackground(getResources().getDrawable(ResourceIds.bg_confirm_enabled));
            confirmButton2.setOnClickListener(clickListener);
        } else {
            confirmButton2.setText(getResources().getString(AppResourceIds.no_result));
            confirmButton2.setTextColor(getResources().getColor(ColorOrDimenIds.confirm_disabled_text));
            confirmButton2.setBackground(getResources().getDrawable(ResourceIds.bg_confirm_disabled));
            confirmButton2.setOnClickListener(null);
        }

        final List selectedProductDays2 = selectedProductDays;
        final List selectedHolidayItems2 = selectedHolidayItems;
        final List selectedYearMonthItems2 = selectedYearMonthItems;

        // A tap on the dim area closes the popup and puts the snapshot and dates back.
        filterPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFilterPopup(TabLayoutActivity.this) != null) {
                    getFilterPopup(TabLayoutActivity.this).dismiss();
                    filterChanged = true;

                    // 恢复缓存的筛选项
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.ProductDay.getCode(), selectedProductDays2);
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.Holiday.getCode(), selectedHolidayItems2);
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), selectedYearMonthItems2);

                    // 更新日期筛选
                    getFilterVo(TabLayoutActivity.this).setStartDate(startDate);
                    getFilterVo(TabLayoutActivity.this).setEndDate(endDate);

                    refreshFilterView(TabLayoutActivity.this);
                }
            }
        });

        // Clear deselects every value of the three lists, removes their entries from filterVo,
        // drops both dates and redraws.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterChanged = true;

                List tempSelectedFilters = new ArrayList<FilterItemValue>();
                List indexList = getIndexList(TabLayoutActivity.this);
                if (indexList != null && indexList.size() > 0) {
                    for (int i = 0; i < indexList.size(); i++) {
                        ((FilterItemValue) indexList.get(i)).setIsSelected(false);
                        tempSelectedFilters.clear();
                    }
                }
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.ProductDay.getCode(), tempSelectedFilters);

                List sortItems = accessHolidayItems(TabLayoutActivity.this);
                if (sortItems != null && sortItems.size() > 0) {
                    for (int i = 0; i < sortItems.size(); i++) {
                        ((FilterItemValue) sortItems.get(i)).setIsSelected(false);
                        tempSelectedFilters.clear();
                    }
                }
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.Holiday.getCode(), tempSelectedFilters);

                List filterModes = accessYearMonthItems(TabLayoutActivity.this);
                if (filterModes != null && filterModes.size() > 0) {
                    for (int i = 0; i < filterModes.size(); i++) {
                        ((FilterItemValue) filterModes.get(i)).setIsSelected(false);
                        tempSelectedFilters.clear();
                    }
                }
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), tempSelectedFilters);

                getFilterVo(TabLayoutActivity.this).setStartDate(null);
                getFilterVo(TabLayoutActivity.this).setEndDate(null);

                callRefreshDateViews(TabLayoutActivity.this);
                refreshFilterView(TabLayoutActivity.this);
            }
        });

        final List selectedProductDays3 = selectedProductDays;
        final List selectedHolidayItems3 = selectedHolidayItems;
        final List selectedYearMonthItems3 = selectedYearMonthItems;

        // One row per filter item of the last answer: ProductDay, Holiday and YearMonth become
        // grids over their value lists, StartDateRange becomes a start/end date row, and other
        // types add nothing.
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItemVo item = (FilterItemVo) filterItems.get(i);
            CollapsibleGridSection filterItem = new CollapsibleGridSection(this);
            // 配置筛选行参数
            FilterRow row = new FilterRow();
            row.itemType = item.getItemType();
            row.filterItem = filterItem;
            row.labelWidth = getItemOffset(row.itemType, item.getShowName());
            row.columnCount = getColumnCount(row.itemType);
            row.buttonRowNum = getButtonRowNum(row.itemType, item.getShowName());
            filterItem.setSingleButtonRowNum(row.buttonRowNum);

            if (item.getItemType() == FilterItemTypeEnum.ProductDay.getCode()) {
                // Each grid tap sets that value's flag, collects every selected value of the list
                // and stores them under the list's type, replacing the old entry.
                filterItem.bind(
                        item.getShowName(), row.labelWidth, row.columnCount,
                        productDayItems, 2,
                        item.getItemType(),
                        new SelectionListener() {
                            @Override
                            public void onItemSelected(boolean selected, SelectableItem selectableItem, int position) {
                                // 更新选中状态
                                ((FilterItemValue) getIndexList(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                                List list = new ArrayList<FilterItemValue>();
                                for (int i = 0; i < getIndexList(TabLayoutActivity.this).size(); i++) {
                                    if (((FilterItemValue) getIndexList(TabLayoutActivity.this).get(i)).isSelected()) {
                                        list.add((FilterItemValue) getIndexList(TabLayoutActivity.this).get(i));
                                    }
                                }
                                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.ProductDay.getCode(), list);
                                refreshFilterView(TabLayoutActivity.this);
                            }
                        });
                filterContainer2.addView(filterItem);

            } else if (item.getItemType() == FilterItemTypeEnum.Holiday.getCode()) {
                filterItem.bind(
                        item.getShowName(), row.labelWidth, row.columnCount,
                        holidayItems, 2,
                        item.getItemType(),
                        new SelectionListener() {
                            @Override
                            public void onItemSelected(boolean selected, SelectableItem selectableItem, int position) {
                                // 更新选中状态
                                ((FilterItemValue) accessHolidayItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                                List list = new ArrayList<FilterItemValue>();
                                for (int i = 0; i < accessHolidayItems(TabLayoutActivity.this).size(); i++) {
                                    if (((FilterItemValue) accessHolidayItems(TabLayoutActivity.this).get(i)).isSelected()) {
                                        list.add((FilterItemValue) accessHolidayItems(TabLayoutActivity.this).get(i));
                                    }
                                }
                                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.Holiday.getCode(), list);
                                refreshFilterView(TabLayoutActivity.this);
                            }
                        });
                filterContainer2.addView(filterItem);
            } else if (item.getItemType() == FilterItemTypeEnum.YearMonth.getCode()) {
                filterItem.bind(
                        item.getShowName(), row.labelWidth, row.columnCount,
                        yearMonthItems, 2,
                        item.getItemType(),
                        new SelectionListener() {
                            @Override
                            public void onItemSelected(boolean selected, SelectableItem selectableItem, int position) {
                                // 更新选中状态
                                ((FilterItemValue) accessYearMonthItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                                List list = new ArrayList<FilterItemValue>();
                                for (int i = 0; i < accessYearMonthItems(TabLayoutActivity.this).size(); i++) {
                                    if (((FilterItemValue) accessYearMonthItems(TabLayoutActivity.this).get(i)).isSelected()) {
                                        list.add((FilterItemValue) accessYearMonthItems(TabLayoutActivity.this).get(i));
                                    }
                                }
                                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), list);
                                refreshFilterView(TabLayoutActivity.this);
                            }
                        });
                filterContainer2.addView(filterItem);
            } else if (item.getItemType() == FilterItemTypeEnum.StartDateRange.getCode()) {
                // The date row views are kept in fields so updateDateText can redraw them after a
                // pick.
                View view = View.inflate(this, ResourceIdsMain.item_date_range, null);
                startDateLayout = (LinearLayout) view.findViewById(ResourceIds2.ll_start_date);
                endDateLayout = (LinearLayout) view.findViewById(ResourceIds2.ll_end_date);
                startDateText = (TextView) view.findViewById(ResourceIds2.tv_start_date);
                endDateText = (TextView) view.findViewById(ResourceIds2.tv_end_date);
                refreshDateViews();

                startDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the date picker with the dates already set (only those after the
                        // epoch) and FROM start; onActivityResult stores the picked date by
                        // request code.
                        setSearchPending(TabLayoutActivity.this, true);

                        Intent intent = new Intent(TabLayoutActivity.this, DateRangerActivity.class);

                        // 设置已选日期
                        if (getFilterVo(TabLayoutActivity.this) != null) {
                            if (getFilterVo(TabLayoutActivity.this).getEndDate() != null
                                    && getFilterVo(TabLayoutActivity.this).getEndDate().getTime() > 0) {
                                intent.putExtra("END_SELECTED", getFilterVo(TabLayoutActivity.this).getEndDate().getTime());
                            }

                            if (getFilterVo(TabLayoutActivity.this).getStartDate() != null
                                    && getFilterVo(TabLayoutActivity.this).getStartDate().getTime() > 0) {
                                intent.putExtra("START_SELECTED", getFilterVo(TabLayoutActivity.this).getStartDate().getTime());
                            }
                        }
                        intent.putExtra("FROM", "start");
                        startActivityForResult(intent, RequestCodeEnum.FILTER_STARTDATE_SELECT.getCode());
                    }
                });

                endDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the start button, with FROM end and the end-date request code.
                        setLoadingMore(TabLayoutActivity.this, true);

                        Intent intent = new Intent(TabLayoutActivity.this, DateRangerActivity.class);

                        // 设置已选日期
                        if (getFilterVo(TabLayoutActivity.this) != null) {
                            if (getFilterVo(TabLayoutActivity.this).getStartDate() != null
                                    && getFilterVo(TabLayoutActivity.this).getStartDate().getTime() > 0) {
                                intent.putExtra("START_SELECTED", getFilterVo(TabLayoutActivity.this).getStartDate().getTime());
                            }

                            if (getFilterVo(TabLayoutActivity.this).getEndDate() != null
                                    && getFilterVo(TabLayoutActivity.this).getEndDate().getTime() > 0) {
                                intent.putExtra("END_SELECTED", getFilterVo(TabLayoutActivity.this).getEndDate().getTime());
                            }
                        }
                        intent.putExtra("FROM", "end");
                        startActivityForResult(intent, RequestCodeEnum.FILTER_ENDDATE_SELECT.getCode());
                    }
                });

                filterContainer2.addView(view);
            }
        }
        // Focus and outside touch let a tap outside or back dismiss it. The second background call
        // replaces the first; 0xb0000000 is black at alpha 176 of 255, about 69 percent.
        filterPopup2.setFocusable(true);
        filterPopup2.setOutsideTouchable(true);
        // 设置背景
        filterPopup2.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        filterPopup2.setBackgroundDrawable(colorDrawable);

        // Drops down right below anchorLayout.
        filterPopup2.showAsDropDown(anchorLayout, 0, 0);
        filterPopup2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Still true means the popup closed without confirming: the snapshot and dates go
                // back into filterVo.
                if (filterChanged) {
                    filterChanged = false;
                    // 恢复缓存的筛选项
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.ProductDay.getCode(), selectedProductDays3);
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.Holiday.getCode(), selectedHolidayItems3);
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), selectedYearMonthItems3);

                    // 更新日期筛选
                    getFilterVo(TabLayoutActivity.this).setStartDate(startDate);
                    getFilterVo(TabLayoutActivity.this).setEndDate(endDate);

                    refreshFilterView(TabLayoutActivity.this);
                }
            }
        });
        // The date tab and clear button look selected when anything was selected at opening.
        if (isSelect == false) {
            countText.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
            dropdownImage.setBackground(getResources().getDrawable(ResourceIds.arrow_date_normal));
            if (clearButton != null) {
                clearButton.setTextColor(getResources().getColor(ColorOrDimenIds.clear_text_disabled));
                clearButton.setBackground(getResources().getDrawable(ResourceIds.bg_clear_disabled));
            }
        } else {
            countText.setTextColor(getResources().getColor(ColorOrDimenIds.date_tab_selected));
            dropdownImage.setBackground(getResources().getDrawable(ResourceIds.arrow_date_selected));
            if (clearButton != null) {
                clearButton.setTextColor(getResources().getColor(ColorOrDimenIds.clear_text_enabled));
                clearButton.setBackground(getResources().getDrawable(ResourceIds.bg_clear_enabled));
            }
        }
    }

    static PopupWindow getPopupWindow(TabLayoutActivity activity) {
        return activity.popupWindow;
    }

    static void setPopupShowing(TabLayoutActivity activity, boolean showing) {
        activity.popupShowing = showing;
    }

    private void updatePriceHighlight(SearchProductParamVo param, FilterVo vo) {
        // Counts which of ProductDay, PlayLine, Holiday and YearMonth have selections; the filter
        // tab is highlighted when the map has more keys than that count, a price bound is set, or
        // hasDepartCityFilter is on.
        List<SelectedFilterItem> productDayList = vo.getHashMapFilter().get(FilterItemTypeEnum.ProductDay.getCode());
        List<SelectedFilterItem> playLineList = vo.getHashMapFilter().get(FilterItemTypeEnum.PlayLine.getCode());
        List<SelectedFilterItem> hoildayList = vo.getHashMapFilter().get(FilterItemTypeEnum.Holiday.getCode());
        List<SelectedFilterItem> yearMonthList = vo.getHashMapFilter().get(FilterItemTypeEnum.YearMonth.getCode());
        int initParamCount = 0;
        if (productDayList != null && productDayList.size() > 0) {
            ++initParamCount;
        }
        if (playLineList != null && playLineList.size() > 0) {
            ++initParamCount;
        }
        if (hoildayList != null && hoildayList.size() > 0) {
            ++initParamCount;
        }
        if (yearMonthList != null && yearMonthList.size() > 0) {
            ++initParamCount;
        }

        // Keys PlayLine [x] and another type [y]: 2 keys minus 1 counted is 1, highlighted.
        // PlayLine [x] alone: 0, normal unless a price or depart city filter is set. A key holding
        // an empty list is not counted, yet its key still adds to the size.
        if ((vo.getHashMapFilter() != null && vo.getHashMapFilter().size() - initParamCount > 0)
                || vo.getMinPrice() != 0 || vo.getMaxPrice() != 0) {
            priceLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filter_tab_selected));
            backIcon2.setBackground(getResources().getDrawable(ResourceIds.arrow_filter_selected));
        } else if (hasDepartCityFilter) {
            priceLabel.setTextColor(getResources().getColor(ColorOrDimenIds.filter_tab_selected));
            backIcon2.setBackground(getResources().getDrawable(ResourceIds.arrow_filter_selected));
        } else {
            priceLabel.setTextColor(getResources().getColor(ColorOrDimenIds.tab_text_normal));
            backIcon2.setBackground(getResources().getDrawable(ResourceIds.arrow_filter_normal));
        }
    }

    /**
     * Shows the content and footer, hides the empty view and loads the banner with the application
     * context, so the load is not tied to this activity's lifecycle.
     */
    private void showBannerImage() {
        contentView.setVisibility(View.VISIBLE);
        layoutFooter.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(ResourceIds.banner_image)
                .into(backIcon);
    }

    static PopupDialog getFilterPopup(TabLayoutActivity activity) {
        return activity.filterPopup2;
    }
    private FilterItemAdapter filterAdapter2;
    private TextView resetButton2;
    private TextView filterAllText;
    private ImageView filterIcon;
    private TextView backText;
    private LinearLayout firstFilterLayout;
    private LinearLayout dateFilterLayout;
    private LinearLayout durationFilterLayout;
    private AutoGridView filterGridView;
    private PopupDialog filterPopup;
    private boolean isFilterChanged=false;

    private String deviceInfo;
    private String searchKeyword = "";
    private List tabItems;

    /**
     * Applies a filter answer: stores the count and lists, shows or hides the selected-filter row,
     * routes each item type to its list (20 grid values, 7 days, 6 holidays, 19 year-month, 202
     * extra, 1 depart city), refreshes popups that are open, then chooses which filter tabs
     * appear.
     */
    private void bindFilterList(FilterListVo filterListVo){

        if (filterListVo == null) return;

        List<FilterItemVo> filterItemVoList = filterListVo.getFilterItemVoList();
        List<NewFilterItemValue> filterItemNewVoList = filterListVo.getNewFilterItemValues();
        // The count and both lists are kept for the popups and confirm buttons.
        productTotalCount = filterListVo.getProductTotalCount();
        this.filterItems = filterItemVoList;
        this.filterValueCache = filterItemNewVoList;
        int filterSize=filterItemNewVoList==null?0:filterItemNewVoList.size();
        LogUtil.debug("filterItemNewVoList.size()=="+filterSize);
        // New filter values fill the selected-filter row and show the header; none hide the
        // header.
        if(filterItemNewVoList!=null && filterItemNewVoList.size()>0){
            showNewFilters(filterValueCache);
            setHeaderVisible(View.VISIBLE);
        } else {
            setHeaderVisible(View.GONE);
        }

        if(filterItemVoList!=null && filterItemVoList.size()>0){

            boolean isHasRiQi=false;
            boolean isHasDays=false;
            boolean isHasJieJiaRi=false;
            boolean isHasYueFeng=false;
            boolean isHasOther=false;
            int fullSize = filterItemVoList.size();
            // Both flags start false for every answer, so an item missing from this answer turns
            // them off.
            hasDepartCityFilter=false;
            hasExtraFilter=false;
            for (int i = 0; i < fullSize; i++) {
                FilterItemVo vo = filterItemVoList.get(i);
                int itemType = vo.getItemType();
                // Type 1: any selected value other than the custom city, with a non-zero depart
                // city in the search, counts as a depart city filter.
                if(itemType==1){
                    // a selected departure city other than the custom one counts as a city filter
                    List<FilterItemValue> itemValueList = vo.getItemValueList();
                    if(itemValueList!=null && itemValueList.size()>0){
                        for (int j = 0; j < itemValueList.size() ; j++) {
                            FilterItemValue itemValue = itemValueList.get(j);
                            int aaCityId=itemValue.getValue();
                            boolean selected = itemValue.isSelected();
                            if(selected && aaCityId != LocationUtils.getDefaultInstance(this).getCustomCityId() &&  searchProductParamVo.getDepartCityID() != 0 ) {
                                hasDepartCityFilter = true;
                                break;
                            }
                        }
                    }
                }
                // Recomputed for every item, so the last run sees the final depart city flag.
                updatePriceHighlight(searchProductParamVo, this.filterVo);

                // Type 20: the values go to the grid popup and its tab is shown; if that popup is
                // open, its grid and confirm button are refreshed at once.
                if(itemType==20){
                    List<FilterItemValue> itemValueList = vo.getItemValueList();
                    this.cachedFragments = itemValueList;
                    if(itemValueList!=null && itemValueList.size()>0){
                        filterContainer.setVisibility(View.VISIBLE);
                        filterAllText.setVisibility(View.VISIBLE);
                        filterIcon.setVisibility(View.VISIBLE);

                        updateFirstFilterStyle(cachedFragments);

                        if(filterPopup!=null &&  filterPopup.isShowing()){
                            filterAdapter2.setData(cachedFragments);
                            String btnTextFormat = getResources().getString(R.string.apply_ex);
                            String btnText = String.format(btnTextFormat,String.valueOf(productTotalCount));
                            if (productTotalCount > 0) {
                                confirmButton.setText(btnText);
                                confirmButton.setBackground(getResources().getDrawable(R.drawable.item_075_8));
                                confirmButton.setOnClickListener(clickListener);
                            } else {
                                confirmButton.setText(getResources().getString(R.string.no_products_to_come_up));
                                confirmButton.setBackgroundColor(getResources().getColor(R.color.color_DDDDDD));
                                confirmButton.setOnClickListener(null);
                            }
                        }
                        TextSpanUtils.adjustGridViewHeight(filterGridView);
                        isHasRiQi=true;
                    }
                }
                // Types 7, 6 and 19 fill the day, holiday and year-month lists (empty values keep
                // the old lists), and an open second popup rebuilds its rows and confirm button.
                if(itemType==7){
                    List<FilterItemValue> days2 = vo.getItemValueList();

                    if(days2!=null && days2.size()>0){
                        firstFilterLayout.setVisibility(View.VISIBLE);
                        countText.setVisibility(View.VISIBLE);
                        dropdownImage.setVisibility(View.VISIBLE);
                        this.productDayItems = days2;
                        if(filterPopup2!=null && filterPopup2.isShowing()) {
                            buildFilterViews();
                            updateSecondConfirmButton();
                        }
                        isHasDays=true;
                    }
                }
                if(itemType==6){
                    List<FilterItemValue> jiejiari = vo.getItemValueList();
                    if(jiejiari!=null && jiejiari.size()>0){
                        this.holidayItems =jiejiari;
                        if(filterPopup2!=null && filterPopup2.isShowing()) {
                            buildFilterViews();
                            updateSecondConfirmButton();
                        }
                        isHasJieJiaRi=true;
                    }
                }
                if(itemType==19){
                    List<FilterItemValue> longTourFilter = vo.getItemValueList();
                    if(longTourFilter!=null && longTourFilter.size()>0){
                        this.yearMonthItems=longTourFilter;
                        if(filterPopup2!=null && filterPopup2.isShowing()) {
                            buildFilterViews();
                            updateSecondConfirmButton();
                        }
                        isHasYueFeng=true;
                    }
                }
                // Type 202 needs no values; it only lets the second popup open.
                if(itemType==202){
                    vo.getItemValueList();
                    this.hasExtraFilter=true;
                    if (filterPopup2!=null && filterPopup2.isShowing()) {
                        buildFilterViews();
                        updateSecondConfirmButton();
                    }
                    isHasOther = true;
                }

            }

            // The four branches cover every case: grid values with any day-type list show
            // filterContainer and firstFilterLayout; day-type lists alone show firstFilterLayout
            // and dateFilterLayout; grid values alone show filterContainer and dateFilterLayout;
            // neither shows dateFilterLayout and durationFilterLayout.
            if(isHasRiQi  && (isHasDays || isHasJieJiaRi || isHasYueFeng ||isHasOther ) ){
                filterContainer.setVisibility(View.VISIBLE);
                firstFilterLayout.setVisibility(View.VISIBLE);
                dateFilterLayout.setVisibility(View.GONE);
                durationFilterLayout.setVisibility(View.GONE);

            }else if(!isHasRiQi && (isHasDays || isHasJieJiaRi ||isHasYueFeng || isHasOther) ){
                filterContainer.setVisibility(View.GONE);
                firstFilterLayout.setVisibility(View.VISIBLE);
                dateFilterLayout.setVisibility(View.VISIBLE);
                durationFilterLayout.setVisibility(View.GONE);
            }else if(isHasRiQi && !isHasDays && !isHasJieJiaRi && !isHasYueFeng && !isHasOther ){
                filterContainer.setVisibility(View.VISIBLE);
                firstFilterLayout.setVisibility(View.GONE);
                dateFilterLayout.setVisibility(View.VISIBLE);
                durationFilterLayout.setVisibility(View.GONE);
            }else if(!isHasRiQi && !isHasDays && !isHasJieJiaRi &&!isHasYueFeng &&!isHasOther ){
                filterContainer.setVisibility(View.GONE);
                firstFilterLayout.setVisibility(View.GONE);
                dateFilterLayout.setVisibility(View.VISIBLE);
                durationFilterLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // No filter items: both tab areas become INVISIBLE, keeping their space, and the
            // no-result layout is hidden.
            filterContainer.setVisibility(View.INVISIBLE);
            firstFilterLayout.setVisibility(View.INVISIBLE);
            dateFilterLayout.setVisibility(View.GONE);
            durationFilterLayout.setVisibility(View.GONE);

            noResultLayout.setVisibility(View.GONE);

        }

        // After a tab switch the no-result layout, header and filter bar are hidden whatever the
        // answer held.
        if(fromTabSwitch){
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.GONE);
                setHeaderVisible(View.GONE);
                hideFilterBar(View.GONE);
            }
        }

        updateFilterButtonStyles();
    }

    // Confirm button of the second filter popup, showing the product count when there are results.
    private void updateSecondConfirmButton() {
        // A count of 25 fills 25 into apply_ex; 0 shows the no-products text and removes the click
        // action.
        String btnTextFormat2 = getResources().getString(R.string.apply_ex);
        String btnText2 = String.format(btnTextFormat2,String.valueOf(productTotalCount));
        if(productTotalCount>0){
            confirmButton2.setText(btnText2);
            confirmButton2.setTextColor(getResources().getColor(R.color.filter_confirm_text));
            confirmButton2.setBackground(getResources().getDrawable(R.drawable.item_075_8));
            confirmButton2.setOnClickListener(clickListener);
        } else {
            confirmButton2.setText(getResources().getString(R.string.no_products_to_come_up));
            confirmButton2.setTextColor(getResources().getColor(R.color.filter_confirm_text_disabled));
            confirmButton2.setBackground(getResources().getDrawable(R.drawable.item_f7f7f7_8));
            confirmButton2.setOnClickListener(null);
        }
    }

    private void updateFilterButtonStyles() {

        // Joins the display text of every selected day, holiday and year-month value with commas,
        // first value without a leading comma; anySelected records whether anything was selected at
        // all.
        StringBuffer result=new StringBuffer("");
        boolean anySelected=false;
        if(productDayItems!=null && productDayItems.size()>0){
            for (int j = 0; j < productDayItems.size(); j++) {
                if(((FilterItemValue)productDayItems.get(j)).isSelected()){
                    if(anySelected){
                        result.append(","+((FilterItemValue)productDayItems.get(j)).getDisplayText());
                    } else {
                        result.append(((FilterItemValue)productDayItems.get(j)).getDisplayText());
                    }
                    anySelected=true;
                }
            }
        }
        if(holidayItems!=null && holidayItems.size()>0){
            for (int j = 0; j < holidayItems.size(); j++) {
                if(((FilterItemValue)holidayItems.get(j)).isSelected()){
                    if(anySelected){
                        result.append(","+((FilterItemValue)holidayItems.get(j)).getDisplayText());
                    } else {
                        result.append(((FilterItemValue)holidayItems.get(j)).getDisplayText());
                    }
                    anySelected=true;
                }
            }
        }
        if(yearMonthItems!=null && yearMonthItems.size()>0){
            for (int j = 0; j < yearMonthItems.size(); j++) {
                if(((FilterItemValue)yearMonthItems.get(j)).isSelected()){
                    if(anySelected){
                        result.append(","+((FilterItemValue)yearMonthItems.get(j)).getDisplayText());
                    } else {
                        result.append(((FilterItemValue)yearMonthItems.get(j)).getDisplayText());
                    }
                    anySelected=true;
                }
            }
        }
        // dateSet is 1 when filterVo has a start date after the epoch, else 1 when it has such an end
        // date, else 0; a date at time 0 counts as unset.
        int dateSet=filterVo!=null && filterVo.getStartDate()!=null &&filterVo.getStartDate().getTime()>0?1:0;
        if(dateSet==0){
            dateSet=filterVo!=null && filterVo.getEndDate()!=null &&filterVo.getEndDate().getTime()>0?1:0;
        }

        // highlighted when any value is selected or a date range is set
        int highlight=dateSet;
        if(highlight<=0 && anySelected){
            highlight=1;
        }

        // The label text is reset on every call; with the second popup open a highlight uses the
        // close arrow and enables the clear text, while closed it uses the down arrow.
        countText.setText(getResources().getString(R.string.arrival_dates));
        if(filterPopup2!=null && filterPopup2.isShowing()){
            if(highlight>0){
                countText.setTextColor(getResources().getColor(R.color.white));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.s12_u_m_u_close));
                if(backText!=null){
                    backText.setTextColor(getResources().getColor(R.color.color_CD1D24));
                    backText.setBackground(getResources().getDrawable(R.drawable.item_0fff_8));
                }
            }else{
                countText.setTextColor(getResources().getColor(R.color.color_333333));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.s12_u_m_u_open));
                if(backText!=null){
                    backText.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    backText.setBackground(getResources().getDrawable(R.drawable.item_061_8));
                }
            }
        }else{
            if(highlight>0){
                countText.setTextColor(getResources().getColor(R.color.white));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_selected));
            } else{
                countText.setTextColor(getResources().getColor(R.color.color_333333));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_normal));
            }
        }

    }

    private void updateFirstFilterStyle(List<FilterItemValue> filterList) {
        // Same styling rule for the grid tab and its reset button: highlighted when any value is
        // selected; a null list changes nothing.
        boolean anySelected = false;
        if (filterList != null) {
            for (int j = 0; j < filterList.size(); j++) {
                if (filterList.get(j).isSelected()) {
                    anySelected = true;
                    break;
                }
            }

        } else {
            return;
        }
        filterAllText.setText(getResources().getString(R.string.all_filters));
        if (filterPopup != null && filterPopup.isShowing()) {
            if (anySelected) {
                filterAllText.setTextColor(getResources().getColor(R.color.white));
                filterIcon.setBackground(getResources().getDrawable(R.drawable.s12_u_m_u_close));
                if (resetButton2 != null) {
                    resetButton2.setTextColor(getResources().getColor(R.color.color_CD1D24));
                    resetButton2.setBackground(getResources().getDrawable(R.drawable.item_0fff_8));
                }
            } else {
                filterAllText.setTextColor(getResources().getColor(R.color.color_333333));
                filterIcon.setBackground(getResources().getDrawable(R.drawable.s12_u_m_u_open));
                if (resetButton2 != null) {
                    resetButton2.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    resetButton2.setBackground(getResources().getDrawable(R.drawable.item_061_8));
                }
            }
        } else {
            if (anySelected) {
                filterAllText.setTextColor(getResources().getColor(R.color.white));
                filterIcon.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_selected));
            } else {
                filterAllText.setTextColor(getResources().getColor(R.color.color_333333));
                filterIcon.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_normal));
            }
        }
    }

    private void selectProductType(int productTypeId) {
        // A general type maps to searchType; the result item with that product type id is marked
        // selected and its title kept in deviceInfo, every other item is unmarked. resultItems
        // must not be null.
        if (productTypeId == SearchProductTypeEnum.TONGYONG.getCode()) {
            productTypeId = searchType;
        }

        for (int i = 0; i < resultItems.size(); i++) {
            if(productTypeId == ((ResultItem)resultItems.get(i)).getProductTypeId()){
                ((ResultItem)resultItems.get(i)).setSelected(true);
                deviceInfo = ((ResultItem)resultItems.get(i)).getProductTypeTitle();
            }else{
                ((ResultItem)resultItems.get(i)).setSelected(false);
            }
        }
    }

    private void showEmptyFragment() {
        // Skipped when destroyed, or when the page index is past 0, so an empty load-more answer
        // does not replace a list.
        if (isDestroyed()) return;
        if (searchProductParamVo.getPageIndex() > 0) return;

        EmptyProductFragment emptyProductFragment;
        emptyView3 = findViewById(R.id.empty_container);
        emptyView3.setVisibility(View.VISIBLE);
        // Each call adds a new empty page under the tag "nothing" into empty_container.
        emptyProductFragment = EmptyProductFragment.newInstance(this, this.filterVo, this.searchProductParamVo, this.submit);
        FragmentTransaction transction = getSupportFragmentManager().beginTransaction();
        transction.add(R.id.empty_container, emptyProductFragment, "nothing");
        transction.commit();
    }

    // Replaces the selected entries stored for this filter key with the given values.
    private void saveSelectedFilters(int filterKey, List list) {
        // Null map: nothing. Null list: the entry is kept. Empty list: the entry is removed.
        // Otherwise the entry becomes one SelectedFilterItem per value, filterType from the
        // value's id and filterID from its value: id 3, name A, value 12 give {3, A, 12}.
        if (filterVo.getHashMapFilter() != null) {
            HashMap<Integer, List<SelectedFilterItem>> hashMapFilter = filterVo.getHashMapFilter();
            if (list != null && list.size() >= 0 && hashMapFilter.get(filterKey) != null) {
                hashMapFilter.remove(Integer.valueOf(filterKey));
            }
            if (list != null && list.size() > 0) {
                List<SelectedFilterItem> selectedItems = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    FilterItemValue itemValue = (FilterItemValue) list.get(i);
                    SelectedFilterItem selectedItem = new SelectedFilterItem();
                    selectedItem.filterType = itemValue.getId();
                    selectedItem.displayName = itemValue.getShowName();
                    selectedItem.filterID = itemValue.getValue();
                    selectedItems.add(selectedItem);
                }
                hashMapFilter.put(filterKey, selectedItems);
            }
            filterVo.setHashMapFilter(hashMapFilter);
        }
    }

    static void setFilterChanged(TabLayoutActivity activity, boolean filterChanged) {
        activity.isFilterChanged = filterChanged;
    }

    static ClickHandler getClickHandler(TabLayoutActivity activity) {
        return activity.clickHandler;
    }

    static void setSpecialSearch(TabLayoutActivity activity, boolean specialSearch) {
        activity.isSpecialSearch = specialSearch;
    }

    static FilterVo getFilterVo(TabLayoutActivity activity) {
        return activity.filterVo;
    }

    static void setCurrentPageIndex(TabLayoutActivity activity, int pageIndex) {
        activity.currentPageIndex = pageIndex;
    }

    static List getFragments(TabLayoutActivity activity) {
        return activity.fragments;
    }

    static void setTabItems(TabLayoutActivity activity, List items) {
        activity.tabItems = items;
    }

    static ShareBar getShareBar(TabLayoutActivity activity) {
        return activity.shareBar;
    }

    static void setLastSortType(TabLayoutActivity activity, int sortType) {
        activity.lastSortType = sortType;
    }
    private ImageView filterIcon2;
    private RelativeLayout contentContainer;

    private List channelTabs;
    private ImageView ivBack;
    private String shareText;

    /**
     * Tag tap: adds the value to, or removes it from, the entry of its item type. The item's own
     * selected flag decides which: true removes entries with its filterID and drops the key when
     * none remain, false appends one with its value as both filterType and filterID, and no entry
     * yet creates one. A null map does nothing, and the item's flag is not changed here.
     */
    private void toggleFilterItem(NewFilterItemValue item) {

        if (filterVo.getHashMapFilter() != null) {
            HashMap<Integer, List<SelectedFilterItem>> hashMap = filterVo.getHashMapFilter();
            List<SelectedFilterItem> selectedFilterItems = hashMap.get(item.getItemType());
            if (selectedFilterItems != null && selectedFilterItems.size() > 0) {
                int filterType = item.getItemType();
                int filterID = item.getItemValue();
                String displayName = item.getItemValueShowName();


                if (item.isSelected()) {
                    for (int k = 0; k < selectedFilterItems.size(); k++) {
                        if (selectedFilterItems.get(k).filterID == (filterID)) {
                            selectedFilterItems.remove(k);
                        }
                        if (selectedFilterItems.size() == 0) {
                            hashMap.remove(item.getItemType());
                        }
                    }
                    filterVo.setHashMapFilter(hashMap);
                } else {
                    SelectedFilterItem selectedFilterItem = new SelectedFilterItem();
                    selectedFilterItem.filterType = filterID;
                    selectedFilterItem.displayName = displayName;
                    selectedFilterItem.filterID = filterID;
                    selectedFilterItems.add(selectedFilterItem);
                    filterVo.setHashMapFilter(hashMap);
                }

            } else {
                List<SelectedFilterItem> tempList = new ArrayList<>();
                SelectedFilterItem selectedFilterItem = new SelectedFilterItem();
                selectedFilterItem.filterType = item.getItemValue();
                selectedFilterItem.displayName = item.getItemValueShowName();
                selectedFilterItem.filterID = item.getItemValue();
                tempList.add(selectedFilterItem);
                hashMap.put(item.getItemType(), tempList);
                filterVo.setHashMapFilter(hashMap);
            }
        }


    }


    /**
     * Grid popup over the type 20 values. A second tap closes it; otherwise it snapshots the
     * selection, fills the grid and confirm button, and wires reset, item and dim-area taps. Each
     * change is stored at once as the PlayLine entry of filterVo; the dismiss listener restores
     * the snapshot while allowDateChange is still true, then records cachedFragments as tabItems.
     */
    private void showFilterPopup2() {

        if (cachedFragments == null || cachedFragments.size() == 0) {
            return;
        }
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        allowDateChange = true;
        // Selection at the time the popup opens, re-applied when it is dismissed
        final List<FilterItemValue> selectedItems = new ArrayList<>();
        for (int i = 0; i < cachedFragments.size(); i++) {
            FilterItemValue tagItem = (FilterItemValue) cachedFragments.get(i);
            if (tagItem.isSelected()) {
                selectedItems.add(tagItem);
            }
        }

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filterPopupView = layoutInflater.inflate(ResourceIdsMain.popupFilterGrid, null);

        // Decides the tab and reset button look below: true when any value is selected at opening.
        boolean filterLogoFlag = false;
        for (int i = 0; i < cachedFragments.size(); i++) {
            FilterItemValue tagItem = (FilterItemValue) cachedFragments.get(i);
            if (tagItem.isSelected()) {
                filterLogoFlag = true;
                break;
            }

        }


        // -1 by -1 is MATCH_PARENT in both directions.
        filterPopup = new PopupDialog(-1, -1);
        filterPopup.setContentView(filterPopupView);


        filterGridView = (AutoGridView) filterPopupView.findViewById(ResourceIds2.filterGridView);
        resetButton = (TextView) filterPopupView.findViewById(ResourceIds2.filterResetButton);
        confirmButton = (TextView) filterPopupView.findViewById(ResourceIds2.filterConfirmButton);

        filterAdapter = new FilterItemAdapter(cachedFragments, this);
        filterGridView.setAdapter(filterAdapter);
        TextSpanUtils.adjustGridViewHeight(filterGridView);


        // Count above 0: the count text and clickListener; 0: the no-products text and no click
        // action.
        String name2 = String.format(getResources().getString(AppResourceIds.filterConfirmCount), String.valueOf(productTotalCount));
        if (productTotalCount > 0) {
            confirmButton.setText(name2);
            confirmButton.setBackground(getResources().getDrawable(ResourceIds.bgConfirmEnabled));
            confirmButton.setOnClickListener(clickListener);
        } else {
            confirmButton.setText(getResources().getString(AppResourceIds.filterNoProducts));
            confirmButton.setBackgroundColor(getResources().getColor(ColorOrDimenIds.confirmDisabledBg));
            confirmButton.setOnClickListener(null);
        }

        // Dim-area tap: the popup closes, the snapshot becomes the PlayLine entry again and the
        // tags are redrawn.
        filterPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSortFragment(TabLayoutActivity.this) != null) {
                    getSortFragment(TabLayoutActivity.this).dismiss();
                    allowDateChange = true;
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.PlayLine.getCode(), selectedItems);
                    refreshFilterView(TabLayoutActivity.this);
                }
            }
        });
        // Reset: every value deselected and the PlayLine entry removed.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowDateChange = true;
                List<FilterItemValue> selectedItems = new ArrayList<>();
                for (int i = 0; i < getCachedFragments(TabLayoutActivity.this).size(); i++) {
                    ((FilterItemValue) getCachedFragments(TabLayoutActivity.this).get(i)).setIsSelected(false);
                    selectedItems.clear();
                }

                getPagerAdapter(TabLayoutActivity.this).notifyDataSetChanged();
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.PlayLine.getCode(), selectedItems);
                refreshFilterView(TabLayoutActivity.this);
            }
        });
        // An item tap flips that value and stores the new selection as the PlayLine entry.
        filterGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((FilterItemValue) getCachedFragments(TabLayoutActivity.this).get(position)).setIsSelected(!((FilterItemValue) getCachedFragments(TabLayoutActivity.this).get(position)).isSelected());

                List<FilterItemValue> selectedItems = new ArrayList<>();
                for (int i = 0; i < getCachedFragments(TabLayoutActivity.this).size(); i++) {
                    if (((FilterItemValue) getCachedFragments(TabLayoutActivity.this).get(i)).isSelected()) {
                        selectedItems.add(((FilterItemValue) getCachedFragments(TabLayoutActivity.this).get(i)));
                    }
                }

                getPagerAdapter(TabLayoutActivity.this).notifyDataSetChanged();
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.PlayLine.getCode(), selectedItems);
                refreshFilterView(TabLayoutActivity.this);
            }
        });


        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明黑色
        filterPopup.setBackgroundDrawable(dw);
        filterPopup.showAsDropDown(anchorLayout, 0, 0);


        // Restores the snapshot only if nothing cleared allowDateChange; tabItems is set either
        // way.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (allowDateChange) {
                    allowDateChange = false;
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.PlayLine.getCode(), selectedItems);
                    refreshFilterView(TabLayoutActivity.this);
                }
                applyTabList(TabLayoutActivity.this, getCachedFragments(TabLayoutActivity.this));
            }
        });

        if (!filterLogoFlag) {
            filterAllText.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextNormal));
            filterIcon.setBackground(getResources().getDrawable(ResourceIds.arrowExpandedNormal));
            if (resetButton != null) {
                resetButton.setTextColor(getResources().getColor(ColorOrDimenIds.resetTextNormal));
                resetButton.setBackground(getResources().getDrawable(ResourceIds.bgResetNormal));
            }
        } else {
            filterAllText.setTextColor(getResources().getColor(ColorOrDimenIds.filterTextSelected));
            filterIcon.setBackground(getResources().getDrawable(ResourceIds.arrowExpandedSelected));
            if (resetButton != null) {
                resetButton.setTextColor(getResources().getColor(ColorOrDimenIds.resetTextSelected));
                resetButton.setBackground(getResources().getDrawable(ResourceIds.bgResetSelected));
            }
        }
    }

    private void scheduleSortRefresh() {
        // 500 ms after the call, on the thread that made the Handler, runs
        // updateFragmentVisibility.
        new Handler().postDelayed(this::updateFragmentVisibility, 500);
    }

    private void showTypePopup() {
        // Product type popup over resultItems; choosing one sets the type, selects its tab, clears
        // the depart city to 0 and reapplies the filter highlight.
        ivBack.setImageResource(ResourceIds.arrowExpandedNormal);

        // No categories: only the arrow icon changes.
        if (resultItems == null || resultItems.size() == 0) {
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filterPopupView = layoutInflater.inflate(ResourceIdsMain.popupProductType, null);

        filterPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSubFragment(TabLayoutActivity.this) != null) {
                    getSubFragment(TabLayoutActivity.this).dismiss();
                }
            }
        });

        fragmentRecommend = new PopupDialog(-1, -1);
        fragmentRecommend.setContentView(filterPopupView);

        listViewFilter = (ListView) filterPopupView.findViewById(ResourceIds2.productTypeListView);
        ProductTypeAdapter typeAdapter = new ProductTypeAdapter(resultItems, this);
        listViewFilter.setAdapter(typeAdapter);
        listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateFilterUI(TabLayoutActivity.this, ((ResultItem) getResultItems(TabLayoutActivity.this).get(position)).getProductTypeId());
                getSearchProductParamVo(TabLayoutActivity.this).setSearchProductType(((ResultItem) getResultItems(TabLayoutActivity.this).get(position)).getProductTypeId());

                // indexOfSearchType finds the tab by result item search type; an unmatched type
                // selects tab 0.
                getTabLayout(TabLayoutActivity.this).getTabAt(indexOfSearchType(TabLayoutActivity.this, getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType())).select();
                getSearchProductParamVo(TabLayoutActivity.this).setDepartCityID(0);
                applyFilterParams(TabLayoutActivity.this, getSearchProductParamVo(TabLayoutActivity.this), getFilterVo(TabLayoutActivity.this));

                getSubFragment(TabLayoutActivity.this).dismiss();

            }
        });

        fragmentRecommend.setFocusable(true);
        fragmentRecommend.setOutsideTouchable(true);
        fragmentRecommend.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明黑色
        fragmentRecommend.setBackgroundDrawable(dw);
        fragmentRecommend.showAsDropDown(contentContainer, 0, 0);

        fragmentRecommend.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow returns to the collapsed icon when the popup closes.
                getArrowIcon(TabLayoutActivity.this).setImageResource(ResourceIds.arrowCollapsedNormal);
            }
        });


    }
    private String cityName = "";
    private String arriveCity = "";

    private void showMessageDialog(String content) {
        // Replaces any message dialog already showing; it is shown only while the activity is not
        // finishing, so no window is added to a closing screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
        loadingDialog = new Dialog(this, ExtraResourceIds.messageDialogStyle);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceIdsMain.dialogMessage, null);
        TextView contentTextView = (TextView) view.findViewById(ResourceIds2.messageText);
        TextView btnCancel = (TextView) view.findViewById(ResourceIds2.messageButton);
        contentTextView.setText(content);
        loadingDialog.setContentView(view);
        if (!isFinishing()) {
            loadingDialog.show();
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadingDialog(TabLayoutActivity.this).dismiss();
            }
        });
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }
    private List sortItems;

    private void showSortPopup() {

        // Sort popup over the current page's sort items. With no sort chosen (both -1) the first
        // item is marked; otherwise only the item whose index and total equal sortBy and sortType.
        // A choice marks it alone, sets the label, sortType, page 0 and sortBy, schedules the
        // delayed refresh and reloads the page with the depart city id as first argument. No
        // current page: no popup.
        if (productListFragment == null) {
            return;
        }

        sortItems = productListFragment.buildSortItems(this);
        if (searchProductParamVo.getSortBy() == -1 && searchProductParamVo.getSortType() == -1) {
            ((ProductListState) sortItems.get(0)).setEnabled(true);
        } else {
            for (int i = 0; i < sortItems.size(); i++) {
                if (((ProductListState) sortItems.get(i)).getIndex() == (searchProductParamVo.getSortBy()) && ((ProductListState) sortItems.get(i)).getTotal() == (searchProductParamVo.getSortType())) {
                    ((ProductListState) sortItems.get(i)).setEnabled(true);
                } else {
                    ((ProductListState) sortItems.get(i)).setEnabled(false);
                }
            }

        }


        filterIcon2.setBackground(getResources().getDrawable(ResourceIds.arrowExpandedSelected));
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(ResourceIdsMain.popupSortList, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getTabItem(TabLayoutActivity.this) != null) {
                    getTabItem(TabLayoutActivity.this).dismiss();
                }

            }
        });
        fragmentDepart = new PopupDialog(-1, -1);
        fragmentDepart.setContentView(view);
        ListView departListView = (ListView) view.findViewById(ResourceIds2.sortListView);
        SortListAdapter departAdapter = new SortListAdapter(sortItems, this);
        departListView.setAdapter(departAdapter);
        departListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < getSortItems(TabLayoutActivity.this).size(); i++) {
                    ((ProductListState) getSortItems(TabLayoutActivity.this).get(i)).setEnabled(false);
                }
                ((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).setEnabled(true);
                getSortNameText(TabLayoutActivity.this).setText(((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).getKeyword());
                getSearchProductParamVo(TabLayoutActivity.this).setSortType(((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).getTotal());
                getSearchProductParamVo(TabLayoutActivity.this).setPageIndex(0);
                getSearchProductParamVo(TabLayoutActivity.this).setSortBy(((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).getIndex());
                refreshSortOptions(TabLayoutActivity.this);
                getProductListFragment(TabLayoutActivity.this).loadProducts(getDepartCityId(TabLayoutActivity.this), getSearchProductParamVo(TabLayoutActivity.this), getFilterVo(TabLayoutActivity.this), getFilterCallbacks(TabLayoutActivity.this), new ProductClickListener() {
                    @Override
                    public void onProductClick(ProductView productView) {

                    }
                });
                getTabItem(TabLayoutActivity.this).dismiss();
            }
        });
        fragmentDepart.setFocusable(true);
        fragmentDepart.setOutsideTouchable(true);
        fragmentDepart.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明黑色
        fragmentDepart.setBackgroundDrawable(dw);
        // Drops 1 px below anchorLayout.
        fragmentDepart.showAsDropDown(anchorLayout, 0, 1);
        fragmentDepart.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow is set to the collapsed selected icon on close.
                getSortIcon(TabLayoutActivity.this).setBackground(getResources().getDrawable(ResourceIds.arrowCollapsedSelected));
            }
        });
    }

    static boolean isFilterChanged(TabLayoutActivity activity) {
        return activity.filterChanged;
    }

    static void setFragmentAdapter(TabLayoutActivity activity, FragmentAdapter mFragmentAdapteradapter) {
        activity.mFragmentAdapteradapter = mFragmentAdapteradapter;
    }

    static List getChannelTabs(TabLayoutActivity activity) {
        return activity.channelTabs;
    }

    static void setCityName(TabLayoutActivity activity, String cityName) {
        activity.cityName = cityName;
    }

    static boolean isFilterChanged3(TabLayoutActivity activity) {
        return activity.filterChanged3;
    }

    static void setFromTabSwitch(TabLayoutActivity activity, boolean fromTabSwitch) {
        activity.fromTabSwitch = fromTabSwitch;
    }

    static void setCachedIndex(TabLayoutActivity activity, int cachedIndex) {
        activity.cachedIndex = cachedIndex;
    }

    static ImageView getBackIcon2(TabLayoutActivity activity) {
        return activity.backIcon2;
    }

    static void setFilterItems2(TabLayoutActivity activity, List list) {
        activity.filterItems2 = list;
    }
    List cityList = new ArrayList<>();
    private RelativeLayout dimLayout;
    private ListView itemListView;
    private List sourceItems;
    /**
     * Horizontal spacing for the more popup's strip, in pixels: the first child gets leftEdge, the
     * child at spanCount - 1 gets rightEdge, every other side gets spacing. With 3 items, spacing
     * 10 and edges 45, item 0 is 45/10, item 1 is 10/10 and item 2 is 10/45.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;
        private int rightEdge;
        private int leftEdge;

        public GridSpacingItemDecoration(int spacing, int spanCount, int leftEdge, int rightEdge) {
            this.spacing = spacing;
            this.spanCount = spanCount;
            this.leftEdge = leftEdge;
            this.rightEdge = rightEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.left = leftEdge;
            } else {
                outRect.left = spacing;
            }

            if (parent.getChildPosition(view) == spanCount - 1) {
                outRect.right = rightEdge;
            } else {
                outRect.right = spacing;
            }
        }
    }

    private void showMorePopup() {
        // Top menu popup: home, mine, order, feedback, share and a strip of history or collection
        // products. The strip's rows show according to isCityLoaded and hidden, and its items come
        // from filterItems2 or resultItems2.
        View popupView = LayoutInflater.from(this).inflate(ResourceIdsMain.popup_product_list_more, null, false);
        sortPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView dimBackground = (ImageView) popupView.findViewById(ResourceIds2.iv_more_close);
        RelativeLayout btn0 = (RelativeLayout) popupView.findViewById(ResourceIds2.rl_more_home);
        RelativeLayout btn1 = (RelativeLayout) popupView.findViewById(ResourceIds2.rl_more_mine);
        RelativeLayout btn3 = (RelativeLayout) popupView.findViewById(ResourceIds2.rl_more_order);
        RelativeLayout btn4 = (RelativeLayout) popupView.findViewById(ResourceIds2.rl_more_feedback);
        RelativeLayout btnSearch = (RelativeLayout) popupView.findViewById(ResourceIds2.rl_more_share);
        btnSearch.setVisibility(View.VISIBLE);
        LinearLayout VisitedLocalLine = (LinearLayout) popupView.findViewById(ResourceIds2.ll_more_visited);
        View vistiedBottomView = popupView.findViewById(ResourceIds2.view_visited_indicator);
        LinearLayout TourGfLocalLine = (LinearLayout) popupView.findViewById(ResourceIds2.ll_more_collection);
        View tourgfBottomView = popupView.findViewById(ResourceIds2.view_collection_indicator);
        RecyclerView recyCity = (RecyclerView) popupView.findViewById(ResourceIds2.rv_more_products);
        MessageRedPointView redoint = (MessageRedPointView) popupView.findViewById(ResourceIds2.red_point_view);
        redoint.refresh();
        if (isCityLoaded) {
            VisitedLocalLine.setVisibility(View.VISIBLE);
        } else {
            VisitedLocalLine.setVisibility(View.GONE);
        }
        if (hidden) {
            TourGfLocalLine.setVisibility(View.VISIBLE);
        } else {
            TourGfLocalLine.setVisibility(View.GONE);
        }
        // cityList is emptied and refilled in place rather than replaced.
        if (isCityLoaded) {
            if (cityList != null) {
                cityList.clear();
            }
            cityList.addAll(filterItems2);
        } else {
            if (hidden) {
                if (cityList != null) {
                    cityList.clear();
                }
                cityList.addAll(resultItems2);
            }
        }
        if (cityList != null && cityList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TabLayoutActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyCity.setLayoutManager(linearLayoutManager);
            if (recyCity.getItemDecorationCount() > 0) {
                if (recyCity.getItemDecorationAt(0) == null) {
                    recyCity.addItemDecoration(new GridSpacingItemDecoration(10, cityList.size(), 45, 45));
                }
            } else {
                recyCity.addItemDecoration(new GridSpacingItemDecoration(10, cityList.size(), 45, 45));
            }
            moreProductAdapter = new MyProductDetailMoreProductListAdapter(TabLayoutActivity.this, cityList);
            moreProductAdapter.setOnItemClickListener(new MyProductDetailMoreProductListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view) {
                    // A product tap opens the native detail for corner mark 1, otherwise its web
                    // URL (nothing for an empty or "null" URL) in the internal or the legacy web
                    // screen. A tap at cityList.size(), just past the products, opens the full
                    // history (pageIndex 0) or collection (1) list.
                    if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                        getSortPopup(TabLayoutActivity.this).dismiss();
                    }
                    int position = recyCity.getChildAdapterPosition(view);
                    if (position < cityList.size()) {
                        if (((HistoryProductVo) cityList.get(position)).getProductCornerMark() == 1) {
                            Intent intent = new Intent(TabLayoutActivity.this, MyGroupProductDetailActivity.class);
                            intent.putExtra("productId", ((HistoryProductVo) cityList.get(position)).getProductId() + "");
                            startActivity(intent);
                        } else {
                            String url = ((HistoryProductVo) cityList.get(position)).getProductUrlForWap();
                            if (url == null || url.equals("") || url.equals("null")) {
                                return;
                            }
                            if (AppUtils.isInternalUrl(url)) {
                                Intent intent = new Intent(TabLayoutActivity.this, ThirdWebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(TabLayoutActivity.this, OldWapTempActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    } else if (position == cityList.size()) {
                        if (pageIndex == 0) {
                            Intent intent = new Intent(TabLayoutActivity.this, MyaoyouHomeHistoryActivity.class);
                            startActivity(intent);
                        } else if (pageIndex == 1) {
                            Intent intent = new Intent(TabLayoutActivity.this, MyaoyouHomeCollectionActivity.class);
                            startActivity(intent);
                        }

                    }
                }
            });
            recyCity.setAdapter(moreProductAdapter);
        }


        // Switching strip rows swaps cityList's content, tells the adapter and moves the
        // indicator; pageIndex follows the row.
        VisitedLocalLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 0;
                if (cityList != null) {
                    cityList.clear();
                }
                cityList.addAll(getProductItems(TabLayoutActivity.this));
                moreProductAdapter.notifyDataSetChanged();
                vistiedBottomView.setVisibility(View.VISIBLE);
                tourgfBottomView.setVisibility(View.INVISIBLE);
            }
        });
        TourGfLocalLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                if (cityList != null) {
                    cityList.clear();
                }
                cityList.addAll(getRecommendList(TabLayoutActivity.this));
                moreProductAdapter.notifyDataSetChanged();
                vistiedBottomView.setVisibility(View.INVISIBLE);
                tourgfBottomView.setVisibility(View.VISIBLE);
            }
        });

        dimBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TabLayoutActivity.this, HomeActivity.class);
                // The home tab index is set through a static field before HomeActivity starts.
                HomeActivity.pendingHomeTab = 0;
                startActivity(intent);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
                // Home and order close this screen; mine and feedback keep it open.
                finish();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TabLayoutActivity.this, HomeActivity.class);
                intent.putExtra("my_home", 2);
                startActivity(intent);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openOrderWeb(TabLayoutActivity.this,1);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
                finish();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TabLayoutActivity.this, MyCynerixFeedbackNewActivity.class);
                startActivity(intent);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share link: search page followed by the label ids ("l...") or the title ("k...")
                setTag(TabLayoutActivity.this, "https://m.tours.example/search/result.html?s=b1-");
                // Label part of the share link: "l" with comma-joined label ids, else "k" with the
                // title. Ids [12, 34] give "l12,34", [5] gives "l5", no ids with title T give
                // "kT". The stored link is cityName2 plus this label, and the share sheet opens
                // only when cityName2 is non-empty.
                String label = "";
                if (getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList() != null
                        && getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().size() > 0) {
                    label = label + "l";
                    for (int i = 0; i < getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().size(); i++) {
                        if (getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().size() == 1) {
                            label = label + String.valueOf(getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().get(i));
                        } else if (i == getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().size() - 1) {
                            label = label + String.valueOf(getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().get(i));
                        } else {
                            label = label + String.valueOf(getSearchProductParamVo(TabLayoutActivity.this).getLabelIDList().get(i)) + ",";
                        }
                    }
                } else {
                    label = "k" + getSearchProductParamVo(TabLayoutActivity.this).getTitle();
                }
                LogUtil.log("label==" + label);
                setTag(TabLayoutActivity.this, getCityName2(TabLayoutActivity.this) + label);
                LogUtil.log("shareStr==" + getCityName2(TabLayoutActivity.this));
                if (getCityName2(TabLayoutActivity.this) != null && !getCityName2(TabLayoutActivity.this).equals("")) {
                    showShareBar();
                    getShareBar(TabLayoutActivity.this).show();
                    if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                        getSortPopup(TabLayoutActivity.this).dismiss();
                    }
                }

            }
        });
        // No clipping lets the window reach the top edge; no background, with outside touch and
        // focus, makes outside taps or back close it. Shown at the top of backButton's window.
        sortPopup.setClippingEnabled(false);
        sortPopup.setBackgroundDrawable(null);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setAnimationStyle(ExtraResourceIds.PopupTopAnimation);
        sortPopup.showAtLocation(backButton, Gravity.TOP, 0, 0);
    }
    private View backButton;
    private List cachedItems;

    static ImageView getFilterIcon2(TabLayoutActivity activity) {
        return activity.filterIcon2;
    }

    static void setCachedSortType(TabLayoutActivity activity, int sortType) {
        activity.cachedSortType = sortType;
    }

    static ImageView getIvBack(TabLayoutActivity activity) {
        return activity.ivBack;
    }

    static void setProductListFragment(TabLayoutActivity activity, SearchListView productListFragment) {
        activity.productListFragment = productListFragment;
    }

    static int getCurrentPageIndex(TabLayoutActivity activity) {
        return activity.currentPageIndex;
    }

    static void setCachedItems(TabLayoutActivity activity, List items) {
        activity.cachedItems = items;
    }

    static List getSourceItems(TabLayoutActivity activity) {
        return activity.sourceItems;
    }

    static void setSearchProductParamVo(TabLayoutActivity activity, SearchProductParamVo searchProductParamVo) {
        activity.searchProductParamVo = searchProductParamVo;
    }

    private int resolveSpanCount(int size) {
        return 3;
    }
    private List normalizeFilterItems(List filterItems, int type) {
        // Copies the non-null values in order, giving type as item type to those with 0 or less;
        // the originals are changed in place. Types [0, 5, -1] with type 7 become [7, 5, 7].
        List normalized = new ArrayList();
        if (filterItems != null) {
            for (int i = 0; i < filterItems.size(); i++) {
                FilterItemValue item = (FilterItemValue) filterItems.get(i);
                if (item != null) {
                    if (item.getItemType() <= 0) {
                        item.setItemType(type);
                    }
                    normalized.add(item);
                }
            }
        }
        return normalized;
    }

    private int resolveFilterType(int position, String tag) {
        return 1;
    }

    public boolean hasFilters() {
        return hasFilters;
    }

    private NormalSearchParamVo buildNormalSearchParam(SearchProductParamVo searchProductParamVo) {
        // Keyword when non-empty; label ids when any, else unmatched keywords, never both; depart
        // city in every case. Labels [12] with keywords [x] send only 12.
        NormalSearchParamVo normalSearchParamVo = new NormalSearchParamVo();
        if (searchProductParamVo.getKeyWord() != null && !searchProductParamVo.getKeyWord().equals("")) {
            normalSearchParamVo.setKeyWord(searchProductParamVo.getKeyWord());
        }
        if (searchProductParamVo.getLabelIDList() != null && searchProductParamVo.getLabelIDList().size() > 0) {
            normalSearchParamVo.setLableID(searchProductParamVo.getLabelIDList());
        } else if (searchProductParamVo.getDisMatchedKeywords() != null && searchProductParamVo.getDisMatchedKeywords().size() > 0) {
            normalSearchParamVo.setDisMatchedKeywords(searchProductParamVo.getDisMatchedKeywords());
        }
        normalSearchParamVo.setDeptCity(searchProductParamVo.getDepartCityID());
        return normalSearchParamVo;
    }

    private String cityName2 = "";

    public LinearLayout getContentLayout() {
        return contentLayout;
    }
    private void applyFilterVo(FilterVo filterVo) {
        // A non-null filter with anything set takes the current PlayLine, ProductDay, Holiday and
        // YearMonth entries and dates in place of its own, then replaces filterVo: incoming
        // {other: [y]} with current {PlayLine: [x], start D} ends as {other: [y], PlayLine: [x]},
        // start D. A non-null empty filter replaces filterVo as is. Null resets the sort choice
        // and reloads the current page.
        if (filterVo != null) {
            if ((filterVo.getEndDate() != null || filterVo.getStartDate() != null || filterVo.getHashMapFilter().size() != 0||filterVo.getMaxPrice()!=0||filterVo.getMinPrice()!=0)) {

                List<SelectedFilterItem> filterYMItem = this.filterVo.getHashMapFilter().get(FilterItemTypeEnum.PlayLine.getCode());

                if (filterYMItem != null && filterYMItem.size() > 0) {
                    filterVo.getHashMapFilter().put(FilterItemTypeEnum.PlayLine.getCode(), filterYMItem);
                }
                filterYMItem = this.filterVo.getHashMapFilter().get(FilterItemTypeEnum.ProductDay.getCode());
                if (filterYMItem != null && filterYMItem.size() > 0) {
                    filterVo.getHashMapFilter().put(FilterItemTypeEnum.ProductDay.getCode(), filterYMItem);
                }
                filterYMItem = this.filterVo.getHashMapFilter().get(FilterItemTypeEnum.Holiday.getCode());
                if (filterYMItem != null && filterYMItem.size() > 0) {
                    filterVo.getHashMapFilter().put(FilterItemTypeEnum.Holiday.getCode(), filterYMItem);
                }

                filterYMItem = this.filterVo.getHashMapFilter().get(FilterItemTypeEnum.YearMonth.getCode());
                if (filterYMItem != null && filterYMItem.size() > 0) {
                    filterVo.getHashMapFilter().put(FilterItemTypeEnum.YearMonth.getCode(), filterYMItem);
                }
                if (this.filterVo.getStartDate() != null)
                    filterVo.setStartDate(this.filterVo.getStartDate());
                if (this.filterVo.getEndDate() != null)
                    filterVo.setEndDate(this.filterVo.getEndDate());
            }
        }
        if (filterVo != null){
            this.filterVo = filterVo;
                    }else {
            resetSelection();
            // Needs a current page; the load uses currentPageIndex, the shared params, the held
            // filter and clickHandler.
            productListFragment.loadProducts(currentPageIndex, searchProductParamVo, this.filterVo, clickHandler, new ProductViewCallback() {
                @Override
                public void onProductView(ProductView productView) {

                }
            });
        }
    }

    /**
     * Product type used when the answer's type is not 1, 2, 3 or 9, and the fallback target type
     * for the tab selection in searchProducts.
     */
    private static final int DEFAULT_PRODUCT_TYPE = 1;
    private static final String SHARE_IMAGE_URL = "http://images1.travelsite.example/share/hotelchannel.png";
    private static final String DEFAULT_SHARE_TITLE = "畅行旅行";
    private static final String DEFAULT_SHARE_CONTENT = "我在畅行网发现好品质旅游，好旅游上畅行";
    /**
     * Size of the share channel array filled in showShareBar.
     */
    private static final int SHARE_ITEM_COUNT = 8;
    private PopupDialog popupDialog;
    private List productItems;
    private View coverView;
    /**
     * Keeps searchProducts from sending a second request while one runs; both callbacks clear it.
     */
    private boolean isLoading = false;
    private String shareUrl;

    public void searchProducts() {
        // Screen-wide search through the product-page request with the current filter. The answer
        // sets label data and depart city, caches the first page for its product type, rebuilds
        // filterVo from the values the answer marks selected, and rebuilds categories, pages and
        // tabs as initSearchView does, with tab selection run after layout.
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.filterHelper.loadNoResultProducts(this, this.labelQueryType, this.searchProductParamVo, this.filterVo, new ResultCallback() {
            public void onSuccess(SearchMoreProudictVo data) {
                TabLayoutActivity.setLoading(TabLayoutActivity.this, false);
                TabLayoutActivity.setLabelQueryType(TabLayoutActivity.this, data.getLabelQueryType());
                TabLayoutActivity.setDepartCityLabelId(TabLayoutActivity.this, data.getDepartCityLabelID());
                TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).setDepartCityLabelID(TabLayoutActivity.getDepartCityLabelId(TabLayoutActivity.this));
                TabLayoutActivity.handleMoreProductResult(TabLayoutActivity.this, data);
                List<ProductView> productList = data.getProductList();
                boolean hasProducts = (productList != null && !productList.isEmpty());
                int totalCount = data.getProductTotalCount();
                // No products and a total of 0: tabs reset, sort bar and result panels hidden,
                // nothing else changes.
                if (!hasProducts && totalCount == 0) {
                    TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                    TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
                    TabLayoutActivity.this.hideResultPanels();
                    return;
                }
                int productType = TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType();
                // Only these product types are kept; anything else falls back to the default type
                if (productType != DEFAULT_PRODUCT_TYPE && productType != 2 && productType != 3 && productType != 9) {
                    productType = DEFAULT_PRODUCT_TYPE;
                }
                if (hasProducts) {
                    // The count is taken before removeDuplicateProducts runs, so it is the size of
                    // the list as received.
                    TabLayoutActivity.setProductCount(TabLayoutActivity.this, productList.size());
                    ProductListHelper.removeDuplicateProducts(productList);
                    if (!productList.isEmpty()) {
                        productList.get(0).setHideTopDivider(true);
                    }
                    // The list becomes cachedProducts and its type cachedSortType
                    // (setSearchProductType writes that field), so the next searchWithDefaultSort
                    // for this type reuses it once.
                    TabLayoutActivity.setProductList(TabLayoutActivity.this, productList);
                    TabLayoutActivity.setSearchProductType(TabLayoutActivity.this, productType);
                    TabLayoutActivity.setTagsDirty(TabLayoutActivity.this, true);
                } else {
                    TabLayoutActivity.setProductList(TabLayoutActivity.this, null);
                    TabLayoutActivity.setSearchProductType(TabLayoutActivity.this, -1);
                    TabLayoutActivity.setProductCount(TabLayoutActivity.this, 0);
                    TabLayoutActivity.setTagsDirty(TabLayoutActivity.this, false);
                }

                int resultCode = data.getSearchResultCode();
                String departCityName = data.getDepartCityName();
                TabLayoutActivity.setDepartCityName(TabLayoutActivity.this, departCityName);
                // For result code 129 the recommended city's label id replaces the depart city
                // label id and isFilterChanged is set, which lets onPageSelected show the depart
                // city tip.
                if (resultCode == 129) {
                    TabLayoutActivity.setDepartCityLabelId(TabLayoutActivity.this, data.getRecommendCityLabelID());
                    TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).setDepartCityLabelID(TabLayoutActivity.getDepartCityLabelId(TabLayoutActivity.this));
                    TabLayoutActivity.setFilterChanged(TabLayoutActivity.this, true);
                }

                List<NewFilterItemValue> newFilterValues = data.getNewFilterItemValues();
                List<FilterItemVo> filterItems = data.getFilterItemVoList();
                if (filterItems != null && filterItems.size() > 0) {
                    // filterVo starts over: each item type except 1 gets the values the answer
                    // marks selected, and types with none get no entry.
                    TabLayoutActivity.setFilterVo(TabLayoutActivity.this, new FilterVo());
                    HashMap<Integer, List<SelectedFilterItem>> filterMap = TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getHashMapFilter();
                    for (int i = 0; i < filterItems.size(); i++) {
                        FilterItemVo filterItem = filterItems.get(i);
                        int itemType = filterItem.getItemType();
                        // Type 1 selections (depart city) are not copied into the map.
                        if (itemType != 1) {
                            List<FilterItemValue> values = filterItem.getItemValueList();
                            List<SelectedFilterItem> selectedItems = new ArrayList();
                            if (values != null && values.size() > 0) {
                                int N = values.size();
                                for (int j = 0; j < N; j++) {
                                    FilterItemValue value = values.get(j);
                                    if (value.isSelected()) {
                                        SelectedFilterItem item = new SelectedFilterItem();
                                        item.filterID = value.getValue();
                                        item.filterType = value.getValue();
                                        item.displayName = value.getShowName();
                                        selectedItems.add(item);
                                    }
                                }
                                if (selectedItems.size() > 0) {
                                    filterMap.put(itemType, selectedItems);
                                }
                            }
                        }
                    }
                    // The same items are then bound as a filter answer, with this answer's total
                    // count.
                    FilterListVo filterListVo = new FilterListVo(null);
                    filterListVo.setFilterItemVoList(filterItems);
                    filterListVo.setNewFilterItemValues(newFilterValues);
                    filterListVo.setProductTotalCount(data.getProductTotalCount());
                    TabLayoutActivity.applyFilterListVo(TabLayoutActivity.this, filterListVo);
                }

                TabLayoutActivity.setResultItems(TabLayoutActivity.this, data.getSearchCategoryTotalList());
                // No categories but products: a single ALL category titled "全部" with the list's
                // size is made, and the search switches to ALL.
                if ((TabLayoutActivity.getResultItems(TabLayoutActivity.this) == null || TabLayoutActivity.getResultItems(TabLayoutActivity.this).isEmpty()) && hasProducts) {
                    TabLayoutActivity.setResultItems(TabLayoutActivity.this, new ArrayList());
                    ResultItem allItem = new ResultItem();
                    allItem.setSearchType(SearchProductTypeEnum.ALL.getCode());
                    allItem.setProductTypeId(SearchProductTypeEnum.ALL.getCode());
                    allItem.setProductTypeTitle("全部");
                    allItem.setProductCount(productList.size());
                    TabLayoutActivity.getResultItems(TabLayoutActivity.this).add(allItem);
                    TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                    TabLayoutActivity.setSearchProductType(TabLayoutActivity.this, SearchProductTypeEnum.ALL.getCode());
                    TabLayoutActivity.setTagsDirty(TabLayoutActivity.this, true);
                    TabLayoutActivity.setProductList(TabLayoutActivity.this, productList);
                }
                // Still no categories: tabs reset, panels and sort bar hidden.
                if (TabLayoutActivity.getResultItems(TabLayoutActivity.this) == null || TabLayoutActivity.getResultItems(TabLayoutActivity.this).size() <= 0) {
                    TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                    TabLayoutActivity.this.hideResultPanels();
                    TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
                    return;
                }
                TabLayoutActivity.setFragments(TabLayoutActivity.this, new ArrayList());
                // The first DISCOUNT category is removed; unlike initSearchView, no special-offer
                // data is read from it.
                for (int i = 0; i < TabLayoutActivity.getResultItems(TabLayoutActivity.this).size(); i++) {
                    if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.DISCOUNT.getCode()) {
                        TabLayoutActivity.getResultItems(TabLayoutActivity.this).remove(i);
                        break;
                    }
                }
                // Only a DISCOUNT category existed: tabs reset and the sort bar hidden.
                if (TabLayoutActivity.getResultItems(TabLayoutActivity.this).size() == 0) {
                    TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                    TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
                    return;
                }

                // First category ALL for an ALL search: hasMoreProducts is set for the tip check.
                if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(0)).getSearchType() == SearchProductTypeEnum.ALL.getCode() && TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType() == SearchProductTypeEnum.ALL.getCode()) {
                    TabLayoutActivity.setHasMoreProducts(TabLayoutActivity.this, true);
                }
                // Old tabs are removed before the new ones are added.
                TabLayoutActivity.getTabLayout(TabLayoutActivity.this).removeAllTabs();
                for (int i = 0; i < TabLayoutActivity.getResultItems(TabLayoutActivity.this).size(); i++) {
                    if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.DISCOUNT.getCode()) {
                        continue;
                    }
                    if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.ALL.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new QuanBuFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.FREE.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new SearchListFragment5());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.GROUP.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new GenTuanFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.HalfSelfHelp.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new HalfSelfHelpFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.COSTA.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new ProductListFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.LOCAL.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new LocalFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.DESTGROUP.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new DestGroupFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.TRANSFER.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new ProductSearchListFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.VISA.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new SearchListFragment4());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.TICKET.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new SearchListFragment2());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.HOTEL.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new SearchListFragment());
                    } else {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new DefaultSearchFragment());
                    }
                    TabLayoutActivity.getTabLayout(TabLayoutActivity.this).addTab(TabLayoutActivity.getTabLayout(TabLayoutActivity.this).newTab().setText(((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getProductTypeTitle()));
                }

                TabLayoutActivity.setFragmentAdapter(TabLayoutActivity.this, new FragmentAdapter(TabLayoutActivity.this.getSupportFragmentManager(), TabLayoutActivity.getFragments(TabLayoutActivity.this), TabLayoutActivity.getResultItems(TabLayoutActivity.this)));
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).setAdapter(TabLayoutActivity.getFragmentAdapter(TabLayoutActivity.this));
                TabLayoutActivity.getTabLayout(TabLayoutActivity.this).setupWithViewPager(TabLayoutActivity.getViewPager(TabLayoutActivity.this));
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).setOffscreenPageLimit(TabLayoutActivity.getFragments(TabLayoutActivity.this).size() - 1);
                // Re-register so the listener is attached only once
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).removeOnPageChangeListener(TabLayoutActivity.this.pageChangeListener);
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).addOnPageChangeListener(TabLayoutActivity.this.pageChangeListener);
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        // Target type: searchType when above 0, else the default type 1.
                        int selectedType = TabLayoutActivity.getSelectedSearchType(TabLayoutActivity.this) > 0 ? TabLayoutActivity.getSelectedSearchType(TabLayoutActivity.this) : TabLayoutActivity.getDefaultSearchType(TabLayoutActivity.this);
                        for (int i = 0; i < TabLayoutActivity.getTabLayout(TabLayoutActivity.this).getTabCount(); i++) {
                            int tabType = ((SearchListView) TabLayoutActivity.getFragments(TabLayoutActivity.this).get(i)).getProductType().getCode();
                            if (tabType == selectedType) {
                                TabLayout.Tab tab = TabLayoutActivity.getTabLayout(TabLayoutActivity.this).getTabAt(i);
                                if (tab != null) {
                                    // Selecting the tab that is already current causes no page
                                    // change, so onPageSelected is called directly instead.
                                    if (TabLayoutActivity.getViewPager(TabLayoutActivity.this).getCurrentItem() == i) {
                                        TabLayoutActivity.this.pageChangeListener.onPageSelected(i);
                                    } else {
                                        tab.select();
                                    }
                                    return;
                                }
                            } else if (tabType == SearchProductTypeEnum.TONGYONG.getCode()) {
                                TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).setSearchProductType(SearchProductTypeEnum.ALL.getCode());
                                if (TabLayoutActivity.getViewPager(TabLayoutActivity.this).getCurrentItem() == 0) {
                                    TabLayoutActivity.this.pageChangeListener.onPageSelected(0);
                                } else {
                                    TabLayoutActivity.getTabLayout(TabLayoutActivity.this).getTabAt(0).select();
                                }
                                return;
                            }
                        }
                        // No page matched: the current page is reported as selected.
                        TabLayoutActivity.this.pageChangeListener.onPageSelected(TabLayoutActivity.getViewPager(TabLayoutActivity.this).getCurrentItem());
                    }
                });

                TabLayoutActivity.updateFilterUI(TabLayoutActivity.this, TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType());
                // Runs before the posted task, which sets selectedTabIndex again through
                // onPageSelected.
                TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                TabLayoutActivity.this.hideResultPanels();
            }

            @Override
            public void callback(Object result) {
                onSuccess((SearchMoreProudictVo) result);
            }
        }, new ResultCallback() {
            public void onFailure(String error) {
                // Failure: the loading flag is cleared, panels hidden and the retry view shown.
                TabLayoutActivity.setLoading(TabLayoutActivity.this, false);
                TabLayoutActivity.this.hideResultPanels();
                TabLayoutActivity.this.showRetryState();
            }

            @Override
            public void callback(Object result) {
                onFailure((String) result);
            }
        });
    }


    public int getPageIndex() {
        return pageIndex;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSecondaryTitle() {
        return arriveCity;
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public String getPageTitle() {
        return title;
    }

    /**
     * Whether the list came from a special-price search (the SEARCH_SPECIAL extra); the product
     * adapters then show the special-price block.
     */
    public boolean isShowSpecialPrice() {
        return isSpecialSearch;
    }

    /**
     * Same as isShowSpecialPrice: the air/special-price block is shown only for a special search.
     */
    public boolean isAirEnabled() {
        return isSpecialSearch;
    }

    protected void initShare(UmengShareHelper share, String title, String content) {
        // Keeps the helper in the share helper field the share bar handlers cast, and sets its
        // title and content.
        shareUmeng = share;
        share.setShareContent(title, content);
    }

    public void showShareBar() {
        // Fills the share sheet: fixed image, the search title or a default one, default content
        // and shareUrl, with eight channel keys in a fixed order. Each channel handler casts the
        // share helper to SocialShare, the type onCreate passes to initShare.
        ShareData shareData = new ShareData();
        shareData.imageUrl = SHARE_IMAGE_URL;
        if (searchProductParamVo.getTitle() != null && !searchProductParamVo.getTitle().equals("")) {
            shareData.title = searchProductParamVo.getTitle();
        } else {
            shareData.title = DEFAULT_SHARE_TITLE;
        }
        shareData.content = DEFAULT_SHARE_CONTENT;
        // shareUrl is the link the more popup's share entry set just before.
        shareData.url = shareUrl;
        String[] channels = new String[SHARE_ITEM_COUNT];
        channels[0] = "weixin_share";
        channels[1] = "qq_friends";
        channels[2] = "pengy_share";
        channels[3] = "weixin_collect";
        channels[4] = "weib_share";
        channels[5] = "qq_zone";
        channels[6] = "duanx_share";
        channels[7] = "lianjie_share";
        shareData.platforms = channels;
        shareBar.setData(shareData);
        shareBar.setOnShareClickListener(new ShareBar.OnShareClickListener() {
            @Override
            public void shareWeixin(String channel, String title, String content, String url) {
                ((SocialShare) shareUmeng).shareWeixinWithDefaultImage(TabLayoutActivity.this, channel, title, content, url, false);
            }

            @Override
            public void shareSms(String channel, String title, String content) {
                ((SocialShare) shareUmeng).shareSms(channel, title, content);
            }

            @Override
            public void shareQqFriends(String channel, String title, String content, String url) {
                ((SocialShare) shareUmeng).shareToQQ(channel, title, content, url);
            }

            @Override
            public void shareQqZone(String channel, String title, String content, String url) {
                ((SocialShare) shareUmeng).shareToQZoneWithImage(channel, title, content, url, false);
            }

            @Override
            public void shareWeixinMoments(String channel, String title, String content, String url) {
                ((SocialShare) shareUmeng).shareToWeixinCircle(channel, title, content, url);
            }

            @Override
            public void shareLink(String channel, String title) {
                ((SocialShare) shareUmeng).shareLink(channel, title);
            }

            @Override
            public void collectWeixin(String channel, String title, String content, String url) {
                ((SocialShare) shareUmeng).shareQrCodeWithFlag(channel, title, content, url, false);
            }

            @Override
            public void shareWeibo(String channel, String title, String content) {
                ((SocialShare) shareUmeng).shareToSina(channel, title, content);
            }
        });
    }
    private TextView resultCountText;
    private RelativeLayout overlayLayout;
    private List tabList;
    private RelativeLayout filterPanelContainer;
    private LinearLayout layoutFilterList;
    private ImageView dateIcon;
    private LinearLayout calendarLayout;
    int currentIndex = 0;
    /**
     * One-shot total count for onFirstPageLoaded; 0 means none stored.
     */
    private int cachedTotalCount = 0;
    /**
     * A load-more request is running; onLoadMore sets it and the load-more callbacks clear it.
     */
    private boolean isRequesting = false;
    private String departCity = "";

    @Override
    protected void initData() {
        // Dismisses the network error popup, asks for the filter list and rebinds the current
        // page, if there is one, with the held params and filter.
        dismissNetworkErrorPopup();
        requestFilterList();
        if (productListFragment != null) productListFragment.bind(currentPageIndex, searchProductParamVo, filterVo, clickHandler, new ProductViewCallback() {
            @Override
            public void onProductView(ProductView view) {}
        });
    }

    public void setFilterPanelVisibility(int visibility) {
        // Anything other than VISIBLE, INVISIBLE included, becomes GONE.
        if (visibility == View.VISIBLE) {
            filterPanelContainer.setVisibility(View.VISIBLE);
            return;
        }
        filterPanelContainer.setVisibility(View.GONE);
    }

    public boolean onLoadMore(final ProductListHelper.ListHost host) {
        // With a host that has more pages: a running request answers true without another;
        // otherwise load-more starts, and its callback keeps auto load-more on while pages remain
        // or turns it off.
        if (host != null && host.hasMore()) {
            if (isRequesting) {
                return true;
            }
            isRequesting = true;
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
        return false;
    }

    public boolean onFirstPageLoaded(ProductListHelper.ListHost host, int totalCount, int pageSize) {
        if (host == null) {
            return false;
        }
        // Marks the host loaded on page 1 before working out whether more pages follow.
        host.setLoaded(true);
        host.setPageIndex(1);
        // A total count stored beforehand replaces the reported one once
        int storedCount = cachedTotalCount;
        // Stored 0 and reported 45 use 45; stored 30 uses 30 and the store drops back to 0 for
        // later calls.
        int count = storedCount > 0 ? storedCount : totalCount;
        cachedTotalCount = 0;
        boolean hasMore = ProductListHelper.hasMorePages(count, pageSize);
        host.setHasMore(hasMore);
        return hasMore;
    }

    /**
     * Wires the tab clicks, then shows the banner, builds the search (reading the intent) and
     * starts the history and collection requests. bottomBar opens the sort popup, filterContainer
     * schedules the delayed refresh, firstFilterLayout hides the loading view, contentContainer
     * requests the filter list and dateFilterLayout opens the second filter popup.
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
        dateFilterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                callShowFilterPopup(TabLayoutActivity.this);
            }
        });
        showBannerImage();
        initSearchView(0);
        loadProductData();
    }

    public void buildFilterViews() {
        // Rebuilds the second popup's rows in place while it is open, after a filter answer
        // changed its lists; same per-type rules as showFilterPopup, with the date row from
        // layout_filter_date_range. Needs filterContainer2, which only showFilterPopup creates.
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
                        ((FilterItemValue) TabLayoutActivity.accessHolidayItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                        List selectedItems = new ArrayList();
                        for (int j = 0; j < TabLayoutActivity.accessHolidayItems(TabLayoutActivity.this).size(); j++) {
                            if (((FilterItemValue) TabLayoutActivity.accessHolidayItems(TabLayoutActivity.this).get(j)).isSelected()) {
                                selectedItems.add(((FilterItemValue) TabLayoutActivity.accessHolidayItems(TabLayoutActivity.this).get(j)));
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
                        ((FilterItemValue) TabLayoutActivity.accessYearMonthItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                        List selectedItems = new ArrayList();
                        for (int j = 0; j < TabLayoutActivity.accessYearMonthItems(TabLayoutActivity.this).size(); j++) {
                            if (((FilterItemValue) TabLayoutActivity.accessYearMonthItems(TabLayoutActivity.this).get(j)).isSelected()) {
                                selectedItems.add(((FilterItemValue) TabLayoutActivity.accessYearMonthItems(TabLayoutActivity.this).get(j)));
                            }
                        }
                        updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), selectedItems);
                        refreshFilterView(TabLayoutActivity.this);
                    }
                });
                filterContainer2.addView(row);
            } else if (item.getItemType() == FilterItemTypeEnum.StartDateRange.getCode()) {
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
                        if (TabLayoutActivity.getFilterVo(TabLayoutActivity.this) != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate() != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate().getTime() > 0L) {
                            dateIntent.putExtra("END_SELECTED", TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getEndDate().getTime());
                        }
                        if (TabLayoutActivity.getFilterVo(TabLayoutActivity.this) != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate() != null && TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate().getTime() > 0L) {
                            dateIntent.putExtra("START_SELECTED", TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getStartDate().getTime());
                        }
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

    public void loadFirstPage(ProductListHelper.ListHost host, LoadCallback callback) {
        // Host null: false at once. Already loaded: its has-more state. No request running: the
        // host is set loading on page 0 and a request starts. Otherwise false.
        if (host == null) {
            if (callback != null) {
                callback.onLoadFinished(false);
            }
        } else if (host.isLoaded()) {
            if (callback != null) {
                callback.onLoadFinished(host.hasMore());
            }
        } else if (!isRequesting) {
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
        // Also overwrites searchType, the type general pages use.
        this.departCity = departCity;
        this.arriveCity = arriveCity;
        this.searchType = searchType;
    }

    public void showSelectedFilters(List list) {
        // Null hides the panel; a list, even an empty one, shows it and rebuilds its tags.
        if (list == null) {
            setFilterPanelVisibility(View.GONE);
            return;
        }
        setFilterPanelVisibility(View.VISIBLE);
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
            // Names longer than 11 characters are cut to their first 10 plus "...": a 12-character
            // name shows 10 and the dots, an 11-character name shows whole.
            if (itemValueShowName != null && itemValueShowName.toCharArray().length > 11) {
                itemValueShowName = itemValueShowName.substring(0, 10) + "...";
            }
            tagText.setText(itemValueShowName);
            final int index = i;
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles that value in filterVo, redraws the tag bar and reloads the
                    // current page with the held filter.
                    NewFilterItemValue clickedValue = (NewFilterItemValue) TabLayoutActivity.getProductList(TabLayoutActivity.this).get(index);
                    TabLayoutActivity.applyFilterValue(TabLayoutActivity.this, clickedValue);
                    TabLayoutActivity.refreshFilterView(TabLayoutActivity.this);
                    TabLayoutActivity.applyFilterVo(TabLayoutActivity.this, null);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right margin between tags only, not after the last.
            if (i < size - 1) {
                params.rightMargin = margin;
            }
            layoutFilterList.addView(tagView, params);
        }
    }

    @Override
    public void findViews() {
        // Finds the views, and sets the search bar, which opens the search screen and closes this
        // one, and the back button, which closes this screen.
        if (filterHelper == null) {
            filterHelper = new ProductSearchApi();
        }

        final Toolbar toolbar = (Toolbar) findViewById(ResourceIds2.toolbar);
        bannerHelper = new StatusBarUtils();

        setSupportActionBar(toolbar);
        mViewPager = (ViewPager) findViewById(ResourceIds2.view_pager);
        bottomBar = (LinearLayout) findViewById(ResourceIds2.bottom_bar);
        bottomBar2 = (LinearLayout) findViewById(ResourceIds2.bottom_bar_second);
        // sortText and priceLabel are the same view, so the sort name and the filter highlight
        // color share one label.
        sortText = priceLabel = (TextView) findViewById(ResourceIds2.price_label);
        backIcon2 = (ImageView) findViewById(ResourceIds2.back_icon_second);
        priceText = (TextView) findViewById(ResourceIds2.price_text);
        noResultLayout = (RelativeLayout) findViewById(ResourceIds2.no_result_layout);
        tipLayout = (RelativeLayout) findViewById(ResourceIds2.tip_layout);
        tipText = (TextView) findViewById(ResourceIds2.tip_text);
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
                TabLayoutActivity.this.finish();
            }
        });

        backButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TabLayoutActivity.this.finish();
            }
        });
    }
    private String queryText;
    private String extraText = "";

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
    @Override
    protected int getStatusBarColorRes() {
        return R.color.title_bar_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and top bar, stores device values other screens and hybrid pages read
        // (total memory, status bar height, screen size), and wires contentLayout2 and ibtn_back.
        // The hybrid system-info flag set here is cleared again in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tablayout);
        baseTitleBar.setVisibility(View.GONE);
        initTopBar();

        Constants.defaultAdultCount = AppUtils.getTotalMemoryGb(this);

        HybridConfig2.isH5NeedReturnSysInfo = true;
        HybridConfig2.inputUsableRAM = Constants.defaultAdultCount;

        filterChanged3 = false;


        // Resource id of the platform's status bar height, 0 when it has none; the stored value is
        // then left as it was.
        int i = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (i > 0) {//状态栏高度
            Constants.selectedDepartIndex = getResources().getDimensionPixelSize(i);
        }


        // Screen height and width in pixels.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        Constants.selectedArriveIndex = dm.heightPixels;//可视化高度
        Constants.selectedCabinIndex = dm.widthPixels;//可视化宽度

        contentLayout2 = (RelativeLayout)findViewById(R.id.layout_content_2);
        contentLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on contentLayout2 restyles the date tab.
                refreshFilterView2(TabLayoutActivity.this);
            }
        });


        //分享初始化
        SocialShare cn_socialShare = new SocialShare(this);
        initShare(cn_socialShare, Settings.weixinAppID, "");

        backButton = findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ibtn_back reruns the screen-wide search rather than closing the screen.
                refreshProductsAfterFilter(TabLayoutActivity.this);
            }
        });
    }

    // 显示无结果视图，点击后隐藏并回到第一个Tab
    public void showRetryState(){
        // Content shown with the empty view, footer hidden; a tap on resultCountText then also
        // adds the empty page and selects tab 0.
        contentView.setVisibility(View.VISIBLE);
            layoutFooter.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            resultCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideResultPanels();
                    showEmptyState(TabLayoutActivity.this);
                    selectTabPosition(TabLayoutActivity.this, 0);
                }
            });

    }

    // 首次调用只清除标志，之后每次刷新
    public void refreshOnResume(){
        if (isFirstFilter) {
            isFirstFilter = false;
            return;
        }

        // Later resumes show contentContainer again and redraw the tag bar.
        showContentAndRefreshTags(contentContainer, this);


}

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter panel sees every result first.
        productFilter.onActivityResult(requestCode, resultCode, data);

        // Any result with data triggers a new filter list request and a date redraw, whatever its
        // request code.
        if (data != null) {//筛选时间段变化后
                if (requestCode == RequestCodeEnum.FILTER_STARTDATE_SELECT.getCode()) {
                    // A missing DATE_SELECT gives time 0, which the date checks elsewhere treat as
                    // unset.
                    long dateSpan = data.getLongExtra("DATE_SELECT",0);
                    filterVo.setStartDate(new Date(dateSpan));
                } else if (requestCode == RequestCodeEnum.FILTER_ENDDATE_SELECT.getCode()) {
                    long dateSpan = data.getLongExtra("DATE_SELECT", 0);
                    filterVo.setEndDate(new Date(dateSpan));
                }

                requestFilterList();

                refreshDateViews();
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter panel is closed first; only otherwise does the default back handling run.
        if (productFilter.isFilterShowing()) {
            productFilter.closeFilter();
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        HybridConfig2.isH5NeedReturnSysInfo = false;
        // Dismissed so its window is not left attached to a destroyed activity.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Back to the saved page without animation; refreshCurrentTab then rebuilds from the held
        // params, reading the intent again only when that page is 0.
        int position = savedInstanceState.getInt("current_position", 0);
        mViewPager.setCurrentItem(position, false);
        refreshCurrentTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key read back by onRestoreInstanceState.
        outState.putInt("current_position", mViewPager.getCurrentItem());
    }

    public void resetPriceChanged() {
        isPriceChanged = false;
    }

    public void hideResultPanels() {
        contentView.setVisibility(View.GONE);
        layoutFooter.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public void consumeFirstFilter() {
        if (isFirstFilter) {
            isFirstFilter = false;
        }
    }

    public void closeNetworkErrorPopup() {
        closeNetWorkErrorPopupWindowByView(null);
    }

    public void closeLoadingPopup() {
        closeNewLoadingPopupWindowByView(null);
    }


    public void updateCustomHeader(LoadMoreRecyclerView recyclerView, ProductListAdapter2 listAdapter2) {
        // Null list or adapter: nothing. Without a price change the header is removed. With one,
        // the price warning header is added, its button opens a fixed web page, and the flag is
        // cleared so the header is added once per change.
        if (recyclerView == null) {
            return;
        }
        if (listAdapter2 == null) {
            return;
        }



        if (!isPriceChanged) {
            recyclerView.setHeaderEnable(false);
            recyclerView.setHeaderView(null);
            listAdapter2.setHasHeader(false);
            return;
        }

        View headerView = LayoutInflater.from(this).inflate(R.layout.product_highest_price_warning_new, recyclerView, false);
        TextView certificateBtn = (TextView) headerView.findViewById(R.id.warning_btn);
        certificateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TabLayoutActivity.this, OldWapTempActivity.class);
                intent.putExtra("url", "https://m.travel-app.example/custom.html");
                startActivity(intent);
            }
        });

        recyclerView.setHeaderEnable(true);
        recyclerView.setHeaderView(headerView);
        listAdapter2.setHasHeader(true);
        listAdapter2.setHeaderShown(true);
        resetPriceChanged();
    }

    // ---- accessors for the inner classes (one per call, reading/writing the field it stands for) ----

    static boolean getFromTabSwitch(TabLayoutActivity activity) { return activity.fromTabSwitch; }
    static void hideSortBar(TabLayoutActivity activity) {
        if (activity.sortLayout != null) activity.sortLayout.setVisibility(View.GONE);
    }
    static void showEmptyState(TabLayoutActivity activity) { activity.showEmptyFragment(); }
    /**
     * Sets hasCollection from the collection request's outcome.
     */
    static void setSearching(TabLayoutActivity activity, boolean hasCollection) { activity.hasCollection = hasCollection; }
    static void setRecommendList(TabLayoutActivity activity, List list) { activity.collectionList = list; }
    static List getRecommendList(TabLayoutActivity activity) {
        return activity.collectionList == null ? new ArrayList() : activity.collectionList;
    }
    /**
     * Sets hasRecords from the record request's outcome.
     */
    static void setPickingDate(TabLayoutActivity activity, boolean hasRecords) { activity.hasRecords = hasRecords; }
    static void setSortList(TabLayoutActivity activity, List list) { activity.recordList = list; }
    static List getProductItems(TabLayoutActivity activity) {
        return activity.recordList == null ? new ArrayList() : activity.recordList;
    }
    /**
     * Schedules the delayed fragment check; nothing else is refreshed.
     */
    static void refreshSortOptions(TabLayoutActivity activity) { activity.scheduleSortRefresh(); }
    static ImageView getBackIcon(TabLayoutActivity activity) { return activity.backIcon; }
    static int getSearchType5(TabLayoutActivity activity) { return activity.searchType; }
    static void setHasMoreProducts(TabLayoutActivity activity, boolean hasMoreProducts) { activity.hasMoreProducts = hasMoreProducts; }
    /**
     * isFilterChanged and hasMoreProducts are the two flags behind the depart city tip in
     * onPageSelected.
     */
    static boolean isFilterDirty(TabLayoutActivity activity) { return activity.isFilterChanged; }
    static boolean isSortDirty(TabLayoutActivity activity) { return activity.hasMoreProducts; }
    static String getTitle2(TabLayoutActivity activity) { return activity.title; }
    static void updateSortLabel(TabLayoutActivity activity, String message) {
        if (activity.tipText != null) activity.tipText.setText(message);
        if (activity.tipLayout != null) activity.tipLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Records the tab and sends its default-sort search.
     */
    static void updateTabSelection(TabLayoutActivity activity, int position) {
        activity.selectedTabIndex = position;
        activity.searchWithDefaultSort(position);
    }
    static int getTabIndex(TabLayoutActivity activity) { return activity.selectedTabIndex; }
    /**
     * Replaces the shared params object; from then on every user of searchProductParamVo works on
     * the one passed in.
     */
    static void applySearchParams(TabLayoutActivity activity, SearchProductParamVo vo) { activity.searchProductParamVo = vo; }
    static void setKeepFilterFlag(TabLayoutActivity activity, boolean keep) { activity.keepFilter = keep; }
    static void setPendingFilterRefresh(TabLayoutActivity activity, boolean pending) { activity.hasPendingFilter = pending; }
    static void refreshFilterView(TabLayoutActivity activity) { activity.refreshSelectedTags(); }
    static void refreshFilterView2(TabLayoutActivity activity) { activity.updateFilterButtonStyles(); }
    static void setPendingItems(TabLayoutActivity activity, List items) { activity.cachedItems = items; }
    /**
     * Sets the filter and recolors the filter tab for it.
     */
    static void applyFilterParams(TabLayoutActivity activity, SearchProductParamVo vo, FilterVo filter) {
        activity.filterVo = filter;
        activity.updatePriceHighlight(vo, filter);
    }
    static ClickHandler getFilterCallbacks(TabLayoutActivity activity) { return activity.clickHandler; }
    static void applyResultItems(TabLayoutActivity activity, List items) { activity.resultItems = items; }
    static void setResultItems(TabLayoutActivity activity, List items) { activity.resultItems = items; }
    static void setDepartCityLabelId(TabLayoutActivity activity, int id) { activity.departCityLabelId = id; }
    static int getDepartCityLabelId(TabLayoutActivity activity) { return activity.departCityLabelId; }
    static void setLabelQueryType(TabLayoutActivity activity, int type) { activity.labelQueryType = type; }
    static void applyCityList(TabLayoutActivity activity, List list) { activity.cityFilterList = list; }
    static void setFragments(TabLayoutActivity activity, List list) { activity.fragments = list; }
    static void updateFilterUI(TabLayoutActivity activity, int productType) {
        activity.searchType = productType;
        activity.updateFilterButtonStyles();
    }
    static void applyFilterVo(TabLayoutActivity activity, FilterVo filter) { activity.applyFilterVo(filter); }
    static void accessSetLoadingProducts(TabLayoutActivity activity, boolean requesting) { activity.isRequesting = requesting; }
    static SearchProductParamVo accessSearchProductParamVo(TabLayoutActivity activity) { return activity.searchProductParamVo; }
    static PopupWindow accessPopupWindow(TabLayoutActivity activity) { return activity.popupWindow; }
    static void updateFilterItems(TabLayoutActivity activity, int filterKey, List list) { activity.saveSelectedFilters(filterKey, list); }
    static List getIndexList(TabLayoutActivity activity) { return activity.productDayItems; }
    static List getSortItems(TabLayoutActivity activity) { return activity.sortItems; }
    static List getFilterItems(TabLayoutActivity activity) { return activity.filterItems; }
    static void setLoadingMore(TabLayoutActivity activity, boolean loadingMore) { activity.isLoadingMore = loadingMore; }
    static PopupDialog getSortFragment(TabLayoutActivity activity) { return activity.filterPopup; }
    static PopupDialog getSubFragment(TabLayoutActivity activity) { return activity.fragmentRecommend; }
    static PopupDialog getTabItem(TabLayoutActivity activity) { return activity.fragmentDepart; }
    static List getCachedFragments(TabLayoutActivity activity) { return activity.cachedFragments; }
    static FragmentAdapter getPagerAdapter(TabLayoutActivity activity) { return activity.mFragmentAdapteradapter; }
    /**
     * findTabIndex already returns 0 for no match, so the result is never below 0.
     */
    static int indexOfSearchType(TabLayoutActivity activity, int searchType) {
        int index = activity.findTabIndex(searchType);
        return index < 0 ? 0 : index;
    }
    static TextView getSortNameText(TabLayoutActivity activity) { return activity.sortText; }
    static int getDepartCityId(TabLayoutActivity activity) {
        return activity.searchProductParamVo == null ? 0 : activity.searchProductParamVo.getDepartCityID();
    }
    static void setTag(TabLayoutActivity activity, String shareUrl) { activity.shareUrl = shareUrl; }
    /**
     * A missing city name gives an empty string, so callers can call equals on it.
     */
    static String getCityName2(TabLayoutActivity activity) { return activity.cityName2 == null ? "" : activity.cityName2; }
    static void setLoading(TabLayoutActivity activity, boolean loading) { activity.isLoading = loading; }
    static void handleMoreProductResult(TabLayoutActivity activity, SearchMoreProudictVo vo) { activity.updateDepartCity(vo); }
    /**
     * Clears tab titles and moves the tab index back to 0; the TabLayout itself is not touched.
     */
    static void resetSearchTabs(TabLayoutActivity activity) {
        activity.tabTitles.clear();
        activity.selectedTabIndex = 0;
    }
    static void setProductCount(TabLayoutActivity activity, int count) { activity.productTotalCount = count; }
    /**
     * setProductList writes cachedProducts and setSearchProductType below writes cachedSortType;
     * together they make the one-shot first page searchWithDefaultSort hands over.
     */
    static void setProductList(TabLayoutActivity activity, List list) { activity.cachedProducts = list; }
    /**
     * Returns filterValueCache, the list the selected-filter tags index into.
     */
    static List getProductList(TabLayoutActivity activity) { return activity.filterValueCache; }
    static void setSearchProductType(TabLayoutActivity activity, int productType) { setCachedSortType(activity, productType); }
    static void setTagsDirty(TabLayoutActivity activity, boolean dirty) { activity.filterChanged3 = dirty; }
    static void setDepartCityName(TabLayoutActivity activity, String name) { activity.departCityName = name; }
    static void setFilterVo(TabLayoutActivity activity, FilterVo filter) { activity.filterVo = filter; }
    static void applyFilterListVo(TabLayoutActivity activity, FilterListVo vo) { activity.bindFilterList(vo); }
    static int getSelectedSearchType(TabLayoutActivity activity) { return activity.searchType; }
    static int getDefaultSearchType(TabLayoutActivity activity) { return DEFAULT_PRODUCT_TYPE; }
    /** The sort tab (bottomBar, whose label the sort popup sets): its popup. */
    static void clearFilterState(TabLayoutActivity activity) { activity.showSortPopup(); }
    static void refreshSortItems(TabLayoutActivity activity) { activity.scheduleSortRefresh(); }
    static void refreshFilterList(TabLayoutActivity activity) { activity.requestFilterList(); }
    static void applyFilterValue(TabLayoutActivity activity, NewFilterItemValue value) { activity.toggleFilterItem(value); }
    static void refreshProductsAfterFilter(TabLayoutActivity activity) { activity.searchProducts(); }
    static void selectTabPosition(TabLayoutActivity activity, int position) { activity.selectTab(position); }
    static void hideLoading(TabLayoutActivity activity) { activity.hideLoading(); }
    static ImageView getDropdownIcon(TabLayoutActivity activity) { return activity.dropdownImage; }
    static TextView getSortLabel(TabLayoutActivity activity) { return activity.sortText; }
    static ImageView getArrowIcon(TabLayoutActivity activity) { return activity.ivBack; }
    static ImageView getSortIcon(TabLayoutActivity activity) { return activity.filterIcon2; }
    static void applyTabList(TabLayoutActivity activity, List items) { setTabItems(activity, items); }
    /** Resume after the first one: the content is shown again and the selected tags redrawn. */
    static void showContentAndRefreshTags(RelativeLayout container, TabLayoutActivity activity) {
        if (container != null) container.setVisibility(View.VISIBLE);
        activity.refreshSelectedTags();
    }

    // ---- screen steps the accessors above call ----

    private boolean hasCollection;
    private int departCityLabelId;

    private void showNoResult() {
        if (noResultLayout != null) noResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the answer's product list when it has one, then updates the depart city from it.
     */
    private void showMoreProducts(SearchMoreProudictVo vo) {
        if (vo != null && vo.getProductList() != null) {
            productItems = vo.getProductList();
        }
        updateDepartCity(vo);
    }

    private void showFilterItems(List list) { renderTagList(list); }

    private void refreshPopupState() { updateSecondConfirmButton(); }

    private void updateResultTabs(List list) { resultItems2 = list; }

    private void showFilterValues(int position, List list) {
        filterValueCache = list;
        showNewFilters(list);
    }

    private void showNewFilters(List list) { showSelectedFilters(list); }

    private void onFilterValueSelected(NewFilterItemValue value) { toggleFilterItem(value); }

    /**
     * Records the index and selects that tab; an index without a tab only changes the field.
     */
    private void selectTab(int position) {
        selectedTabIndex = position;
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) tab.select();
        }
    }

    private void refreshFilterState() { updateFilterButtonStyles(); }

    private void refreshDateViews() { updateDateText(); }

    /** Back to no filter and the default sort. */
    private void resetSelection() {
        // the held filter stays: the reload after it sends that filter
        selectedSortIndex = 0;
        isFilterChanged = false;
    }

    private void searchBySortItem(int index) { searchWithDefaultSort(index); }

    private void applyFilterListVo(FilterListVo vo) { bindFilterList(vo); }

    private void showNetworkErrorPopup() { showNetWorkError(); }

    private void updateFilterViews() { buildFilterViews(); }

    private void updateSearchViews() { initSearchView(selectedTabIndex); }

    private void reloadProductList() { searchProducts(); }

    private void applyFilter(FilterVo filter) { applyFilterVo(filter); }

    private void updateHashMapFilter(int filterKey, List list) { saveSelectedFilters(filterKey, list); }

    private void applySelectedFilter(List list) { showSelectedFilters(list); }

    private void hideFilterBar(int visibility) {
        if (filterBarLayout != null) filterBarLayout.setVisibility(visibility);
    }

    private void setHeaderVisible(int visibility) {
        if (headerLayout != null) headerLayout.setVisibility(visibility);
    }

    /** Buttons per row in the filter grid: product days are short, four a row; the rest three. */
    private int getColumnCount(int itemType) {
        return itemType == FilterItemTypeEnum.ProductDay.getCode() ? 4 : 3;
    }

    /** Text lines of a filter button: two for long names. */
    private int getButtonRowNum(int itemType, String name) {
        // The limit is 4 characters for four-column rows and 6 otherwise: a 5-character ProductDay
        // name gets 2 lines, a 6-character name of another type 1, a 7-character one 2; a null
        // name gets 1.
        return name != null && name.length() > (getColumnCount(itemType) == 4 ? 4 : 6) ? 2 : 1;
    }

    private int getButtonRowCount(int itemType, String name) { return getButtonRowNum(itemType, name); }

    private List filterItemsByType(List<FilterItemValue> list, int type) { return normalizeFilterItems(list, type); }

    private void onFilterItemClick(int index, View view) { onFilterValueClick(index, view); }

    private void styleTabText(TextView text, boolean selected) { styleSortTag(text, selected); }

    private NormalSearchParamVo buildNormalParams(SearchProductParamVo vo) { return buildNormalSearchParam(vo); }

    private void updateFragmentVisibility() { checkFragmentsAdded(); }

    /**
     * Rebuilds the search for the current page; on page 0 initSearchView reads the intent again.
     */
    private void refreshCurrentTab() {
        if (mViewPager != null) initSearchView(mViewPager.getCurrentItem());
    }

    /** The back arrow of the screen's own top bar closes the screen. */
    private void initTopBar() {
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }
}
