package com.cynerix.android.view.product.productlist.searchlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.adapter.FilterItemAdapter;
import app.adapter.FragmentAdapter;
import app.adapter.ProductClickListener;
import app.adapter.ProductListState;
import app.adapter.ProductTypeAdapter;
import app.adapter.SortListAdapter;
import app.ui.dialog.PopupDialog;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.controller.imp.productDetail.GroupProductDetailControllerImp;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.NewFilterItemValue;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.TextSpanUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.AutoGridView;
import com.cynerix.hybrid.share.ShareBar;
import com.evernote.android.state.State;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {
    private ImageView filterIcon;
    private ImageView filterIcon2;
    private LinearLayout filterContainer;
    private RelativeLayout contentContainer;
    private RelativeLayout contentLayout2;
    private TextView confirmButton;

    private PopupDialog filterPopup;
    private ImageView closeImage;
    private View filterPopupView;
    private LinearLayout bottomBar;
    private AutoGridView filterGridView;
    private TextView resetButton;
    private FilterItemAdapter filterAdapter;
    @State
    private SearchProductParamVo searchProductParamVo;

    @State
    private FilterVo filterVo = new FilterVo();
    private TextView filterAllText;
    private TextView startDateText;
    private View emptyView2,emptyView3;

    private List channelTabs;
    private List resultItems;

    private PopupDialog fragmentDepart, fragmentRecommend;
    private ImageView backIcon2;
    private ImageView ivBack;
    @State
    private FragmentAdapter mFragmentAdapteradapter;
    private RelativeLayout anchorLayout;
    private ShareBar shareBar;
    private String shareText;
    private TextView countText;
    private int productTotalCount = 0;
    private ListView listViewFilter;

    private ClickHandler clickHandler = new ClickHandler();

    /**
     * Adds or removes one filter value in the selection map, which is keyed by item type. A
     * selected item is removed and an unselected one is appended. When a type's list becomes
     * empty, that key is dropped. Nothing changes when the map itself is null.
     */
    private void toggleFilterItem(NewFilterItemValue item) {

        // A missing or empty list for this type is handled by the else branch, which starts a new
        // one-element list under the item's type.
        if (filterVo.getHashMapFilter() != null) {
            HashMap<Integer, List<SelectedFilterItem>> hashMap = filterVo.getHashMapFilter();
            List<SelectedFilterItem> selectedFilterItems = hashMap.get(item.getItemType());
            if (selectedFilterItems != null && selectedFilterItems.size() > 0) {
                int filterType = item.getItemType();
                int filterID = item.getItemValue();
                String displayName = item.getItemValueShowName();


                // isSelected() here is the item's state before the toggle, so true means the value
                // is being deselected.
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

    boolean allowDateChange = true;


    private void showFilterPopup2() {

        // With no cached filter items there is nothing to show, so the popup is not opened at all.
        if (cachedFragments == null || cachedFragments.size() == 0) {
            return;
        }
        // A second tap while the popup is showing closes it instead of opening another.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        // Re-arm the restore-on-dismiss path for this showing. The dismiss listener clears the
        // flag after it runs once.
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

        // Records whether any item was already selected when the popup opened. It only drives the
        // highlight colours applied at the end of this method.
        boolean filterLogoFlag = false;
        for (int i = 0; i < cachedFragments.size(); i++) {
            FilterItemValue tagItem = (FilterItemValue) cachedFragments.get(i);
            if (tagItem.isSelected()) {
                filterLogoFlag = true;
                break;
            }

        }


        filterPopup = new PopupDialog(-1, -1);
        filterPopup.setContentView(filterPopupView);


        filterGridView = (AutoGridView) filterPopupView.findViewById(ResourceIds2.filterGridView);
        resetButton = (TextView) filterPopupView.findViewById(ResourceIds2.filterResetButton);
        confirmButton = (TextView) filterPopupView.findViewById(ResourceIds2.filterConfirmButton);

        filterAdapter = new FilterItemAdapter(cachedFragments, this);
        filterGridView.setAdapter(filterAdapter);
        TextSpanUtils.adjustGridViewHeight(filterGridView);


        // The count label is built up front but only used when there is at least one product. With
        // zero products the button shows the no-products text and has no click listener, so it
        // cannot confirm.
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

        // Tapping the dimmed area outside the grid closes the popup and puts back the selection
        // captured at open.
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
        // Reset deselects every item and then pushes an empty selection for the play-line filter.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowDateChange = true;
                List<FilterItemValue> selectedItems = new ArrayList<>();
                for (int i = 0; i < getCachedFragments(TabLayoutActivity.this).size(); i++) {
                    ((FilterItemValue) getCachedFragments(TabLayoutActivity.this).get(i)).setIsSelected(false);
                    selectedItems.clear();
                }

                // Notify the pager adapter before updating the filters so the tabs reflect the new
                // selection state.
                getPagerAdapter(TabLayoutActivity.this).notifyDataSetChanged();
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.PlayLine.getCode(), selectedItems);
                refreshFilterView(TabLayoutActivity.this);
            }
        });
        // Each tap flips one item and rebuilds the full selection from scratch. Duplicates cannot
        // build up.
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
        // Alpha 0xb0 is 176 of 255, about 69% opaque black, which dims the content behind the
        // popup. This drawable replaces the one set on the line before.
        ColorDrawable dw = new ColorDrawable(0xb0000000);//半透明黑色
        filterPopup.setBackgroundDrawable(dw);
        filterPopup.showAsDropDown(anchorLayout, 0, 0);


        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // While the flag is set, dismissal restores the selection from when the popup
                // opened. Clearing it first makes the restore run at most once per showing.
                if (allowDateChange) {
                    allowDateChange = false;
                    updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.PlayLine.getCode(), selectedItems);
                    refreshFilterView(TabLayoutActivity.this);
                }
                // The tab list is rebuilt from the cached items on every dismissal, whether or not
                // the selection was restored.
                applyTabList(TabLayoutActivity.this, getCachedFragments(TabLayoutActivity.this));
            }
        });

        // Highlight the filter label, arrow and reset button only when something was selected at
        // open time.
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

    private boolean fromTabSwitch = false;

    private void scheduleSortRefresh() {
        // Defers the visibility update by 500 ms on the current thread's looper, letting pending
        // layout and tab changes settle first.
        new Handler().postDelayed(this::updateFragmentVisibility, 500);
    }

    private void showTypePopup() {
        // The arrow is reset before the empty check, so it is updated even when no popup appears.
        ivBack.setImageResource(ResourceIds.arrowExpandedNormal);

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
                // Order matters: the product type is stored before indexOfSearchType reads it to
                // pick the tab. The depart city is cleared to 0 before the parameters are applied.
                updateFilterUI(TabLayoutActivity.this, ((ResultItem) getResultItems(TabLayoutActivity.this).get(position)).getProductTypeId());
                getSearchProductParamVo(TabLayoutActivity.this).setSearchProductType(((ResultItem) getResultItems(TabLayoutActivity.this).get(position)).getProductTypeId());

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
        // Anchored under the content container, unlike the filter and sort popups, which drop from
        // anchorLayout.
        fragmentRecommend.showAsDropDown(contentContainer, 0, 0);

        fragmentRecommend.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getArrowIcon(TabLayoutActivity.this).setImageResource(ResourceIds.arrowCollapsedNormal);
            }
        });


    }

    private Dialog loadingDialog;


    private boolean hasPendingFilter = false;
    private int cachedIndex = 0;
    private int selectedTabIndex = -1;
    private boolean filterChanged2 = false;

    private boolean filterChanged3 = false;
    private String cityName = "";
    private String arriveCity = "";
    private List cachedFragments = new ArrayList<>();
    private int sortTypeValue = 0;
    private boolean isFirstLoad = true;
    /**
     * SimpleDateFormat keeps internal state and is not thread-safe. It should only be used on the
     * UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date startDate = new Date();
    Date endDate = new Date();
    @State
    private SearchListView productListFragment;

    private void showMessageDialog(String content) {
        // Closes any previous message dialog first, so at most one is showing.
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
        // Showing a dialog on a finishing activity can throw because its window is going away, so
        // show() is skipped then. The dialog is still built and wired.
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

    private GroupProductDetailControllerImp productDetailController;

    private List filterItems2;
    private List sortItems;

    private boolean filterChanged = false;
    private boolean hasMoreProducts = true;

    private void showSortPopup() {

        if (productListFragment == null) {
            return;
        }

        sortItems = productListFragment.buildSortItems(this);
        // A sort of -1/-1 means no explicit sort, and the first option is highlighted as the
        // default.
        if (searchProductParamVo.getSortBy() == -1 && searchProductParamVo.getSortType() == -1) {
            ((ProductListState) sortItems.get(0)).setEnabled(true);
        } else {
            for (int i = 0; i < sortItems.size(); i++) {
                // An option matches when its index equals sortBy and its total equals sortType.
                // Every other option is cleared.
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
                // Single choice: clear all options, then enable only the tapped one.
                for (int i = 0; i < getSortItems(TabLayoutActivity.this).size(); i++) {
                    ((ProductListState) getSortItems(TabLayoutActivity.this).get(i)).setEnabled(false);
                }
                ((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).setEnabled(true);
                getSortNameText(TabLayoutActivity.this).setText(((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).getKeyword());
                getSearchProductParamVo(TabLayoutActivity.this).setSortType(((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).getTotal());
                // The page index is reset to 0 so the new sort loads from the first page rather
                // than appending to the old order.
                getSearchProductParamVo(TabLayoutActivity.this).setPageIndex(0);
                getSearchProductParamVo(TabLayoutActivity.this).setSortBy(((ProductListState) getSortItems(TabLayoutActivity.this).get(position)).getIndex());
                refreshSortOptions(TabLayoutActivity.this);
                // The product click callback passed here does nothing.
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
        // A 1-pixel vertical offset places the sort list just below the anchor.
        fragmentDepart.showAsDropDown(anchorLayout, 0, 1);
        fragmentDepart.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismissal the sort arrow switches to its collapsed-selected image.
                getSortIcon(TabLayoutActivity.this).setBackground(getResources().getDrawable(ResourceIds.arrowCollapsedSelected));
            }
        });
    }

    /**
     * Static accessors take the activity explicitly so the anonymous listeners above can read and
     * write its private state.
     */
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

    static boolean isFilterChanged2(TabLayoutActivity activity) {
        return activity.filterChanged2;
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
}
