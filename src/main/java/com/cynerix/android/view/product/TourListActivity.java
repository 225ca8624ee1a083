/*
 * Shows a paged, pull-to-refresh list of travel products for one departure city and destination,
 * with a product-type strip, a sort board, three filter fragments, and a second QYH discount
 * column served by DiscountControllerImp. The search state lives in filterProductFilterPara, and
 * its inner SearchProductFilterPara is also held in searchProductFilterPara. Most handlers edit
 * that state and then call searchProduct. searchProduct redraws the page chrome, then either
 * rebuilds the list from hashCache, keyed by product type, or asks TourControllerImp or
 * TicketControllerImp; their callbacks convert the answer into lisProduct and fold it into the
 * cache through addCache. productTitleType picks which column the scroll, tap, sort and refresh
 * handlers serve, isCanPush holds back a new load-more while one is pending, and filter screens
 * return through onActivityResult, which rebuilds the state and restarts from the first page.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemTypeEnum;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.SortByEnum;
import com.cynerix.android.common.SortTypeEnum;
import com.cynerix.android.controller.callback.OnDiscountHotSearchResultReceivedCallback;
import com.cynerix.android.controller.callback.OnProductFilterReceivedCallback;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.controller.callback.SearchResultControllerCallback;
import com.cynerix.android.controller.imp.CommonSearchControllerImp;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.CityVoNew;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.ElementProductListItem;
import com.cynerix.android.model.ElementProductView;
import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.FilterItemView;
import com.cynerix.android.model.FilterProductFilterPara;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ProductFilterSave;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.ProductListItem;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.RecommandBeginCityView;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchConditionView;
import com.cynerix.android.model.SearchProductFilterPara;
import com.cynerix.android.model.SearchResultView;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketProductListItem;
import com.cynerix.android.model.TicketSearchParam;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.model.VisaProductListItem;
import com.cynerix.android.model.VisaProductView;
import com.cynerix.android.model.adapter.CommonFilterProductAdapter;
import com.cynerix.android.model.adapter.CommonFilterProductTypeVerticalAdapter;
import com.cynerix.android.model.adapter.CommonRecommendAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonProductFilterActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.commonSearch.SearchDto;
import com.cynerix.android.view.product.tourlist.EnumFilterType;
import com.cynerix.android.view.product.tourlist.TourListDestinationFragement;
import com.cynerix.android.view.product.tourlist.TourListFilterFragment;
import com.cynerix.android.view.visa.VisaWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One activity instance owns all search state as mutable fields, so handlers and controller
 * callbacks must run on the main thread. They read and replace filterProductFilterPara,
 * searchParam, hashCache and lisProduct without any locking.
 */
