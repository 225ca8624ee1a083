/*
 * Feeds a grid of date-range filter options, showing each option's name and highlighting it when
 * its value appears in labels. getView reuses cells through GridItemHold tags. It resets the
 * selection flag and styling on every bind, because a recycled cell still carries the previous
 * item's state. Item ids are the option values, so a click's id is the filter value itself.
 */
package com.cynerix.android.view.product.tourlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueView;

import java.util.List;

/**
 * 日期筛选-日期时间段自定义适配器
 *
 */
public class DateGridAdapter extends BaseAdapter {
    /**
     * 筛选项数据源
     */
    private List<FilterItemValueView> lisFilterItemValueView;

    /**
     * Used to inflate cells and resolve text colours.
     */
    private Context  contxt;

    /**
     * Values of the selected options; null means no cell is highlighted.
     */
    private  List<Integer> labels;

    /**
     * 初始数据并传参
     * @param lisFilterItemValueView
     */
    public DateGridAdapter(List<FilterItemValueView> lisFilterItemValueView, List<Integer> labels, Context context) {
        this.lisFilterItemValueView = lisFilterItemValueView;
        this.labels = labels;
        this.contxt=context;
    }

    @Override
    public int getCount() {
        return lisFilterItemValueView.size();
    }

    @Override
    public Object getItem(int arg0) {
        return lisFilterItemValueView.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the option's value, not its position, so an option with value 7 at position 0
        // reports id 7.
        return lisFilterItemValueView.get(arg0).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        GridItemHold gridItemHold;
        TextView btnItem = null;
        // The first use inflates a cell and stores a holder in its tag; later calls read the text
        // view back from the holder.
        if (convertView == null) {
            convertView = View.inflate(contxt, R.layout.adapter_filter_date_gridview, null);
            btnItem = (TextView) convertView.findViewById(R.id.btn_item);
            gridItemHold = new GridItemHold();
            gridItemHold.btnItem = btnItem;
            convertView.setTag(gridItemHold);
        } else {
            gridItemHold = (GridItemHold) convertView.getTag();
            btnItem = gridItemHold.btnItem;
        }
        btnItem.setText(lisFilterItemValueView.get(position).getShowName());
        gridItemHold.val = lisFilterItemValueView.get(position).getValue();
        gridItemHold.selected=false;
        // contains compares Integer objects by equals, so the int value is autoboxed and matched
        // by value, not identity.
        if (labels!=null && labels.contains(lisFilterItemValueView.get(position).getValue())) {
            btnItem.setBackgroundResource(R.drawable.fragment_filter_holiday_frame_selected_shape);
            btnItem.setTextColor(contxt.getResources().getColor(R.color.red_header));
            gridItemHold.selected=true;
        } else {
            btnItem.setBackgroundResource(R.drawable.fragment_filter_holiday_frame_shape);
            btnItem.setTextColor(contxt.getResources().getColor(R.color.black50));
            gridItemHold.selected=false;
        }
        return convertView;
    }
}
