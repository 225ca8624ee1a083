/*
 * Shows point-spend records as rows of product name, a 10-character date and the points after a
 * minus sign. It mirrors MyCynerixScoreDetailAdapter but uses the use-record type and layout. Each
 * row's divider is hidden only on the last position. refresh swaps in new records and redraws, but
 * it does nothing for null or empty input, so whatever was shown before stays.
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

public class MyCynerixUseDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean> mLists;

    public MyCynerixUseDetailAdapter(Context mContext) {
        this.mContext = mContext;
        mLists = new ArrayList<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean>();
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
        // All rows share ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, LayoutIds.item_use_detail, null);
            holder = new ViewHolder();
            holder.tv_score_title =  convertView.findViewById(ViewIds.tv_score_title);
            holder.tv_score_time =  convertView.findViewById(ViewIds.tv_score_time);
            holder.tv_score_num =  convertView.findViewById(ViewIds.tv_score_num);
            holder.v_use_lins = convertView.findViewById(ViewIds.v_use_lins);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is reset on every bind so a recycled row that last sat at the end gets its
        // divider back. For a 3-row list, only position 2 hides it.
        if(position == getCount()-1){
            holder.v_use_lins.setVisibility(View.GONE);
        } else {
            holder.v_use_lins.setVisibility(View.VISIBLE);
        }
        // pointUseDate must hold at least 10 characters, or the substring below throws
        // StringIndexOutOfBoundsException. usePoint is a String and is shown as given after the
        // minus sign.
        IntegralDetailBean.DataBean.UseDetailSimpleViewListBean dataBean = mLists.get(position);

        //明细赋值
        holder.tv_score_title.setText(dataBean.getProductName());
        //时间赋值
        String times = dataBean.getPointUseDate().substring(0,10);
        holder.tv_score_time.setText(times);
        //分值
        holder.tv_score_num.setText("-"+dataBean.getUsePoint());

        return convertView;
    }

    public void refresh(List<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean> data) {
        if (data != null && data.size() > 0) {
            if(mLists !=null){
                // Clearing the list by removing it from itself and then adding the new records
                // gives a replace rather than an append.
                mLists.removeAll(mLists);
            }
            mLists.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView tv_score_title;
        TextView tv_score_time;
        TextView tv_score_num;
        View v_use_lins;
    }
}
