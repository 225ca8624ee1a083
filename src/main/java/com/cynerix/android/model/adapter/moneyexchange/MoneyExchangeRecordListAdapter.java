/*
 * Shows money-exchange orders, one row per MoneyExchangeOrderListVo. Each row carries the order's
 * forward id, the currency in two name forms, the amount, the pickup branch name and the extract
 * date. getCount reads the list size with no null check, so the list passed to the constructor
 * must be non-null before the adapter is attached. When no recycled view is passed, a row is
 * inflated with LayoutInflater and its six text views are cached in a Holder kept in the view tag.
 * The same row then serves later positions.
 */
package com.cynerix.android.model.adapter.moneyexchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.moneychange.MoneyExchangeOrderListVo;

import java.util.List;

public class MoneyExchangeRecordListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MoneyExchangeOrderListVo> moneyExchangeOrderListVoList;

    public MoneyExchangeRecordListAdapter(Context context, List<MoneyExchangeOrderListVo> lists) {
        mContext = context;
        this.moneyExchangeOrderListVoList = lists;
    }

    @Override
    public int getCount() {
        return moneyExchangeOrderListVoList.size();
    }

    @Override
    public Object getItem(int i) {
        return moneyExchangeOrderListVoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            // With a null root, the row is created unattached and the root layout parameters of
            // its XML are not applied against the list.
            view = LayoutInflater.from(mContext).inflate(ResourceIdsMain.moneyExchangeRecordItem, null);
            holder = new Holder();
            holder.tvRecordOrderNum = (TextView) view.findViewById(ResourceIds2.tvRecordOrderNum);
            holder.tvRecordCurrencyType = (TextView) view.findViewById(ResourceIds2.tvRecordCurrencyType);
            holder.tvRecordCurrencyName = (TextView) view.findViewById(ResourceIds2.tvRecordCurrencyName);
            holder.tvRecordAmount = (TextView) view.findViewById(ResourceIds2.tvRecordAmount);
            holder.tvRecordTakeMoneyAddress = (TextView) view.findViewById(ResourceIds2.tvRecordTakeMoneyAddress);
            holder.tvRecordTakeMoneyDate = (TextView) view.findViewById(ResourceIds2.tvRecordTakeMoneyDate);
            view.setTag(holder);
        } else {
            // On reuse the incoming view is returned as it is, so it must be a row made by the
            // branch above, which set the Holder tag.
            holder = (Holder) view.getTag();
        }

        MoneyExchangeOrderListVo moneyExchangeOrderListVo=moneyExchangeOrderListVoList.get(i);

        // All six fields are set on every call, so no text from a recycled row's earlier order
        // stays visible.
        holder.tvRecordOrderNum.setText(moneyExchangeOrderListVo.getForwardId());
        holder.tvRecordCurrencyType.setText(moneyExchangeOrderListVo.getCurrencyName());
        holder.tvRecordCurrencyName.setText(moneyExchangeOrderListVo.getCurrencyEnName());
        holder.tvRecordAmount.setText(moneyExchangeOrderListVo.getAmount());
        holder.tvRecordTakeMoneyAddress.setText(moneyExchangeOrderListVo.getBranchName());
        holder.tvRecordTakeMoneyDate.setText(moneyExchangeOrderListVo.getExtractDate());

        return view;
    }

    class Holder {
        TextView tvRecordOrderNum,tvRecordCurrencyType,tvRecordCurrencyName,tvRecordAmount,tvRecordTakeMoneyAddress,tvRecordTakeMoneyDate;
    }
}
