/*
 * Shows the stores attached to a coupon, one row per CouponDetailInfoBean.Data.CouponStoreList,
 * with a title, a status area and the first merchant's goodCountry text. The adapter owns an
 * ArrayList created in its constructor. refresh replaces that list's contents, refreshByIndex
 * appends to it, and both then call notifyDataSetChanged. Each row's badge and status views are
 * chosen from the entry's status string. Status "0" shows an active badge and a valid-until date,
 * while "1", "2" and "3" show an inactive badge with a status label. Only "1" also shows the
 * already-received image.
 */
package com.cynerix.android.model.adapter.myaoyou;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情的适配器
 */

public class CouponDetailInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set to a new empty list in the constructor and afterwards changed only in place by refresh
     * and refreshByIndex, never replaced.
     */
    private List<CouponDetailInfoBean.Data.CouponStoreList> mLists = null;

    public CouponDetailInfoAdapter(Context context) {
        mContext = context;
        mLists = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; positions are not exposed as ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = View.inflate(mContext, ResourceIdsMain.couponDetailInfoItem, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_coupon_red = (ImageView) view.findViewById(ResourceIds2.ivCouponRed);
            viewHolder.iv_already_received = (ImageView) view.findViewById(ResourceIds2.ivAlreadyReceived);
            viewHolder.tv_coupin_title = (TextView) view.findViewById(ResourceIds2.tvCouponTitle);
            viewHolder.tv_coupin_time = (TextView) view.findViewById(ResourceIds2.tvCouponTime);
            viewHolder.tv_get_have = (TextView) view.findViewById(ResourceIds2.tvGetHave);
            viewHolder.tv_get_have_count = (TextView) view.findViewById(ResourceIds2.tvGetHaveCount);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        CouponDetailInfoBean.Data.CouponStoreList couponStoreList = mLists.get(position);
        viewHolder.tv_coupin_title.setText(couponStoreList.getTitle());
        String status = couponStoreList.getStatus();

        // Only the four codes "0" to "3" change the badge, label and images. For any other code
        // those views keep whatever they already held.
        if (status.equals("0")) {
            viewHolder.iv_coupon_red.setBackground(mContext.getResources().getDrawable(ResourceIds.couponRedActive));
            viewHolder.tv_get_have.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.couponValidText));
            viewHolder.tv_get_have.setText("有效期至");
            // Dashes become dots and the text is cut at the first 'T', so a value in the form
            // year-month-dayThh:mm:ss shows as year.month.day. With no 'T', split returns one
            // element and the whole dotted string is shown.
            String validEndDate = couponStoreList.getValidEndDate().replace("-", ".");
            String[] strings = validEndDate.split("T");
            // The count text is shown and the received mark hidden here, because the recycled view
            // may come from a status "1" row where it was the other way round.
            viewHolder.tv_get_have_count.setVisibility(View.VISIBLE);
            viewHolder.iv_already_received.setVisibility(View.GONE);
            viewHolder.tv_get_have_count.setText(strings[0]);
        } else if (status.equals("1")) {
            viewHolder.iv_coupon_red.setBackground(mContext.getResources().getDrawable(ResourceIds.couponRedInactive));
            viewHolder.tv_get_have.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.couponInactiveText));
            // Passing an int to setText makes it a string resource id, here taken from
            // AppResourceIds.
            viewHolder.tv_get_have.setText(AppResourceIds.stringIdStatusOne);
            viewHolder.tv_get_have_count.setVisibility(View.GONE);
            viewHolder.iv_already_received.setVisibility(View.VISIBLE);
            viewHolder.iv_already_received.setBackground(mContext.getResources().getDrawable(ResourceIds.couponAlreadyReceived));
        } else if (status.equals("2")) {
            viewHolder.iv_coupon_red.setBackground(mContext.getResources().getDrawable(ResourceIds.couponRedInactive));
            viewHolder.tv_get_have.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.couponInactiveText));
            viewHolder.tv_get_have.setText(AppResourceIds.stringIdStatusTwo);
            viewHolder.tv_get_have_count.setVisibility(View.GONE);
            viewHolder.iv_already_received.setVisibility(View.GONE);
        } else if (status.equals("3")) {
            viewHolder.iv_coupon_red.setBackground(mContext.getResources().getDrawable(ResourceIds.couponRedInactive));
            viewHolder.tv_get_have.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.couponInactiveText));
            viewHolder.tv_get_have.setText("未开始");
            viewHolder.tv_get_have_count.setVisibility(View.GONE);
            viewHolder.iv_already_received.setVisibility(View.GONE);
        }
        ArrayList<CouponDetailInfoBean.Data.CouponStoreList.MerChinaName> merChinaName = couponStoreList.getMerChinaName();
        // Only the first merchant entry is read. An empty value or the literal text "null" counts
        // as missing. In that case the text is left empty.
        viewHolder.tv_coupin_time.setText("");
        if (merChinaName != null && merChinaName.size() > 0) {
            String goodCountry = merChinaName.get(0).getGoodCountry();
            if (!TextUtils.isEmpty(goodCountry) && !goodCountry.equals("null")) {
                viewHolder.tv_coupin_time.setText(goodCountry);
            }
        }
        return view;
    }

    /**
     * Replaces the rows with the given entries. Null or empty input is ignored and the current
     * rows stay, so this call never empties the list.
     */
    public void refresh(ArrayList<CouponDetailInfoBean.Data.CouponStoreList> couponStoreLists) {
        if (couponStoreLists != null && couponStoreLists.size() > 0) {
            if (mLists != null) {
                // Calling removeAll with the list itself removes every element, leaving the same
                // list object empty before the new entries are copied in.
                mLists.removeAll(mLists);
            }
            mLists.addAll(couponStoreLists);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of entries after the current last row and ignores null or empty input.
     * Inserting at index size() is the same as adding at the end.
     */
    public void refreshByIndex(ArrayList<CouponDetailInfoBean.Data.CouponStoreList> couponStoreLists) {
        if (couponStoreLists != null && couponStoreLists.size() > 0) {
            int length = mLists.size();
            mLists.addAll(length, couponStoreLists);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {

        public ImageView iv_coupon_red;
        public ImageView iv_already_received;
        private TextView tv_coupin_title;
        private TextView tv_coupin_time;
        private TextView tv_get_have_count;
        private TextView tv_get_have;

    }
}
