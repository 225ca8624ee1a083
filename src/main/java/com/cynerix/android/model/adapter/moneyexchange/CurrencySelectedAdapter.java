/*
 * Binds a list of MoneyExchangeCurrencyVo entries to rows that each show a currency name and a
 * flag image. The adapter keeps the list given to the constructor and reads it again on every
 * call, so changes to that list appear when rows are next bound. A row layout is inflated only
 * when no recycled view is passed in. Its child views are cached in a ViewHolder stored as the
 * view tag. The row is then filled from the entry at the given position.
 */
package com.cynerix.android.model.adapter.moneyexchange;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.moneychange.MoneyExchangeCurrencyVo;

import java.util.List;

import app.links.AppUtils;

public class CurrencySelectedAdapter extends BaseAdapter {

    private Context mContext;
    private List<MoneyExchangeCurrencyVo> mFlage;

    public CurrencySelectedAdapter(Context context, List<MoneyExchangeCurrencyVo> flage) {
        mContext = context;
        this.mFlage = flage;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and nothing fails.
        return mFlage == null ? 0 : mFlage.size();
    }

    @Override
    public Object getItem(int position) {
        return mFlage.get(position);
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
            view = View.inflate(mContext, ResourceIdsMain.currencySelectedItem, null);
            viewHolder.rlCurrencyItem = (RelativeLayout) view.findViewById(ResourceIds2.rlCurrencyItem);
            viewHolder.ivCurrenecyFlage = (ImageView) view.findViewById(ResourceIds2.ivCurrencyFlag);
            viewHolder.tvCurrencyCountry = (TextView) view.findViewById(ResourceIds2.tvCurrencyCountry);
            // The holder is stored in the tag so that a recycled row can reach its children
            // without new findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        MoneyExchangeCurrencyVo moneyExchangeCurrencyVo = mFlage.get(position);

        // The entry id is mapped to a drawable resource. A result of zero or below means there is
        // no icon, and the default flag is used instead. Both branches set the background, so a
        // recycled row never keeps the flag from its earlier entry.
        int residIcon = AppUtils.getServiceIcon(moneyExchangeCurrencyVo.getId());
        viewHolder.tvCurrencyCountry.setText(moneyExchangeCurrencyVo.getName());
        if(residIcon>0){
            viewHolder.ivCurrenecyFlage.setBackground(mContext.getResources().getDrawable(residIcon));
        }else{
            viewHolder.ivCurrenecyFlage.setBackground(mContext.getResources().getDrawable(ColorOrDimenIds.defaultCurrencyFlag));
        }

        return view;
    }

    class ViewHolder {
        RelativeLayout rlCurrencyItem;
        ImageView ivCurrenecyFlage;
        TextView tvCurrencyCountry;
    }
}
