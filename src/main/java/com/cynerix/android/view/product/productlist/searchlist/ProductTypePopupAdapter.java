/*
 * Builds rows for a product-type popup from ResultItem entries. Each row shows a title, plus a
 * check icon and highlighted text for selected items. The list must be non-null, since getCount
 * reads it directly.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ResultItem;

import java.util.List;

public class ProductTypePopupAdapter extends BaseAdapter{

    public List<ResultItem> list;
    public Context context;

    public ProductTypePopupAdapter(List<ResultItem> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Both getItem and getItemId return fixed values, so callers read items from the public list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. No state carries over
        // between rows, but each call costs one inflation and two lookups.
        convertView = View.inflate(context, R.layout.item_pupop, null);
        TextView tv_text = convertView.findViewById(R.id.tv_text);
        ImageView ivCheck = convertView.findViewById(R.id.iv_check);
        tv_text.setText(list.get(position).getProductTypeTitle());
        // When the item is not selected, the check icon is GONE rather than INVISIBLE, so it takes
        // no space in the row.
        if (list.get(position).isSelected()) {
            tv_text.setTextColor(context.getResources().getColor(R.color.adaptation_four_ff5523));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            tv_text.setTextColor(context.getResources().getColor(R.color.adaptation_four_333333));
            ivCheck.setVisibility(View.GONE);
        }
        return convertView;
    }
}
