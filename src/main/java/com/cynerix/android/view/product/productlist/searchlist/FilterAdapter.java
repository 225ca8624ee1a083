/*
 * Supplies one DimorphismButton per FilterDataVo to an AdapterView, labelled with the entry's
 * dispName. getCount and getItem read straight from the list given to the constructor, so that
 * list must not be null.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cynerix.android.R;
import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButton;

import java.util.List;

public class FilterAdapter  extends BaseAdapter {
    private Context context;
    private List<EmptyProductFragment.FilterDataVo> filterDataVoList;

    public FilterAdapter(Context context, List<EmptyProductFragment.FilterDataVo> filterDataVoList) {
        this.context = context;
        this.filterDataVoList = filterDataVoList;
    }

    @Override
    public int getCount() {
        return filterDataVoList.size();
    }

    @Override
    public EmptyProductFragment.FilterDataVo getItem(int position) {
        return filterDataVoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return filterDataVoList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new button on each call and ignores convertView. The button fills the row width
        // and takes its height from a dimension resource; it wraps to at most two lines and is set
        // non-pressable and selected.
        DimorphismButton dbFilter =new DimorphismButton(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap44));
        dbFilter.setLayoutParams(layoutParams);
        dbFilter.setTxtRowNum(2);//最大显示2行
        dbFilter.setEnablePress(false);
        dbFilter.setIsSelected(true);
        dbFilter.setText(filterDataVoList.get(position).dispName);
        return dbFilter;
    }
}
