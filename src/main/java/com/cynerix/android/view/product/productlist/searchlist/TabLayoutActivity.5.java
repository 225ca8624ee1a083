package com.cynerix.android.view.product.productlist.searchlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.adapter.FilterItemAdapter;
import app.ui.dialog.PopupDialog;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.NewFilterItemValue;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.TextSpanUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.AutoGridView;
import com.cynerix.hybrid.share.ShareBar;
import com.cynerix.lib_base.utils.LogUtil;
import com.evernote.android.state.State;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {

    private View emptyView2;
    private List resultItems;
    private FilterItemAdapter filterAdapter2;
    private RelativeLayout noResultLayout;
    private RelativeLayout contentLayout2;
    private ImageView closeImage;
    private TextView confirmButton;
    private TextView resetButton2;
    private TextView filterAllText;
    private ImageView filterIcon;
    private ImageView dropdownImage;
    private TextView countText;
    private TextView backIcon;
    private LinearLayout filterContainer;
    private LinearLayout firstFilterLayout;
    private LinearLayout dateFilterLayout;
    private LinearLayout durationFilterLayout;
    private TextView confirmButton2;
    private AutoGridView filterGridView;
    private PopupDialog filterPopup;
    private PopupDialog filterPopup2;
    private View emptyView3;
    private int productTotalCount = 0;
    @State
    private SearchProductParamVo searchProductParamVo;
    @State
    private FilterVo filterVo = new FilterVo();
    @State
    private List<Fragment> fragments;
    private ClickHandler clickHandler = new ClickHandler();
    @State
    private EmptyMarker submit = new EmptyMarker();

    @State
    private int searchType = SearchProductTypeEnum.ALL.getCode();

    private List  cachedFragments          = new ArrayList<>();
    private List  productDayItems;
    private List  holidayItems             = new ArrayList<>();
    private List  yearMonthItems           = new ArrayList<>();
    private boolean hasExtraFilter   = false;
    List filterItems = new ArrayList<>();
    List filterValueCache = new ArrayList<>();
    private ShareBar shareBar;
    private boolean isSpecialSearch=false;
    private boolean fromTabSwitch=false;
    private boolean isFilterChanged=false;
    private boolean isFirstLoad=false;

    private int currentPageIndex = 0;

    private String deviceInfo;
    private String searchKeyword = "";
    private List tabItems;
    private int sortTypeValue = 0;
    private int lastSortType=0;

    private boolean  hasDepartCityFilter=false;

    public class ClickHandler{

        /**
         * Does nothing once filters are loaded. For a visa search it only hides the sort bar and
         * result panels; otherwise it starts a product search unless the call came from a tab
         * switch.
         */
        public void handleSearchTrigger() {
            if (TabLayoutActivity.isFilterLoaded(TabLayoutActivity.this)) {
                return;
            }
            if (TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this)!=null && TabLayoutActivity.getSearchProductParamVo(TabLayoutActivity.this).getSearchProductType() == SearchProductTypeEnum.VISA.getCode()) {
                applyFilterAndRefresh();
                return;
            }
            if(!TabLayoutActivity.getFromTabSwitch(TabLayoutActivity.this)) {
                TabLayoutActivity.this.searchProducts();
            }
        }

        /**
         * Hides the sort bar before the result panels.
         */
        public void applyFilterAndRefresh() {
            TabLayoutActivity.hideSortBar(TabLayoutActivity.this);
            TabLayoutActivity.this.hideResultPanels();
        }

    }

    /**
     * Stores the total count and both filter lists from the response, then shows or hides each
     * filter bar and refreshes any filter popup that is currently open so its contents and confirm
     * button match the new count. A null argument leaves everything unchanged.
     */
    private void bindFilterList(FilterListVo filterListVo){

        if (filterListVo == null) return;

        List<FilterItemVo> filterItemVoList = filterListVo.getFilterItemVoList();
        List<NewFilterItemValue> filterItemNewVoList = filterListVo.getNewFilterItemValues();
        productTotalCount = filterListVo.getProductTotalCount();
        this.filterItems = filterItemVoList;
        this.filterValueCache = filterItemNewVoList;
        // A null new-filter list counts as size 0 and hides the header.
        int filterSize=filterItemNewVoList==null?0:filterItemNewVoList.size();
        LogUtil.debug("filterItemNewVoList.size()=="+filterSize);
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
            // Both flags are cleared before the scan so a list that no longer has a city or extra
            // filter turns them off; an empty or null list skips this block and leaves them as
            // they were.
            hasDepartCityFilter=false;
            hasExtraFilter=false;
            for (int i = 0; i < fullSize; i++) {
                FilterItemVo vo = filterItemVoList.get(i);
                int itemType = vo.getItemType();
                if(itemType==1){
                    // a selected departure city other than the custom one counts as a city filter
                    List<FilterItemValue> itemValueList = vo.getItemValueList();
                    if(itemValueList!=null && itemValueList.size()>0){
                        for (int j = 0; j < itemValueList.size() ; j++) {
                            FilterItemValue itemValue = itemValueList.get(j);
                            int aaCityId=itemValue.getValue();
                            boolean selected = itemValue.isSelected();
                            // Only a selected value whose id differs from LocationUtils' custom
                            // city id, and only while the search has a non-zero depart city id,
                            // sets hasDepartCityFilter; the inner loop stops at the first match.
                            if(selected && aaCityId != LocationUtils.getDefaultInstance(this).getCustomCityId() &&  searchProductParamVo.getDepartCityID() != 0 ) {
                                hasDepartCityFilter = true;
                                break;
                            }
                        }
                    }
                }
                // Runs once per filter item, not once per list, so with N items the price
                // highlight is recomputed N times from the same searchProductParamVo and filterVo.
                updatePriceHighlight(searchProductParamVo, this.filterVo);

                if(itemType==20){
                    List<FilterItemValue> itemValueList = vo.getItemValueList();
                    // The type-20 value list replaces cachedFragments even when it is null or
                    // empty; only a non-empty list shows the filter bar.
                    this.cachedFragments = itemValueList;
                    if(itemValueList!=null && itemValueList.size()>0){
                        filterContainer.setVisibility(View.VISIBLE);
                        filterAllText.setVisibility(View.VISIBLE);
                        filterIcon.setVisibility(View.VISIBLE);

                        updateFirstFilterStyle(cachedFragments);

                        // The open popup is refreshed in place; with zero products the confirm
                        // button is greyed and its click listener removed so it cannot be pressed.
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
                // Type 202 marks the extra filter as present whatever its value list holds, unlike
                // the other types, which require a non-empty list.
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

            // The four branches cover every combination of "has the type-20 list" and "has any of
            // types 7, 6, 19 or 202", so exactly one layout arrangement is applied whenever the
            // list is non-empty.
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
            // With no filter items the bars become INVISIBLE rather than GONE, so they keep their
            // space in the layout.
            filterContainer.setVisibility(View.INVISIBLE);
            firstFilterLayout.setVisibility(View.INVISIBLE);
            dateFilterLayout.setVisibility(View.GONE);
            durationFilterLayout.setVisibility(View.GONE);

            noResultLayout.setVisibility(View.GONE);

        }

        // Applied after the visibility branches so that a tab switch overrides whatever they set;
        // the null check guards only this block, the branches above use noResultLayout and the
        // other views directly.
        if(fromTabSwitch){
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.GONE);
                setHeaderVisible(View.GONE);
                hideFilterBar(View.GONE);
            }
        }

        // Called last so the button colours reflect the day, holiday and year-month lists just
        // stored by the loop above.
        updateFilterButtonStyles();
    }

    // Confirm button of the second filter popup, showing the product count when there are results.
    private void updateSecondConfirmButton() {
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
        // first value without a leading comma; result2 records whether anything was selected at
        // all.
        StringBuffer result=new StringBuffer("");
        boolean result2=false;
        if(productDayItems!=null && productDayItems.size()>0){
            for (int j = 0; j < productDayItems.size(); j++) {
                if(((FilterItemValue)productDayItems.get(j)).isSelected()){
                    if(result2){
                        result.append(","+((FilterItemValue)productDayItems.get(j)).getDisplayText());
                    } else {
                        result.append(((FilterItemValue)productDayItems.get(j)).getDisplayText());
                    }
                    result2=true;
                }
            }
        }
        if(holidayItems!=null && holidayItems.size()>0){
            for (int j = 0; j < holidayItems.size(); j++) {
                if(((FilterItemValue)holidayItems.get(j)).isSelected()){
                    if(result2){
                        result.append(","+((FilterItemValue)holidayItems.get(j)).getDisplayText());
                    } else {
                        result.append(((FilterItemValue)holidayItems.get(j)).getDisplayText());
                    }
                    result2=true;
                }
            }
        }
        if(yearMonthItems!=null && yearMonthItems.size()>0){
            for (int j = 0; j < yearMonthItems.size(); j++) {
                if(((FilterItemValue)yearMonthItems.get(j)).isSelected()){
                    if(result2){
                        result.append(","+((FilterItemValue)yearMonthItems.get(j)).getDisplayText());
                    } else {
                        result.append(((FilterItemValue)yearMonthItems.get(j)).getDisplayText());
                    }
                    result2=true;
                }
            }
        }
        // days is 1 when filterVo has a start date after the epoch, else 1 when it has such an end
        // date, else 0; a date at time 0 counts as unset.
        int days=filterVo!=null && filterVo.getStartDate()!=null &&filterVo.getStartDate().getTime()>0?1:0;
        if(days==0){
            days=filterVo!=null && filterVo.getEndDate()!=null &&filterVo.getEndDate().getTime()>0?1:0;
        }

        // highlighted when any value is selected or a date range is set
        int days2=days;
        if(days2<=0 && result2){
            days2=1;
        }

        countText.setText(getResources().getString(R.string.arrival_dates));
        // While the second popup is open the arrow shows the open/close icons and the reset-style
        // backIcon follows the same state; when closed only the down-arrow icons are used and
        // backIcon is left untouched.
        if(filterPopup2!=null && filterPopup2.isShowing()){
            if(days2>0){
                countText.setTextColor(getResources().getColor(R.color.white));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.s12_u_m_u_close));
                if(backIcon!=null){
                    backIcon.setTextColor(getResources().getColor(R.color.color_CD1D24));
                    backIcon.setBackground(getResources().getDrawable(R.drawable.item_0fff_8));
                }
            }else{
                countText.setTextColor(getResources().getColor(R.color.color_333333));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.s12_u_m_u_open));
                if(backIcon!=null){
                    backIcon.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    backIcon.setBackground(getResources().getDrawable(R.drawable.item_061_8));
                }
            }
        }else{
            if(days2>0){
                countText.setTextColor(getResources().getColor(R.color.white));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_selected));
            } else{
                countText.setTextColor(getResources().getColor(R.color.color_333333));
                dropdownImage.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_normal));
            }
        }

    }

    /**
     * A null list returns before the label text is set, so the label keeps its previous text and
     * colours.
     */
    private void updateFirstFilterStyle(List<FilterItemValue> filterList) {
        boolean result2 = false;
        if (filterList != null) {
            for (int j = 0; j < filterList.size(); j++) {
                if (filterList.get(j).isSelected()) {
                    result2 = true;
                    break;
                }
            }

        } else {
            return;
        }
        filterAllText.setText(getResources().getString(R.string.all_filters));
        // Same two-state styling as the second filter button: open/close icons and resetButton2
        // colours while filterPopup is showing, down-arrow icons otherwise.
        if (filterPopup != null && filterPopup.isShowing()) {
            if (result2) {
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
            if (result2) {
                filterAllText.setTextColor(getResources().getColor(R.color.white));
                filterIcon.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_selected));
            } else {
                filterAllText.setTextColor(getResources().getColor(R.color.color_333333));
                filterIcon.setBackground(getResources().getDrawable(R.drawable.filter_arrow_down_normal));
            }
        }
    }

    /**
     * The TONGYONG code is mapped to the current searchType before matching. Every result item is
     * updated: the one with the matching type id becomes selected and its title goes into
     * deviceInfo, all others are deselected. resultItems must be non-null.
     */
    private void selectProductType(int productTypeId) {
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

    /**
     * Shown only for the first page (page index 0) and never after the activity is destroyed, so
     * later pages with no results keep the list already on screen.
     */
    private void showEmptyFragment() {
        if (isDestroyed()) return;
        if (searchProductParamVo.getPageIndex() > 0) return;

        EmptyProductFragment emptyProductFragment;
        emptyView3 = findViewById(R.id.empty_container);
        emptyView3.setVisibility(View.VISIBLE);
        emptyProductFragment = EmptyProductFragment.newInstance(this, this.filterVo, this.searchProductParamVo, this.submit);
        FragmentTransaction transction = getSupportFragmentManager().p();
        transction.c(R.id.empty_container, emptyProductFragment, "nothing");
        transction.i();
    }

    // Replaces the selected entries stored for this filter key with the given values.
    private void saveSelectedFilters(int filterKey, List list) {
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
                    // The value's id is stored as filterType and its value as filterID.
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

}
