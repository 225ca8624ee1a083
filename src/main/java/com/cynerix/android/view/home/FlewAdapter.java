/*
 * A RecyclerView adapter that turns a list of product items into photo_flew_item rows. Each row
 * shows an image, title, mark, price, counts, up to three optional description lines, and a
 * wrapping row of label chips. Binding happens inside a lock on the adapter class. The holder
 * keeps the bound item so that a tap can log an analytics event and then open the item's app url
 * or, if that is empty, its wap url. The list is held by reference, so edits made by the caller
 * appear only after the adapter is notified.
 */
package com.cynerix.android.view.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.home.PhotoFlewVo;
import com.cynerix.android.util.GlideUtils;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.FlexBoxLayout;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlewAdapter extends RecyclerView.Adapter<FlewAdapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount reads its size directly. The position passed to bind
     * indexes it without a bounds check.
     */
    private List<PhotoFlewVo> lisData;
    /**
     * Used for image loading, resources and new chip views, and read by the click listener through
     * the static getContext accessor.
     */
    private Context context;

    public FlewAdapter(Context context, List<PhotoFlewVo> listData) {
        this.context = context;
        this.lisData = listData;
    }

    @Override
    public int getItemCount() {
        return lisData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FlewAdapter.ViewHolder holder, final int position) {
        // The lock is the class object, so binds on every FlewAdapter instance are serialized with
        // each other.
        synchronized (FlewAdapter.class) {

            FilletImageView pic = ViewHolder.getPic(holder);
            TextView tvTitle = ViewHolder.getTvTitle(holder);
            TextView tvMark = ViewHolder.getTvMark(holder);
            TextView tvPrice = ViewHolder.getTvPrice(holder);
            TextView tvAttractionDesc = ViewHolder.getTvAttractionDesc(holder);
            TextView tv_people_count = ViewHolder.getTvPeopleCount(holder);
            TextView tv_satisfaction = ViewHolder.getTvSatisfaction(holder);
            TextView tv_hotelDesc = ViewHolder.getTvHotelDesc(holder);
            TextView tv_MealDesc = ViewHolder.getTvMealDesc(holder);
            FlexBoxLayout flex_product_label = ViewHolder.getFlexProductLabel(holder);
            PhotoFlewVo item = lisData.get(position);
            // The holder keeps the item bound to it. The click handler reads this field when
            // tapped, so it always sees the row's latest item.
            holder.photoFlewItemVo = item;
            holder.context = context;

            // Image choice: a null first image loads the product image as is. An empty first
            // image, or the literal text "null", loads the product image with the query suffix
            // added. Any other value loads the first image with the same suffix.
            if(item.getFirstImage() != null) {
                if (item.getFirstImage().isEmpty() || item.getFirstImage().equals("null")) {
                    GlideUtils.LoadImage(context, item.getProductImage() + "?imageslim/zlevel/3", pic);
                } else {

                    // Memory caching stays on, the transformed result is cached on disk, and the
                    // same placeholder image is used while loading and on error.
                    Glide.with(context).
                            load(item.getFirstImage() + "?imageslim/zlevel/3")
                            .skipMemoryCache(false)
                            .error(R.drawable.empty_pic)
                            .placeholder(R.drawable.empty_pic)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(pic);
                }
            }else {
                GlideUtils.LoadImage(context, item.getProductImage(), pic);
            }

            tvTitle.setText(item.getProductTitle());
            tvMark.setText(item.getMarkName());
            // Numbers go through String.valueOf, because TextView.setText given a bare int would
            // treat it as a string resource id.
            tvPrice.setText(String.valueOf(item.getProductPrice()));
            tvAttractionDesc.setText(item.getAttractionDesc() != null && !item.getAttractionDesc().equals("null") ? item.getAttractionDesc() : "");

            // Visibility is set in both branches because holders are recycled; a row hidden for
            // one item would otherwise stay hidden for the next. Null, the text "null" and the
            // empty string all hide the line.
            if (item.getAttractionDesc() == null || item.getAttractionDesc().equals("null") || item.getAttractionDesc().equals("")) {
                ViewHolder.getTvAttractionDesc(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getTvAttractionDesc(holder).setVisibility(View.VISIBLE);

            }

            tv_people_count.setText(String.valueOf(item.getTravelNumber()));
            tv_satisfaction.setText(String.valueOf(item.getSatisfaction()));
            tv_hotelDesc.setText(item.getHotelDesc() != null && !item.getHotelDesc().equals("null") ? item.getHotelDesc().trim() : "");

            // Same rule as the attraction line; here the displayed text is trimmed, but the
            // visibility test uses the untrimmed value.
            if (item.getHotelDesc() == null || item.getHotelDesc().equals("null") || item.getHotelDesc().equals("")) {
                ViewHolder.getTvHotelDesc(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getTvHotelDesc(holder).setVisibility(View.VISIBLE);
            }

            tv_MealDesc.setText(item.getMealDesc() != null && !item.getMealDesc().equals("null") ? item.getMealDesc().trim() : "");
            if (item.getMealDesc() == null || item.getMealDesc().equals("") || item.getMealDesc().equals("null")) {
                ViewHolder.getTvMealDesc(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getTvMealDesc(holder).setVisibility(View.VISIBLE);
            }

            // Leaves 2dp between chips; dp2px converts it for the current screen density.
            flex_product_label.setHorizontalSpace(CommonTool.dp2px(context, 2));
            // The label list must not be null; its size alone decides whether the chip container
            // is shown.
            if (item.getProductLabels().size() > 0) {
                flex_product_label.setVisibility(View.VISIBLE);
            } else {
                flex_product_label.setVisibility(View.GONE);
            }

            // 复用的ViewHolder中可能还留有上一条数据的标签
            flex_product_label.removeAllViews();
            TextView listTv;
            // Every bind creates fresh chip views: 3dp horizontal and 2dp vertical padding, 10dp
            // text, and a rounded background. Nothing is reused from the previous binding.
            for (int m = 0; m < item.getProductLabels().size(); m++) {
                listTv = new TextView(context);
                listTv.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_2_ffffff_f0ca8a));
                listTv.setPadding(CommonTool.dp2px(context, 3), CommonTool.dp2px(context, 2),
                        CommonTool.dp2px(context, 3), CommonTool.dp2px(context, 2));
                // Each label is trimmed, so surrounding spaces from the data do not widen the
                // chip.
                listTv.setText(item.getProductLabels().get(m).trim());
                listTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                listTv.setTextColor(context.getResources().getColor
                        (R.color.adaptation_four_EA7F00));
                // Wrap-content params size each chip to its text before FlexBoxLayout places it.
                listTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                flex_product_label.addView(listTv);
            }

        }

        // Set outside the lock; the logged index is the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event value joins a fixed prefix, the 1-based position and the product id.
                // For example, position 0 and id 123 give "16--产品详情页-1-123".
                Map<String,Object> maps = new HashMap<>();
                maps.put("pageContent", "16-" + "-产品详情页-" + (holder.getAdapterPosition() + 1) + "-" + holder.photoFlewItemVo.getProductID());
                MobclickAgent.onEventObject(getContext(FlewAdapter.this), "skip", maps);
                // The app url takes priority. If both urls are empty, the tap only logs the event.
                if(StringUtils.isNonEmpty(holder.photoFlewItemVo.getAndroidUrl())){
                    new CommonTool().redirectIntent(getContext(FlewAdapter.this),holder.photoFlewItemVo.getAndroidUrl());
                }else{
                    if (StringUtils.isNonEmpty(holder.photoFlewItemVo.getWapUrl())) {
                        OldWapTempActivity.launch(getContext(FlewAdapter.this), holder.photoFlewItemVo.getWapUrl());
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public FlewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching to RecyclerView.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_flew_item, parent, false);
        return new FlewAdapter.ViewHolder(viewItem);
    }

    /**
     * Looks up every child view once when the row is created; bind reaches them through the static
     * getters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private FilletImageView pic;
        private TextView tvTitle;
        private TextView tvMark;
        private TextView tvPrice;
        private TextView tvAttractionDesc;
        private TextView tv_people_count;
        private TextView tv_satisfaction;
        private TextView tv_HotelDesc;
        private TextView tv_MealDesc;
        private FlexBoxLayout flex_product_label;
        /**
         * Set on every bind and read only when the row is tapped.
         */
        public PhotoFlewVo photoFlewItemVo;
        public Context context;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.pic = itemView.findViewById(R.id.iv_pic);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.tvMark = itemView.findViewById(R.id.tv_sign);
            this.tvPrice = itemView.findViewById(R.id.tv_price);
            this.tvAttractionDesc = itemView.findViewById(R.id.tv_AttractionDesc);
            this.tv_people_count = itemView.findViewById(R.id.tv_people_count);
            this.tv_satisfaction = itemView.findViewById(R.id.tv_satisfaction);
            this.tv_HotelDesc = itemView.findViewById(R.id.tv_HotelDesc);
            this.tv_MealDesc = itemView.findViewById(R.id.tv_MealDesc);
            this.flex_product_label = itemView.findViewById(R.id.flex_product_label);
        }

        public static FilletImageView getPic(ViewHolder holder) {
            return holder.pic;
        }


        public static TextView getTvTitle(ViewHolder holder) {
            return holder.tvTitle;
        }

        public static TextView getTvMark(ViewHolder holder) {
            return holder.tvMark;
        }

        public static TextView getTvPrice(ViewHolder holder) {
            return holder.tvPrice;
        }

        public static TextView getTvAttractionDesc(ViewHolder holder) {
            return holder.tvAttractionDesc;
        }

        public static TextView getTvPeopleCount(ViewHolder holder) {
            return holder.tv_people_count;
        }

        public static TextView getTvSatisfaction(ViewHolder holder) {
            return holder.tv_satisfaction;
        }

        public static TextView getTvHotelDesc(ViewHolder holder) {
            return holder.tv_HotelDesc;
        }

        public static TextView getTvMealDesc(ViewHolder holder) {
            return holder.tv_MealDesc;
        }

        public static FlexBoxLayout getFlexProductLabel(ViewHolder holder) {
            return holder.flex_product_label;
        }
    }

    /**
     * Gives the anonymous click listener access to the adapter's private context.
     */
    public static Context getContext(FlewAdapter flewAdapter) {
        return flewAdapter.context;
    }

}
