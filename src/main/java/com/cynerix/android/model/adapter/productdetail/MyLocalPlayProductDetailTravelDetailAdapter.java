/*
 * Shows one itinerary day per row from a list of journey detail beans, and shows or hides each
 * section of the row (traffic, meals, scenic spots, pictures with description, hotel) by whether
 * that day has data for it. RecyclerView calls onCreateViewHolder to inflate a row and cache its
 * child views in ViewHolder. The generic onBindViewHolder then casts the holder and hands it to
 * the typed overload, which fills the row. The isDetailTravel flag applies to every row and
 * decides whether the picture and description block appears; rows already on screen only follow a
 * change to it once they are bound again.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.view.PhoneViewActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

public class MyLocalPlayProductDetailTravelDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Days to show, one row per day, in list order. Each bind reads it by size and index, so its
     * contents must match what the RecyclerView was last told; an empty list gives no rows.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDetailListBean> productJourneyListBeans;
    /**
     * When true, every row shows ll_travel and ll_travel_icon with the day's preview picture and
     * HTML description; when false, both containers are hidden. It can be written directly or
     * through setDetailTravel.
     */
    public boolean isDetailTravel;
    /**
     * Built once from the constructor's context; it is used only to size the preview image
     * request.
     */
    private UiHelper common;

    public MyLocalPlayProductDetailTravelDetailAdapter(Context mContext, List<GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDetailListBean> productJourneyListBeans) {
        this.productJourneyListBeans = productJourneyListBeans;
        this.mContext = mContext;
        common = new UiHelper(mContext);
    }

    @Override
    public int getItemCount() {
        return productJourneyListBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView calls this generic form. The cast holds because onCreateViewHolder only
        // creates this adapter's ViewHolder, and the cast's static type sends the call to the
        // typed overload instead of back here.
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    /**
     * Only stores the flag and calls no notify method, so rows already bound keep their old layout
     * until they are bound again.
     */
    public void setDetailTravel(boolean isDetailTravel){
        this.isDetailTravel = isDetailTravel;
    }
    /**
     * Looks up the row's child views once when the row is inflated, so each later bind reads
     * fields instead of searching the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_day;
        TextView tv_day;
        TextView tv_city;
        private LinearLayout ll_travel_pass;
        private View view_pass_left_line;
        private TextView tv_pass_title;
        private TextView tv_pass_content;
        private LinearLayout ll_meal_content;
        private View view_meal_left_line;
        private TextView tv_meal_title;
        private TextView tv_meal_content;
        private LinearLayout ll_travel_scenic_spot;
        private View view_scenic_spot_left_line;
        private TextView tv_scenic_spot_title;
        private TextView tv_scenic_spot_content;
        private View view_travel_left_line;
        private TextView tv_travel_title;
        private RelativeLayout rl_travel_picture;
        private ImageView iv_travel_picture;
        private TextView tv_travel_picture_count;
        private TextView tv_travel_content;
        private LinearLayout ll_hotel;
        private View view_hotel_left_line;
        private TextView tv_hotel_title;
        private TextView tv_hotel_content;
        private LinearLayout ll_travel;
        private LinearLayout ll_travel_icon;

        public ViewHolder(View view) {
            super(view);
            tv_day = view.findViewById(ResourceIds2.tv_day);
            tv_city = view.findViewById(ResourceIds2.tv_city);
            rl_day = view.findViewById(ResourceIds2.rl_day);
            view_pass_left_line = view.findViewById(ResourceIds2.view_pass_left_line);
            tv_pass_title = view.findViewById(ResourceIds2.tv_pass_title);
            tv_pass_content = view.findViewById(ResourceIds2.tv_pass_content);
            ll_travel_pass = view.findViewById(ResourceIds2.ll_travel_pass);
            view_meal_left_line = view.findViewById(ResourceIds2.view_meal_left_line);
            tv_meal_title = view.findViewById(ResourceIds2.tv_meal_title);
            tv_meal_content = view.findViewById(ResourceIds2.tv_meal_content);
            ll_meal_content = view.findViewById(ResourceIds2.ll_meal_content);
            ll_travel_scenic_spot = view.findViewById(ResourceIds2.ll_travel_scenic_spot);
            view_scenic_spot_left_line = view.findViewById(ResourceIds2.view_scenic_spot_left_line);
            tv_scenic_spot_title = view.findViewById(ResourceIds2.tv_scenic_spot_title);
            tv_scenic_spot_content = view.findViewById(ResourceIds2.tv_scenic_spot_content);
            view_travel_left_line = view.findViewById(ResourceIds2.view_travel_left_line);
            tv_travel_title = view.findViewById(ResourceIds2.tv_travel_title);
            rl_travel_picture = view.findViewById(ResourceIds2.rl_travel_picture);
            iv_travel_picture = view.findViewById(ResourceIds2.iv_travel_picture);
            tv_travel_picture_count = view.findViewById(ResourceIds2.tv_travel_picture_count);
            tv_travel_content = view.findViewById(ResourceIds2.tv_travel_content);
            ll_hotel = view.findViewById(ResourceIds2.ll_hotel);
            view_hotel_left_line = view.findViewById(ResourceIds2.view_hotel_left_line);
            tv_hotel_title = view.findViewById(ResourceIds2.tv_hotel_title);
            tv_hotel_content = view.findViewById(ResourceIds2.tv_hotel_content);
            ll_travel = view.findViewById(ResourceIds2.ll_travel);
            ll_travel_icon = view.findViewById(ResourceIds2.ll_travel_icon);
        }
    }

    /**
     * Every section is set to VISIBLE or GONE on both branches because holders are recycled:
     * without this, a row that once showed a hotel would still show it after being rebound to a
     * day without one.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The day badge appears only when there is more than one day. For example, with a
        // three-day list a row whose getDayNo() is 2 shows "D2"; a single-day list hides the badge
        // on its only row.
        if (productJourneyListBeans.size() > 1) {
            holder.rl_day.setVisibility(View.VISIBLE);
            holder.tv_day.setText("D" + productJourneyListBeans.get(position).getDayNo());
        } else {
            holder.rl_day.setVisibility(View.GONE);
        }
        holder.tv_city.setText(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getJourneyTitle()));
        //交通
        if (productJourneyListBeans.get(position).getTrafficInfoStr() != null &&
                !productJourneyListBeans.get(position).getTrafficInfoStr().equals("")) {
            // A section shows only when its string is non-null and not exactly empty, so a
            // whitespace-only string still shows the section. Html.fromHtml turns the markup into
            // styled text.
            holder.ll_travel_pass.setVisibility(View.VISIBLE);
            // Only the traffic section sets its title in code; the meal, scenic spot and hotel
            // titles keep whatever text the layout gives them.
            holder.tv_pass_title.setText("交通");
            holder.tv_pass_content.setText(Html.fromHtml(productJourneyListBeans.get(position).getTrafficInfoStr()));
        } else {
            holder.ll_travel_pass.setVisibility(View.GONE);
        }
        //用餐
        if (productJourneyListBeans.get(position).getMealsInfoStr() != null &&
                !productJourneyListBeans.get(position).getMealsInfoStr().equals("")) {
            holder.ll_meal_content.setVisibility(View.VISIBLE);
            holder.tv_meal_content.setText(Html.fromHtml(productJourneyListBeans.get(position).getMealsInfoStr()));
        }else {
            holder.ll_meal_content.setVisibility(View.GONE);
        }
        //景点
        if (productJourneyListBeans.get(position).getScenicInfoStr() != null &&
                !productJourneyListBeans.get(position).getScenicInfoStr().equals("")) {
            holder.ll_travel_scenic_spot.setVisibility(View.VISIBLE);
            holder.tv_scenic_spot_content.setText(Html.fromHtml(productJourneyListBeans.get(position).getScenicInfoStr()));
        }else {
            holder.ll_travel_scenic_spot.setVisibility(View.GONE);
        }
        // This block depends on the shared flag, not on the day's data, so the description area
        // shows even when the day has no description.
        if (isDetailTravel){

            holder.ll_travel.setVisibility(View.VISIBLE);
            holder.ll_travel_icon.setVisibility(View.VISIBLE);
            //行程图片
            if (productJourneyListBeans.get(position).getJourneyPictureUrl() != null &&
                    productJourneyListBeans.get(position).getJourneyPictureUrl().size() > 0) {
                // Only the first URL is loaded as the preview, but the count label and the viewer
                // get the whole list; for example, three URLs show the first image and "3张".
                holder.rl_travel_picture.setVisibility(View.VISIBLE);
                String imageUrl = productJourneyListBeans.get(position).getJourneyPictureUrl().get(0);
                // The 305 and 190 values are passed through common.dpToPxInt before
                // buildResizedImageUrl builds the URL that Glide loads.
                imageUrl = new AppUtils().buildResizedImageUrl(imageUrl, common.dpToPxInt(305), common.dpToPxInt(190));
                Glide.with(mContext).load(imageUrl).centerCrop().fitCenter().into(holder.iv_travel_picture);
                holder.tv_travel_picture_count.setText(productJourneyListBeans.get(position).getJourneyPictureUrl().size() + "张");
                // Each bind replaces the previous click listener. The listener reads the list
                // again when tapped, through the captured position, so it opens whatever URLs that
                // index holds at that moment.
                holder.rl_travel_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URLs are copied into an ArrayList so that putExtra takes a
                        // Serializable value; PhoneViewActivity receives the list under "mImages",
                        // with "selecter" set to 0.
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        stringArrayList.addAll(productJourneyListBeans.get(position).getJourneyPictureUrl());
                        Intent intent=new Intent(mContext, PhoneViewActivity.class);
                        intent.putExtra("mImages", stringArrayList);
                        intent.putExtra("selecter",0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.rl_travel_picture.setVisibility(View.GONE);
            }
            //行程内容
            holder.tv_travel_content.setText(Html.fromHtml(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getJourneyDesc())));
        }else {

            // Hiding the containers leaves their previous text and image in place; these are
            // overwritten the next time this row is bound with the flag on.
            holder.ll_travel.setVisibility(View.GONE);
            holder.ll_travel_icon.setVisibility(View.GONE);
        }

        //酒店
        if (productJourneyListBeans.get(position).getHotelInfoStr() != null &&
                !productJourneyListBeans.get(position).getHotelInfoStr().equals("")) {
            holder.ll_hotel.setVisibility(View.VISIBLE);
            holder.tv_hotel_content.setText(Html.fromHtml(productJourneyListBeans.get(position).getHotelInfoStr()));
        }else {
            holder.ll_hotel.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params but
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                ResourceIdsMain.item_local_play_travel_detail, parent, false);
        return new MyLocalPlayProductDetailTravelDetailAdapter.ViewHolder(view);
    }

}
