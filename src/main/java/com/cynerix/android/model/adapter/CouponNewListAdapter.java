/*
 * Binds coupons to list rows. Each row gets a background chosen by status, the coupon amount, and
 * a minimum-spend line whose amount part is coloured. It also shows a validity range cut from the
 * begin and end date strings.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.CouponNewBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponNewListAdapter extends BaseAdapter {

    private Context context;
    private List<CouponNewBean> list;
    /**
     * Stores the list reference as given; it must be non-null because getCount reads its size.
     */
    public CouponNewListAdapter(Context context, List<CouponNewBean> list){
        this.context = context;
        this.list = list;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CouponNewBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.activity_couponlist,null);
            vh = new ViewHolder();
            vh.bg = convertView.findViewById(R.id.ic_bg);
            vh.flag = convertView.findViewById(R.id.moneyflag_couponitem);
            vh.number = convertView.findViewById(R.id.moneynumber_couponitem);
            vh.requestText = convertView.findViewById(R.id.couponadapter_request);
            vh.dateText = convertView.findViewById(R.id.couponadapter_date);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        CouponNewBean item = getItem(position);
        if(item!=null){
            // Status 1 gets the activity_coupon_list_rlbg background, and every other status gets
            // activity_coupon_list_rlbgno.
            if(item.getStatusID()!=1){
                vh.bg.setBackgroundResource(R.drawable.activity_coupon_list_rlbgno);
            }else{
                vh.bg.setBackgroundResource(R.drawable.activity_coupon_list_rlbg);
            }
            // The amount is truncated to int, so 50.8 shows as 50.
            int Money = (int) item.getCouponAmount();
            vh.number.setText(""+Money);

            int MoneyNew = (int) item.getBookingLeastMoney();
            // moneySize is the digit count of the minimum amount. For 200 the text is
            // "订单人均金额满￥200使用" and ￥ sits at index 7. The span then runs from 7 to 11, colouring
            // "￥200".
            int moneySize = ("" + MoneyNew).toCharArray().length;
            String string = "订单人均金额满￥"+MoneyNew+"使用";
            SpannableString msp = new SpannableString(string);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4226")), string.indexOf("￥"), string.indexOf("￥") + moneySize+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.requestText.setText(msp);

            String beginDate = item.getBeginDate();
            String endDate = item.getEndDate();
            // Each date is cut at its first "T", which keeps the date part of a date-time string.
            // A string without "T" makes indexOf return -1 and substring throw, and a null date
            // throws as well, so both fields need that form.
            String startsubstring = beginDate.substring(0, beginDate.indexOf("T"));
            String endsubstring = endDate.substring(0, endDate.indexOf("T"));
            vh.dateText.setText("有效期: "+startsubstring+" 至 "+endsubstring);
        }

        return convertView;
    }

    static class ViewHolder{
        RelativeLayout bg;
        TextView flag;
        TextView number;
        TextView requestText;
        TextView dateText;
    }
}
