/*
 * Filters items by type into one of two panels: DATE_FILTER keeps types 6, 7 and 19, and FILTER
 * keeps every type except 1, 2 and those. setFilterItemList chooses the items, and initData builds
 * a white scroll view with a grey title per item and a tappable text per value. Taps flip
 * isSelected directly on the FilterItemValueView objects, so the selection lives in the model
 * rather than in the views. submit reads those flags and writes one value list per item type into
 * the condition map, and clear and reset unset every flag and rebuild the views.
 */
package com.cynerix.android.view.product.tourlist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.FilterItemValueView;
import com.cynerix.android.model.FilterItemView;
import com.cynerix.android.model.FilterProductFilterPara;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跟团游列表的筛选面板（筛选 / 日期两种）：
 * DATE_FILTER 显示假期(6)、行程天数(7)、年月(19)这几类筛选项，FILTER 显示除出发地(1)、目的地(2)和上述日期类之外的筛选项。
 * 每个筛选值可点选；submit 把选中的值按筛选类型写入 filterProductFilterPara 的 FilterConditionView。
 */
public class TourListFilterFragment extends Fragment implements ITourlistFilter, IFilterControl {

    /**
     * The type is stored as its int value() and turned back into an enum by vauleOf in onCreate.
     */
    private static final String ARG_TYPE = "filter_type";
    private static final String ARG_PARA = "filter_para";

    /**
     * FILTER stays in force when there are no arguments or the stored int maps to no enum.
     */
    private EnumFilterType filterType = EnumFilterType.FILTER;
    private FilterProductFilterPara filterProductFilterPara;
    /**
     * 本面板显示的筛选项
     */
    private final List<FilterItemView> filterItemList = new ArrayList<FilterItemView>();
    /**
     * Null until onCreateView, and initData does nothing while it is null.
     */
    private LinearLayout contentLayout;

    public static TourListFilterFragment newInstance(EnumFilterType type, FilterProductFilterPara para) {
        TourListFilterFragment fragment = new TourListFilterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type.value());
        args.putSerializable(ARG_PARA, para);
        fragment.setArguments(args);
        fragment.filterType = type;
        fragment.filterProductFilterPara = para;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unlike the parameter object, the type from the bundle overrides the field whenever
            // vauleOf returns a value.
            EnumFilterType type = EnumFilterType.vauleOf(getArguments().getInt(ARG_TYPE));
            if (type != null) {
                filterType = type;
            }
            if (filterProductFilterPara == null) {
                filterProductFilterPara = (FilterProductFilterPara) getArguments().getSerializable(ARG_PARA);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(Color.WHITE);
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout);
        // Items passed in before the view existed are drawn here.
        initData();
        return scrollView;
    }

    private boolean isDateType(int itemType) {
        return itemType == 6 || itemType == 7 || itemType == 19;
    }

    private boolean belongsHere(FilterItemView item) {
        int t = item.getItemType();
        if (filterType == EnumFilterType.DATE_FILTER) {
            return isDateType(t);
        }
        // Example: type 3 belongs to FILTER, type 7 to DATE_FILTER, and types 1 and 2 are taken by
        // neither panel.
        return t != 1 && t != 2 && !isDateType(t);
    }

    @Override
    public void setFilterItemList(List<FilterItemView> filtterItems) {
        // Only the list changes; the views are not rebuilt until initData runs, either from
        // onCreateView or from a direct call.
        filterItemList.clear();
        if (filtterItems != null) {
            for (FilterItemView item : filtterItems) {
                if (item != null && belongsHere(item)) {
                    filterItemList.add(item);
                }
            }
        }
    }

    /**
     * 按当前筛选项重建面板
     */
    @Override
    public void initData() {
        if (contentLayout == null || getActivity() == null) {
            return;
        }
        // Old rows are removed first so that repeated rebuilds do not stack duplicate titles and
        // values.
        contentLayout.removeAllViews();
        for (FilterItemView item : filterItemList) {
            TextView title = new TextView(getActivity());
            title.setText(item.getShowName());
            title.setTextColor(Color.GRAY);
            title.setPadding(24, 24, 24, 8);
            contentLayout.addView(title);
            // An item without values shows only its title.
            if (item.getItemValueList() == null) {
                continue;
            }
            for (final FilterItemValueView value : item.getItemValueList()) {
                final TextView valueView = new TextView(getActivity());
                valueView.setText(value.getShowName());
                valueView.setPadding(48, 16, 24, 16);
                // The starting colour comes from the model flag, so a rebuild keeps showing
                // earlier selections.
                showSelected(valueView, value.isIsSelected());
                valueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles just this value, so several values of the same item can
                        // be selected at once.
                        value.setIsSelected(!value.isIsSelected());
                        showSelected(valueView, value.isIsSelected());
                    }
                });
                contentLayout.addView(valueView);
            }
        }
    }

    private void showSelected(TextView view, boolean selected) {
        view.setTextColor(selected ? Color.RED : Color.BLACK);
    }

    /**
     * 写回选中的筛选值；筛选参数缺失时返回 false
     */
    @Override
    public boolean submit() {
        if (filterProductFilterPara == null || filterProductFilterPara.getSearchProductFilterPara() == null) {
            return false;
        }
        FilterConditionView condition = filterProductFilterPara.getSearchProductFilterPara().getFilterConditionView();
        if (condition == null) {
            condition = new FilterConditionView();
            filterProductFilterPara.getSearchProductFilterPara().setFilterConditionView(condition);
        }
        HashMap<String, List<Integer>> selected = condition.getFilterItemList();
        if (selected == null) {
            selected = new HashMap<String, List<Integer>>();
            condition.setFilterItemList(selected);
        }
        // Only keys for item types shown in this panel are rewritten; other keys in the shared
        // map, such as the destination's "2", are left alone. Example: type 7 with values 3 and 5
        // selected gives "7": [3, 5], and with nothing selected key "7" is removed.
        for (FilterItemView item : filterItemList) {
            List<Integer> values = new ArrayList<Integer>();
            if (item.getItemValueList() != null) {
                for (FilterItemValueView value : item.getItemValueList()) {
                    if (value.isIsSelected()) {
                        values.add(value.getValue());
                    }
                }
            }
            String key = String.valueOf(item.getItemType());
            // Empty lists are never stored; an item with no selection has no key at all.
            if (values.isEmpty()) {
                selected.remove(key);
            } else {
                selected.put(key, values);
            }
        }
        return true;
    }

    /**
     * 取消全部选中
     */
    @Override
    public void clear() {
        clearAllSign();
    }

    /**
     * The flags are reset on the model and the views redrawn; the condition map keeps the old
     * values until the next submit.
     */
    public void clearAllSign() {
        for (FilterItemView item : filterItemList) {
            if (item.getItemValueList() != null) {
                for (FilterItemValueView value : item.getItemValueList()) {
                    value.setIsSelected(false);
                }
            }
        }
        initData();
    }

    @Override
    public void hideSign() {
        // Redraws the views from the current model flags.
        initData();
    }

    @Override
    public void reset() {
        // Same as clear: every value is unselected and the panel is rebuilt.
        clearAllSign();
    }
}
