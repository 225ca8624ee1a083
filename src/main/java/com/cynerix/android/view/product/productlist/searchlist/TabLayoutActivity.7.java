package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFeedbackNewActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.productdetail.MyGroupProductDetailActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.ProductNavigationHelper;

/**
 * 产品列表
 */
public class TabLayoutActivity extends BaseActivity<HomeViewModel> {
    @State
    private FilterVo filterVo = new FilterVo();
    @State
    private SearchProductParamVo searchProductParamVo;


    private GroupProductDetailControllerImp productDetailController;

    @State
    private SearchListView productListFragment;

    int pageIndex = 0;
    List cityList = new ArrayList<>();
    MyProductDetailMoreProductListAdapter moreProductAdapter;

    private boolean hasFilters = false;
    private boolean isCityLoaded;

    private PopupWindow sortPopup;
    private boolean hidden;
    private int sortTypeValue = 0;
    private RelativeLayout noResultLayout;
    private View emptyView2;
    private RelativeLayout dimLayout;
    private ListView itemListView;
    private List resultItems2;
    private List filterItems2;
    private List sourceItems;
    private boolean hasDepartCityFilter = false;

    /**
     * SimpleDateFormat is not thread-safe, so this instance should be used only on the UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date startDate = new Date();
    Date endDate = new Date();
    boolean allowDateChange = true;
    /**
     * Sets horizontal gaps for a single row of cards. The first child gets leftEdge on its left,
     * the child at spanCount - 1 gets rightEdge on its right, and every other side gets spacing.
     * With (10, 4, 45, 45) the first card has 45 on its left and 10 on its right, and the fourth
     * card has 10 on its left and 45 on its right.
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

            // spanCount is the list size when the decoration was created, so the right edge lands
            // on the last item only while the list keeps that size.
            if (parent.getChildPosition(view) == spanCount - 1) {
                outRect.right = rightEdge;
            } else {
                outRect.right = spacing;
            }
        }
    }

    private void showSortPopup() {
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
        // The list shows filterItems2 when isCityLoaded is set, and resultItems2 when only hidden
        // is set. If neither flag is set, whatever the list held before stays in it.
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
        // With an empty list no layout manager, decoration or adapter is attached, so the tab
        // handlers below rely on moreProductAdapter set by an earlier call.
        if (cityList != null && cityList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TabLayoutActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyCity.setLayoutManager(linearLayoutManager);
            if (recyCity.getItemDecorationCount() > 0) {
                if (recyCity.getItemDecorationAt(0) == null) {
                    // A decoration is added only when the list has none, or when the one at index
                    // 0 is null. This keeps repeated opening from stacking spacing on the same
                    // RecyclerView.
                    recyCity.addItemDecoration(new GridSpacingItemDecoration(10, cityList.size(), 45, 45));
                }
            } else {
                recyCity.addItemDecoration(new GridSpacingItemDecoration(10, cityList.size(), 45, 45));
            }
            moreProductAdapter = new MyProductDetailMoreProductListAdapter(TabLayoutActivity.this, cityList);
            moreProductAdapter.setOnItemClickListener(new MyProductDetailMoreProductListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view) {
                    if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                        getSortPopup(TabLayoutActivity.this).dismiss();
                    }
                    int position = recyCity.getChildAdapterPosition(view);
                    // Positions below cityList.size() are product cards. The position equal to the
                    // size is the trailing entry, which opens history when pageIndex is 0 and
                    // collections when it is 1. Any other position does nothing.
                    if (position < cityList.size()) {
                        // A corner mark of 1 opens the native group detail by product id, passed
                        // as a string. Every other mark goes through the product's wap URL.
                        if (((HistoryProductVo) cityList.get(position)).getProductCornerMark() == 1) {
                            Intent intent1 = new Intent(TabLayoutActivity.this, MyGroupProductDetailActivity.class);
                            intent1.putExtra("productId", ((HistoryProductVo) cityList.get(position)).getProductId() + "");
                            startActivity(intent1);
                        } else {
                            String url = ((HistoryProductVo) cityList.get(position)).getProductUrlForWap();
                            // Null, empty or the literal text "null" means there is no URL, so the
                            // tap only closes the popup.
                            if (url == null || url.equals("") || url.equals("null")) {
                                return;
                            }
                            // Internal URLs open in ThirdWebActivity and all others in
                            // OldWapTempActivity, each with the URL under the "url" extra.
                            if (ProductNavigationHelper.isInternalUrl(url)) {
                                Intent intent2 = new Intent(TabLayoutActivity.this, ThirdWebActivity.class);
                                intent2.putExtra("url", url);
                                startActivity(intent2);
                            } else {

                                Intent intent3 = new Intent(TabLayoutActivity.this, OldWapTempActivity.class);
                                intent3.putExtra("url", url);
                                startActivity(intent3);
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


        // Tab 0 refills the shared list in place and refreshes the adapter, then moves the
        // indicator under the visited tab. pageIndex decides where the trailing entry leads.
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
        // Tab 1 is the same as tab 0, with the recommend list and the collection indicator.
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
                Intent intent1 = new Intent(TabLayoutActivity.this, HomeActivity.class);
                // pendingHomeTab is set before the start so HomeActivity can read tab 0. This
                // activity then finishes.
                HomeActivity.pendingHomeTab = 0;
                startActivity(intent1);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
                finish();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(TabLayoutActivity.this, HomeActivity.class);
                // The "my_home" extra with value 2 is passed to HomeActivity. This activity stays
                // on the back stack.
                intent1.putExtra("my_home", 2);
                startActivity(intent1);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order page opens with argument 1, and then this activity finishes.
                ProductNavigationHelper.openOrderWeb(TabLayoutActivity.this,1);
                if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                    getSortPopup(TabLayoutActivity.this).dismiss();
                }
                finish();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(TabLayoutActivity.this, MyCynerixFeedbackNewActivity.class);
                startActivity(intent1);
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
                // The label is "l" followed by the label ids joined with commas, such as ids 12
                // and 34 giving "l12,34". When there are no label ids it is "k" followed by the
                // title.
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
                // The share tag becomes the city name with the label appended, and it replaces the
                // base set just above.
                setTag(TabLayoutActivity.this, getCityName2(TabLayoutActivity.this) + label);
                LogUtil.log("shareStr==" + getCityName2(TabLayoutActivity.this));
                // The share bar opens, and the popup closes, only when the city name is non-empty.
                // Otherwise the click only updates the tag.
                if (getCityName2(TabLayoutActivity.this) != null && !getCityName2(TabLayoutActivity.this).equals("")) {
                    showShareBar();
                    getShareBar(TabLayoutActivity.this).show();
                    if (getSortPopup(TabLayoutActivity.this).isShowing()) {
                        getSortPopup(TabLayoutActivity.this).dismiss();
                    }
                }

            }
        });
        // With clipping off, a null background, outside touch and focus, the popup can draw past
        // the screen edges and can be closed by tapping outside or pressing back.
        sortPopup.setClippingEnabled(false);
        sortPopup.setBackgroundDrawable(null);
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setAnimationStyle(ExtraResourceIds.PopupTopAnimation);
        // The popup is anchored at the top of the window through backButton, so it must be shown
        // only after backButton has been assigned.
        sortPopup.showAtLocation(backButton, Gravity.TOP, 0, 0);
    }
    private ImageView ivBack;
    private ImageView filterIcon2;
    private ImageView backIcon2;
    private View backButton;
    private TextView countText;
    private List cachedItems;
    private LinearLayout contentLayout;
    private int cachedSortType = -1;

    /**
     * The static accessors let other classes in the same package reach these private fields
     * through an activity instance.
     */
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

