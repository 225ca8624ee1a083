/*
 * Feeds a grid of star-level options that allows several selections at once. Each cell shows the
 * item's min value as its main text and its max value as a description. Selected positions are
 * kept in selectedList as decimal strings: updateSelectedList toggles a position and
 * clearSelectedList empties the list. getView highlights a cell whose position string is present
 * with resourceIdLowerT0 and colorIdLowerX0, and others with resourceIdLowerU0 and colorIdLowerK.
 * Changes to the selection show up only after the grid is redrawn.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.PriceSelectItemVo;

import java.util.ArrayList;
import java.util.List;

public class StarSelectGridAdapter extends BaseAdapter {
    private Context context;
    private List<PriceSelectItemVo> list;
    /**
     * Selected positions as strings, for example "0" and "2". Values must match
     * String.valueOf(position) for getView to find them.
     */
    private List<String> selectedList;
    protected PreferenceStore sharePreferenceHelper;

    public StarSelectGridAdapter(Context context, List<PriceSelectItemVo> lst) {
        this.context = context;
        this.list = lst;
        // Starts as an empty list, so nothing is highlighted until positions are added.
        selectedList = new ArrayList<String>();
    }

    class ViewHolder {
        public TextView tvStarItem;
        public TextView tvStarDescItem;
        public LinearLayout rlStarLayout;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null instead of indexing.
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        if (getCount() == 0) {
            return null;
        } else {
            return getList().get(arg0);
        }
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A cell's three views are cached in a ViewHolder tag and reused when the grid passes back
        // a recycled cell.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIdsMain.starSelectGridItem, null);
            holder = new ViewHolder();
            holder.tvStarItem = (TextView) convertView.findViewById(ResourceIds2.starItem);
            holder.tvStarDescItem = (TextView) convertView.findViewById(ResourceIds2.starDescItem);
            holder.rlStarLayout = (LinearLayout) convertView.findViewById(ResourceIds2.starLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvStarItem.setText(list.get(position).getMinValue());
        holder.tvStarDescItem.setText(list.get(position).getMaxValue());

        // For example, with selectedList ["0", "2"], the cells at positions 0 and 2 are
        // highlighted. Every branch resets the background and both text colors, so recycled cells
        // do not keep an old highlight.
        if (selectedList.contains(String.valueOf(position))) {
            holder.rlStarLayout.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdLowerT0));
            holder.tvStarItem.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerX0));
            holder.tvStarDescItem.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerX0));
        } else {
            holder.rlStarLayout.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdLowerU0));
            holder.tvStarItem.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            holder.tvStarDescItem.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
        }
        return convertView;
    }

    public List<PriceSelectItemVo> getList() {
        return list;
    }

    public void setList(List<PriceSelectItemVo> list) {
        this.list = list;
    }

    /**
     * Returns the live list, so edits made by the caller change what getView highlights.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    /**
     * Stores the given reference as is; getView and updateSelectedList then read and change it
     * directly.
     */
    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
    }

    /**
     * Empties the same list instance instead of replacing it, and does nothing when the list is
     * null.
     */
    public void clearSelectedList() {
        if (selectedList != null) {
            selectedList.clear();
        }
    }

    /**
     * Toggles a position string. "1" is added when absent and removed on the next call. Because
     * the argument is a String, remove deletes the matching element rather than an index.
     */
    public void updateSelectedList(String value) {
        if (selectedList.contains(value)) {
            selectedList.remove(value);
        } else {
            selectedList.add(value);
        }
    }
}
