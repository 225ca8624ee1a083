/*
 * Shows reward-card entries as rows holding a reformatted modify time and a whole-number amount
 * inside fixed label text. The adapter owns its list from construction. refresh(List) replaces the
 * contents and redraws, while refresh() only redraws the current contents. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.cynerix.android.model.adapter.myaoyou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ViewIds;
import com.cynerix.android.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class OutAbroadReWardCardAdapter extends BaseAdapter {
    private Context mContext;
    private List<OutAbroadReWardCardBean.DataBean> mLists;

    public OutAbroadReWardCardAdapter(Context mContext) {
        this.mContext = mContext;
        mLists = new ArrayList<OutAbroadReWardCardBean.DataBean>();
    }

    @Override
    public int getCount() {
        if (mLists == null)
            return 0;
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        if (mLists == null)
            return 0;
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, LayoutIds.item_out_abroad_reward_card, null);
            holder = new ViewHolder();
            holder.tv_reward_time = convertView.findViewById(ViewIds.tv_reward_time);
            holder.tv_reward_num = convertView.findViewById(ViewIds.tv_reward_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OutAbroadReWardCardBean.DataBean dataBean = mLists.get(position);

        String time = dataBean.getModifyTime();
        // Keeps characters 0–9 and 11–18 and joins them with a space, so a value shaped like
        // yyyy-MM-ddTHH:mm:ss.fff becomes yyyy-MM-dd HH:mm:ss. A time shorter than 19 characters
        // throws StringIndexOutOfBoundsException.
        String mTime = time.substring(0,10) + " " + time.substring(11,19);

        double pay = dataBean.getReWardCent();
        // The cast truncates toward zero, so 12.9 shows as 12.
        int mPay = (int)pay;

        holder.tv_reward_time.setText(mTime);
        holder.tv_reward_num.setText("兑换" + mPay + "元");

        return convertView;
    }

    public void refresh(List<OutAbroadReWardCardBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            // Removing a list from itself empties it. A null or empty argument skips the swap and
            // leaves the old rows in place, but the redraw below still runs.
            mLists.removeAll(mLists);
            mLists.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_reward_time;
        TextView tv_reward_num;
    }
}
