/*
 * Shows one row per price type of a group tour, with its name, unit price and count, and sums
 * price times count into a total. The adapter keeps the list reference it is given and reads it
 * through getList on every call, so changes made to those PriceVo objects elsewhere appear once
 * onPriceChanged runs. onPriceChanged computes the total, passes it to the optional listener and
 * then refreshes the rows.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnTourPriceChangedListener;
import com.cynerix.android.model.PriceVo;
import com.cynerix.android.util.LogTools;

import java.math.BigDecimal;
import java.util.List;

/**
 * 跟团游详细日期选择费用Adapter
 *
 */
public class TourGroupDayPriceAdapter extends BaseAdapter {

    private Context context;        //Context
    private List<PriceVo> list;     //PriceList
    /**
     * Optional; when null, onPriceChanged still recomputes and refreshes, but it reports the total
     * to no one.
     */
    private OnTourPriceChangedListener onTourPriceChangedListener;

    public TourGroupDayPriceAdapter(Context context, List<PriceVo> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int i) {
        return getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is, and only the three text fields below are rewritten.
        if(view == null){
            view = View.inflate(context, R.layout.tour_group_day_price_item, null);
        }
        PriceVo priceVo = (PriceVo) getItem(i);
        TextView title = (TextView)view.findViewById(R.id.price_title);
        TextView price = (TextView)view.findViewById(R.id.price);
        TextView count = (TextView)view.findViewById(R.id.count);
        title.setText(priceVo.getPriceTypeName() + "");
        price.setText(context.getString(R.string.common_money_label_cn) + priceVo.getPrice());
        count.setText(priceVo.getNum()+"");
        return view;
    }

    /**
     * 价格改变
     */
    public void onPriceChanged(){
        BigDecimal toalPrice = new BigDecimal(0);
        // Sums unit price times count in BigDecimal, so 2000 x 2 plus 800 x 1 gives 4800; an empty
        // list gives 0.
        for(int i=0;i<getCount();i++){
            PriceVo priceVo = (PriceVo) getItem(i);
            BigDecimal priceDecimal = new BigDecimal(priceVo.getPrice());
            BigDecimal numDecimal = new BigDecimal(priceVo.getNum());
            priceDecimal = priceDecimal.multiply(numDecimal);
            toalPrice = toalPrice.add(priceDecimal);
        }

        LogTools.e(this, "Price:" + toalPrice.toString());
        if(onTourPriceChangedListener != null)
            onTourPriceChangedListener.onPriceChanged(toalPrice.intValue());

        // Redraws the rows after reporting, so counts changed in the PriceVo objects appear on
        // screen.
        notifyDataSetChanged();
    }

    public List<PriceVo> getList() {
        return list;
    }

    /**
     * Only swaps the reference; callers must call notifyDataSetChanged themselves to redraw the
     * list.
     */
    public void setList(List<PriceVo> list) {
        this.list = list;
    }

    public OnTourPriceChangedListener getOnTourPriceChangedListener() {
        return onTourPriceChangedListener;
    }

    public void setOnTourPriceChangedListener(OnTourPriceChangedListener onTourPriceChangedListener) {
        this.onTourPriceChangedListener = onTourPriceChangedListener;
    }
}
