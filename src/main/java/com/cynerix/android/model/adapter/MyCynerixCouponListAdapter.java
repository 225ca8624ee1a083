/*
 * Shows a member's coupons as list rows with the coupon number, description, amount and expiry
 * date. Each call to getView inflates a fresh row and ignores any recycled view, so no value
 * carries over from another coupon. The expiry date text is parsed through DateTools and printed
 * as year-month-day.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.MemberCouponVo;
import com.cynerix.android.util.DateTools;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MyCynerixCouponListAdapter extends BaseAdapter {

    private Context context;
    private List<MemberCouponVo> memberCouponList;


    public MyCynerixCouponListAdapter(Context mContext, List<MemberCouponVo> memberCouponList) {
        context = mContext;
        this.memberCouponList = memberCouponList;
    }

    @Override
    public int getCount() {
        return memberCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not used, so every bind pays for a full inflate and four view lookups.
        View rootLayout = View.inflate(context, R.layout.myaoyou_coupon_list_item, null);
        TextView couponCode = (TextView) rootLayout.findViewById(R.id.my_cynerix_coupon_list_code);
        TextView couponDesc = (TextView) rootLayout.findViewById(R.id.my_cynerix_coupon_list_desc);
        TextView couponAmount = (TextView) rootLayout.findViewById(R.id.my_cynerix_coupon_list_amount);
        TextView validate = (TextView) rootLayout.findViewById(R.id.my_cynerix_coupon_list_validate);

        couponCode.setText(memberCouponList.get(position).getCouponsNo());
        // The amount is the money label string followed directly by the minus-money value, with
        // nothing in between.
        couponAmount.setText(context.getResources().getString(R.string.common_money_label_cn) + memberCouponList.get(position).getMinusMoney());
        // A formatter built on each bind prints year, month and day only, dropping any time of day
        // from the parsed date.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        validate.setText(sdf.format(DateTools.stringConvertDate(memberCouponList.get(position).getCouponsVaildDate())));

        couponDesc.setText(memberCouponList.get(position).getCouponsDes());
        return rootLayout;
    }

    public List<MemberCouponVo> getList() {
        return memberCouponList;
    }

    /**
     * Replacing the list does not refresh the view by itself; notifyDataSetChanged must follow.
     */
    public void setList(List<MemberCouponVo> list) {
        this.memberCouponList = list;
    }

}
