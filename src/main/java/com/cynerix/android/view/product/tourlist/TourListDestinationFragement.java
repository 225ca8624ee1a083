/*
 * Builds the destination filter panel from the filter items of type 2, shows their values in a
 * ListView through TourlistDestinationAdapter, and on submit writes the adapter's chosen city id
 * into the search's FilterConditionView. setFilterItemList fills cityItemValueList and hands it to
 * the adapter. The adapter's selected id is the state that getDestCityName, submit and clear read
 * or reset, with -1 meaning no destination. The filter parameter is kept both as a field and in
 * the arguments bundle, so onCreate can restore it when the field is empty.
 */
package com.cynerix.android.view.product.tourlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.FilterItemValueView;
import com.cynerix.android.model.FilterItemView;
import com.cynerix.android.model.FilterProductFilterPara;
import com.cynerix.android.model.adapter.TourlistDestinationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跟团游列表的目的地筛选面板：第一行为“不限”，其余为目的地(筛选类型 2)的城市；
 * 点选后 submit 把城市写入 FilterConditionView（不限时去掉该条件）。
 */
public class TourListDestinationFragement extends Fragment implements ITourlistFilter {

    /**
     * Key under which newInstance stores the parameter object; onCreate reads it back from the
     * same key.
     */
    private static final String ARG_PARA = "filter_para";
    /**
     * itemType of destination filter items; as the string "2" it is also this panel's key in the
     * condition's filter map.
     */
    private static final int DESTINATION_ITEM_TYPE = 2;

    /**
     * When set by newInstance this is the caller's own object, so submit's changes to it reach the
     * caller without a return value.
     */
    private FilterProductFilterPara filterProductFilterPara;
    /**
     * 目的地城市（不含“不限”行），DestinationItemClickListener 按位置读取
     */
    List<FilterItemValueView> cityItemValueList = new ArrayList<FilterItemValueView>();
    /**
     * Created in onCreateView, so it is null before the view exists; each method in this class
     * that uses it checks for null first.
     */
    TourlistDestinationAdapter tourListDestinationAdapter;
    private ListView listView;
    /**
     * Set from outside; a successful submit sets it back to false.
     */
    private boolean isBlnReset;

    /**
     * The parameter goes into both the field, for immediate use, and the bundle, for recovery in
     * onCreate.
     */
    public static TourListDestinationFragement newInstance(EnumFilterType type, FilterProductFilterPara para) {
        TourListDestinationFragement fragment = new TourListDestinationFragement();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARA, para);
        fragment.setArguments(args);
        fragment.filterProductFilterPara = para;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when the field is still null, so a value set by newInstance is
        // kept.
        if (filterProductFilterPara == null && getArguments() != null) {
            filterProductFilterPara = (FilterProductFilterPara) getArguments().getSerializable(ARG_PARA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        // The initial id -1 means nothing is selected, the same sentinel that submit and clear
        // use.
        tourListDestinationAdapter = new TourlistDestinationAdapter(getActivity(), cityItemValueList, -1);
        listView.setAdapter(tourListDestinationAdapter);
        listView.setOnItemClickListener(new DestinationItemClickListener(this));
        return listView;
    }

    @Override
    public void setFilterItemList(List<FilterItemView> filtterItems) {
        // Clearing first makes repeated calls replace the cities rather than add to them; for
        // example, two type-2 items with 3 and 2 values give 5 cities, and items of other types
        // are skipped.
        cityItemValueList.clear();
        if (filtterItems != null) {
            for (FilterItemView item : filtterItems) {
                if (item != null && item.getItemType() == DESTINATION_ITEM_TYPE && item.getItemValueList() != null) {
                    cityItemValueList.addAll(item.getItemValueList());
                }
            }
        }
        // When called before onCreateView there is no adapter yet; the filled list is then passed
        // to the adapter's constructor when the view is built.
        if (tourListDestinationAdapter != null) {
            tourListDestinationAdapter.setCityItemValueList(cityItemValueList);
            tourListDestinationAdapter.notifyDataSetChanged();
        }
    }

    public void setIsBlnReset(boolean isBlnReset) {
        this.isBlnReset = isBlnReset;
    }

    public boolean isBlnReset() {
        return isBlnReset;
    }

    /**
     * 选中的目的地城市名，未选（不限）时为 "全部"
     */
    public String getDestCityName() {
        if (tourListDestinationAdapter == null) {
            return "全部";
        }
        // Linear search for the value equal to the selected id; -1, or an id that matches no city,
        // falls through to "全部".
        int destId = tourListDestinationAdapter.getFilterDestCityId();
        for (FilterItemValueView city : cityItemValueList) {
            if (city.getValue() == destId) {
                return city.getShowName();
            }
        }
        return "全部";
    }

    @Override
    public boolean submit() {
        if (filterProductFilterPara == null || filterProductFilterPara.getSearchProductFilterPara() == null) {
            return false;
        }
        // A missing condition and a missing map are created and attached, so a first submit still
        // has somewhere to write.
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
        String key = String.valueOf(DESTINATION_ITEM_TYPE);
        int destId = tourListDestinationAdapter == null ? -1 : tourListDestinationAdapter.getFilterDestCityId();
        // No choice removes key "2" entirely. Otherwise the key is replaced by a one-element list,
        // for example id 15 gives {"2": [15]}, so at most one destination is stored.
        if (destId == -1) {
            selected.remove(key);
        } else {
            List<Integer> values = new ArrayList<Integer>();
            values.add(destId);
            selected.put(key, values);
        }
        isBlnReset = false;
        return true;
    }

    /**
     * 选回“不限”
     */
    @Override
    public void clear() {
        if (tourListDestinationAdapter != null) {
            // Only the adapter's selection changes; the condition keeps its old destination until
            // the next submit, which then removes key "2".
            tourListDestinationAdapter.setFilterDestCityId(-1);
            tourListDestinationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 离开列表页时清掉城市数据
     */
    public void clearInstance() {
        // The cities are emptied before clear so that clear's notifyDataSetChanged redraws an
        // empty list.
        cityItemValueList.clear();
        clear();
    }
}
