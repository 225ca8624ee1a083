/*
 * Shows added-point records as rows of product name, a 10-character date and the points after a
 * plus sign. Rows are recycled through a ViewHolder in the view tag, and the divider view is
 * hidden on the last row only. refresh replaces the whole list and redraws, but it ignores null or
 * empty input, so an empty result keeps the previous rows on screen.
 */
package com.cynerix.android.model.adapter.myaoyou.integral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ViewIds;
import com.cynerix.android.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixScoreDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean> mLists;

    public MyCynerixScoreDetailAdapter(Context mContext) {
        this.mContext = mContext;
        mLists = new ArrayList<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean>();

    }

    @Override
    public int getCount() {
        if (mLists == null)
            return 0;
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, LayoutIds.item_score_detail, null);
            holder = new ViewHolder();
            holder.tv_score_title = (TextView) convertView.findViewById(ViewIds.tv_score_title);
            holder.tv_score_time = (TextView) convertView.findViewById(ViewIds.tv_score_time);
            holder.tv_score_num = (TextView) convertView.findViewById(ViewIds.tv_score_num);
            holder.v_detail_lins = convertView.findViewById(ViewIds.v_detail_lins);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set both ways on every bind, because a recycled view that was once the
        // last row would otherwise keep its divider hidden. With 5 rows, only position 4 hides it.
        if(position == getCount()-1){
            holder.v_detail_lins.setVisibility(View.GONE);
        } else {
            holder.v_detail_lins.setVisibility(View.VISIBLE);
        }
        // pointAddDate must be non-null and at least 10 characters long, or the substring below
        // throws.
        IntegralDetailBean.DataBean.AddDetailSimpleViewListBean dataBean = mLists.get(position);
        //明细赋值
        holder.tv_score_title.setText(dataBean.getProductName());
        //时间赋值
        String times = dataBean.getPointAddDate().substring(0, 10);
        holder.tv_score_time.setText(times);
        //分值赋值
        holder.tv_score_num.setText("+" + dataBean.getAddPoint());

        return convertView;
    }

    public void refresh(List<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean> data) {
        if (data != null && data.size() > 0) {

            if (mLists != null) {
                // Removing the list from itself empties it before the new records are added, so
                // the call replaces the contents rather than appending.
                mLists.removeAll(mLists);
            }
            mLists.addAll(data);
            notifyDataSetChanged();
        }

    }

    /**
     * 优化
     */
    class ViewHolder {
        TextView tv_score_title;
        TextView tv_score_time;
        TextView tv_score_num;
        View v_detail_lins;
    }
}