public class TourListActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                // A new map rather than a cleared one drops every page cached under the old
                // conditions, so a later searchProduct(…, true) cannot show products that no
                // longer match.
                hashCache = new HashMap<Integer, Object>();
                // The returned object replaces the whole filter state; its SearchProductFilterPara
                // and condition view must be non-null, because the next lines dereference them
                // without checks.
                filterProductFilterPara = (FilterProductFilterPara) data.getSerializableExtra(FILTER_PARA_SIGN);

                searchProductFilterPara = filterProductFilterPara.getSearchProductFilterPara();

                SearchConditionView searchConditionView = searchProductFilterPara.getSearchConditionView();

                // A non-empty label list wins over free text: the keyword is cleared so the server
                // filters by label IDs only, e.g. labels [12] with keyword "abc" search by 12
                // alone.
                List<Integer> labelIDList = searchConditionView.getLabelIDList();
                if (labelIDList != null && labelIDList.size() > 0) {
                    searchProductFilterPara.getSearchConditionView().setKeyWord(null);
                }

                // searchParam exists only after initDiscountSearchParam has run from
                // noDataShowRefresh; before that, the discount side is not kept in step with the
                // new depart city.
                if (searchParam != null) {
                    searchParam.setDepartCityId(filterProductFilterPara
                            .getSearchProductFilterPara()
                            .getSearchConditionView().getDepartCityID());

                    searchParam.setDepartCityName(filterProductFilterPara
                            .getDeptCityName());
                }

                // clearProductList resets the page index to the first page and empties the list
                // before the search; passing true reloads the type strip from the server, and
                // false bypasses hashCache.
                clearProductList();
                searchProduct(true, false);

                break;
            case 2:
                filterGoBack(data);
                break;
            case 3:
                if (data == null) {
                    return;
                }
                hashCache = new HashMap<Integer, Object>();
                filterProductFilterPara = (FilterProductFilterPara) data.getSerializableExtra(FILTER_PARA_SIGN);

                searchProductFilterPara = filterProductFilterPara.getSearchProductFilterPara();

                SearchConditionView searchConditionViewNew = searchProductFilterPara.getSearchConditionView();

                List<Integer> labelIDListNew = searchConditionViewNew.getLabelIDList();
                if (labelIDListNew != null && labelIDListNew.size() > 0) {
                    searchProductFilterPara.getSearchConditionView().setKeyWord(null);
                }
                // A page that was showing the QYH column (2) returns to the default column (1) so
                // the search that follows fills the normal list; any other value is kept.
                productTitleType = (productTitleType == COLUMNSOURCETYPE_QYH) ? 1 : productTitleType;
                if (searchParam != null) {
                    searchParam.setDepartCityId(filterProductFilterPara
                            .getSearchProductFilterPara()
                            .getSearchConditionView().getDepartCityID());

                    searchParam.setDepartCityName(filterProductFilterPara
                            .getDeptCityName());
                    if (filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().getLabelIDList() != null &&
                            filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().getLabelIDList().size() > 0) {
                        // The label is sent to the discount controller for mapping; its answer
                        // comes back through the callbacks registered in interFaceGoBack, which
                        // update searchParam.
                        discoutControllerImp.LableID2QYHID(filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().getLabelIDList().get(0));
                    }
                    searchParam.setDestinaCityName(filterProductFilterPara
                            .getDestCityName());
                }

                clearProductList();
                searchProduct(true, false);

                break;
            case 4009://来自定制
                // Only resultCode 1 is acted on. The custom flow sends its filter under
                // "high_filter_tourlist" rather than FILTER_PARA_SIGN, and its FORM_CUSTOM flag
                // makes Back open HomeActivity instead of just finishing.
                if (resultCode == 1) {
                    if (data == null) return;
                    blnIsFromCustom = data.getBooleanExtra(FORM_CUSTOM, false);
                    hashCache = new HashMap<Integer, Object>();
                    filterProductFilterPara = (FilterProductFilterPara) data.getSerializableExtra("high_filter_tourlist");


                    searchProductFilterPara = filterProductFilterPara.getSearchProductFilterPara();

                    SearchConditionView searchConditionView_02 = searchProductFilterPara.getSearchConditionView();

                    List<Integer> labelIDList_02 = searchConditionView_02.getLabelIDList();
                    if (labelIDList_02 != null && labelIDList_02.size() > 0) {
                        searchProductFilterPara.getSearchConditionView().setKeyWord(null);
                    }

                    if (searchParam != null) {
                        searchParam.setDepartCityId(filterProductFilterPara
                                .getSearchProductFilterPara()
                                .getSearchConditionView().getDepartCityID());

                        searchParam.setDepartCityName(filterProductFilterPara
                                .getDeptCityName());
                    }

                    clearProductList();
                    searchProduct(true, false);
                }
                break;
            default:
                break;
        }
    }

    public static final String TITLE = "title";
    public static final String PRODUCT_TYPE = "productType";
    public static final int SEARCH_CITY_REQUEST_CODE = 1000;
    public static final int FILTER_REQUEST_CODE = 4008;
    public static final String SUBTYPE = "product_sub_type";
    public static final String SEARCHJUMP = "search_jump";
    public static final String GUID_KEY = "is_guid_show";

    /**
     * Of these keys, initPage reads EXTRA_DEST_CITY and EXTRA_SEARCH_DTO, while onCreate reads
     * SEARCHJUMP and FORM_CUSTOM; DISCOUNT_EXTRA, declared further down, carries a CityVoNew.
     */
    public static final String EXTRA_DESTINATION_TYPE = "destination_type";
    public static final String EXTRA_SEARCH_DTO = "extra_search_dto";
    public static final String EXTRA_DEPART_CITY = "depart_city";
    public static final String EXTRA_DEST_CITY = "dest_city";
    public static final String IS_LOAD_NATIVE = "is_load_native";
    public static final String IS_LOAD_DISCOUNT = "is_load_discount";
    public static final String IS_LOAD_VISA = "is_load_visa";
    public static final String FRAGMENT_TAG_FILTER = "tourlist_filter";
    public static final String FRAGMENT_TAG_DATEFILTER = "tourlist_date_filter";
    public static final String FROM_COMMON_SERARCH_ACTIVITY = "from_common_search_activity";
    /**
     * Key under which the whole FilterProductFilterPara travels to the filter screen and back in
     * onActivityResult.
     */
    public static final String FILTER_PARA_SIGN = "filter_para_sign";

    private TextView btnSortTxtSingle;
    private ImageView imgSortSingle;
    private LinearLayout llBottomBarSingle;
    private LinearLayout btnSortSingle;
    private LinearLayout btnFilterSingle;
    private RelativeLayout.LayoutParams qYHparams;

    private TextView txtDestCity;

    /**
     * Maps a product type (0 for all types) to its TourCache. Code that changes search conditions
     * assigns a fresh map instead of clearing it, which also releases the older entries.
     */
    private HashMap<Integer, Object> hashCache;
    //缓存内容对象

    public class TourCache {
        /**
         * isNew false makes addCache append each new page to the cached list; the filter submit
         * sets it true so the next answer replaces the list instead.
         */
        public TourCache() {
            this.isNew = false;
        }

        /**
         * Snapshot made by cloneFilterProductFilterPara; a cached ticket hit copies its ticket
         * parameters back into the live filter.
         */
        public FilterProductFilterPara filterProductFilterPara;
        /**
         * Filled for tour-type answers, while viewSpotDataVo is filled for tickets (type 26);
         * addCache merges into whichever of the two the existing entry holds.
         */
        public SearchResultView searchResultView;
        public ViewSpotDataVo viewSpotDataVo;
        public boolean isNew;
    }


    private DiscountControllerImp discoutControllerImp;

    public TourListDestinationFragement tourListDestinationFragment;
    public TourListFilterFragment tourListFilterFragment;
    public TourListFilterFragment tourListFilterDateFragment;

    private RelativeLayout imgBack;
    private RelativeLayout llTourlistClear;
    private RelativeLayout llTourlistCancel;
    private RelativeLayout llTourlistSubmit;

    private LinearLayout layoutActivityNoProductFilter;

    private LinearLayout linearlayoutTurnTop;

    private LinearLayout linearlayoutCustomization;
    CityVo departCityVo;
    private DepartCityDaoImp departCityDaoImp;

    private LinearLayout linearlayoutFilter;

    private ScrollView popupWindowView;
    private PopupWindow window;
    private LinearLayout btnDestination;
    private LinearLayout btnDate;

    /**
     * 1 (COLUMNSOURCETYPE_DEFAULT) serves the normal product search, 2 (COLUMNSOURCETYPE_QYH) the
     * discount list; adapters also receive it when they are built, so clearProductList must see
     * the right value.
     */
    public int productTitleType;
    public static final int COLUMNSOURCETYPE_DEFAULT = 1;
    public static final int COLUMNSOURCETYPE_QYH = 2;
    private String lastDepartCityName;
    private boolean blnIsFromCustom = false;
    /**
     * searchProductFilterPara is meant to be the same object as
     * filterProductFilterPara.getSearchProductFilterPara(); initDefaultData links them, and every
     * place that replaces one reassigns the other too.
     */
    private FilterProductFilterPara filterProductFilterPara = new FilterProductFilterPara();
    private SearchProductFilterPara searchProductFilterPara = new SearchProductFilterPara();
    private PullToRefreshListView lis_productlist;
    /**
     * The vertical type adapter is built over this very list, so initNavigateData empties it in
     * place rather than assigning a new list.
     */
    private List<NavigateItem> navigateItems = new ArrayList<NavigateItem>();
    /**
     * Current QYH rows; null tells QYHProductShow to build a new adapter for the first page, and
     * resetQYHInfo nulls it before each restart.
     */
    private List<HomeWednesdayAndFridayHoliday> homeWedList; //惠游港list
    /**
     * With pageSize 10 and firstPage 1, the third load-more asks for page 4, items 31 to 40.
     */
    private int pageSize = 10;
    private int firstPage = 1;
    private LinearLayout linearlayoutSalesvolume;
    private LinearLayout linearlayoutPrice;
    private ImageView imgSort;
    private TextView btnSortTxt;
    private LinearLayout btnSort;
    private CommonFilterProductAdapter commonFilterProductAdapter;
    private LinearLayout layout_activity_no_product;

    private TextView noProductAlert;

    private LinearLayout linearlayoutProducttype;

    private HorizontalScrollView svNagtiv;

    private String strDestCity = "";

    private DestCityDaoImp destCityDaoImp;

    private ListView lis_recommend_productlist;

    private LinearLayout linearlayout_fragment;

    private LinearLayout linearlayoutDays;

    private TextView sortList_price;
    private TextView sortList_scale;
    private TextView sortList_days;

    private RelativeLayout noNetwork;

    private boolean isSearchPageJump;

    private TextView recommendProduct;

    private ImageView ivProductTypeBoardDown;
    private ImageView ivProductTypeBoardUp;
    private ListView lvProductTypeVertical;
    private CommonFilterProductTypeVerticalAdapter commonFilterProductTypeVerticalAdapter;
    private LinearLayout llBottomBar;
    private RelativeLayout rlBottomFilter;

    private LinearLayout layoutActivityAnima;

    private String err = "请求超时，请稍候再试。";

    /**
     * Backing list of commonFilterProductAdapter; the Convert methods add to it in place and
     * callers then call notifyDataSetChanged.
     */
    private List<ProductListItem> lisProduct = new ArrayList<ProductListItem>();
    /**
     * Set false when a load-more page is requested and back to true by every answer path,
     * errorAlert and onResume, so a second page request cannot start while one is pending.
     */
    private boolean isCanPush = true;

    public static final String DISCOUNT_EXTRA = "DISCOUNT_EXTRA";

    //无网络刷新后重新加载
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            noDataShowRefresh();
        }
    };

    //排序面板显示/隐藏
    View.OnClickListener sortOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (linearlayoutSort.getVisibility() == View.GONE) {
                linearlayoutSort.setVisibility(View.VISIBLE);
            } else {
                linearlayoutSort.setVisibility(View.GONE);
            }
        }
    };

    //筛选、日期按钮
    View.OnClickListener filterOnclick = new View.OnClickListener() {
        // The single-bar filter button opens the full filter screen (request 1) on the default
        // column or the discount filter (request 2) on the QYH column. The two-bar buttons toggle
        // the inline board instead.
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            hideErrorAlert();
            switch (v.getId()) {
                case R.id.btn_filter_single:
                    if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                        FilterProductFilterPara filterProduct = new FilterProductFilterPara();
                        filterProduct.setSearchProductFilterPara(searchProductFilterPara);
                        filterProduct.setTicketSearchParam(filterProductFilterPara.getTicketSearchParam());
                        Intent intent = new Intent(TourListActivity.this, CommonProductFilterActivity.class);
                        intent.putExtra(FILTER_PARA_SIGN, filterProductFilterPara);
                        startActivityForResult(intent, 1);
                    } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                        jumpQYHFilterPage();
                    }
                    break;
                case R.id.btn_filter: {
                    // The board is toggled, but the chosen fragment is shown either way. initMenu
                    // re-binds the clear, cancel and submit buttons each time the board is opened.
                    if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                        linearlayoutFilter.setVisibility(View.GONE);
                    } else {
                        linearlayoutFilter.setVisibility(View.VISIBLE);
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.show(tourListFilterFragment);
                    fragmentTransaction.hide(tourListFilterDateFragment);
                    fragmentTransaction.commit();
                    initMenu();
                    break;
                }
                case R.id.btn_date: {
                    if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                        linearlayoutFilter.setVisibility(View.GONE);
                    } else {
                        linearlayoutFilter.setVisibility(View.VISIBLE);
                    }
                    FragmentManager fragmentManagerDate = getSupportFragmentManager();
                    FragmentTransaction fragmentTransactionDate = fragmentManagerDate.beginTransaction();
                    fragmentTransactionDate.hide(tourListFilterFragment);
                    fragmentTransactionDate.show(tourListFilterDateFragment);
                    fragmentTransactionDate.commit();
                    initMenu();
                    break;
                }
                default:
                    break;
            }
        }
    };

    //目的地按钮
    View.OnClickListener destionOnclick = new View.OnClickListener() {
        // Shows only the destination fragment; the two filter fragments are hidden so one panel
        // fills the shared placeholder.
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            hideErrorAlert();
            switch (v.getId()) {
                case R.id.btn_destination: {
                    if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                        linearlayoutFilter.setVisibility(View.GONE);
                    } else {
                        linearlayoutFilter.setVisibility(View.VISIBLE);
                    }
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.show(tourListDestinationFragment);
                    fragmentTransaction.hide(tourListFilterFragment);
                    fragmentTransaction.hide(tourListFilterDateFragment);
                    fragmentTransaction.commit();
                    initMenu();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The DAOs and the discount controller are created before init() runs, and
        // productTitleType starts on the default column. The search-jump flag later decides
        // whether QYH answers hide the bottom bars.
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        setContentView(R.layout.activity_tour_product_list);
        hashCache = new HashMap<Integer, Object>();
        departCityDaoImp = new DepartCityDaoImp(this);
        destCityDaoImp = new DestCityDaoImp(this);
        discoutControllerImp = new DiscountControllerImp(this);
        productTitleType = COLUMNSOURCETYPE_DEFAULT;
        isSearchPageJump = this.getIntent().getBooleanExtra(SEARCHJUMP, false);
        blnIsFromCustom = this.getIntent().getBooleanExtra(FORM_CUSTOM, false);
        init();
        // Runs after init() so that each new list page starts with an empty saved ticket filter.
        nativeTicketClearInfo();
    }


    /**
     * Resets the ProductFilterSave singleton and wipes both shared-preference files. commit()
     * writes synchronously, so the files are empty before this method returns.
     */
    private void nativeTicketClearInfo() {
        ProductFilterSave.setInstance();
        SharedPreferences spfA = getSharedPreferences("filterInfoSaveA", MODE_APPEND);
        SharedPreferences spfB = getSharedPreferences("filterInfoSaveB", MODE_APPEND);
        SharedPreferences.Editor editA = spfA.edit();
        SharedPreferences.Editor editB = spfB.edit();
        editA.clear();
        editB.clear();
        editA.commit();
        editB.commit();
    }


    private void initNavigateData(SearchResultVo searchResultVo) {
        // Rebuilds the navigation items from a search answer, ordered by Settings.productTypeSort.
        // An empty answer yields one "all" item with product type 0, and result types missing from
        // productTypeSort get no item.
        List<ResultItem> results = searchResultVo.getLisResult();
        // removeAll on itself empties the list while keeping the object the vertical adapter
        // holds.
        navigateItems.removeAll(navigateItems);
        int[] productTypeSort = Settings.productTypeSort;
        boolean jumpHYGFlag = true;
        int columnSourceType = 0;
        if (results.size() == 0) {
            NavigateItem navigateItem = new NavigateItem();
            navigateItem.setDisplayName("全部");
            navigateItem.setType(1);
            navigateItem.setItemValue(0);
            navigateItem.setProductType(0);
            View viewHor = View.inflate(this, R.layout.activity_common_search_filter_navigate_item, null);
            navigateItem.setHorizontalItem(viewHor);
            navigateItems.add(navigateItem);
        } else {
            // For each sort slot i, the inner scan stops at the first result whose type equals
            // productTypeSort[i]. The first QYH-column result passed on the way is emitted once
            // (jumpHYGFlag) before that slot's item. Example: sort [0, 4], results [type 4, QYH]:
            // slot 0 reaches the QYH entry and emits it with itemValue 0, and slot 1 then emits
            // type 4, so the strip reads QYH, 4.
            for (int i = 0; i < productTypeSort.length; i++) {
                ResultItem resultItem = null;
                for (int j = 0; j < results.size(); j++) {
                    if (jumpHYGFlag && results.get(j).getColumnSourceType() == COLUMNSOURCETYPE_QYH) {
                        resultItem = results.get(j);
                        jumpHYGFlag = false;
                        columnSourceType = COLUMNSOURCETYPE_QYH;
                        NavigateItem navigateItem = new NavigateItem();
                        navigateItem.setDisplayName(resultItem.getProductTypeTitle());
                        navigateItem.setType(1);
                        navigateItem.setItemValue(i);
                        navigateItem.setProductType(resultItem.getProductTypeId());
                        navigateItem.setColumnSourceType(columnSourceType);
                        View viewHor = View.inflate(this, R.layout.activity_common_search_filter_navigate_item, null);
                        navigateItem.setHorizontalItem(viewHor);
                        navigateItems.add(navigateItem);
                        // Cleared so that a QYH entry is not emitted a second time as the slot's
                        // item, unless its own type matches the slot further down.
                        resultItem = null;
                    }
                    if (results.get(j).getProductTypeId() == productTypeSort[i]) {
                        resultItem = results.get(j);
                        columnSourceType = COLUMNSOURCETYPE_DEFAULT;
                        break;
                    }
                }
                if (resultItem != null) {
                    NavigateItem navigateItem = new NavigateItem();
                    navigateItem.setDisplayName(resultItem.getProductTypeTitle());
                    navigateItem.setType(1);
                    navigateItem.setItemValue(i);
                    navigateItem.setProductType(resultItem.getProductTypeId());
                    navigateItem.setColumnSourceType(columnSourceType);
                    View viewHor = View.inflate(this, R.layout.activity_common_search_filter_navigate_item, null);
                    navigateItem.setHorizontalItem(viewHor);
                    navigateItems.add(navigateItem);
                }
            }
        }
    }

    /**
     * Redraws the horizontal strip from navigateItems and binds each item's tap. It highlights the
     * item for the current type and column, then pushes the same state into the vertical adapter.
     * Called after every navigation rebuild and from searchProduct through resetPage.
     */
    public void resetNavigate() {
        final int color = getResources().getColor(R.color.black);
        final int focusColor = getResources().getColor(R.color.master_background);

        LinearLayout layout = (LinearLayout) this.findViewById(R.id.linearlayout_navigate);

        // The item views are reused from NavigateItem, so they must be detached here; Android
        // rejects adding a view that still has a parent.
        layout.removeAllViews();

        final int productType = getProductType();

        Utility.dip2px(this, 10);
        int interval = Utility.dip2px(this, 30);


        for (int i = 0; i < navigateItems.size(); i++) {
            final NavigateItem item = navigateItems.get(i);
            final View view = item.getHorizontalItem();
            TextView txt = (TextView) view.findViewById(R.id.txt_display_txt);
            LinearLayout status = (LinearLayout) view.findViewById(R.id.linearlayout_status);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            // 30 dp of left margin goes on every item except the first, so the strip starts flush
            // with its edge.
            if (i != 0) {
                lp.setMargins(interval, 0, 0, 0);
            }

            view.setLayoutParams(lp);

            layout.addView(view);
            boolean flag = false;
            // On the default column an item matches when its type equals the first type in the
            // search and its column is 1; on the QYH column any item of column 2 matches.
            if (productTitleType == 1) {
                if (navigateItems.get(i).getProductType() == productType && navigateItems.get(i).getColumnSourceType() == productTitleType) {
                    flag = true;
                }
            } else if (productTitleType == 2) {
                if (navigateItems.get(i).getColumnSourceType() == productTitleType) {
                    flag = true;
                }
            }
            if (flag) {
                txt.setTextColor(focusColor);
                status.setVisibility(View.VISIBLE);
                // The scroll waits 500 ms because getLeft is only valid after layout; it leaves
                // 100 px of the previous item visible.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        svNagtiv.scrollTo((view).getLeft() - 100, view.getTop());
                    }

                }, 500);
            } else {
                txt.setTextColor(color);
                status.setVisibility(View.GONE);
            }
            txt.setText(item.getDisplayName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap always returns to the default column first. Type 96 opens the visa web
                    // page without searching. A positive type filters to that type alone, and type
                    // 0 either enters the QYH column or clears the type filter.
                    // searchProduct(false, true) keeps the strip and lets the per-type cache
                    // answer.
                    boolean reloadNavigate = false;
                    NBSEventTrace.onClickEvent(v);
                    productTitleType = COLUMNSOURCETYPE_DEFAULT;
                    displayLoadingDlg(R.string.common_loading);
                    List<Integer> lisProductType = new ArrayList<Integer>();
                    if (item.getProductType() != 96) {
                        clearProductList();
                        if (item.getProductType() > 0) {
                            lisProductType.add(item.getProductType());
                            searchProductFilterPara.getSearchConditionView().setProductTypeList(lisProductType);
                        } else {
                            if (item.getColumnSourceType() == COLUMNSOURCETYPE_QYH) {
                                //跳惠游港
                                resetProductTypeByDepartCity();
                                resetQYHInfo();
                                return;
                            } else {
                                searchProductFilterPara.getSearchConditionView().setProductTypeList(null);
                            }
                        }
                        searchProduct(reloadNavigate, true);
                    } else {
                        toVisa();
                        dismissLoadingDlg();
                        linearlayoutProducttype.setVisibility(View.GONE);
                    }
                }
            });
        }

        commonFilterProductTypeVerticalAdapter.setProductType(getProductType());
        commonFilterProductTypeVerticalAdapter.setProductTilteType(productTitleType);
        commonFilterProductTypeVerticalAdapter.notifyDataSetChanged();
    }


    /**
     * Inflated once and reused as the end-of-list footer. It is added when a later page comes back
     * empty and removed on pull-down, in clearProductList and when a discount answer arrives, and
     * the idle-scroll check reads the footer count.
     */
    private View footer_no_more;

    @Override
    public void findViews() {
        rlBottomFilter = (RelativeLayout) findViewById(R.id.rl_bottom_filter);
        lis_productlist = (PullToRefreshListView) findViewById(R.id.lis_productlist);
        lis_recommend_productlist = (ListView) findViewById(R.id.lis_recommend_productlist);
        linearlayoutProducttype = (LinearLayout) findViewById(R.id.filter_producttype_board);
        linearlayoutSort = (LinearLayout) findViewById(R.id.filter_sort_board);
        linearlayoutFilter = (LinearLayout) findViewById(R.id.filte_board);
        ivProductTypeBoardDown = (ImageView) findViewById(R.id.img_producttype_board_down);
        ivProductTypeBoardUp = (ImageView) findViewById(R.id.img_producttype_board_up);
        btnDestination = (LinearLayout) findViewById(R.id.btn_destination);
        btnSort = (LinearLayout) findViewById(R.id.btn_sort);
        btnFilter = (LinearLayout) findViewById(R.id.btn_filter);
        btnDate = (LinearLayout) findViewById(R.id.btn_date);
        btnSortSingle = (LinearLayout) findViewById(R.id.btn_sort_single);
        btnFilterSingle = (LinearLayout) findViewById(R.id.btn_filter_single);
        linearlayoutPrice = (LinearLayout) findViewById(R.id.linearlayout_price);
        linearlayoutSalesvolume = (LinearLayout) findViewById(R.id.linearlayout_salesvolume);
        linearlayoutDays = (LinearLayout) findViewById(R.id.linearlayout_days);
        lvProductTypeVertical = (ListView) findViewById(R.id.lvProductTypeVertical);
        txtDestCity = (TextView) findViewById(R.id.txtDestCity);
        svNagtiv = (HorizontalScrollView) findViewById(R.id.svNagtiv);
        llBottomBarSingle = (LinearLayout) findViewById(R.id.ll_bottom_bar_single);
        llBottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        btnSortTxt = (TextView) findViewById(R.id.btn_sort_txt);
        imgSort = (ImageView) findViewById(R.id.img_sort);
        btnSortTxtSingle = (TextView) findViewById(R.id.btn_sort_txt_single);
        imgSortSingle = (ImageView) findViewById(R.id.img_sort_single);
        relativeLayoutProductList = (RelativeLayout) findViewById(R.id.relativeLayoutProductList);
        linearlayoutTurnTop = (LinearLayout) findViewById(R.id.linearlayout_turn_top);
        imgBack = (RelativeLayout) findViewById(R.id.imageview_back);
        linearlayoutCustomization = (LinearLayout) findViewById(R.id.linearlayoutCustomization);
        linearlayout_fragment = (LinearLayout) findViewById(R.id.ll_fragment);
        footer_no_more = View.inflate(this, R.layout.common_search_product_no_more_product, null);
        layout_activity_no_product = (LinearLayout) findViewById(R.id.layout_activity_no_product);
        layoutActivityNoProductFilter = (LinearLayout) findViewById(R.id.layout_activity_no_product_filter);
        layoutActivityAnima = (LinearLayout) findViewById(R.id.layout_activity_anima);
        noProductAlert = (TextView) findViewById(R.id.no_product_alert);
        recommendProduct = (TextView) findViewById(R.id.recommend_product);
        noNetwork = (RelativeLayout) findViewById(R.id.no_network);
        sortList_price = (TextView) findViewById(R.id.txt_sort_price);
        sortList_scale = (TextView) findViewById(R.id.txt_sort_salesvolume);
        sortList_days = (TextView) findViewById(R.id.txt_sort_days);
        ivDesDot = (ImageView) findViewById(R.id.iv_des_dot);
        ivFilterDot = (ImageView) findViewById(R.id.iv_filter_dot);
        ivDataDot = (ImageView) findViewById(R.id.iv_data_dot);
    }

    @Override
    public void bindViews() {
        // The filter fragments are created before noDataShowRefresh, since its search callbacks
        // push filter items into them. The depart city defaults to preference ID 1, with a
        // hard-coded fallback if the local table lacks it.
        rlBottomFilter.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initFragmentTransaction();
        int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
        departCityVo = departCityDaoImp.findCityByCityID(departCityID);
        if (departCityVo == null) {
            departCityVo = new CityVo();
            departCityVo.setCityID(1);
            departCityVo.setCityName("北京");
        }
        noDataShowRefresh();
    }

    public void goSearch(View view) {
        Intent intent = new Intent(this, CommonSearchActivity.class);
        startActivity(intent);
    }

    /**
     * showNoNetWork returning false leads to the no-network page. Its refresh waits one second on
     * a background thread and posts to handler, which calls this method again. With a connection
     * the method builds the search state, creates the vertical adapter and discount parameters,
     * and starts the first search with a strip reload.
     */
    public void noDataShowRefresh() {

        if (!showNoNetWork()) {
            showNoNetworkPage(new OnRefreshNetwork() {
                @Override
                public void onClickRefresh() {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(1);
                        }
                    }.start();
                }
            });
        } else {
            if(noNetwork_Loading_bg != null && noNetwork_Loading_bg.getVisibility() == View.VISIBLE){
                noNetwork_Loading_bg.setVisibility(View.GONE);
            }
            hideErrorAlert();
            lis_productlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // A filter passed in under this key replaces the whole state; without it,
            // initDefaultData builds page 1, size 10, price ascending.
            FilterProductFilterPara highFilterCommitResult = (FilterProductFilterPara) getIntent().getSerializableExtra("high_filter_tourlist");


            if (highFilterCommitResult != null) {
                filterProductFilterPara = highFilterCommitResult;
                searchProductFilterPara = filterProductFilterPara.getSearchProductFilterPara();
            } else {
                initDefaultData();
            }

            initPage();
            // The adapter must exist before searchProduct, since resetPage reaches resetNavigate,
            // which updates it.
            commonFilterProductTypeVerticalAdapter = new CommonFilterProductTypeVerticalAdapter(this, navigateItems, productTitleType);
            commonFilterProductTypeVerticalAdapter.setProductType(getProductType());
            lvProductTypeVertical.setAdapter(commonFilterProductTypeVerticalAdapter);
            initDiscountSearchParam();
            displayLoadingDlg(R.string.common_loading);

            llBottomBar.setVisibility(View.VISIBLE);
            searchProduct(true, false);
        }




    }

    /**
     * Order matters: the condition view is attached before initDeptCity reads its depart ID.
     * sortByPriceSort runs while searchParam is still null, which its null check allows. The
     * ticket parameters start with nowDay false.
     */
    private void initDefaultData() {
        searchProductFilterPara.setPageIndex(firstPage);
        searchProductFilterPara.setPageSize(pageSize);
        SearchConditionView searchConditionView = new SearchConditionView();
        searchProductFilterPara.setSearchConditionView(searchConditionView);
        int departCityID = CommonTool.getDeptCityID();
        searchConditionView.setDepartCityID(departCityID);
        initDeptCity();
        sortByPriceSort();
        searchProductFilterPara.setFilterConditionView(null);
        filterProductFilterPara.setSearchProductFilterPara(searchProductFilterPara);
        TicketSearchParam ticketSearchParam = new TicketSearchParam();
        filterProductFilterPara.setTicketSearchParam(ticketSearchParam);
        filterProductFilterPara.getTicketSearchParam().setNowDay(false);
    }

    /**
     * Copies a discount city into the search: type filter only when positive, the label list
     * replaced by the single destination ID, and the depart ID and both names. The label shows the
     * full name, without the shortening initDestCity applies.
     */
    private void initDiscountExtra(CityVoNew cityVoNew) {

        if (cityVoNew.getProductType() > 0) {
            List<Integer> productTypeList = new ArrayList<Integer>();
            productTypeList.add(cityVoNew.getProductType());
            searchProductFilterPara.getSearchConditionView().setProductTypeList(productTypeList);
        }

        List<Integer> labelIDList = new ArrayList<>();
        labelIDList.add(cityVoNew.getDestcityid());
        searchProductFilterPara.getSearchConditionView().setLabelIDList(labelIDList);

        searchProductFilterPara.getSearchConditionView().setDepartCityID(cityVoNew.getCityid());

        filterProductFilterPara.setDeptCityName(cityVoNew.getCityName());

        filterProductFilterPara.setDestCityName(cityVoNew.getDestCityName());

        txtDestCity.setText(cityVoNew.getDestCityName());
    }

    /**
     * A CityVo appends its ID to the existing label list, creating the list if needed. A
     * SearchDto's non-empty keyword is applied, and its non-empty label list replaces the whole
     * list, so with both extras the DTO's labels win.
     */
    private void initDestCity(CityVo cityDestVo, SearchDto dto) {
        List<Integer> lisIds = null;
        if (cityDestVo != null) {
            filterProductFilterPara.setDestCityName(cityDestVo.getCityName());

            lisIds = searchProductFilterPara.getSearchConditionView().getLabelIDList();

            if (lisIds == null) {
                lisIds = new ArrayList<Integer>();
                searchProductFilterPara.getSearchConditionView().setLabelIDList(lisIds);
            }

            lisIds.add(cityDestVo.getCityID());
        }

        if (dto != null) {
            filterProductFilterPara.setDestCityName(dto.getCityName());

            if (dto != null && dto.getKeyWord() != null && !dto.getKeyWord().equals("")) {
                searchProductFilterPara.getSearchConditionView().setKeyWord(dto.getKeyWord());
            }

            if (dto.getLabelID() != null && dto.getLabelID().size() > 0) {
                searchProductFilterPara.getSearchConditionView().setLabelIDList(dto.getLabelID());
            }
        }
        String destName = null;
        if (filterProductFilterPara != null && filterProductFilterPara.getDestCityName() != null && !filterProductFilterPara.getDestCityName().equals("")) {
            destName = filterProductFilterPara.getDestCityName();
            // Names over four characters are cut to three plus an ellipsis: a five-character
            // "ABCDE" shows "ABC…", and a four-character name is left whole.
            if (destName.length() > 4) {
                destName = destName.substring(0, 3) + "…";
            }
        }
        if (!TextUtils.isEmpty(destName)) {
            txtDestCity.setText(destName);
            strDestCity = destName;
        } else {
            txtDestCity.setText("全部");
            strDestCity = "全部";
        }
    }

    /**
     * The depart name changes only when the ID is found locally; otherwise the earlier name stays.
     */
    private void initDeptCity() {
        int departCityID = searchProductFilterPara.getSearchConditionView().getDepartCityID();
        CityVo cityDepartVo = departCityDaoImp.findCityByCityID(departCityID);
        if (cityDepartVo != null) {
            filterProductFilterPara.setDeptCityName(cityDepartVo.getCityName());
        }
    }

    public void initPage() {
        //初始化
        Intent intent = this.getIntent();
        // Extras apply in a fixed order: discount city, then destination or DTO, then a non-zero
        // productType extra that overrides any type list set before it.
        CityVoNew cityVoNew    =   (CityVoNew)intent.getSerializableExtra(DISCOUNT_EXTRA);
        CityVo cityDestVo = (CityVo) intent.getSerializableExtra(EXTRA_DEST_CITY);
        SearchDto dto = (SearchDto) intent.getSerializableExtra(EXTRA_SEARCH_DTO);
        if (cityVoNew != null) {
            initDiscountExtra(cityVoNew);
        }
        if (cityDestVo != null || dto != null) {
            initDestCity(cityDestVo, dto);
        }
        int productType = intent.getIntExtra("productType", 0);
        if (productType != 0) {
            List<Integer> productTypes = new ArrayList<Integer>();
            productTypes.add(productType);
            searchProductFilterPara.getSearchConditionView().setProductTypeList(productTypes);
        }


        // Starts CustomWebActivity for result only when the depart name resolves in the local
        // table; its answer returns to onActivityResult under 4009.
        linearlayoutCustomization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                String url = "http://m.tourshop.example/CustomTravel/dzorder";
                try {
                    String deptText = URLEncoder.encode(filterProductFilterPara.getDeptCityName(), "utf-8");
                    String destText = URLEncoder.encode(filterProductFilterPara.getDestCityName() == null ? "" : filterProductFilterPara.getDestCityName(), "utf-8");
                    url += "?DeptCityName=" + deptText;
                    url += "&DestCityName=" + destText;
                    String userIdStr = cynerixApplication.getUserAgent().getUserId().replace("+", "%2B");
                    if ("0".equals(Settings.getSharedPreference("user_id", "0"))) {
                        url += "&devicetype=android";
                    } else {
                        url += "&memberid=" + userIdStr + "&devicetype=android";
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                DepartCityDaoImp departCityDaoImp = new DepartCityDaoImp(TourListActivity.this);

                String DeptCityName = filterProductFilterPara.getDeptCityName();
                CityVo detartCityVo = departCityDaoImp.findCityByCityName(DeptCityName);
                if (detartCityVo != null) {
                    Intent intent = new Intent(TourListActivity.this, CustomWebActivity.class);
                    intent.putExtra("DeptCityName", detartCityVo.getCityName());
                    intent.putExtra("DeptCityID", detartCityVo.getCityID());
                    intent.putExtra("DestCityName", filterProductFilterPara.getDestCityName());
                    intent.putExtra("FromTourlist", true);
                    startActivityForResult(intent, TourListActivity.CUSTOM_REQUEST_CODE);
                }
            }
        });

        // Jumps to the first row and hides itself; toTopHide shows it again when an idle scroll
        // ends away from the top.
        linearlayoutTurnTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                lis_productlist.getRefreshableView().setSelection(0);
                linearlayoutTurnTop.setVisibility(View.GONE);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // pendingHomeTab is set before startActivity so HomeActivity can pick tab 0 when
                // it opens.
                if (blnIsFromCustom){
                    Intent intent = new Intent(TourListActivity.this,HomeActivity.class);
                    HomeActivity.pendingHomeTab = 0;
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        });
        ListView listviewProduct = lis_productlist.getRefreshableView();

        listviewProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops. On the default column, reaching the last row
                // starts the next page if the footer count is at most one, isCanPush is true and
                // the network is up; offline shows the error banner. On the QYH column every stop
                // asks for the next discount page.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                            // 判断滚动到底部
                            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                                // 如果出现“没有更多数据”页面，就不再执行loadMore();
                                if (lis_productlist.getRefreshableView().getFooterViewsCount() <= 1 && isCanPush) {
                                    if (showNoNetWork()) {
                                        // The page index goes up before the request; failure and
                                        // empty-answer paths step it back down, so a retry asks
                                        // for the same page.
                                        searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() + 1);
                                        searchProduct(false, false);
                                        isCanPush = false;
                                    } else {
                                        errorAlert();
                                    }
                                }
                            }
                            toTopHide();
                        } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                            searchParam.setPageIndex(searchParam.getPageIndex() + 1);
                            discoutControllerImp.searchNewDiscountList(searchParam);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Types 4 and 1 open the web detail, 26 the ticket detail with its ViewSpotVo, and 99 the
        // element detail. The ticket cast holds because ConvertTicketProductViewToProductListItem
        // builds every type-26 row as a TicketProductListItem. On the QYH column the raw position
        // goes to jumpQYHPageInfo.
        listviewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                    ProductListItem productItem = (ProductListItem) parent.getAdapter().getItem(position);
                    if (productItem != null) {
                        final int productType = productItem.getProductType();
                        if (productType == 4 || productType == 1) {
                            Intent intent = new Intent(TourListActivity.this, ProductDetailWebActivity.class);
                            intent.putExtra("product_type", productItem.getProductType());
                            intent.putExtra("product_id", productItem.getProductID());
                            intent.putExtra("is_abroad", productItem.isIsAbroad());
                            intent.putExtra("is_combined", productItem.isIsCombined());
                            intent.putExtra("IMG_URL", productItem.getProductImageSurl());
                            startActivity(intent);
                        }
                        else if (productType == 26) {
                            TicketProductListItem productListItem = (TicketProductListItem) productItem;

                            ViewSpotVo viewSpotVo = productListItem.getViewSpotVo();
                            Intent intent = new Intent(TourListActivity.this, TicketDetailActivity.class);
                            intent.putExtra("ticket_detail", viewSpotVo);
                            startActivity(intent);
                        } else if (productType == 99) {
                            //慧游趣
                            redrictSingleProduct(productItem);

                        }
                    }
                } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                    //惠游港页面跳转
                    jumpQYHPageInfo(position);

                }
            }
        });
        //产品类型板面点击事件
        linearlayoutProducttype.setOnTouchListener(new View.OnTouchListener() {
            // Each overlay returns true so touches never reach the list beneath. Touching the type
            // or sort board closes it, and touching the filter board outside its panel behaves
            // like Cancel.
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                if (linearlayoutProducttype.getVisibility() == View.VISIBLE) {
                    linearlayoutProducttype.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //Fragment阻挡事件
        linearlayout_fragment.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return true;
            }
        });

        linearlayoutSort.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                if (linearlayoutSort.getVisibility() == View.VISIBLE) {
                    linearlayoutSort.setVisibility(View.GONE);
                }
                return true;
            }
        });

        linearlayoutFilter.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                    linearlayoutFilter.setVisibility(View.GONE);

                    // Closing by touch discards unsaved choices: the destination fragment is
                    // cleared and both filter fragments reset before all three are hidden.
                    tourListDestinationFragment.clear();

                    if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                        linearlayoutFilter.setVisibility(View.GONE);
                    }
                    tourListFilterFragment.reset();

                    tourListFilterDateFragment.reset();

                    hideAllFragment();
                }
                return true;
            }
        });

        // The no-product layout swallows touches so the list behind it cannot be scrolled or
        // tapped.
        layout_activity_no_product.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v,event);
                return true;
            }
        });

        btnSort.setOnClickListener(sortOnclick);

        btnSortSingle.setOnClickListener(sortOnclick);

        btnFilter.setOnClickListener(filterOnclick);

        btnFilterSingle.setOnClickListener(filterOnclick);

        btnDestination.setOnClickListener(destionOnclick);

        View.OnClickListener onclickProductBoardHidden = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (linearlayoutProducttype.getVisibility() == View.GONE) {
                    linearlayoutProducttype.setVisibility(View.VISIBLE);
                } else {
                    linearlayoutProducttype.setVisibility(View.GONE);
                }
            }
        };

        btnDate.setOnClickListener(filterOnclick);

        ivProductTypeBoardDown.setOnClickListener(onclickProductBoardHidden);

        ivProductTypeBoardUp.setOnClickListener(onclickProductBoardHidden);


        // A new sort order invalidates cached pages, so the page index returns to the first page
        // and hashCache is replaced. sortBy* also sets the discount sort type, 0 for price, 1 for
        // sales and 2 for days, which resetQYHInfo then uses on the QYH column.
        linearlayoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                searchProductFilterPara.setPageIndex(firstPage);
                hashCache = new HashMap<Integer, Object>();
                sortByPriceSort();
                if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                    searchProduct(false, false);
                } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                    resetQYHInfo();
                }
            }
        });

        linearlayoutSalesvolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                searchProductFilterPara.setPageIndex(firstPage);
                hashCache = new HashMap<Integer, Object>();
                sortBySaleSort();
                if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                    searchProduct(false, false);
                } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                    resetQYHInfo();
                }
            }
        });

        linearlayoutDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                searchProductFilterPara.setPageIndex(firstPage);
                hashCache = new HashMap<Integer, Object>();
                sortByProductDays();
                if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                    searchProduct(false, false);
                } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                    resetQYHInfo();
                }
            }
        });

        //产品类型垂直列表项点击事件
        lvProductTypeVertical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Same routing as a strip tap, except that visa (96) is checked before the list is
            // cleared and no loading dialog is shown.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                productTitleType = COLUMNSOURCETYPE_DEFAULT;
                int productType = navigateItems.get(position).ProductType;
                if (productType == 96) {
                    toVisa();
                    linearlayoutProducttype.setVisibility(View.GONE);
                    return;
                }
                clearProductList();
                if (productType > 0) {
                    List<Integer> productTypeList = new ArrayList<>();
                    productTypeList.add(productType);
                    searchProductFilterPara.getSearchConditionView().setProductTypeList(productTypeList);
                } else {
                    if (navigateItems.get(position).getColumnSourceType() == COLUMNSOURCETYPE_QYH) {
                        //跳惠游港
                        resetProductTypeByDepartCity();
                        resetQYHInfo();
                        return;
                    } else {
                        searchProductFilterPara.getSearchConditionView().setProductTypeList(null);
                    }
                }
                searchProduct(false, true);
            }
        });

        //下拉刷新操作
        lis_productlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops the end footer and every cached page, then restarts from the
                // first page with a strip reload; on the QYH column it restarts the discount list
                // instead.
                lis_productlist.getRefreshableView().removeFooterView(footer_no_more);
                hashCache = new HashMap<Integer, Object>();
                if (productTitleType == COLUMNSOURCETYPE_DEFAULT) {
                    searchProductFilterPara.setPageIndex(firstPage);
                    searchProduct(true, false);//后台更新数据
                } else if (productTitleType == COLUMNSOURCETYPE_QYH) {
                    resetQYHInfo();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * Precondition: the item must be an ElementProductListItem, as
     * ConvertElementProductViewToProductListItem builds. Element type 0 opens TourDetailActivity
     * after the ProductVo is marked original type 1 and product type 3; any other element type
     * opens the native service detail.
     */
    private void redrictSingleProduct(ProductListItem productItem) {
        ProductVo tempVo = productItem.getProductVo();

        ElementProductListItem eProductListItem = (ElementProductListItem) productItem;
        tempVo.setElementType(eProductListItem.getElementType());

        if (eProductListItem.getElementType() == 0) {
            tempVo.setProductOrginalType(1);
            tempVo.setProductType(3);
            Intent intent = new Intent(this, TourDetailActivity.class);
            intent.putExtra("tour_product", tempVo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, TourNativeServiceDetailActivity.class);
            intent.putExtra("tour_product", tempVo);
            startActivity(intent);
        }
    }

    /**
     * Price sorts ascending, sales descending and days ascending; each also mirrors its choice
     * into searchParam as 0, 1 or 2 once that object exists.
     */
    private void sortByPriceSort() {
        TextView imgSortPriceSign = (TextView) this.findViewById(R.id.txt_sort_price);

        registerSort(imgSortPriceSign, SortByEnum.Price.value(), SortTypeEnum.Ascend
                .value());
        if (searchParam != null) {
            searchParam.setSortType(0);
        }
    }

    private void sortBySaleSort() {
        TextView imgSortPriceSign = (TextView) this.findViewById(R.id.txt_sort_salesvolume);

        registerSort(imgSortPriceSign, SortByEnum.Sale.value(), SortTypeEnum.Descend
                .value());
        if (searchParam != null) {
            searchParam.setSortType(1);
        }
    }

    private void sortByProductDays() {
        TextView imgSortPriceSign = (TextView) this.findViewById(R.id.txt_sort_days);

        registerSort(imgSortPriceSign, SortByEnum.ProductDays.value(),
                SortTypeEnum.Ascend
                        .value());
        if (searchParam != null) {
            searchParam.setSortType(2);
        }
    }


    private void registerSort(TextView imgSortPriceSign, int sortByEnum, int sortTypeEnum) {
        // clearSort first turns all three labels black, so only the chosen one stays orange.
        clearSort();
        imgSortPriceSign.setTextColor(getResources().getColor(R.color.myaoyou_orangle));
        searchProductFilterPara.setSortBy(sortByEnum);
        searchProductFilterPara.setSortType(sortTypeEnum);
    }


    private void clearSort() {
        imgSortPriceSign = (TextView) this.findViewById(R.id.txt_sort_price);
        imgSortSalesvolumeSign = (TextView) this.findViewById(R.id.txt_sort_salesvolume);
        imgSortDaysSign = (TextView) this.findViewById(R.id.txt_sort_days);
        imgSortPriceSign.setTextColor(getResources().getColor(R.color.myaoyou_black));
        imgSortSalesvolumeSign.setTextColor(getResources().getColor(R.color.myaoyou_black));
        imgSortDaysSign.setTextColor(getResources().getColor(R.color.myaoyou_black));

    }

    /**
     * Prepares the page before a search. The strip is either fetched again from the server or only
     * redrawn; days sorting and its divider are hidden for types 99 and 26; the depart name is
     * normalised and written back; both boards are closed; and the sort labels and highlight are
     * redrawn from sortBy.
     */
    private void resetPage(boolean isReloadNavigate) {
        //重置导航
        if (isReloadNavigate) {
            resetNagtiv();
        } else {
            resetNavigate();
        }
        final int productType = getProductType();
        int departCityID = searchProductFilterPara.getSearchConditionView().getDepartCityID();
        CityVo cityDepartVo = departCityDaoImp.findCityByCityID(departCityID);
        //显示
        relativeLayoutProductList.setVisibility(View.VISIBLE);

        int sortBy = searchProductFilterPara.getSortBy();
        //特殊处理
        if (productType == 99 || productType == 26) {
            View linearlayout_days = this.findViewById(R.id.linearlayout_days);

            linearlayout_days.setVisibility(View.GONE);

            //竖线
            View line_days = this.findViewById(R.id.line_days);
            line_days.setVisibility(View.GONE);

            // Days sorting is not offered for these types, so a days sort left over from another
            // tab falls back to price.
            if (sortBy == SortByEnum.ProductDays.value()) {
                sortByPriceSort();
            }

        } else {
            View linearlayout_days = this.findViewById(R.id.linearlayout_days);

            linearlayout_days.setVisibility(View.VISIBLE);


            //竖线
            View line_days = this.findViewById(R.id.line_days);
            line_days.setVisibility(View.VISIBLE);
        }


        String departCityName = "";
        if (filterProductFilterPara != null && filterProductFilterPara.getDeptCityName() != null && !filterProductFilterPara.getDeptCityName().equals("")) {
            departCityName = filterProductFilterPara.getDeptCityName();
        } else if (cityDepartVo != null) {
            departCityName = cityDepartVo.getCityName();
        }
        // The shortened name is stored back into filterProductFilterPara, so later readers of
        // getDeptCityName see it: "ABCDE" becomes "ABC…".
        if (departCityName.length() > 4) {
            departCityName = departCityName.substring(0, 3) + "…";
        }
        filterProductFilterPara.setDeptCityName(departCityName);


        if (linearlayoutSort.getVisibility() == View.VISIBLE) {
            linearlayoutSort.setVisibility(View.GONE);
        }
        if (linearlayoutProducttype.getVisibility() == View.VISIBLE) {
            linearlayoutProducttype.setVisibility(View.GONE);
        }

        sortList_price.setText(getResources().getString(R.string.filter_product_price));
        sortList_scale.setText(getResources().getString(R.string.filter_product_salesvolume));
        sortList_days.setText(getResources().getString(R.string.filter_product_days));
        // The label goes on whichever bar is visible; only the two-bar layout counts as visible
        // here, so otherwise the single bar's label changes.
        if (searchProductFilterPara.getSortBy() == SortByEnum.Price.value()) {
            if (llBottomBar.getVisibility() == View.VISIBLE) {
                btnSortTxt.setText(getResources().getString(R.string.filter_product_price));
            } else {
                btnSortTxtSingle.setText(getResources().getString(R.string.filter_product_price));
            }
        } else if (searchProductFilterPara.getSortBy() == SortByEnum.Sale.value()) {
            if (llBottomBar.getVisibility() == View.VISIBLE) {
                btnSortTxt.setText(getResources().getString(R.string.filter_product_salesvolume));
            } else {
                btnSortTxtSingle.setText(getResources().getString(R.string.filter_product_salesvolume));
            }
        } else {
            if (llBottomBar.getVisibility() == View.VISIBLE) {
                btnSortTxt.setText(getResources().getString(R.string.filter_product_days));
            } else {
                btnSortTxtSingle.setText(getResources().getString(R.string.filter_product_days));
            }
        }

        //Sort

        if (searchProductFilterPara.getSortBy() == SortByEnum.Sale.value()) {
            sortBySaleSort();
        } else if (searchProductFilterPara.getSortBy() == SortByEnum.Price.value()) {
            sortByPriceSort();
        } else if (searchProductFilterPara.getSortBy() == SortByEnum.ProductDays.value()) {
            sortByProductDays();
        }

    }

    /**
     * A null label list gives null. A non-empty list gives the first ID the local destination
     * table resolves, and an empty list falls back to looking up the keyword as a city name.
     */
    private CityVo getDestCityVo() {
        CityVo cityDestVo = null;
        if (searchProductFilterPara.getSearchConditionView().getLabelIDList() == null) {
            cityDestVo = null;
        } else if (searchProductFilterPara.getSearchConditionView().getLabelIDList().size() > 0) {
            List<Integer> lisIds = searchProductFilterPara.getSearchConditionView().getLabelIDList();
            for (int i = 0; i < lisIds.size(); i++) {
                int destCityID = lisIds.get(i);
                cityDestVo = destCityDaoImp.findCityByCityID(destCityID, true);
                if (cityDestVo != null) {
                    break;
                }
            }
        } else if (!searchProductFilterPara.getSearchConditionView().getKeyWord().equals("")) {
            cityDestVo = destCityDaoImp.findCityByCityName(searchProductFilterPara.getSearchConditionView().getKeyWord(), true);
        }
        return cityDestVo;
    }


    /**
     * Returns the first entry of the type list, or 0 when the list or anything above it is null or
     * empty; 0 is the all-types key in hashCache and the navigation.
     */
    private int getProductType() {
        int productType = 0;
        if (searchProductFilterPara != null && searchProductFilterPara.getSearchConditionView() != null && searchProductFilterPara.getSearchConditionView().getProductTypeList() != null) {
            List<Integer> lisProductType = searchProductFilterPara.getSearchConditionView().getProductTypeList();
            if (lisProductType.size() > 0) {
                productType = lisProductType.get(0);
            }
        }

        return productType;
    }

    private void resetNagtiv() {
        // Asynchronous: asks the common search which product categories exist for the keyword,
        // labels and depart city. The callback rebuilds navigateItems and redraws the strip, so
        // the strip can update after the product search started next to it.
        CommonSearchControllerImp commonSearchControllerImp = new CommonSearchControllerImp(this);
        commonSearchControllerImp.setSearchResultControllerCallback(new SearchResultControllerCallback() {
            @Override
            public void onReceived(SearchResultVo searchResultVo) {

                if (searchResultVo == null) {
                    errorAlert();
                } else {
                    initNavigateData(searchResultVo);
                    //重置导航
                    resetNavigate();
                }
            }
        });

        NormalSearchParamVo nv = new NormalSearchParamVo();
        nv.setKeyWord(searchProductFilterPara.getSearchConditionView().getKeyWord());
        nv.setLableID(searchProductFilterPara.getSearchConditionView().getLabelIDList());
        int departCityID = searchProductFilterPara.getSearchConditionView().getDepartCityID();
        nv.setDeptCity(departCityID);
        nv.setType(1);
        nv.setSubType(1);
        commonSearchControllerImp.searchResult(cynerixApplication.getHeaders(), nv);
    }

    /**
     * On the first page lisProduct is emptied through clearProductList, whatever list is passed as
     * lisTmpProduct. Each ProductView then becomes a ProductListItem plus a ProductVo whose image
     * list holds the small URL first and the medium one second.
     */
    private void ConvertProductViewToProductListItem(List<FilterItemView> lisFilterItemView,
                                                     List<ProductView> lisProductView,
                                                     List<ProductListItem> lisTmpProduct) {
        ProductListItem productListItem = null;
        if (lisProductView != null) {
            if (searchProductFilterPara.getPageIndex() <= firstPage) {
                clearProductList();
            }
            for (int i = 0; i < lisProductView.size(); i++) {
                ProductView pv = lisProductView.get(i);
                productListItem = new ProductListItem();
                // A failing grade setter is only logged; the item is still built and added.
                try {
                    productListItem.setProductGrade(pv.getProductGrade());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                productListItem.setIsAbroad(pv.getInterFlag());
                productListItem.setPrice(pv.getSalePrice() + "");
                productListItem.setProductID(pv.getProductID());
                productListItem.setProductImageSurl(pv.getProductImageSurl());
                productListItem.setProductName(pv.getProductName());
                productListItem.setProductType(pv.getProductType());
                productListItem.setIsAbroad(pv.getInterFlag());
                productListItem.setIsCombined(pv.isCombined());
                productListItem.setIsDiscount(pv.getIsDiscount());
                productListItem.setLisFilterItemView(lisFilterItemView);
                productListItem.setProductLabelListViews(pv.getProductLabelListViews());
                ProductVo productVo = new ProductVo();
                productVo.setProductId(pv.getProductID());
                productVo.setCurrentPrice(pv.getSalePrice());
                productVo.setOriginalPrice(pv.getProductPrice());
                productVo.setProductSubType(pv.getProductSubType());
                productVo.setProductSubName(pv.getProductSubName());
                productVo.setProductName(pv.getProductName());
                productVo.setProductOrginalType(0);
                productVo.setDiscountType(0);
                productVo.setProductType(pv.getProductType());
                List<String> lisImages = new ArrayList<String>();
                lisImages.add(pv.getProductImageSurl());
                lisImages.add(pv.getProductImageMurl());
                productVo.setImageUrlList(lisImages);
                productListItem.setProductVo(productVo);
                lisTmpProduct.add(productListItem);
            }
        }
    }

    /**
     * The list row carries the series ID as its product ID while the ProductVo keeps the product
     * ID; prices become strings by concatenation.
     */
    private void ConvertElementProductViewToProductListItem(List<ElementProductView> lisElementProductView) {
        ProductListItem productListItem = null;
        if (lisElementProductView != null) {
            if (searchProductFilterPara.getPageIndex() <= firstPage) {
                clearProductList();
            }
            for (int i = 0; i < lisElementProductView.size(); i++) {
                ElementProductView pv = lisElementProductView.get(i);
                productListItem = new ElementProductListItem();
                productListItem.setPrice(pv.getSalePrice() + "");
                productListItem.setIsAbroad(pv.getInterFlag());
                productListItem.setProductID(pv.getSeriesID());
                productListItem.setProductImageSurl(pv.getProductImageSurl());
                productListItem.setProductName(pv.getProductName());
                productListItem.setProductType(pv.getProductType());

                ((ElementProductListItem) productListItem).setElementType(pv.getElementType());

                ProductVo productVo = new ProductVo();
                productVo.setProductId(pv.getProductID());
                productVo.setCurrentPrice(pv.getSalePrice() + "");
                productVo.setOriginalPrice(pv.getProductPrice() + "");
                productVo.setProductSubType(pv.getProductSubType());
                productVo.setProductSubName(pv.getProductSubName());
                productVo.setProductName(pv.getProductName());
                productVo.setProductOrginalType(0);
                List<String> lisImages = new ArrayList<String>();
                lisImages.add(pv.getProductImageSurl());
                lisImages.add(pv.getProductImageMurl());
                productVo.setImageUrlList(lisImages);
                productListItem.setProductVo(productVo);

                lisProduct.add(productListItem);
            }
        }
    }

    private void ConvertVisaProductViewToProductListItem(List<VisaProductView> lisVisaProductView) {
        VisaProductListItem productListItem = null;
        if (lisVisaProductView != null) {
            if (searchProductFilterPara.getPageIndex() <= firstPage) {
                clearProductList();
            }
            for (int i = 0; i < lisVisaProductView.size(); i++) {
                VisaProductView pv = lisVisaProductView.get(i);
                productListItem = new VisaProductListItem();
                productListItem.setPrice(pv.getSalePrice() + "");
                productListItem.setProductID(pv.getProductID());
                productListItem.setPreBookDate(pv.getPreBookDate());
                productListItem.setProductName(pv.getProductName());
                productListItem.setProductType(pv.getProductType());
                lisProduct.add(productListItem);
            }
        }
    }


    /**
     * Every row is typed 26 so a tap routes to the ticket detail; the answer's spot list must be
     * non-null whenever vo is.
     */
    private void ConvertTicketProductViewToProductListItem(ViewSpotDataVo vo) {
        TicketProductListItem productListItem = null;
        if (vo != null) {
            if (searchProductFilterPara.getPageIndex() <= firstPage) {
                clearProductList();
            }
            List<ViewSpotVo> lis = vo.getViewSpotList();
            for (int i = 0; i < lis.size(); i++) {
                ViewSpotVo pv = lis.get(i);
                productListItem = new TicketProductListItem();
                productListItem.setViewSpotVo(pv);
                productListItem.setPrice(pv.getLowestPrice());
                productListItem.setProductID(pv.getViewSpotId());
                productListItem.setProductImageSurl(pv.getImageUrl());
                productListItem.setProductName(pv.getTitle());
                productListItem.setNowDay(pv.isNowDay());
                productListItem.setProductType(26);
                productListItem.setCityName(pv.getCityName());
                productListItem.setImmediateUse(pv.isImmediateUse());
                productListItem.setLatitude(pv.getLatitude());
                productListItem.setLongitude(pv.getLongitude());
                productListItem.setAddress(pv.getAddress());
                lisProduct.add(productListItem);
            }
        }
    }

    /**
     * Resets paging and the whole list view. The page index returns to the first page, and a new
     * adapter is built with the current productTitleType so its rows match the column. The end
     * footer is removed, the mode returns to pull-from-start, and the list is shown while both
     * empty layouts are hidden.
     */
    private void clearProductList() {
        searchProductFilterPara.setPageIndex(firstPage);
        lisProduct.removeAll(lisProduct);
        commonFilterProductAdapter = new CommonFilterProductAdapter(TourListActivity.this, lisProduct, productTitleType);
        lis_productlist.setAdapter(commonFilterProductAdapter);
        lis_productlist.getRefreshableView().removeFooterView(footer_no_more);
        lis_productlist.getRefreshableView().removeHeaderView(footer_no_more);
        lis_productlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        layout_activity_no_product.setVisibility(View.GONE);
        layoutActivityNoProductFilter.setVisibility(View.GONE);
        lis_productlist.setVisibility(View.VISIBLE);
    }

    private void closeLoadingView() {
        dismissLoadingDlg();
    }

    private ImageView ivDesDot;
    private ImageView ivFilterDot;
    private ImageView ivDataDot;

    /**
     * Works out which filter dots to show and returns true if any condition is set. Item key "2"
     * drives the destination dot; keys "11" and "13" plus a price bound drive the filter dot; keys
     * "6" and "7" plus a start or end date drive the date dot. Without a filter condition view the
     * dots are left unchanged and false is returned.
     */
    public boolean showAndDismissDot() {
        boolean hasDesCondition = false;
        boolean hasDisCondition = false;
        boolean hasDataCondition = false;
        boolean hasfestivalCondition = false;
        boolean hasThemeCondition = false;
        boolean hasTraveDatalCondition = false;
        boolean hasPriceCondition = false;
        if (filterProductFilterPara != null
                && filterProductFilterPara.getSearchProductFilterPara() != null
                && filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView() != null) {
            double maxPrice = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getMaxPrice();
            double minPrice = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getMinPrice();
            boolean isNodate = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList() != null;
            String startDepartDate = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getStartDepartDate();
            String endDepartDate = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getEndDepartDate();

            // Any non-zero bound counts: min 0 with max 500 sets a price condition, and 0 with 0
            // does not.
            if (!(maxPrice == 0 && minPrice == 0)) {
                hasPriceCondition = true;
            }
            if (isNodate) {
                if (filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("11") != null
                        && filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("11").size() != 0) {
                    hasDisCondition = true;
                }
                if (filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("13") != null
                        && filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("13").size() != 0) {
                    hasThemeCondition = true;
                }
                if (filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("6") != null
                        && filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("6").size() != 0) {
                    hasfestivalCondition = true;
                }
                if (filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("7") != null
                        && filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("7").size() != 0) {
                    hasTraveDatalCondition = true;
                }
                if (filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("2") != null
                        && filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView().getFilterItemList().get("2").size() != 0) {
                    hasDesCondition = true;
                }
            }
            if (startDepartDate != null || endDepartDate != null) {
                hasDataCondition = true;
            }

            if (hasDesCondition) {
                ivDesDot.setVisibility(View.VISIBLE);
            } else {
                ivDesDot.setVisibility(View.GONE);
            }
            if (hasPriceCondition || hasThemeCondition || hasDisCondition) {
                ivFilterDot.setVisibility(View.VISIBLE);
            } else {
                ivFilterDot.setVisibility(View.GONE);
            }
            if (hasTraveDatalCondition || hasDataCondition || hasfestivalCondition) {
                ivDataDot.setVisibility(View.VISIBLE);
            } else {
                ivDataDot.setVisibility(View.GONE);
            }
        }
        return hasDesCondition || hasDisCondition || hasDataCondition || hasfestivalCondition || hasThemeCondition || hasTraveDatalCondition || hasPriceCondition;
    }

    private TextView imgSortPriceSign;
    private LinearLayout linearlayoutSort;
    private TextView imgSortSalesvolumeSign;
    private TextView imgSortDaysSign;
    private RelativeLayout relativeLayoutProductList;
    private LinearLayout btnFilter;

    private void cancel() {
        if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
            linearlayoutFilter.setVisibility(View.GONE);
        }
        if (tourListFilterFragment.isAdded()) {
            tourListDestinationFragment.clear();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(tourListDestinationFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * All three panels share one placeholder under their tags and receive the current filter
     * object when they are created. The transaction commits asynchronously; later show and hide
     * calls act on these same instances.
     */
    private void initFragmentTransaction() {
        FragmentManager fragmentManagerDate = getSupportFragmentManager();
        FragmentTransaction fragmentTransactionDate = fragmentManagerDate.beginTransaction();
        tourListFilterFragment = TourListFilterFragment.newInstance(EnumFilterType.FILTER, filterProductFilterPara);
        tourListFilterDateFragment = TourListFilterFragment.newInstance(EnumFilterType.DATE_FILTER, filterProductFilterPara);
        tourListDestinationFragment = TourListDestinationFragement.newInstance(EnumFilterType.DESTINATION, filterProductFilterPara);
        if (!tourListFilterFragment.isAdded()) {
            fragmentTransactionDate.add(R.id.ll_fragment_place_holder, tourListFilterFragment, FRAGMENT_TAG_FILTER);
        }
        if (!tourListFilterDateFragment.isAdded()) {
            fragmentTransactionDate.add(R.id.ll_fragment_place_holder, tourListFilterDateFragment, FRAGMENT_TAG_DATEFILTER);
        }
        if (!tourListDestinationFragment.isAdded()) {
            fragmentTransactionDate.add(R.id.ll_fragment_place_holder, tourListDestinationFragment, "tourlist_destination");
        }
        fragmentTransactionDate.commit();
    }

    /**
     * 菜单初始化
     */
    private void initMenu() {
        // Re-binds the panel's buttons on each board opening. Clear resets the selections and
        // redraws the dots; Cancel hides the panels and resets both filter fragments.
        llTourlistCancel = (RelativeLayout) this.findViewById(R.id.rl_tourlist_cancel);
        llTourlistClear = (RelativeLayout) this.findViewById(R.id.rl_tourlist_clear);
        llTourlistSubmit = (RelativeLayout) this.findViewById(R.id.rl_tourlist_submit);
        llTourlistClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                tourListDestinationFragment.setIsBlnReset(true);
                tourListFilterFragment.clearAllSign();
                tourListFilterDateFragment.clearAllSign();
                tourListFilterFragment.clear();
                tourListFilterDateFragment.clear();
                showAndDismissDot();
                //收起阴影
                tourListFilterFragment.hideSign();
                tourListFilterDateFragment.hideSign();
            }
        });
        llTourlistCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                hideAllFragment();


                if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                    linearlayoutFilter.setVisibility(View.GONE);
                }
                tourListFilterFragment.reset();
                tourListFilterDateFragment.reset();
            }
        });
        llTourlistSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The && chain stops at the first submit that returns false, so later fragments
                // are not submitted. The page index goes back to the first page either way.
                boolean bolSuccess = tourListFilterFragment.submit()
                        && tourListFilterDateFragment.submit()
                        && tourListDestinationFragment.submit();
                searchProductFilterPara.setPageIndex(firstPage);
                if (bolSuccess) {
                    //清缓存
                    Iterator iter = hashCache.keySet().iterator();
                    // Marking every entry isNew makes the next addCache replace its list, and a
                    // cache hit in searchProduct then fetches again instead of showing old pages.
                    while (iter.hasNext()) {
                        Object key = iter.next();
                        TourCache val = (TourCache) hashCache.get(key);
                        val.isNew = true;
                    }

                    if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                        linearlayoutFilter.setVisibility(View.GONE);
                    }

                    FilterConditionView filterConditionView = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView();
                    if (filterConditionView != null) {
                        HashMap<String, List<Integer>> filterItemList = filterConditionView.getFilterItemList();
                        if (filterItemList != null) {
                            List<Integer> list = filterItemList.get(FilterItemTypeEnum.Destination.toString());
                            if (list != null && list.size() > 0) {

                                String strDestCityNameTmp = tourListDestinationFragment.getDestCityName();
                                if (!TextUtils.isEmpty(strDestCityNameTmp) && !"全部".equals(strDestCityNameTmp)) {
                                }
                            }
                        }
                    }
                    showAndDismissDot();
                    //收起阴影
                    hideAllFragment();
                    // isCache false makes this a network search; the existing entry is still there
                    // and, being new, is replaced by the answer.
                    searchProduct(false, false);
                }
            }
        });

    }

    private void hideAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(tourListFilterFragment);
        fragmentTransaction.hide(tourListFilterDateFragment);
        fragmentTransaction.hide(tourListDestinationFragment);
        fragmentTransaction.commit();
    }

    /**
     * For types 0, 4 and 1 an empty page shows the filter-empty layout when a filter is set and
     * the no-product layout otherwise. The bottom bar is hidden only when the page is empty and
     * unfiltered. Type 99 hides both bars, while 26 and other types show the single bar.
     */
    private void showNewFilter(int productType, List<ProductView> lisProductView) {
        boolean isFilter = showAndDismissDot();
        if (productType == 0 || productType == 4 || productType == 1) {
            //显示筛选
            if (isFilter && (lisProductView == null || lisProductView.size() == 0)) {
                layout_activity_no_product.setVisibility(View.GONE);
                layoutActivityNoProductFilter.setVisibility(View.VISIBLE);
                lis_productlist.setVisibility(View.GONE);
            } else if (!isFilter && (lisProductView == null || lisProductView.size() == 0)) {
                layoutActivityNoProductFilter.setVisibility(View.GONE);
                lis_productlist.setVisibility(View.VISIBLE);
                layout_activity_no_product.setVisibility(View.VISIBLE);
            }
            if (!isFilter && (lisProductView == null || lisProductView.size() == 0)) {
                llBottomBar.setVisibility(View.GONE);
                llBottomBarSingle.setVisibility(View.GONE);
            } else {
                llBottomBar.setVisibility(View.VISIBLE);
                llBottomBarSingle.setVisibility(View.GONE);
                rlBottomFilter.setVisibility(View.VISIBLE);
            }
        } else if (productType == 99) {
            llBottomBar.setVisibility(View.GONE);
            llBottomBarSingle.setVisibility(View.GONE);
        } else if (productType == 26) {
            llBottomBar.setVisibility(View.GONE);
            llBottomBarSingle.setVisibility(View.VISIBLE);
            rlBottomFilter.setVisibility(View.VISIBLE);
        } else {
            llBottomBar.setVisibility(View.GONE);
            llBottomBarSingle.setVisibility(View.VISIBLE);
            rlBottomFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Main search entry. isReloadNavigate fetches the type strip again, and isCache lets a stored
     * answer for the current type stand in for the network. Tickets (26) go to
     * TicketControllerImp, visa (96) opens a web page, and other types use the cache or
     * TourControllerImp. The offline banner is shown first, but the work below still runs.
     */
    public void searchProduct(boolean isReloadNavigate, boolean isCache) {
        //隐藏失败提示
        hideErrorAlert();
        if (!showNoNetWork()) {
            errorAlert();
        }
        layout_activity_no_product.setVisibility(View.GONE);
        enableSort();


        resetPage(isReloadNavigate);

        //初始化
        List<HomeWednesdayAndFridayHoliday> activityProductViewList = new ArrayList<HomeWednesdayAndFridayHoliday>();
        List<ProductListItem> recommendProductList = new ArrayList<ProductListItem>();
        List<RecommandBeginCityView> recommandBeginCityList = new ArrayList<RecommandBeginCityView>();
        CommonRecommendAdapter commonRecommendAdapter = new CommonRecommendAdapter(this, recommendProductList, recommandBeginCityList, activityProductViewList, 0, "");
        // The recommendation list is emptied at the start of every search so suggestions from the
        // previous answer do not linger.
        lis_recommend_productlist.setAdapter(commonRecommendAdapter);


        final int productType = getProductType();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Type 99 has no filter or sort buttons, so the content area loses its 50 dp bottom
        // margin.
        if (searchProductFilterPara.getSearchConditionView().getProductTypeList() != null && searchProductFilterPara.getSearchConditionView().getProductTypeList().get(0) == 99) {
            btnFilter.setVisibility(View.GONE);
            btnSort.setVisibility(View.GONE);
            params.setMargins(0, 0, 0, 0);
            layoutActivityAnima.setLayoutParams(params);
        } else {
            final int bottom = Utility.dip2px(this, 50);
            params.setMargins(0, 0, 0, bottom);
            layoutActivityAnima.setLayoutParams(params);
            btnFilter.setVisibility(View.VISIBLE);
            btnSort.setVisibility(View.VISIBLE);
        }

        if (productType == 26) {
            //门票
            TicketControllerImp ticketControllerImp = new TicketControllerImp(this);
            ticketControllerImp.setOnTicketControllerCallback(new OnTicketControllerCallback() {
                @Override
                public void onTicketDetail(ViewSpotDetailVo vo) {

                }

                @Override
                public void onTicketOrderSumited(TicketOrderReturnVo vo) {

                }

                @Override
                public void onTicketUpdateRefresh(ViewSpotDataVo vo) {
                    if (vo == null) {
                        if (searchProductFilterPara.getPageIndex() > firstPage) {
                            searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
                        }
                        errorAlert();
                    } else if (searchProductFilterPara.getPageIndex() == firstPage && (vo == null || vo.getViewSpotList() == null || vo.getViewSpotList().size() == 0)) {
                        btnFilter.setVisibility(View.GONE);
                        isCanPush = true;
                        noProductAlert.setText(R.string.no_product);
                        final String recommend = "";
                        recommendProduct.setText(recommend);
                        disableSort();
                        clearProductList();
                        llBottomBar.setVisibility(View.GONE);
                        llBottomBarSingle.setVisibility(View.VISIBLE);
                        layout_activity_no_product.setVisibility(View.VISIBLE);
                        closeLoadingView();
                    } else {
                        ConvertTicketProductViewToProductListItem(vo);
                        showNewFilter(productType, null);
                        TourCache tc = new TourCache();
                        tc.filterProductFilterPara = cloneFilterProductFilterPara();
                        tc.viewSpotDataVo = vo;
                        addCache(productType, tc);

                        lis_productlist.onRefreshComplete();
                        isCanPush = true;
                        closeLoadingView();
                    }
                }

                @Override
                public void onTicketMoreRefresh(ViewSpotDataVo vo) {
                    if (vo == null) {
                        if (searchProductFilterPara.getPageIndex() > firstPage) {
                            searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
                        }
                        errorAlert();
                        btnFilter.setVisibility(View.GONE);
                    } else if (vo != null && (vo.getViewSpotList() == null || vo.getViewSpotList().size() == 0)
                            && lis_productlist.getRefreshableView().getHeaderViewsCount() <= 1) {
                        btnFilter.setVisibility(View.VISIBLE);
                        isCanPush = true;
                        if (searchProductFilterPara.getPageIndex() > 1) {
                            searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
                        }
                        lis_productlist.getRefreshableView().addFooterView(footer_no_more);
                        lis_productlist.onRefreshComplete();
                        closeLoadingView();
                    } else {
                        TourCache tc = new TourCache();
                        tc.filterProductFilterPara = cloneFilterProductFilterPara();
                        tc.viewSpotDataVo = vo;
                        addCache(productType, tc);
                        ConvertTicketProductViewToProductListItem(vo);
                        commonFilterProductAdapter.notifyDataSetChanged();
                        lis_productlist.onRefreshComplete();
                        isCanPush=true;
                        closeLoadingView();
                    }
                }

                @Override
                public void onTicketProductFilter(List<ProductFilterTicketBean> pb) {

                }
            });
            // The filter's own ticket parameters are edited in place. A zero city ID takes the
            // destination name as keyword, or "" if there is none.
            TicketSearchParam param = filterProductFilterPara.getTicketSearchParam();
            if (param == null) {
                param = new TicketSearchParam();
            }
            String keyword = filterProductFilterPara.getDestCityName();
            if (param.getCityID() == 0) {
                if (keyword == null) {
                    keyword = "";
                }
                param.setKeyWord(keyword);
                //输入地名
                if (param.getKeyWord() == null || param.getKeyWord().equals("")) {
                    // A list without a destination (no label ID or keyword: the single-item list)
                    // keeps city ID 0, the tickets of every city.
                    CityVo destCityVo = getDestCityVo();
                    param.setCityID(destCityVo == null ? 0 : destCityVo.getCityID());
                }
            }
            // SortMode receives the search's sort direction and SortType its sort key, the two
            // search fields in swapped names.
            param.setPageIndex(searchProductFilterPara.getPageIndex());
            param.setPageSize(searchProductFilterPara.getPageSize());
            param.setSortMode(searchProductFilterPara.getSortType());
            param.setSortType(searchProductFilterPara.getSortBy());
            try {
                param.setNowDay(filterProductFilterPara.getTicketSearchParam().isNowDay());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                if (isCanPush) {
                    // A cached ticket answer rebuilds the list from the stored spots and restores
                    // the cached ticket parameters with no network call; when isCanPush is false a
                    // request is already pending, so only the dialog closes.
                    if (hashCache.containsKey(productType) && isCache) {
                        Object obj = hashCache.get(productType);
                        if (obj instanceof TourCache) {
                            TourCache tc = (TourCache) obj;
                            ViewSpotDataVo viewSpotDataVo = tc.viewSpotDataVo;
                            filterProductFilterPara.setTicketSearchParam(tc.filterProductFilterPara.getTicketSearchParam());
                            showNewFilter(productType, null);
                            ConvertTicketProductViewToProductListItem(viewSpotDataVo);
                            closeLoadingView();
                        }
                    } else {
                        if (showNoNetWork()) {
                            ticketControllerImp.getViewSpotList(param, true);
                        } else {
                            errorAlert();
                        }
                    }
                } else {
                    closeLoadingView();
                }

            } catch (Exception e1) {
                lis_productlist.onRefreshComplete();
                closeLoadingView();
            }
            //visa
        } else if (productType == 96) {
            toVisa();
            //normal
        } else if (hashCache.containsKey(productType) && isCache) {//不该更新的时候获取缓存部分
            TourCache tc = (TourCache) hashCache.get(productType);
            SearchResultView searchResultView = tc.searchResultView;
            // An entry marked new by the filter submit is refetched with caching off; otherwise
            // the stored answer is bound as if it had just arrived.
            if (tc.isNew) {
                searchProduct(false, false);
            } else {
                searchProductFilterPara = filterProductFilterPara.getSearchProductFilterPara();
                bindProductData(searchResultView, productType);
            }
        } else {
            TourControllerImp tourControllerImp = new TourControllerImp(this);
            tourControllerImp.setOnProductFilterReceivedCallback(new OnProductFilterReceivedCallback() {
                // The filter items from each answer are handed to all three panels before binding,
                // so the filter choices match the current results; only the two filter fragments
                // rebuild their data.
                @Override
                public void onReceived(SearchResultView searchResultView) {
                    List<FilterItemView> filterItemList;
                    if (searchResultView != null && searchResultView.getFilterItemList() != null) {
                        filterItemList = searchResultView.getFilterItemList();
                    } else {
                        filterItemList = new ArrayList<FilterItemView>();
                    }
                    tourListFilterFragment.setFilterItemList(filterItemList);
                    tourListFilterDateFragment.setFilterItemList(filterItemList);
                    tourListDestinationFragment.setFilterItemList(filterItemList);
                    tourListFilterFragment.initData();
                    tourListFilterDateFragment.initData();
                    bindProductData(searchResultView, productType);
                }
            });
            try {
                if (isCanPush) {
                    if (showNoNetWork()) {
                        tourControllerImp.getProductFilter(searchProductFilterPara);
                    } else {
                        errorAlert();
                    }
                } else {
                    lis_productlist.onRefreshComplete();
                    closeLoadingView();
                }
            } catch (Exception e1) {
                lis_productlist.onRefreshComplete();
                closeLoadingView();
            }
        }
    }

    /**
     * Applies a tour search result to the list. A null result shows the error banner. When the
     * page is a search jump on the default column, or a non-jump on the QYH column, both bottom
     * bars are hidden and nothing is bound. productType is the type the result was asked for (a tab
     * tapped before it arrives neither takes it into its own cache entry nor shows it).
     */
    private void bindProductData(SearchResultView searchResultView, int productType) {

        // Failure rolls the page index back one step when past the first page, so the next
        // load-more asks for the same page again.
        if (searchResultView == null) {
            if (searchProductFilterPara.getPageIndex() > firstPage) {
                searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
            }
            errorAlert();
        } else if ((isSearchPageJump && productTitleType == COLUMNSOURCETYPE_DEFAULT) || (!isSearchPageJump && productTitleType == COLUMNSOURCETYPE_QYH)) {
            llBottomBar.setVisibility(View.GONE);
            llBottomBarSingle.setVisibility(View.GONE);
        } else {
            // An empty later page with return code 0 ends paging. The page index steps back, the
            // end footer is added, and the empty answer still goes to the cache to refresh its
            // filter snapshot. Example: page 3 comes back empty, so the index returns to 2 and the
            // footer appears.
            if (searchResultView.getReturnCode() == 0 && (searchResultView.getProductList() == null || searchResultView.getProductList().size() == 0)
                    && (searchResultView.getElementProductList() == null || searchResultView.getElementProductList().size() == 0)
                    && searchProductFilterPara.getPageIndex() > firstPage &&
                    lis_productlist.getRefreshableView().getHeaderViewsCount() <= 1) {
                isCanPush = true;
                if (searchProductFilterPara.getPageIndex() > 1) {
                    searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
                }
                lis_productlist.getRefreshableView().addFooterView(footer_no_more);
                TourCache tc = new TourCache();
                tc.filterProductFilterPara = cloneFilterProductFilterPara();
                tc.searchResultView = searchResultView;
                addCache(productType, tc);
                lis_productlist.onRefreshComplete();
                closeLoadingView();
            } else {

                TourCache tc = new TourCache();
                tc.filterProductFilterPara = cloneFilterProductFilterPara();
                tc.searchResultView = searchResultView;

                addCache(productType, tc);
                // An answer for a tab no longer shown is only kept for that tab, which shows it when
                // tapped again.
                if (productType != getProductType()) {
                    isCanPush = true;
                    return;
                }

                //初始化异常页面
                if (!showAndDismissDot()) {
                    initRecommendList(searchResultView);
                }

                if (productType == 0 || productType == 4 || productType == 1) {
                    List<ProductView> lisProductView = searchResultView.getProductList();
                    List<FilterItemView> lisFilterItem = searchResultView.getFilterItemList();

                    // Reads as online and (first page empty or search type not 0). A non-zero
                    // search type is an answer that comes with recommendations, so the product
                    // list is cleared and the empty state shown even if products are present.
                    if (showNoNetWork() && (searchProductFilterPara.getPageIndex() == firstPage && (lisProductView == null || lisProductView.size() == 0) || searchResultView.getSearchType() != 0))
                    {
                        if (searchProductFilterPara.getPageIndex() > 1) {
                            searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
                        }
                        disableSort();
                        clearProductList();
                        lis_productlist.onRefreshComplete();
                        showNewFilter(productType, searchResultView.getProductList());
                        closeLoadingView();
                        return;
                    }

                    // Later pages append to lisProduct; the first page empties it inside the
                    // converter before filling it.
                    ConvertProductViewToProductListItem(lisFilterItem, lisProductView, lisProduct);
                } else if (productType == 99) {
                    List<ElementProductView> lisElementProductView = searchResultView.getElementProductList();
                    // Same rule for type 99, except that both bottom bars are hidden and the
                    // no-product layout is shown directly.
                    if ((showNoNetWork()) && ((searchProductFilterPara.getPageIndex() == firstPage && (lisElementProductView == null || lisElementProductView.size() == 0)) || searchResultView.getSearchType() != 0))
                    {
                        if (searchProductFilterPara.getPageIndex() > 1) {
                            searchProductFilterPara.setPageIndex(searchProductFilterPara.getPageIndex() - 1);
                        }
                        clearProductList();
                        disableSort();
                        layout_activity_no_product.setVisibility(View.VISIBLE);
                        lis_productlist.onRefreshComplete();
                        closeLoadingView();
                        llBottomBar.setVisibility(View.GONE);
                        llBottomBarSingle.setVisibility(View.GONE);
                        return;
                    }

                    ConvertElementProductViewToProductListItem(lisElementProductView);
                    closeLoadingView();
                }

                commonFilterProductAdapter.notifyDataSetChanged();
                lis_productlist.onRefreshComplete();
                isCanPush = true;
                showNewFilter(productType, searchResultView.getProductList());
                closeLoadingView();
            }
        }
    }

    private void resetCacheResult() {
        List<Integer> lis = searchProductFilterPara.getSearchConditionView().getProductTypeList();
        int productType = 0;
        if (lis != null && lis.size() > 0) {
            productType = lis.get(0);
        }

        TourCache tc = (TourCache) hashCache.get(productType);
        if (tc != null) {
            tc.searchResultView.setProductList(new ArrayList<ProductView>());
        }
    }

    /**
     * Caches only answers received online. A type seen for the first time stores the object as is.
     * An existing entry takes the new filter snapshot and merges: tour products append, or replace
     * when the entry isNew; element products append; activity lists replace; ticket spots append.
     * Example: page 1 holds 10 products and page 2 adds 10 more, so the entry has 20.
     */
    private void addCache(int productType, Object obj) {
        //只缓存网络搜索到的
        if (obj != null && showNoNetWork()) {
            if (hashCache.containsKey(productType)) {
                TourCache tourCache = (TourCache) hashCache.get(productType);
                TourCache tour = (TourCache) obj;

                tourCache.filterProductFilterPara = tour.filterProductFilterPara;
                if (tourCache.searchResultView != null) {
                    SearchResultView searchResultView = tour.searchResultView;
                    SearchResultView searchResultViewCache = tourCache.searchResultView;

                    // An answer that is the cached object itself, as when a cache hit is bound
                    // again, must not be merged into itself.
                    if (searchResultView != searchResultViewCache) {


                        if (searchResultViewCache == null) {
                            searchResultViewCache = new SearchResultView();
                        }

                        if (searchResultViewCache.getElementProductList() == null) {
                            searchResultViewCache.setElementProductList(new ArrayList<ElementProductView>());

                        }

                        if (searchResultView.getProductList() == null) {
                            searchResultViewCache.setProductList(new ArrayList<ProductView>());
                        } else if (searchResultView.getProductList() != null && !tourCache.isNew) {
                            searchResultViewCache.getProductList().addAll(searchResultView.getProductList());
                        } else if (searchResultView.getProductList() != null && tourCache.isNew) {
                            searchResultViewCache.setProductList(searchResultView.getProductList());
                        } else {
                            searchResultViewCache.setProductList(new ArrayList<ProductView>());
                        }

                        // Only one answer after a submit replaces the list; the pages after it
                        // append again.
                        tourCache.isNew = false;

                        if (searchResultView.getElementProductList() != null && searchResultView.getElementProductList().size() > 0) {
                            searchResultViewCache.getElementProductList().addAll(searchResultView.getElementProductList());

                        } else if (searchResultView.getActivityProductViewList() != null && searchResultView.getActivityProductViewList().size() > 0) {
                            searchResultViewCache.setActivityProductViewList(searchResultView.getActivityProductViewList());
                        }
                    }
                } else if (tourCache.viewSpotDataVo != null) {
                    ViewSpotDataVo viewSpotDataVo = tour.viewSpotDataVo;
                    ViewSpotDataVo viewSpotDataVoCache = tourCache.viewSpotDataVo;


                    if (viewSpotDataVo != viewSpotDataVoCache) {
                        if (viewSpotDataVo.getViewSpotList() != null && viewSpotDataVo.getViewSpotList().size() > 0) {
                            viewSpotDataVoCache.getViewSpotList().addAll(viewSpotDataVo.getViewSpotList());
                        }
                    }
                }
            } else {
                hashCache.put(productType, obj);
            }
        }


    }

    @SuppressLint("NewApi")
    private void disableSort() {
        btnSortTxt.setTextColor(getResources().getColor(R.color.gray));
        btnSortTxtSingle.setTextColor(getResources().getColor(R.color.gray));

        imgSort.setAlpha(127);
        btnSort.setOnClickListener(null);

        //单个的排序
        imgSortSingle.setAlpha(127);
        btnSortSingle.setOnClickListener(null);
    }

    @SuppressLint("NewApi")
    private void enableSort() {
        btnSortTxt.setTextColor(getResources().getColor(R.color.myaoyou_black3));
        btnSortTxtSingle.setTextColor(getResources().getColor(R.color.black));


        imgSort.setAlpha(255);
        btnSort.setOnClickListener(sortOnclick);

        //单个的排序
        imgSortSingle.setAlpha(255);
        btnSortSingle.setOnClickListener(sortOnclick);
    }

    /**
     * Shows suggestions when the answer's search type is non-zero. Types 1, 3 and 4 list products;
     * 2 lists departure cities; 5 lists discount activities. Type 0 hides the suggestion list and
     * shows the plain no-result text.
     */
    private void initRecommendList(final SearchResultView srv) {
        setAlertContent(srv);
        if (srv.getSearchType() != 0) {
            disableSort();

            List<ProductView> recommendProductSourceList = srv.getRecommendProductList();
            List<RecommandBeginCityView> recommandBeginCityList = srv.getRecommandBeginCityList();
            List<HomeWednesdayAndFridayHoliday> activityProductViewList = srv.getActivityProductViewList();
            List<ProductListItem> recommendProductList = new ArrayList<ProductListItem>();


            // Suggested products go into their own list, but on the first page the converter still
            // empties lisProduct.
            ConvertProductViewToProductListItem(null, recommendProductSourceList, recommendProductList);
            rlBottomFilter.setVisibility(View.GONE);
            CommonRecommendAdapter commonRecommendAdapter = new CommonRecommendAdapter(this, recommendProductList, recommandBeginCityList, activityProductViewList, srv.getSearchType(), filterProductFilterPara.getDestCityName());
            lis_recommend_productlist.setAdapter(commonRecommendAdapter);
            lis_recommend_productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (srv.getSearchType() == 1 || srv.getSearchType() == 3 || srv.getSearchType() == 4) {
                        //跳详情
                        ProductListItem productItem = (ProductListItem) parent.getAdapter().getItem(position);
                        if (productItem != null) {

                            final int productType = productItem.getProductType();
                            if (productType == 4 || productType == 1) {
                                Intent intent = new Intent(TourListActivity.this, ProductDetailWebActivity.class);
                                intent.putExtra("is_combined", productItem.isIsCombined());
                                intent.putExtra("product_type", productItem.getProductType());
                                intent.putExtra("product_id", productItem.getProductID());
                                intent.putExtra("is_abroad", productItem.isIsAbroad());
                                intent.putExtra("IMG_URL", productItem.getProductImageSurl());

                                startActivity(intent);
                            }
                            else if (productType == 99) {
                                //慧游趣
                                redrictSingleProduct(productItem);
                            }
                        }

                    } else if (srv.getSearchType() == 2) {
                        //出发地
                        RecommandBeginCityView productItem = (RecommandBeginCityView) parent.getAdapter().getItem(position);
                        // Choosing a suggested departure city switches the search to it, stores
                        // the city in the shared preferences, drops the cache and searches again
                        // with a strip reload.
                        filterProductFilterPara.setDeptCityName(productItem.getCityName());
                        searchProductFilterPara.getSearchConditionView().setDepartCityID(productItem.getCityID());
                        hashCache = new HashMap<Integer, Object>();
                        Settings.setSharedPreferenceAsInt("depart_city_id", productItem.getCityID());
                        Settings.setSharedPreference("depart_city_name", productItem.getCityName());
                        searchProduct(true, false);
                    } else if (srv.getSearchType() == 5) {
                        try {
                            HomeWednesdayAndFridayHoliday obj = (HomeWednesdayAndFridayHoliday) parent.getAdapter().getItem(position);
                            discountDetail(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } else {
            String noProduct = getResources().getString(R.string.no_search);
            lis_recommend_productlist.setVisibility(View.GONE);
            noProductAlert.setText(noProduct);
        }
    }

    /**
     * Fills the no-product and suggestion texts from resource format strings according to the
     * search type. The destination and depart names go in quoted or with the "de" resource, and
     * the suggestion line is shown only for types 1, 2, 3 and 5.
     */
    private void setAlertContent(SearchResultView srv) {
        String noProduct = getResources().getString(R.string.recommend_no_product);
        String recommend = "";
        String de = getResources().getString(R.string.de);

        if (srv.getSearchType() == 1) {
            String deptDate = getResources().getString(R.string.common_departure_date);
            recommend = getResources().getString(R.string.recommend_title);
            FilterConditionView filterConditionView = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView();
            String deptDateValue = filterConditionView.getStartDepartDate();
            String destDateValue = filterConditionView.getEndDepartDate();
            String zai = getResources().getString(R.string.zai);
            String changeDate = getResources().getString(R.string.change_date);
            // Type 1 needs a filter condition view with a start date. Each date keeps only the
            // part before its first space and swaps dashes for slashes, so "yyyy-MM-dd HH:mm"
            // shows as "yyyy/MM/dd"; with no end date the begin-date text is used.
            if (destDateValue == null || destDateValue.equals("")) {
                String beginDate = getResources().getString(R.string.recommend_begin_date);
                deptDateValue = deptDateValue.split(" ")[0];
                deptDateValue = deptDateValue.replaceAll("[-]", "/");
                beginDate = String.format(beginDate,
                        deptDateValue,
                        filterProductFilterPara.getDestCityName() + de,
                        changeDate);
                noProduct = String.format(noProduct,
                        beginDate,
                        filterProductFilterPara.getDestCityName() + de,
                        changeDate);
            } else {
                deptDateValue = deptDateValue.split(" ")[0];
                destDateValue = destDateValue.split(" ")[0];
                deptDateValue = deptDateValue.replaceAll("[-]", "/");
                destDateValue = destDateValue.replaceAll("[-]", "/");
                String alter = deptDate + zai + deptDateValue + "-" + destDateValue + getResources().getString(R.string.jian);
                noProduct = String.format(noProduct,
                        alter,
                        de + filterProductFilterPara.getDestCityName(),
                        changeDate);
            }

            String recommendDateTitle = getResources().getString(R.string.recommend_date_title);
            recommendDateTitle = String.format(recommendDateTitle, filterProductFilterPara.getDestCityName());
            recommend = String.format(recommend, recommendDateTitle);


            recommendProduct.setVisibility(View.VISIBLE);
        } else if (srv.getSearchType() == 3) {
            noProduct = getResources().getString(R.string.recommend_no_dest);
            String alter = "\"" + filterProductFilterPara.getDestCityName() + "\"";
            String changeDeptDest = getResources().getString(R.string.change_dept_dest);
            recommend = getResources().getString(R.string.recommend_title);
            noProduct = String.format(noProduct,
                    alter,
                    "",
                    changeDeptDest);
            String recommendLikeTitle = getResources().getString(R.string.recommend_like_title);
            recommend = String.format(recommend, recommendLikeTitle);

            recommendProduct.setVisibility(View.VISIBLE);
        } else if (srv.getSearchType() == 4) {
            String recommendLikeTitle = getResources().getString(R.string.recommend_like_title);
            recommend = getResources().getString(R.string.recommend_title);
            recommend = String.format(recommend, recommendLikeTitle);
        } else if (srv.getSearchType() == 2) {
            String recommendDeptTitle = getResources().getString(R.string.recommend_dept_title);
            recommend = getResources().getString(R.string.recommend_title);
            recommendDeptTitle = String.format(recommendDeptTitle, filterProductFilterPara.getDestCityName());
            recommend = String.format(recommend, recommendDeptTitle);
            String changeDeptDest = getResources().getString(R.string.change_dept_dest);
            noProduct = String.format(noProduct,
                    "\"" + filterProductFilterPara.getDeptCityName() + "-" + filterProductFilterPara.getDestCityName() + "\"" + de,
                    "",
                    changeDeptDest);
            recommendProduct.setVisibility(View.VISIBLE);
        } else if (srv.getSearchType() == 5) {
            String needVacation = getResources().getString(R.string.need_vacation);
            String research = getResources().getString(R.string.research);
            recommend = getResources().getString(R.string.recommend_title);
            noProduct = String.format(noProduct,
                    needVacation,
                    "",
                    research);
            String recommendAcitvityTitle = getResources().getString(R.string.recommend_acitvity_title);
            recommend = String.format(recommend,
                    recommendAcitvityTitle);

            recommendProduct.setVisibility(View.VISIBLE);
        } else {
            String changeDest = getResources().getString(R.string.change_dest);
            noProduct = String.format(noProduct,
                    "\"" + filterProductFilterPara.getDestCityName() + "\"",
                    "",
                    changeDest);
            recommendProduct.setVisibility(View.GONE);
        }

        noProductAlert.setText(noProduct);
        recommendProduct.setText(recommend);
    }

    /**
     * Builds a discount ProductVo and routes by type. Type 6 with sub-type 4 opens the visa
     * detail, sub-types 0 to 3 and 5 to 9 open the native service detail, and any other sub-type
     * is only logged. Type 26 opens the ticket detail, and every other type the generic discount
     * detail.
     */
    private void discountDetail(HomeWednesdayAndFridayHoliday obj) {
        ProductVo tempVo = new ProductVo();
        tempVo.setOriginalPrice(obj.getOrginalPrice() + "");
        tempVo.setCurrentPrice(obj.getPromotionalPrice() + "");
        tempVo.setActivityId(obj.getActivityID());
        tempVo.setProductTitle(obj.getProductName());
        tempVo.setProductId(obj.getProductID());
        tempVo.setProductType(obj.getProductType());
        tempVo.setProductSubType(obj.getProductSubType());
        tempVo.setDiscountType(2);
        tempVo.setChannelType(obj.getChannelType());
        List<String> iamge_urls = new ArrayList<String>();
        if (obj.getImageUrlList() != null) {
            iamge_urls.addAll(obj.getImageUrlList());
        }
        tempVo.setImageUrlList(iamge_urls);


        if (tempVo.getProductType() == 6) {
            LogTools.e(this, "getProductSubType=" + tempVo.getProductSubType());

            switch (tempVo.getProductSubType()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:

                    Intent intent = new Intent(this, DiscountNativeServiceDetailActivity.class);
                    intent.putExtra("tour_product", tempVo);
                    startActivity(intent);
                    break;
                case 4:
                    Intent intent_02 = new Intent(this, DiscountVisaDetailActivity.class);
                    intent_02.putExtra("tour_product", tempVo);
                    startActivity(intent_02);
                    break;
                default:
                    System.out.println("抢游惠单项， getProductSubType():" + tempVo.getProductSubType());
                    break;
            }
        } else if (tempVo.getProductType() == 26) {
            Intent intent = new Intent(this, DiscountTicketDetailActivity.class);
            intent.putExtra("ticket_detail", tempVo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DiscountDetailActivity.class);
            intent.putExtra("tour_product", tempVo);
            startActivity(intent);
        }


    }

    /**
     * Shows the error banner and hides it again after 4 s. The pull spinner finishes after 1 s,
     * and isCanPush is reset so the next scroll can try the same page again.
     */
    private void errorAlert() {
        lis_productlist.postDelayed(new Runnable() {
            @Override
            public void run() {
                lis_productlist.onRefreshComplete();
            }
        }, 1000);
        isCanPush = true;
        noNetwork.setVisibility(View.VISIBLE);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideErrorAlert();
            }
        }, 4000);
        closeLoadingView();
    }

    private void hideErrorAlert() {
        noNetwork.setVisibility(View.GONE);
    }

    private void nullAlert() {
        isCanPush = true;
        closeLoadingView();
        showDataIsNullDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tourListDestinationFragment != null) {
            tourListDestinationFragment.clearInstance();
        }

    }

    @Override
    protected void onResume() {
        // Re-arms load-more on return, even if a request sent before leaving never answered, and
        // hides the back-to-top button.
        super.onResume();
        isCanPush = true;
        linearlayoutTurnTop.setVisibility(View.GONE);
    }

    private void toTopHide() {
        if (lis_productlist.getRefreshableView().getFirstVisiblePosition() == 0) {
            linearlayoutTurnTop.setVisibility(View.GONE);
        } else {
            linearlayoutTurnTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the visa list as a web page. When the destination resolves locally, its label ID goes
     * into the query with its name; otherwise only the name goes. The depart ID and name always
     * follow.
     */
    private void toVisa() {
        String url = "https://m.tourshop.example/Certificate/VisaList";
        CityVo cv = getDestCityVo();
        int departCityID = searchProductFilterPara.getSearchConditionView().getDepartCityID();
        CityVo cityDepartVo = departCityDaoImp.findCityByCityID(departCityID);
        String deptText = "";
        String destText = "";
        // An exception while encoding (a null name, say) is swallowed, leaving the URL as built so
        // far. The user part below then chooses '&' or '?' by whether '?' already appears.
        try {
            if (cityDepartVo == null) {
                deptText = URLEncoder.encode(filterProductFilterPara.getDeptCityName(), "utf-8");
            } else {
                deptText = URLEncoder.encode(cityDepartVo.getCityName(), "utf-8");
            }

            if (cv == null) {
                destText = URLEncoder.encode(filterProductFilterPara.getDestCityName(), "utf-8");
            } else {
                destText = URLEncoder.encode(cv.getCityName(), "utf-8");
            }
            // The label ID is sent only when the destination was found in the local table.
            if (cv != null) {
                url += "?DestinationLabelID=" + cv.getCityID();
                url += "&Destination=" + destText;
            } else {
                url += "?Destination=" + destText;
            }
            url += "&applyprovinceid=" + departCityID;
            url += "&applyprovincename=" + deptText;
        } catch (Exception e) {
        }
        String userIdStr = cynerixApplication.getUserAgent().getUserId().replace("+", "%2B");
        // A stored user_id of "0" counts as no login and adds only the device type; otherwise the
        // member ID goes in too, with '+' escaped as %2B.
        if ("0".equals(Settings.getSharedPreference("user_id", "0"))) {
            if (url.indexOf("?") > -1) {
                url += "&devicetype=android";
            } else {
                url += "?devicetype=android";
            }

        } else {
            if (url.indexOf("?") > -1) {
                url += "&";
            } else {
                url += "?";
            }
            url += "memberid=" + userIdStr + "&devicetype=android";
        }
        Intent intent = new Intent(this, VisaWebActivity.class);
        intent.putExtra("CUSTOMZATION_URL", url);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the topmost open board, in the order type board, sort board, filter board,
        // and returns false without leaving. With none open it leaves, via HomeActivity if the
        // page came from the custom flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearlayoutProducttype.getVisibility() == View.VISIBLE) {
                linearlayoutProducttype.setVisibility(View.GONE);
                return false;
            } else if (linearlayoutSort.getVisibility() == View.VISIBLE) {
                linearlayoutSort.setVisibility(View.GONE);
                return false;
            } else if (linearlayoutFilter.getVisibility() == View.VISIBLE) {
                linearlayoutFilter.setVisibility(View.GONE);
                return false;
            } else {
                if (blnIsFromCustom){
                    Intent intent = new Intent(this,HomeActivity.class);
                    HomeActivity.pendingHomeTab = 0;
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Snapshot for TourCache. Names, page, size, sort and depart ID are copied into new objects,
     * and the type list is copied element by element. The other lists, the filter item map and the
     * ticket fields are handed to the new objects through their setters.
     */
    public FilterProductFilterPara cloneFilterProductFilterPara() {
        FilterProductFilterPara cache = new FilterProductFilterPara();

        cache.setDeptCityName(filterProductFilterPara.getDeptCityName());
        cache.setDestCityName(filterProductFilterPara.getDestCityName());

        SearchProductFilterPara search = filterProductFilterPara.getSearchProductFilterPara();
        SearchProductFilterPara searchCache = new SearchProductFilterPara();

        searchCache.setPageIndex(search.getPageIndex());
        searchCache.setPageSize(search.getPageSize());
        searchCache.setSortBy(search.getSortBy());
        searchCache.setSortType(search.getSortType());

        SearchConditionView searchCondition = search.getSearchConditionView();
        SearchConditionView searchConditionCache = new SearchConditionView();


        searchConditionCache.setDepartCityID(searchCondition.getDepartCityID());
        searchConditionCache.setExcludeProductTypeList(searchCondition.getExcludeProductTypeList());
        searchConditionCache.setLabelIDList(searchCondition.getLabelIDList());
        searchConditionCache.setKeyWord(searchCondition.getKeyWord());


        if (searchCondition.getProductTypeList() != null && searchCondition.getProductTypeList().size() > 0) {
            List<Integer> productTypes = new ArrayList<Integer>();
            for (int i = 0; i < searchCondition.getProductTypeList().size(); i++) {
                productTypes.add(searchCondition.getProductTypeList().get(i));
            }
            searchConditionCache.setProductTypeList(productTypes);
        }
        searchCache.setSearchConditionView(searchConditionCache);

        cache.setSearchProductFilterPara(searchCache);

        FilterConditionView filterConditionView = search.getFilterConditionView();
        if (filterConditionView != null) {
            FilterConditionView filterConditionCache = new FilterConditionView();

            filterConditionCache.setEndDepartDate(filterConditionView.getEndDepartDate());
            filterConditionCache.setInterFlag(filterConditionView.getInterFlag());
            filterConditionCache.setIsInstantConfirm(filterConditionView.isIsInstantConfirm());
            filterConditionCache.setMaxPrice(filterConditionView.getMaxPrice());
            filterConditionCache.setMinPrice(filterConditionView.getMinPrice());
            filterConditionCache.setStartDepartDate(filterConditionView.getStartDepartDate());

            HashMap<String, List<Integer>> filterItemListCache = new HashMap<String, List<Integer>>();
            HashMap<String, List<Integer>> filterItemList = filterConditionView.getFilterItemList();
            if (filterItemList != null) {
                for (String n : filterItemList.keySet()) {
                    List<Integer> lisValue = filterItemList.get(n);
                    List<Integer> lisValueCache = new ArrayList<Integer>();
                    for (int i = 0; i < lisValue.size(); i++) {
                        lisValueCache.add(lisValue.get(i));
                    }
                    filterItemListCache.put(n, lisValue);
                }

                filterConditionCache.setFilterItemList(filterItemList);
            }
            searchCache.setFilterConditionView(filterConditionCache);
        }

        TicketSearchParam ticketSearchParam = filterProductFilterPara.getTicketSearchParam();
        if (ticketSearchParam != null) {
            TicketSearchParam ticketParam = new TicketSearchParam();

            ticketParam.setCityID(ticketSearchParam.getCityID());
            ticketParam.setKeyWord(ticketSearchParam.getKeyWord());
            ticketParam.setPageIndex(ticketSearchParam.getPageIndex());
            ticketParam.setPageSize(ticketSearchParam.getPageSize());
            ticketParam.setSortMode(ticketSearchParam.getSortMode());
            ticketParam.setSortType(ticketSearchParam.getSortType());
            ticketParam.setThemeID(ticketSearchParam.getThemeID());

            cache.setTicketSearchParam(ticketParam);
        }


        return cache;
    }

    public static final String FORM_CUSTOM = "from_custom";
    public static final int CUSTOM_REQUEST_CODE = 4009;
    private DiscountSearchParam searchParam;


    /**
     * Builds the discount query: page 1, size 10, no type filter, with depart city and names taken
     * from the current filter. The callbacks are registered before the first label mapping is
     * sent, so its answer has a listener.
     */
    private void initDiscountSearchParam() {
        searchParam = new DiscountSearchParam();
        searchParam.setProductType(0);
        searchParam.setPageIndex(1);
        searchParam.setPageSize(10);
        searchParam.setSalesChannel(3);
        searchParam.setSortType(2);
        searchParam.setDepartCityId(filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().getDepartCityID());
        searchParam.setIsSale(false);
        searchParam.setIsSoldOut(1);
        searchParam.setDepartCityName(filterProductFilterPara.getDeptCityName());
        searchParam.setDestinaCityName(filterProductFilterPara.getDestCityName());
        qYHparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qYHparams.setMargins(0, 0, 0, 0);
        interFaceGoBack();
        // With no label list or an empty one, the exception from get(0) is ignored and no mapping
        // is requested.
        try {
            discoutControllerImp.LableID2QYHID(filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().getLabelIDList().get(0));
        } catch (Exception e) {

        }
    }

    private void interFaceGoBack() {
        discoutControllerImp.setOnDiscountHotReceived(new OnDiscountHotSearchResultReceivedCallback() {
            @Override
            public void onReceived(List<HomeWednesdayAndFridayHoliday> result) {
                isSearchPageJump = false;
                lis_productlist.getRefreshableView().removeFooterView(footer_no_more);
                if (searchParam.getPageIndex() == 1) {
                    if (result == null || result.size() == 0) {
                        errorAlert();
                    } else {
                        QYHProductShow(result);
                    }
                } else {
                    if (result == null || result.size() == 0) {
                        lis_productlist.getRefreshableView().addFooterView(footer_no_more);
                        lis_productlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        QYHProductShow(result);
                    }
                }
                if ((isSearchPageJump && productTitleType == COLUMNSOURCETYPE_DEFAULT) || (!isSearchPageJump && productTitleType == COLUMNSOURCETYPE_QYH)) {
                    if (llBottomBar.getVisibility() == View.VISIBLE) {
                        llBottomBar.setVisibility(View.GONE);
                    }
                    if (llBottomBarSingle.getVisibility() == View.VISIBLE) {
                        llBottomBarSingle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnCity2LableId(int lableId) {
                if (searchParam.getDepartCityId() != 0) {
                    filterProductFilterPara.setDeptCityName(searchParam.getDepartCityName());
                    filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().setDepartCityID(searchParam.getDepartCityId());
                }
                if (searchParam.getDestCityId() != 0) {
                    filterProductFilterPara.setDestCityName(searchParam.getDestinaCityName());
                    List<Integer> list = new ArrayList<>();
                    list.add(lableId);
                    filterProductFilterPara.getSearchProductFilterPara().getSearchConditionView().setLabelIDList(list);
                    txtDestCity.setText(searchParam.getDestinaCityName());
                }
                if (filterProductFilterPara != null) {
                    filterProductFilterPara.getSearchProductFilterPara().setFilterConditionView(null);
                    nativeTicketClearInfo();
                }
                resetQYHInfo();
                hashCache = new HashMap<Integer, Object>();
                resetNagtiv();
            }

            @Override
            public void OnLableId2CityId(int cityId) {
                searchParam.setDestCityId(cityId);
                if (isSearchPageJump) {
                    clearProductList();
                    resetProductTypeByDepartCity();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetQYHInfo();
                        }
                    }, 500);
                }
            }
        });
    }


    public void resetQYHInfo() {
        // Either branch of the conditional leaves productTitleType at COLUMNSOURCETYPE_QYH.
        productTitleType = (productTitleType == COLUMNSOURCETYPE_QYH) ? productTitleType : COLUMNSOURCETYPE_QYH;
        if (linearlayoutSort.getVisibility() == View.VISIBLE) {
            linearlayoutSort.setVisibility(View.GONE);
        }
        if (linearlayoutProducttype.getVisibility() == View.VISIBLE) {
            linearlayoutProducttype.setVisibility(View.GONE);
        }
        // Restarts discount paging at page 1 and nulls homeWedList so QYHProductShow builds a new
        // adapter; the filter and sort buttons are hidden, and the content margin goes to zero.
        if (searchParam != null && searchParam.getPageIndex() != 1) {
            searchParam.setPageIndex(1);
        }
        if (homeWedList != null) {
            homeWedList = null;
        }
        layoutActivityAnima.setLayoutParams(qYHparams);
        btnFilter.setVisibility(View.GONE);
        btnSort.setVisibility(View.GONE);
        discoutControllerImp.searchNewDiscountList(searchParam);
    }

    /**
     * Sends the current discount query; the edited one returns under request code 2 to
     * filterGoBack.
     */
    public void jumpQYHFilterPage() {
        Intent intent = new Intent(this, CommonProductFilterActivity.class);
        intent.putExtra("qyh_filter_flag", true);
        intent.putExtra("qyh_filter_info", searchParam);
        startActivityForResult(intent, 2);
    }

    /**
     * The first call records the depart name. A later call that finds a different name resets the
     * discount type to 0, its label to the all-types text and isSoldOut to 0, then records the new
     * name. Example: "A" recorded, now "B": reset and "B" kept; a second call with "B" changes
     * nothing.
     */
    public void resetProductTypeByDepartCity() {
        if (lastDepartCityName == null) {
            lastDepartCityName = filterProductFilterPara.getDeptCityName();
        }
        if (!lastDepartCityName.equals(filterProductFilterPara.getDeptCityName())) {
            searchParam.setProductType(0);
            searchParam.setProductTypeName("全部");
            searchParam.setIsSoldOut(0);
            lastDepartCityName = filterProductFilterPara.getDeptCityName();
        }
    }

    /**
     * Takes the discount query edited on the filter page and asks for the label matching its
     * destination city; the controller's answer arrives through the callbacks registered in
     * interFaceGoBack.
     */
    public void filterGoBack(Intent data) {
        if (data != null) {
            searchParam = (DiscountSearchParam) data.getSerializableExtra("qyh_filter_result");
            discoutControllerImp.QYHID2LableID(searchParam.getDestCityId());
        }
    }


    /**
     * The list position counts one row before the data, so position p maps to homeWedList index p
     * − 1; for example position 3 opens the third item. Routing then follows discountDetail, with
     * the depart city name added.
     */
    public void jumpQYHPageInfo(int position) {
        ProductVo tempVo = new ProductVo();
        if (homeWedList != null && position <= homeWedList.size()) {
            HomeWednesdayAndFridayHoliday obj = homeWedList.get(position - 1);
            tempVo.setOriginalPrice(obj.getOrginalPrice() + "");
            tempVo.setCurrentPrice(obj.getPromotionalPrice() + "");
            tempVo.setActivityId(obj.getActivityID());
            tempVo.setProductTitle(obj.getProductName());
            tempVo.setProductId(obj.getProductID());
            tempVo.setProductType(obj.getProductType());
            tempVo.setProductSubType(obj.getProductSubType());
            tempVo.setDiscountType(2);
            tempVo.setChannelType(obj.getChannelType());

            CityVo cityVo = new CityVo();
            cityVo.setCityName(obj.getDepartCityName());
            tempVo.setDepartureCity(cityVo);

            List<String> iamge_urls = new ArrayList<String>();
            if (obj.getImageUrlList() != null) {
                iamge_urls.addAll(obj.getImageUrlList());
            }
            tempVo.setImageUrlList(iamge_urls);


            if (tempVo.getProductType() == 6) {
                LogTools.e(this, "getProductSubType=" + tempVo.getProductSubType());

                switch (tempVo.getProductSubType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:

                        Intent intent = new Intent(this, DiscountNativeServiceDetailActivity.class);
                        intent.putExtra("tour_product", tempVo);
                        startActivity(intent);
                        break;
                    case 4:
                        Intent intent_02 = new Intent(this, DiscountVisaDetailActivity.class);
                        intent_02.putExtra("tour_product", tempVo);
                        startActivity(intent_02);
                        break;
                    default:
                        System.out.println("抢游惠单项， getProductSubType():" + tempVo.getProductSubType());
                        break;
                }
            } else if (tempVo.getProductType() == 26) {
                Intent intent = new Intent(this, DiscountTicketDetailActivity.class);
                intent.putExtra("ticket_detail", tempVo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, DiscountDetailActivity.class);
                intent.putExtra("tour_product", tempVo);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows a discount page. It finishes the refresh, re-enables sorting, redraws the strip and
     * relabels the three sort rows for discount sorting (default, newest, price). A zero
     * destination city shows the no-product layout instead.
     */
    public void QYHProductShow(List<HomeWednesdayAndFridayHoliday> result) {
        if (lis_productlist != null) {
            lis_productlist.onRefreshComplete();
        }
        hideErrorAlert();
        if (!showNoNetWork()) {
            errorAlert();
        }
        enableSort();
        resetNavigate();
        /*惠游港小部件*/
        sortList_price.setText(getResources().getString(R.string.tourlist_sort_default));
        sortList_scale.setText(getResources().getString(R.string.tourlist_sort_newest));
        sortList_days.setText(getResources().getString(R.string.tourlist_sort_priceby));
        if (searchProductFilterPara.getSortBy() == SortByEnum.Price.value()) {
            if (llBottomBar.getVisibility() == View.VISIBLE) {
                btnSortTxt.setText(getResources().getString(R.string.tourlist_sort_default));
            } else {
                btnSortTxtSingle.setText(getResources().getString(R.string.tourlist_sort_default));
            }
        } else if (searchProductFilterPara.getSortBy() == SortByEnum.Sale.value()) {
            if (llBottomBar.getVisibility() == View.VISIBLE) {
                btnSortTxt.setText(getResources().getString(R.string.tourlist_sort_newest));
            } else {
                btnSortTxtSingle.setText(getResources().getString(R.string.tourlist_sort_newest));
            }
        } else {
            if (llBottomBar.getVisibility() == View.VISIBLE) {
                btnSortTxt.setText(getResources().getString(R.string.tourlist_sort_priceby));
            } else {
                btnSortTxtSingle.setText(getResources().getString(R.string.tourlist_sort_priceby));
            }
        }
        View linearlayout_days = this.findViewById(R.id.linearlayout_days);

        linearlayout_days.setVisibility(View.VISIBLE);
        //竖线
        View line_days = this.findViewById(R.id.line_days);
        line_days.setVisibility(View.VISIBLE);

        if (searchParam.getDestCityId() == 0) {
            layout_activity_no_product.setVisibility(View.VISIBLE);
            closeLoadingView();
        } else {
            // The first page becomes homeWedList itself and backs a new adapter, so the addAll on
            // later pages grows the adapter's data before notifyDataSetChanged.
            if (homeWedList == null) {
                homeWedList = result;
                commonFilterProductAdapter = new CommonFilterProductAdapter(TourListActivity.this, result, productTitleType);
                lis_productlist.setAdapter(commonFilterProductAdapter);
            } else {
                homeWedList.addAll(result);
                if (commonFilterProductAdapter != null) {
                    commonFilterProductAdapter.notifyDataSetChanged();
                } else {
                    commonFilterProductAdapter = new CommonFilterProductAdapter(TourListActivity.this, result, productTitleType);
                    if (lis_productlist == null) {
                        return;
                    }
                    lis_productlist.setAdapter(commonFilterProductAdapter);

                }
            }
            closeLoadingView();
            lis_productlist.getRefreshableView().removeHeaderView(footer_no_more);
        }
    }

    /**
     * One entry of the product-type strip and vertical list. ProductType 0 is all types and 96 is
     * visa; ColumnSourceType 1 or 2 tells the default column from QYH; ItemValue holds the slot
     * index in productTypeSort; HorizontalItem is the inflated strip view, reused on every redraw.
     */
    public class NavigateItem {
        private int ColumnSourceType;
        private int ProductType;
        private int Type;
        private int ItemValue;
        private View HorizontalItem;
        private View VerticalItem;
        private String DisplayName;

        public int getColumnSourceType() {
            return ColumnSourceType;
        }

        public void setColumnSourceType(int columnSourceType) {
            ColumnSourceType = columnSourceType;
        }

        public int getProductType() {
            return ProductType;
        }

        public void setProductType(int productType) {
            ProductType = productType;
        }

        public int getItemValue() {
            return ItemValue;
        }

        public void setItemValue(int itemValue) {
            ItemValue = itemValue;
        }

        public View getHorizontalItem() {
            return HorizontalItem;
        }

        public void setHorizontalItem(View horizontalItem) {
            HorizontalItem = horizontalItem;
        }

        public View getVerticalItem() {
            return VerticalItem;
        }

        public void setVerticalItem(View verticalItem) {
            VerticalItem = verticalItem;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
