/*
 * Supplies cells for an AdapterView of time-limited offers. Each cell shows an image, a discounted
 * price, a current price, a struck-through old price and a title. getView inflates a cell only
 * when no recycled view is given, caching its child views in a Tag object set on the view;
 * otherwise it reuses that Tag. The image URL is built from 160 by 108 values and loaded through
 * the hosting BaseActivity, so the context passed in must be a BaseActivity.
 */
package com.cynerix.android.model.adapter.hometimeattack;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.homeTimeAttack.TimeAttackGridVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

public class GridTimeAttackAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and getView read it directly, so it must be non-null.
     */
    private List<TimeAttackGridVo> timeAttackGridVoList;
    private Context context;

    public GridTimeAttackAdapter(List<TimeAttackGridVo> list, Context context) {
        this.context = context;
        this.timeAttackGridVoList = list;
    }

    @Override
    public int getCount() {
        return timeAttackGridVoList.size();
    }

    @Override
    public TimeAttackGridVo getItem(int i) {

        return timeAttackGridVoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list shifts.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Tag tag;
        // Child views are looked up only when a cell is inflated, which saves five findViewById
        // calls on every reused cell.
        if (view == null) {
            view = View.inflate(context, ResourceIdsMain.layoutTimeAttackGrid, null);
            tag = new Tag();
            ImageView ivPic = (ImageView) view.findViewById(ResourceIds2.idTimeAttackPic);
            TextView tvDiscountPrice = (TextView) view.findViewById(ResourceIds2.idDiscountPrice);
            TextView tvPrice = (TextView) view.findViewById(ResourceIds2.idPrice);
            TextView tvOldPrice = (TextView) view.findViewById(ResourceIds2.idOldPrice);
            TextView tvTitle = (TextView) view.findViewById(ResourceIds2.idTitle);

            tag.ivPic = ivPic;
            tag.tvDiscountPrice = tvDiscountPrice;
            tag.tvOldPrice = tvOldPrice;
            tag.tvPrice = tvPrice;
            tag.tvTitle = tvTitle;

            view.setTag(tag);
        } else {
            tag = (Tag) view.getTag();
        }
        TimeAttackGridVo vo = timeAttackGridVoList.get(i);
        tag.tvDiscountPrice.setText(vo.getDiscountPrice());
        //给textview加上删除线
        String oldPrice = "¥" + vo.getOldPrice();
        SpannableString mspan = new SpannableString(oldPrice);
        StrikethroughSpan mStrikethroughSpan = new StrikethroughSpan();
        // The span covers the whole string, currency sign included: for an old price of "99", the
        // text "¥99" has length 3 and the span runs from 0 to 3. A null old price becomes "¥null"
        // through string concatenation.
        mspan.setSpan(mStrikethroughSpan, 0, oldPrice.toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tag.tvOldPrice.setText(mspan);
        tag.tvPrice.setText(vo.getPrice());
        tag.tvTitle.setText(vo.getTitle());

        // The cast throws ClassCastException unless the adapter was built with a BaseActivity as
        // its context.
        BaseActivity ctx = (BaseActivity) context;
        String imageUrl = new AppUtils().buildResizedImageUrl(vo.getImgUrl(), ctx.dpToPxInt(160), ctx.dpToPxInt(108));
        // Loads into the cached ImageView with a default image resource and an extra pixel value
        // read from a dimension resource.
        ctx.loadImage(imageUrl, tag.ivPic, ResourceIds.timeAttackDefaultImage, context.getResources().getDimensionPixelOffset(DrawableIds.timeAttackImageDimen));

        return view;
    }

    /**
     * Inner class stored as the view tag, one instance per inflated cell, so a recycled cell
     * brings its child views with it.
     */
    class Tag {
        public ImageView ivPic;
        public TextView tvDiscountPrice;
        public TextView tvOldPrice;
        public TextView tvPrice;
        public TextView tvTitle;
    }

}
