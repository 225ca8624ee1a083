/*
 * Fills store rows from a list of MoneyExchangeNetworkItemVo, showing branch name, address and
 * opening time. A marker image appears on each entry whose isChoose flag is set. The list is kept
 * by reference, so the marker follows whatever the flags hold at the moment each row is bound.
 * Rows are recycled through the convertView path, with a ViewHolder kept in the view tag.
 */
package com.cynerix.android.model.adapter.moneyexchange;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.moneychange.MoneyExchangeNetworkItemVo;

import java.util.List;

public class MoneyChangeStoreListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MoneyExchangeNetworkItemVo> mList;

    public MoneyChangeStoreListAdapter(Context context, List<MoneyExchangeNetworkItemVo> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, ResourceIdsMain.moneyChangeStoreItem, null);
            viewHolder.tvStoreTitle = (TextView) view.findViewById(ResourceIds2.tvStoreTitle);
            viewHolder.tvStoreAddress = (TextView) view.findViewById(ResourceIds2.tvStoreAddress);
            viewHolder.tvStoreWorkTime = (TextView) view.findViewById(ResourceIds2.tvStoreWorkTime);
            viewHolder.ivStoreSelected = (ImageView) view.findViewById(ResourceIds2.ivStoreSelected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        MoneyExchangeNetworkItemVo moneyExchangeNetworkItemVo = mList.get(position);
        viewHolder.tvStoreTitle.setText(moneyExchangeNetworkItemVo.getBranchName());
        viewHolder.tvStoreAddress.setText(moneyExchangeNetworkItemVo.getAddtress());
        // The opening time is prefixed with a fixed Chinese business-hours label. String
        // concatenation turns a null time into the text "null" instead of throwing.
        viewHolder.tvStoreWorkTime.setText("营业时间:" + moneyExchangeNetworkItemVo.getOpenTime());

        // Both branches set visibility because a recycled row may still show the marker from the
        // entry it held before. GONE also removes the image from layout, not just from sight.
        if (moneyExchangeNetworkItemVo.isChoose()) {
            viewHolder.ivStoreSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivStoreSelected.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        TextView tvStoreTitle, tvStoreAddress, tvStoreWorkTime;
        ImageView ivStoreSelected;
    }
}
