/*
 * Feeds a grid of price options with single selection. lastPosition holds the selected index and
 * is set through setSelection. getView gives the selected cell colorIdLowerX0 text on a
 * resourceIdLowerT0 background, and every other cell colorIdLowerK text on resourceIdLowerU0.
 * setSelection only stores the index, so the grid must be refreshed for the highlight to move.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.PriceSelectItemVo;

import java.util.List;

public class PriceSelectGridAdapter extends BaseAdapter {
    private Context context;
    private List<PriceSelectItemVo> list;
    /**
     * -1 means no cell is selected, because positions start at 0.
     */
    private int lastPosition = -1;
    protected PreferenceStore sharePreferenceHelper;

    public PriceSelectGridAdapter(Context context, List<PriceSelectItemVo> lst) {
        this.context = context;
        this.list = lst;
    }

    public PriceSelectGridAdapter(Context context, List<PriceSelectItemVo> lst, String s) {
        this.context = context;
        this.list = lst;
    }

    class ViewHolder {
        public TextView tvPriceItem;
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
        // Cells are recycled through a ViewHolder tag, so a reused cell still carries its previous
        // colors until they are set below.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIdsMain.priceSelectGridItem, null);
            holder = new ViewHolder();
            holder.tvPriceItem = (TextView) convertView.findViewById(ResourceIds2.priceItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvPriceItem.setText(list.get(position).getPriceShowValue());
        // Both branches set the text color and the background, so a recycled cell that was
        // highlighted is reset when it shows an unselected price.
        if (lastPosition == position) {
            holder.tvPriceItem.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerX0));
            holder.tvPriceItem.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdLowerT0));
            lastPosition = position;
        } else {
            holder.tvPriceItem.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerK));
            holder.tvPriceItem.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdLowerU0));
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
     * Stores the selected index; getView reads it on the next redraw.
     */
    public void setSelection(int position) {
        lastPosition = position;
    }
}
