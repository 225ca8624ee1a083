package com.cynerix.android.view.product.productlist.searchlist;

import app.adapter.FragmentAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import callback.ResultCallback;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.NewFilterItemValue;
import com.cynerix.android.model.productlist.SearchMoreProudictVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.filter.ProductFilter;
import com.cynerix.hybrid.share.ShareBar;
import com.evernote.android.state.State;
import com.google.android.material.tabs.TabLayout;
import app.ui.dialog.PopupDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.productlist.request.ProductSearchApi;
import share.ShareData;
import share.UmengShareHelper;
import app.share.SocialShare;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {
    private static final int DEFAULT_PRODUCT_TYPE = 1;
    private static final String SHARE_IMAGE_URL = "http://images1.travelsite.example/share/hotelchannel.png";
    private static final String DEFAULT_SHARE_TITLE = "畅行旅行";
    private static final String DEFAULT_SHARE_CONTENT = "我在畅行网发现好品质旅游，好旅游上畅行";
    private static final int SHARE_ITEM_COUNT = 8;

    private ProductFilter productFilter;
    private TextView priceText;
    private LinearLayout filterContainer;
    private int labelQueryType = 0;
    private boolean isCityLoaded;
    private String arriveCity = "";
    private RelativeLayout headerLayout;
    private TabLayout tabLayout;
    private boolean hidden;
    private RelativeLayout contentLayout;
    private List filterItems;
    boolean firstLoad = true;
    private PopupDialog popupDialog;
    private List productItems;
    private View emptyView;
    private View coverView;
    private LinearLayout bottomBar;
    @State
    private FilterVo filterVo = new FilterVo();
    @State
    private int searchType = SearchProductTypeEnum.ALL.getCode();
    private TextView countText;
    private ShareBar shareBar;
    private ProductSearchApi filterHelper = new ProductSearchApi();
    @State
    private String title = "";
    @State
    private SearchProductParamVo searchProductParamVo;
    private boolean isLoading = false;
    private int pageIndex = 0;
    private String cityName = "";
    private String shareUrl;
    private PopupWindow popupWindow;
    private ImageView filterIcon;
    private RelativeLayout contentContainer;
    private PopupWindow sortPopup;
    private boolean hasFilters = false;

    /**
     * Loads the product search and rebuilds the category tabs, fragments and filter state from the
     * response. Only one request runs at a time.
     */
    public void searchProducts() {
        // Guards against a second search starting while one is in flight. Both callbacks clear the
        // flag, so a failure never leaves searching blocked.
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.filterHelper.loadNoResultProducts(this, this.labelQueryType, this.searchProductParamVo, this.filterVo, new ResultCallback() {
            public void onSuccess(SearchMoreProudictVo data) {
                TabLayoutActivity.setLoading(TabLayoutActivity.this, false);
                // The label query type and departure city from the response are stored first, so
                // any follow-up request reuses them.
                TabLayoutActivity.setLabelQueryType(TabLayoutActivity.this, data.getLabelQueryType());
                TabLayoutActivity.setDepartCityLabelId(TabLayoutActivity.this, data.getDepartCityLabelID());
                TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).setDepartCityLabelID(TabLayoutActivity.getDepartCityLabelId(TabLayoutActivity.this));
                TabLayoutActivity.handleMoreProductResult(TabLayoutActivity.this, data);
                List<ProductView> productList = data.getProductList();
                boolean hasProducts = (productList != null && !productList.isEmpty());
                int totalCount = data.getProductTotalCount();
                // An empty result needs both no product list and a zero total. A non-zero total
                // with an empty list still goes on to build tabs from the category totals.
                if (!hasProducts && totalCount == 0) {
                    TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                    TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
                    TabLayoutActivity.this.hideResultPanels();
                    return;
                }
                // Types outside the accepted set are mapped to the default type before being
                // stored.
                int productType = TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType();
                // Only these product types are kept; anything else falls back to the default type
                if (productType != DEFAULT_PRODUCT_TYPE && productType != 2 && productType != 3 && productType != 9) {
                    productType = DEFAULT_PRODUCT_TYPE;
                }
                if (hasProducts) {
                    // The count is taken before duplicates are removed, so it can be larger than
                    // the list that is stored.
                    TabLayoutActivity.setProductCount(TabLayoutActivity.this, productList.size());
                    ProductListHelper.removeDuplicateProducts(productList);
                    // Duplicate removal can empty the list, so the first item is checked before it
                    // is marked to hide its top divider.
                    if (!productList.isEmpty()) {
                        productList.get(0).setHideTopDivider(true);
                    }
                    TabLayoutActivity.setProductList(TabLayoutActivity.this, productList);
                    TabLayoutActivity.setSearchProductType(TabLayoutActivity.this, productType);
                    TabLayoutActivity.setTagsDirty(TabLayoutActivity.this, true);
                } else {
                    // A search type of -1 together with a null list marks that this response
                    // carried no products of its own.
                    TabLayoutActivity.setProductList(TabLayoutActivity.this, null);
                    TabLayoutActivity.setSearchProductType(TabLayoutActivity.this, -1);
                    TabLayoutActivity.setProductCount(TabLayoutActivity.this, 0);
                    TabLayoutActivity.setTagsDirty(TabLayoutActivity.this, false);
                }

                int resultCode = data.getSearchResultCode();
                String departCityName = data.getDepartCityName();
                TabLayoutActivity.setDepartCityName(TabLayoutActivity.this, departCityName);
                // For this result code, the recommended departure city replaces the one returned
                // just above. It is written back into the request parameters, and the filter is
                // flagged as changed so the next request uses the new city.
                if (resultCode == 129) {
                    TabLayoutActivity.setDepartCityLabelId(TabLayoutActivity.this, data.getRecommendCityLabelID());
                    TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).setDepartCityLabelID(TabLayoutActivity.getDepartCityLabelId(TabLayoutActivity.this));
                    TabLayoutActivity.setFilterChanged(TabLayoutActivity.this, true);
                }

                List<NewFilterItemValue> newFilterValues = data.getNewFilterItemValues();
                List<FilterItemVo> filterItems = data.getFilterItemVoList();
                // The filter state is rebuilt from scratch only when the response carries filter
                // items. Otherwise the previous selections are kept.
                if (filterItems != null && filterItems.size() > 0) {
                    TabLayoutActivity.setFilterVo(TabLayoutActivity.this, new FilterVo());
                    HashMap<Integer, List<SelectedFilterItem>> filterMap = TabLayoutActivity.getFilterVo(TabLayoutActivity.this).getHashMapFilter();
                    for (int i = 0; i < filterItems.size(); i++) {
                        FilterItemVo filterItem = filterItems.get(i);
                        int itemType = filterItem.getItemType();
                        // Items of type 1 are left out of the selected-filter map. Every other
                        // type keeps only its values the server marked as selected.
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
                                // Types with no selected value are not put in the map, so an
                                // absent key means that type has nothing selected.
                                if (selectedItems.size() > 0) {
                                    filterMap.put(itemType, selectedItems);
                                }
                            }
                        }
                    }
                    // The full item list, including type 1, is still handed on for display. It
                    // comes with the new-style values and the total count.
                    FilterListVo filterListVo = new FilterListVo(null);
                    filterListVo.setFilterItemVoList(filterItems);
                    filterListVo.setNewFilterItemValues(newFilterValues);
                    filterListVo.setProductTotalCount(data.getProductTotalCount());
                    TabLayoutActivity.applyFilterListVo(TabLayoutActivity.this, filterListVo);
                }

                TabLayoutActivity.setResultItems(TabLayoutActivity.this, data.getSearchCategoryTotalList());
                // When the server sends no category totals but did return products, a single "全部"
                // tab is built. Its count is the number of products after duplicates were removed,
                // so the results still appear under one tab.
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
                // Without any category there is nothing to page through. The result panels are
                // hidden in the same way as for an empty search.
                if (TabLayoutActivity.getResultItems(TabLayoutActivity.this) == null || TabLayoutActivity.getResultItems(TabLayoutActivity.this).size() <= 0) {
                    TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                    TabLayoutActivity.this.hideResultPanels();
                    TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
                    return;
                }
                TabLayoutActivity.setFragments(TabLayoutActivity.this, new ArrayList());
                // Only the first discount entry is removed; the break also avoids shifting indices
                // while the list is walked.
                for (int i = 0; i < TabLayoutActivity.getResultItems(TabLayoutActivity.this).size(); i++) {
                    if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.DISCOUNT.getCode()) {
                        TabLayoutActivity.getResultItems(TabLayoutActivity.this).remove(i);
                        break;
                    }
                }
                // If the discount tab was the only category, nothing is left to show, so the tabs
                // are reset and the sort bar hidden.
                if (TabLayoutActivity.getResultItems(TabLayoutActivity.this).size() == 0) {
                    TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                    TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
                    return;
                }

                // More products are available only when the first tab is ALL and the request
                // itself was made for ALL.
                if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(0)).getSearchType() == SearchProductTypeEnum.ALL.getCode() && TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType() == SearchProductTypeEnum.ALL.getCode()) {
                    TabLayoutActivity.setHasMoreProducts(TabLayoutActivity.this, true);
                }
                // Old tabs are cleared before new ones are added. This avoids stacking tabs across
                // repeated searches.
                TabLayoutActivity.getTabLayout(TabLayoutActivity.this).removeAllTabs();
                // Discount items are skipped here as well as removed above. This keeps the tab
                // bar, the fragment list and the adapter's item list in step. Only the first
                // discount entry was removed, so a second one reaching this point is skipped
                // rather than shown.
                for (int i = 0; i < TabLayoutActivity.getResultItems(TabLayoutActivity.this).size(); i++) {
                    if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.DISCOUNT.getCode()) {
                        continue;
                    }
                    if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.ALL.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new QuanBuFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.FREE.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new FreeFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.GROUP.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new GenTuanFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.HalfSelfHelp.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new HalfSelfHelpFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.COSTA.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new CostaFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.LOCAL.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new LocalFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.DESTGROUP.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new DestGroupFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.TRANSFER.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new TransferFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.VISA.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new VisaFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.TICKET.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new TicketFragment());
                    } else if (((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getSearchType() == SearchProductTypeEnum.HOTEL.getCode()) {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new HotelFragment());
                    } else {
                        TabLayoutActivity.getFragments(TabLayoutActivity.this).add(new DefaultSearchFragment());
                    }
                    TabLayoutActivity.getTabLayout(TabLayoutActivity.this).addTab(TabLayoutActivity.getTabLayout(TabLayoutActivity.this).newTab().setText(((ResultItem) TabLayoutActivity.getResultItems(TabLayoutActivity.this).get(i)).getProductTypeTitle()));
                }

                TabLayoutActivity.setFragmentAdapter(TabLayoutActivity.this, new FragmentAdapter(TabLayoutActivity.this.getSupportFragmentManager(), TabLayoutActivity.getFragments(TabLayoutActivity.this), TabLayoutActivity.getResultItems(TabLayoutActivity.this)));
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).setAdapter(TabLayoutActivity.getFragmentAdapter(TabLayoutActivity.this));
                TabLayoutActivity.getTabLayout(TabLayoutActivity.this).setupWithViewPager(TabLayoutActivity.getViewPager(TabLayoutActivity.this));
                // The limit is one less than the number of pages, so every fragment stays alive
                // while the user swipes between tabs.
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).setOffscreenPageLimit(TabLayoutActivity.getFragments(TabLayoutActivity.this).size() - 1);
                // Re-register so the listener is attached only once
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).removeOnPageChangeListener(TabLayoutActivity.this.pageChangeListener);
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).addOnPageChangeListener(TabLayoutActivity.this.pageChangeListener);
                TabLayoutActivity.getViewPager(TabLayoutActivity.this).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the pager has laid out the new adapter, so the tabs and
                        // fragments built above exist. The previously chosen search type wins when
                        // it is positive; otherwise the default type is used.
                        int selectedType = TabLayoutActivity.getSelectedSearchType(TabLayoutActivity.this) > 0 ? TabLayoutActivity.getSelectedSearchType(TabLayoutActivity.this) : TabLayoutActivity.getDefaultSearchType(TabLayoutActivity.this);
                        for (int i = 0; i < TabLayoutActivity.getTabLayout(TabLayoutActivity.this).getTabCount(); i++) {
                            // Fragments and tabs are added in the same loop, one each per kept
                            // result item, so index i in the tab bar matches index i in the
                            // fragment list.
                            int tabType = ((BaseSearchFragment) TabLayoutActivity.getFragments(TabLayoutActivity.this).get(i)).getSearchType().getCode();
                            if (tabType == selectedType) {
                                TabLayout.Tab tab = TabLayoutActivity.getTabLayout(TabLayoutActivity.this).getTabAt(i);
                                if (tab != null) {
                                    // Selecting the tab that is already current does not fire a
                                    // page change, so the listener is called directly. This way
                                    // the chosen fragment still loads its data.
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
                        // No tab matched the wanted type, so the listener is called for whatever
                        // page is current. A page is therefore always announced once per search.
                        TabLayoutActivity.this.pageChangeListener.onPageSelected(TabLayoutActivity.getViewPager(TabLayoutActivity.this).getCurrentItem());
                    }
                });

                // The filter bar follows the request's product type. That type may have been
                // switched to ALL above, when the fallback tab was built.
                TabLayoutActivity.updateFilterUI(TabLayoutActivity.this, TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType());
                TabLayoutActivity.resetSearchTabs(TabLayoutActivity.this);
                TabLayoutActivity.this.hideResultPanels();
            }

            @Override
            public void callback(Object result) {
                // The generic callback hands the result to the typed handler. The cast assumes the
                // search helper delivers a SearchMoreProudictVo.
                onSuccess((SearchMoreProudictVo) result);
            }
        }, new ResultCallback() {
            public void onFailure(String error) {
                // On failure the loading flag is cleared first, so a retry can start a new search.
                TabLayoutActivity.setLoading(TabLayoutActivity.this, false);
                TabLayoutActivity.this.hideResultPanels();
                TabLayoutActivity.this.showRetryState();
            }

            @Override
            public void callback(Object result) {
                // The failure result is expected to be an error message string.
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
     * Stores the share helper for later use by the share bar listeners before setting its text.
     */
    protected void initShare(UmengShareHelper share, String title, String content) {
        shareUmeng = share;
        share.setShareContent(title, content);
    }

    /**
     * Fills the share bar and wires each channel to the share helper. The request title is used
     * when it is non-empty, otherwise the default title.
     */
    public void showShareBar() {
        ShareData shareData = new ShareData();
        shareData.imageUrl = SHARE_IMAGE_URL;
        if (searchProductParamVo.getTitle() != null && !searchProductParamVo.getTitle().equals("")) {
            shareData.title = searchProductParamVo.getTitle();
        } else {
            shareData.title = DEFAULT_SHARE_TITLE;
        }
        shareData.content = DEFAULT_SHARE_CONTENT;
        shareData.link = shareUrl;
        // The array holds exactly SHARE_ITEM_COUNT entries, so adding a channel means raising that
        // constant too.
        String[] channels = new String[SHARE_ITEM_COUNT];
        channels[0] = "weixin_share";
        channels[1] = "qq_friends";
        channels[2] = "pengy_share";
        channels[3] = "weixin_collect";
        channels[4] = "weib_share";
        channels[5] = "qq_zone";
        channels[6] = "duanx_share";
        channels[7] = "lianjie_share";
        shareData.channels = channels;
        shareBar.setData(shareData);
        // Every handler casts the stored helper to SocialShare. initShare must have been given
        // such an object before a share button is pressed.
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

}
