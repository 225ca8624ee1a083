/*
 * Supplies travel-day choices from a FilterItemValue list to a BaseAdapter, reusing row views
 * through a ViewHolder kept in the view's tag. The caller sets the public mContext and mList
 * fields after construction. A null list yields zero rows, but mContext must be set before
 * getView, since it inflates rows and reads colors. Each row shows the item's name, colored by
 * isSelected().
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.productlist.FilterItemValue;

import java.util.List;

public class ProductTravelDaysPopupAdapter  extends BaseAdapter {

    public Context mContext;

    public List<FilterItemValue> mList;

    public ProductTravelDaysPopupAdapter(){
        super();
    }

    @Override
    public int getCount() {
        if (mList == null){
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return fixed values, so item data is reachable only through
        // the public list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
         ViewHolder holder;
        // Inflation and lookup happen once per new view. Recycled views bring their holder back
        // through the tag.
        if (currentView == null) {
            currentView = View.inflate(mContext, R.layout.list_travel_days_item, null);
            holder = new ViewHolder();
            holder.tvTextTitle = currentView.findViewById(R.id.tv_days);
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) currentView.getTag();
        }

        FilterItemValue value = mList.get(position);

        holder.tvTextTitle.setText(value.getShowName());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (value.isSelected()) {
            holder.tvTextTitle.setTextColor(mContext.getResources().getColor(R.color.adaptation_four_ff5523));
        } else {
            holder.tvTextTitle.setTextColor(mContext.getResources().getColor(R.color.adaptation_four_333333));
        }
        return currentView;
    }


    public class ViewHolder {
        TextView tvTextTitle;
    }
}
