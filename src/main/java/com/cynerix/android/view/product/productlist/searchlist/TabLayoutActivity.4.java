package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.dialog.PopupDialog;
import app.grid.select.CollapsibleGridSection;
import app.grid.select.SelectableItem;
import app.grid.select.SelectionListener;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.filter.DateRangerActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.bumptech.glide.Glide;
import com.evernote.android.state.State;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabLayoutActivity extends BaseActivity<HomeViewModel> {

    private RelativeLayout contentView;
    private ImageView backIcon;


    private RelativeLayout contentLayout2;
    private RelativeLayout emptyView;
    private View emptyView3;
    private RelativeLayout anchorLayout;
    private RelativeLayout noResultLayout;
    private LinearLayout filterContainer2;
    private View filterPopupView;
    private PopupDialog filterPopup2;
    private ImageView backIcon2;
    private LinearLayout bottomBar;
    private LinearLayout layoutFooter;
    private TextView priceLabel;
    private HorizontalScrollView tagScrollView;
    private PopupWindow popupWindow;
    private boolean popupShowing;

    int pageIndex = 0;
    private int productTotalCount = 0;
    @State
    private FilterVo filterVo = new FilterVo();
    private ClickHandler clickHandler = new ClickHandler();
    private boolean autoRefresh = true;
    private String keyword = "";
    private List productDayItems;
    private TextView clearButton;
    private TextView confirmButton2;
    private TextView countText;
    private ImageView dropdownImage;

    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private TextView startDateText;
    private TextView endDateText;

    private List holidayItems = new ArrayList<FilterItemValue>();
    private List yearMonthItems = new ArrayList<FilterItemValue>();
    private boolean hasExtraFilter = false;
    List filterItems = new ArrayList<FilterItemVo>();
    private int lastPosition = -1;

    private boolean isCityLoaded = false;
    private int cachedIndex = 0;
    Date startDate = new Date();
    Date endDate = new Date();
    boolean isFirstLoad = true;
    boolean filterChanged = true;
    private boolean hasDepartCityFilter = false;

    /**
     * Per-row layout settings computed from the item type and name before the row is bound.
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

        // The popup is skipped only when all three option lists are empty and there is no extra
        // filter; any one non-empty list is enough to build it.
        if (productDayItems == null || productDayItems.size() == 0) {
            if (holidayItems == null || holidayItems.size() == 0) {
                if ((yearMonthItems == null || yearMonthItems.size() == 0) && hasExtraFilter == false) {
                    return;
                }
            }
        }
        // A second tap while the popup is showing closes it instead of building a new one, so the
        // open action toggles.
        if (filterPopup2 != null) {
            if (filterPopup2.isShowing()) {
                filterPopup2.dismiss();
                return;
            }
        }

        // Set before any change so that a dismissal restores the snapshot below, unless something
        // clears this flag before the popup closes.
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

        // Dates are captured here too, so closing the popup without confirming puts the previous
        // range back.
        startDate = this.filterVo.getStartDate();
        endDate = this.filterVo.getEndDate();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        filterPopupView = inflater.inflate(ResourceIdsMain.popup_filter, null);
        // A date counts as chosen only when its time is above 0, so a null date or one at the
        // epoch is treated as unset.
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

        filterPopup2 = new PopupDialog(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        filterPopup2.setContentView(filterPopupView);

        clearButton = (TextView) filterPopupView.findViewById(ResourceIds2.tv_clear);
        confirmButton2 = (TextView) filterPopupView.findViewById(ResourceIds2.tv_confirm);
        filterContainer2 = (LinearLayout) filterPopupView.findViewById(ResourceIds2.ll_filter_container);

        // The confirm button is active only when productTotalCount is above 0. With 0 it shows the
        // no-result text and its listener is removed, so taps do nothing.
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

        // The final copies let the anonymous listeners reach the snapshot taken above.
        final List selectedProductDays2 = selectedProductDays;
        final List selectedHolidayItems2 = selectedHolidayItems;
        final List selectedYearMonthItems2 = selectedYearMonthItems;

        // Tapping the dimmed area outside the rows closes the popup and restores the snapshot and
        // the dates from when it opened.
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

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterChanged = true;

                // One empty list is reused for each group, so every filter type is set to an empty
                // selection.
                List tempSelectedFilters = new ArrayList<FilterItemValue>();
                List indexList = getIndexList(TabLayoutActivity.this);
                if (indexList != null && indexList.size() > 0) {
                    for (int i = 0; i < indexList.size(); i++) {
                        ((FilterItemValue) indexList.get(i)).setIsSelected(false);
                        tempSelectedFilters.clear();
                    }
                }
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.ProductDay.getCode(), tempSelectedFilters);

                List sortItems = getSortItems(TabLayoutActivity.this);
                if (sortItems != null && sortItems.size() > 0) {
                    for (int i = 0; i < sortItems.size(); i++) {
                        ((FilterItemValue) sortItems.get(i)).setIsSelected(false);
                        tempSelectedFilters.clear();
                    }
                }
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.Holiday.getCode(), tempSelectedFilters);

                List filterModes = getFilterItems(TabLayoutActivity.this);
                if (filterModes != null && filterModes.size() > 0) {
                    for (int i = 0; i < filterModes.size(); i++) {
                        ((FilterItemValue) filterModes.get(i)).setIsSelected(false);
                        tempSelectedFilters.clear();
                    }
                }
                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), tempSelectedFilters);

                // Clearing sets both dates to null, which the positive-time checks elsewhere treat
                // as unset.
                getFilterVo(TabLayoutActivity.this).setStartDate(null);
                getFilterVo(TabLayoutActivity.this).setEndDate(null);

                callRefreshDateViews(TabLayoutActivity.this);
                refreshFilterView(TabLayoutActivity.this);
            }
        });

        final List selectedProductDays3 = selectedProductDays;
        final List selectedHolidayItems3 = selectedHolidayItems;
        final List selectedYearMonthItems3 = selectedYearMonthItems;

        // Rows are added in filterItems order. An item whose type matches none of the branches
        // below adds nothing.
        for (int i = 0; i < filterItems.size(); i++) {
            FilterItemVo item = (FilterItemVo) filterItems.get(i);
            CollapsibleGridSection filterItem = new CollapsibleGridSection(this);
            // 配置筛选行参数
            FilterRow row = new FilterRow();
            row.itemType = item.getItemType();
            row.filterItem = filterItem;
            // Label width, column count and button row number all depend on the item type, and two
            // of them also depend on the shown name.
            row.labelWidth = getItemOffset(row.itemType, item.getShowName());
            row.columnCount = getColumnCount(row.itemType);
            row.buttonRowNum = getButtonRowNum(row.itemType, item.getShowName());
            filterItem.setSingleButtonRowNum(row.buttonRowNum);

            if (item.getItemType() == FilterItemTypeEnum.ProductDay.getCode()) {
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
                                ((FilterItemValue) getSortItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                                List list = new ArrayList<FilterItemValue>();
                                for (int i = 0; i < getSortItems(TabLayoutActivity.this).size(); i++) {
                                    if (((FilterItemValue) getSortItems(TabLayoutActivity.this).get(i)).isSelected()) {
                                        list.add((FilterItemValue) getSortItems(TabLayoutActivity.this).get(i));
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
                                ((FilterItemValue) getFilterItems(TabLayoutActivity.this).get(position)).setIsSelected(selected);
                                List list = new ArrayList<FilterItemValue>();
                                for (int i = 0; i < getFilterItems(TabLayoutActivity.this).size(); i++) {
                                    if (((FilterItemValue) getFilterItems(TabLayoutActivity.this).get(i)).isSelected()) {
                                        list.add((FilterItemValue) getFilterItems(TabLayoutActivity.this).get(i));
                                    }
                                }
                                updateFilterItems(TabLayoutActivity.this, FilterItemTypeEnum.YearMonth.getCode(), list);
                                refreshFilterView(TabLayoutActivity.this);
                            }
                        });
                filterContainer2.addView(filterItem);
            } else if (item.getItemType() == FilterItemTypeEnum.StartDateRange.getCode()) {
                // The date views are kept in fields so refreshDateViews and the picker results can
                // update them. If more than one date row were listed, only the last would be kept.
                View view = View.inflate(this, ResourceIdsMain.item_date_range, null);
                startDateLayout = (LinearLayout) view.findViewById(ResourceIds2.ll_start_date);
                endDateLayout = (LinearLayout) view.findViewById(ResourceIds2.ll_end_date);
                startDateText = (TextView) view.findViewById(ResourceIds2.tv_start_date);
                endDateText = (TextView) view.findViewById(ResourceIds2.tv_end_date);
                refreshDateViews();

                startDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker result comes back through the request code, which tells which
                        // end of the range was picked.
                        setSearchPending(TabLayoutActivity.this, true);

                        Intent intent = new Intent(TabLayoutActivity.this, DateRangerActivity.class);

                        // 设置已选日期
                        if (getFilterVo(TabLayoutActivity.this) != null) {
                            // Only dates with a positive time are passed, so the picker gets no
                            // extra for a side that is unset.
                            if (getFilterVo(TabLayoutActivity.this).getEndDate() != null
                                    && getFilterVo(TabLayoutActivity.this).getEndDate().getTime() > 0) {
                                intent.putExtra("END_SELECTED", getFilterVo(TabLayoutActivity.this).getEndDate().getTime());
                            }

                            if (getFilterVo(TabLayoutActivity.this).getStartDate() != null
                                    && getFilterVo(TabLayoutActivity.this).getStartDate().getTime() > 0) {
                                intent.putExtra("START_SELECTED", getFilterVo(TabLayoutActivity.this).getStartDate().getTime());
                            }
                        }
                        // FROM tells the picker which end of the range is being edited.
                        intent.putExtra("FROM", "start");
                        startActivityForResult(intent, RequestCodeEnum.FILTER_STARTDATE_SELECT.getCode());
                    }
                });

                endDateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // Focusable and outside-touchable together let a touch outside the popup close it.
        filterPopup2.setFocusable(true);
        filterPopup2.setOutsideTouchable(true);
        // 设置背景
        filterPopup2.setBackgroundDrawable(new BitmapDrawable());
        // Translucent black scrim: alpha 0xb0 is 176 of 255, about 69% opaque.
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        filterPopup2.setBackgroundDrawable(colorDrawable);

        // The popup drops down from anchorLayout with no offset.
        filterPopup2.showAsDropDown(anchorLayout, 0, 0);
        filterPopup2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The flag is reset first, so the restore runs at most once per open even if
                // dismissal is triggered again.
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
        // The tab style reflects the selections and dates present when the popup was opened. The
        // clear button looks disabled when nothing was selected.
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

    /**
     * Static accessors let code outside the instance read and set these fields through the
     * activity reference.
     */
    static PopupWindow getPopupWindow(TabLayoutActivity activity) {
        return activity.popupWindow;
    }

    static void setPopupShowing(TabLayoutActivity activity, boolean showing) {
        activity.popupShowing = showing;
    }

    /**
     * Turns the filter tab highlight on when the map holds keys beyond ProductDay, PlayLine,
     * Holiday and YearMonth, when either price is nonzero, or when a departure city filter is set.
     */
    private void updatePriceHighlight(SearchProductParamVo param, FilterVo vo) {
        List<SelectedFilterItem> productDayList = (List<SelectedFilterItem>) vo.getHashMapFilter().get(FilterItemTypeEnum.ProductDay.getCode());
        List<SelectedFilterItem> playLineList = (List<SelectedFilterItem>) vo.getHashMapFilter().get(FilterItemTypeEnum.PlayLine.getCode());
        List<SelectedFilterItem> hoildayList = (List<SelectedFilterItem>) vo.getHashMapFilter().get(FilterItemTypeEnum.Holiday.getCode());
        List<SelectedFilterItem> yearMonthList = (List<SelectedFilterItem>) vo.getHashMapFilter().get(FilterItemTypeEnum.YearMonth.getCode());
        // Counts only those four keys with a non-empty list. For example, a map with a non-empty
        // ProductDay list plus one other key gives 2 - 1 = 1, so the tab is highlighted. A key
        // whose list is empty is not counted, so it also raises the difference.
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

        // If the map is null this part is false, and only the price checks can turn the highlight
        // on.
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
     * Shows the content and footer and hides the empty view before loading the banner into
     * backIcon.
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
}
