/*
 * Shows a merchant's coupon activities as list rows, each with a name, a validity range and either
 * a received or an available style. getView inflates or reuses a row and caches its views in
 * ViewHolder through static accessors. It then formats the dates and attaches a row tap that hands
 * the item to the ClickItem given to setClickItem. The list is held by reference, so caller
 * changes appear after notifyDataSetChanged.
 */
package com.cynerix.android.model.adapter.obleria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.obleria.CouponsItemVo;

import java.util.List;

public class MarchantDetailListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list, not copied. It may be null, which getCount reports as an empty list.
     */
    private List<CouponsItemVo> mList;
    private ClickItem clickItem;

    public MarchantDetailListAdapter(Context context, List<CouponsItemVo> mList) {
        mContext = context;
        this.mList = mList;

    }

    @Override
    public int getCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // No null or bounds check here, unlike getCount.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, ResourceIdsMain.item_marchant_detail_coupon, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_coupon_red = (ImageView) view.findViewById(ResourceIds2.iv_coupon_red);
            viewHolder.iv_already_received = (ImageView) view.findViewById(ResourceIds2.iv_already_received);
            ViewHolder.setCouponTitleView(viewHolder, (TextView) view.findViewById(ResourceIds2.tv_coupon_title));
            ViewHolder.setCouponTimeView(viewHolder, (TextView) view.findViewById(ResourceIds2.tv_coupon_time));
            ViewHolder.setGetHaveView(viewHolder, (TextView) view.findViewById(ResourceIds2.tv_get_have));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final CouponsItemVo couponsItemVo = mList.get(i);
        ViewHolder.getCouponTitleView(viewHolder).setText(couponsItemVo.getActivityName());
        // Turns a value such as "YYYY-MM-DDThh:mm:ss" into "YYYY.MM.DD" by swapping dashes for
        // dots and keeping the text before "T". Without a "T" the whole string is kept; a null
        // begin or end time throws NullPointerException.
        String replace = couponsItemVo.getBeginTime().replace("-", ".");
        String replace1 = couponsItemVo.getEndTime().replace("-", ".");
        String[] split = replace.split("T");
        String[] split1 = replace1.split("T");
        ViewHolder.getCouponTimeView(viewHolder).setText(split[0] + "—" + split1[0]);
        // Both branches set the background, badge visibility, label and colour, so a recycled row
        // never keeps the previous item's look.
        if (couponsItemVo.isGet()){
            viewHolder.iv_coupon_red.setBackground(mContext.getResources().getDrawable(ResourceIds.coupon_red_received));
            viewHolder.iv_already_received.setVisibility(View.VISIBLE);
            ViewHolder.getGetHaveView(viewHolder).setText("已领取");
            ViewHolder.getGetHaveView(viewHolder).setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_received_text));
        }else{
            viewHolder.iv_coupon_red.setBackground(mContext.getResources().getDrawable(ResourceIds.coupon_red_available));

            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between the two states.
            viewHolder.iv_already_received.setVisibility(View.INVISIBLE);
            ViewHolder.getGetHaveView(viewHolder).setText("立即领取");
            ViewHolder.getGetHaveView(viewHolder).setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_get_text));
        }
        // A new listener replaces the one a recycled row held, so the tap reports the item now
        // shown. With no ClickItem set, the tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItem != null){
                    clickItem.onClick(couponsItemVo);
                }
            }
        });

        return view;
    }

    public ClickItem getClickItem() {
        return clickItem;
    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    /**
     * The text views are private and reached only through the static get/set helpers, while the
     * two image views are public fields.
     */
    static class ViewHolder {

        private TextView tv_coupin_title, tv_coupin_time, tv_get_have;
        public ImageView iv_coupon_red, iv_already_received;

        static TextView getCouponTitleView(ViewHolder viewHolder) {
            return viewHolder.tv_coupin_title;
        }

        static TextView getCouponTimeView(ViewHolder viewHolder) {
            return viewHolder.tv_coupin_time;
        }

        static TextView getGetHaveView(ViewHolder viewHolder) {
            return viewHolder.tv_get_have;
        }

        static void setCouponTitleView(ViewHolder viewHolder, TextView textView) {
            viewHolder.tv_coupin_title = textView;
        }

        static void setCouponTimeView(ViewHolder viewHolder, TextView textView) {
            viewHolder.tv_coupin_time = textView;
        }

        static void setGetHaveView(ViewHolder viewHolder, TextView textView) {
            viewHolder.tv_get_have = textView;
        }

    }

    public interface ClickItem{
        public void onClick(CouponsItemVo couponsItemVo);
    }
}