    private int currentPageIndex = 0;
    /**
     * Returns a new list without null entries. Items whose type is 0 or below are given the type
     * passed in, and this changes those items where they are stored, not copies. A null input
     * gives an empty list.
     */
    private List normalizeFilterItems(List filterItems, int type) {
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

    /**
     * The keyword is copied only when it is non-empty. Label ids take precedence, and the
     * unmatched keywords are used only when there are no label ids. The departure city is always
     * copied, even when it is null.
     */
    private NormalSearchParamVo buildNormalSearchParam(SearchProductParamVo searchProductParamVo) {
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
    private ClickHandler clickHandler = new ClickHandler();

    public LinearLayout getContentLayout() {
        return contentLayout;
    }
    private void applyFilterVo(FilterVo filterVo) {
        if (filterVo != null) {
            // Only a filter that already carries a date, a map entry or a price gets the four
            // group selections copied in from the current filter; an empty incoming filter skips
            // the copying.
            if ((filterVo.getEndDate() != null || filterVo.getStartDate() != null || filterVo.getHashMapFilter().size() != 0||filterVo.getMaxPrice()!=0||filterVo.getMaxPrice()!=0)) {

                // For each of PlayLine, ProductDay, Holiday and YearMonth, a non-empty list held
                // by the current filter replaces the incoming filter's entry for that code, so
                // these groups keep their selections when the new filter is applied. An empty or
                // absent current list leaves the incoming entry as it is.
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
                    filterVo.setStartDate(this.filterVo.getEndDate());
            }
        }
        // A non-null filter replaces the held one and starts no reload. Null keeps the held
        // filter, resets the selection and reloads products for the current page, which needs
        // productListFragment to be set.
        if (filterVo != null){
            this.filterVo = filterVo;
                    }else {
            resetSelection();
            productListFragment.loadProducts(currentPageIndex, searchProductParamVo, this.filterVo, clickHandler, new ProductCallbacks.ProductViewCallback() {
                @Override
                public void onViewUpdated(ProductView productView) {

                }
            });
        }
    }

}
