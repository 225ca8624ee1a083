/*
 * List adapter whose rows are recycled through a ViewHolder kept in the view tag: getView inflates
 * the row layout once per new view, then on each bind reads the title and selected state of the
 * item at that position.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.CouponItemVo;

import java.util.List;

/**
 * 筛选条件下拉列表适配器（优惠券的状态、排序、优惠范围，兑换网点的城市）：
 * 每行显示 CouponItemVo 的标题，选中项文字变色并显示对勾；选中状态由调用方改写后重新 setAdapter。
 */
public class CouponConditionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list: every element must be a CouponItemVo, because getView casts each one and any other
     * type throws ClassCastException.
     */
    private List items;

    public CouponConditionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no rows from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coupon_condition, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.coupon_condition_title);
            holder.check = (ImageView) convertView.findViewById(R.id.coupon_condition_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponItemVo item = (CouponItemVo) items.get(position);
        holder.title.setText(item.getTitle());
        // Both branches set color and visibility because a recycled row may still show the
        // previous item's selected state.
        if (item.isSelect()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.filterTextSelected));
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.filterTextNormal));
            holder.check.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        ImageView check;
    }
}
