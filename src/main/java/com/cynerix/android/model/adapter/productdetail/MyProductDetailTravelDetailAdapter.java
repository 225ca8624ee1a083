/*
 * Binds one itinerary day per RecyclerView row from a list of journey beans, rebuilding text for
 * the day label, transport, meals, scenic spots and hotel on every bind and hiding sections that
 * have no data. The public isDetailTravel flag, set through setDetailTravel, switches each row
 * between a compact and a detailed form. The detailed form adds transport descriptions and a
 * travel section with a watermarked first picture; tapping that picture opens PhoneViewActivity
 * with the full list of watermarked URLs. Rows are inflated from travelDetailItemLayout, and their
 * child views are looked up once in ViewHolder.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.content.Intent;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

/**
 * Extends the raw RecyclerView.Adapter type, so the framework's untyped onBindViewHolder casts and
 * forwards to the typed overload.
 */
public class MyProductDetailTravelDetailAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference as passed in, not copied, so later changes to the caller's list show up on
     * the next bind; a null list fails at the first getItemCount.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductJourneyListBean> productJourneyListBeans;

    private Context mContext;
    /**
     * Built from the constructor's context and used here only to convert the picture size from dp
     * to pixels.
     */
    private UiHelper common;
    /**
     * Read on every bind, so it must be set before rows bind, or the list must be refreshed
     * afterwards for the change to show.
     */
    public boolean isDetailTravel;

    public MyProductDetailTravelDetailAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductJourneyListBean> productJourneyListBeans) {
        this.productJourneyListBeans = productJourneyListBeans;
        mContext = context;
        common = new UiHelper(context);
    }

    @Override
    public int getItemCount() {
        return productJourneyListBeans.size();
    }

    // raw adapter: forward to the typed binding
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * old form until they are rebound.
     */
    public void setDetailTravel(boolean isDetailTravel) {
        this.isDetailTravel = isDetailTravel;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The day label is "D" plus the day number, so day 3 gives "D3".
        holder.tv_day.setText("D"+productJourneyListBeans.get(position).getDayNo());

        holder.tv_city.setText(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getJourneyTitle()));

        // Traffic type 1 uses the text with the direct-flight info and the " 飞行时长" label before
        // the traffic info; every other type value takes the generic branch below.
        if (productJourneyListBeans.get(position).getTrafficType()==1){
            if (isDetailTravel){
                holder.tv_pass_title.setText(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficTypeText()));
                holder.tv_pass_content.setText(
                        AppUtils.nullToEmpty(productJourneyListBeans.get(position).getDirectFlightTxt())+
                                " 飞行时长"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficInfo())+
                                "\n"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getDepartCityText())+"-"+
                                AppUtils.nullToEmpty(productJourneyListBeans.get(position).getArriveCityText())+
                                "\u2000"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTransportationDesc())
                );
            }else {
                holder.tv_pass_title.setText(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficTypeText()));
                holder.tv_pass_content.setText(
                        AppUtils.nullToEmpty(productJourneyListBeans.get(position).getDirectFlightTxt())+
                                " 飞行时长"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficInfo())+
                                "\n"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getDepartCityText())+"-"+
                                AppUtils.nullToEmpty(productJourneyListBeans.get(position).getArriveCityText())
                );
            }
        }else {
            // For other types, detailed mode shows only the traffic info and the description, with
            // no city pair, while compact mode prefixes the type text and a full-width colon and
            // adds the depart-arrive line.
            if (isDetailTravel){
                holder.tv_pass_title.setText(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficTypeText()));
                holder.tv_pass_content.setText(
                        AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficInfo())+"\u2000"+
                                AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTransportationDesc())
                );
            }else {
                holder.tv_pass_title.setText(AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficTypeText()));
                holder.tv_pass_content.setText(
                        AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficTypeText())+"："+
                                AppUtils.nullToEmpty(productJourneyListBeans.get(position).getTrafficInfo())+
                                "\n"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getDepartCityText())+"-"+
                                AppUtils.nullToEmpty(productJourneyListBeans.get(position).getArriveCityText())
                );
            }
        }

        // The meal line is breakfast, lunch and dinner segments joined by full-width commas; a
        // segment gets its special items in full-width parentheses only when that list is non-null
        // and non-empty. For example, breakfast "A" with specials [x, y] gives "早餐/A（x,y）".
        String meal = "早餐/"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getBreakfastInfo());
        if (productJourneyListBeans.get(position).getBreakfastSpecialList() !=null && productJourneyListBeans.get(position).getBreakfastSpecialList().size()>0){
            String bt = "";
            for (int i = 0; i < productJourneyListBeans.get(position).getBreakfastSpecialList().size(); i++) {
                // Only the last element is added without a trailing comma, so [x] yields "x" and
                // [x, y] yields "x,y".
                if (i== productJourneyListBeans.get(position).getBreakfastSpecialList().size()-1){
                    bt = bt + productJourneyListBeans.get(position).getBreakfastSpecialList().get(i);
                }else {
                    bt = bt + productJourneyListBeans.get(position).getBreakfastSpecialList().get(i)+",";
                }
            }
            meal = meal + "（"+bt+"）";
        }
        // The lunch and dinner segments repeat the breakfast logic with their own lists; a null
        // info value still leaves the label with an empty value after the slash.
        meal = meal +"，午餐/"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getLunchInfo());
        if (productJourneyListBeans.get(position).getLunchSpecialList() !=null && productJourneyListBeans.get(position).getLunchSpecialList().size()>0){
            String bt = "";
            for (int i = 0; i < productJourneyListBeans.get(position).getLunchSpecialList().size(); i++) {
                if (i== productJourneyListBeans.get(position).getLunchSpecialList().size()-1){
                    bt = bt + productJourneyListBeans.get(position).getLunchSpecialList().get(i);
                }else {
                    bt = bt + productJourneyListBeans.get(position).getLunchSpecialList().get(i)+",";
                }
            }
            meal = meal + "（"+bt+"）";
        }
        meal = meal +"，晚餐/"+AppUtils.nullToEmpty(productJourneyListBeans.get(position).getDinnerInfo());
        if (productJourneyListBeans.get(position).getDinnerSpecialList() !=null && productJourneyListBeans.get(position).getDinnerSpecialList().size()>0){
            String bt = "";
            for (int i = 0; i < productJourneyListBeans.get(position).getDinnerSpecialList().size(); i++) {
                if (i== productJourneyListBeans.get(position).getDinnerSpecialList().size()-1){
                    bt = bt + productJourneyListBeans.get(position).getDinnerSpecialList().get(i);
                }else {
                    bt = bt + productJourneyListBeans.get(position).getDinnerSpecialList().get(i)+",";
                }
            }
            meal = meal + "（"+bt+"）";
        }

        holder.tv_meal_content.setText(meal);

        // The scenic section is hidden for a null or empty description; otherwise each "<br/>"
        // becomes CRLF, because the text is set as a plain string and not parsed as HTML.
        if (productJourneyListBeans.get(position).getScenicDesc() == null || productJourneyListBeans.get(position).getScenicDesc().isEmpty()){
            holder.ll_travel_scenic_spot.setVisibility(View.GONE);
        }else {
            holder.ll_travel_scenic_spot.setVisibility(View.VISIBLE);
            String scenic = productJourneyListBeans.get(position).getScenicDesc().replace("<br/>", "\r\n");
            holder.tv_scenic_spot_content.setText(scenic);
        }

        // The travel section and its icon appear only in detailed mode; compact mode hides both,
        // so any text left from an earlier bind stays out of view.
        if (isDetailTravel){
            holder.ll_travel.setVisibility(View.VISIBLE);
            holder.ll_travel_icon.setVisibility(View.VISIBLE);
            // The picture block needs at least one URL, and only the first is loaded inline.
            if (productJourneyListBeans.get(position).getJourneyPictureUrl()!= null && productJourneyListBeans.get(position).getJourneyPictureUrl().size()>0){
                holder.rl_travel_picture.setVisibility(View.VISIBLE);
                // The image URL is resized to 305×190 dp converted to pixels, then the fixed
                // watermark suffix is appended after a "|" separator.
                String reUrl = new AppUtils().buildResizedImageUrl(productJourneyListBeans.get(position).getJourneyPictureUrl().get(0), common.dpToPxInt(305), common.dpToPxInt(190));
                String waterMarkedUrl = reUrl + "|watermark/2/text/5Lit6Z2S5peF6YGo5ri4/fontsize/400/fill/I0ZGRkZGRg==";
                Glide.with(mContext)
                        .load(waterMarkedUrl)
                        .centerCrop()
                        .fitCenter()
                        .into(holder.iv_travel_picture);
                // The count label is the number of URLs followed by a suffix character, so 4 URLs
                // give "4张".
                holder.tv_travel_picture_count.setText(productJourneyListBeans.get(position).getJourneyPictureUrl().size()+"张");
                // A new listener replaces the old one on every bind and captures this bind's
                // position; it reads the list again when tapped, so it sees the list's contents at
                // click time.
                holder.rl_travel_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> mImages = new ArrayList<>();
                        // Every picture gets the same resize and watermark as the inline
                        // thumbnail, so the viewer receives URLs in the same form.
                        for (int i = 0; i < productJourneyListBeans.get(position).getJourneyPictureUrl().size(); i++) {
                            String reUrl = new AppUtils().buildResizedImageUrl(productJourneyListBeans.get(position).getJourneyPictureUrl().get(i), common.dpToPxInt(305), common.dpToPxInt(190));
                            String waterMarkedUrl = reUrl + "|watermark/2/text/5Lit6Z2S5peF6YGo5ri4/fontsize/400/fill/I0ZGRkZGRg==";
                            mImages.add(waterMarkedUrl);
                        }
                        Intent intent = new Intent(mContext, PhoneViewActivity.class);
                        // The ArrayList is passed as a Serializable extra under "mImages", with
                        // "selecter" set to 0 so the viewer opens on the first image.
                        intent.putExtra("mImages",(Serializable)mImages);
                        intent.putExtra("selecter",0);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                holder.rl_travel_picture.setVisibility(View.GONE);
            }
            // The journey description is set only in detailed mode, because compact mode hides the
            // section that holds it.
            holder.tv_travel_content.setText(productJourneyListBeans.get(position).getJourneyDesc());
        }else {
            holder.ll_travel.setVisibility(View.GONE);
            holder.ll_travel_icon.setVisibility(View.GONE);
        }

        String hotelInfo = AppUtils.nullToEmpty(productJourneyListBeans.get(position).getHotelInfo());

        // nullToEmpty has already turned null into "", so an empty string is the case that hides
        // the hotel section here.
        if (hotelInfo!=null && !hotelInfo.equals("")){
            holder.ll_hotel.setVisibility(View.VISIBLE);
            holder.tv_hotel_content.setText(hotelInfo);
        }else {
            holder.ll_hotel.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached (false), because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIdsMain.travelDetailItemLayout,viewGroup,false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's child views once, when the holder is created; binds then write to these
     * fields on recycled holders, which is why every visibility is set explicitly in each branch.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_day;
        TextView tv_city;
        private View view_pass_left_line;
        private TextView tv_pass_title;
        private TextView tv_pass_content;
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
        private LinearLayout ll_travel;
        private LinearLayout ll_travel_icon;//行程图标
        private View view_hotel_left_line;
        private TextView tv_hotel_title;
        private TextView tv_hotel_content;

        public ViewHolder(View view) {
            super(view);
            tv_day = (TextView) view.findViewById(ResourceIds2.tv_day);
            tv_city = (TextView) view.findViewById(ResourceIds2.tv_city);
            view_pass_left_line =  view.findViewById(ResourceIds2.view_pass_left_line);
            tv_pass_title = (TextView) view.findViewById(ResourceIds2.tv_pass_title);
            tv_pass_content = (TextView) view.findViewById(ResourceIds2.tv_pass_content);
            view_meal_left_line =  view.findViewById(ResourceIds2.view_meal_left_line);
            tv_meal_title = (TextView) view.findViewById(ResourceIds2.tv_meal_title);
            tv_meal_content = (TextView) view.findViewById(ResourceIds2.tv_meal_content);
            ll_travel_scenic_spot = (LinearLayout) view.findViewById(ResourceIds2.ll_travel_scenic_spot);
            view_scenic_spot_left_line =  view.findViewById(ResourceIds2.view_scenic_spot_left_line);
            tv_scenic_spot_title = (TextView) view.findViewById(ResourceIds2.tv_scenic_spot_title);
            tv_scenic_spot_content = (TextView) view.findViewById(ResourceIds2.tv_scenic_spot_content);
            view_travel_left_line =  view.findViewById(ResourceIds2.view_travel_left_line);
            tv_travel_title = (TextView) view.findViewById(ResourceIds2.tv_travel_title);
            rl_travel_picture = (RelativeLayout) view.findViewById(ResourceIds2.rl_travel_picture);
            iv_travel_picture = (ImageView) view.findViewById(ResourceIds2.iv_travel_picture);
            tv_travel_picture_count = (TextView) view.findViewById(ResourceIds2.tv_travel_picture_count);
            tv_travel_content = (TextView) view.findViewById(ResourceIds2.tv_travel_content);
            ll_hotel = (LinearLayout) view.findViewById(ResourceIds2.ll_hotel);
            ll_travel = (LinearLayout) view.findViewById(ResourceIds2.ll_travel);
            ll_travel_icon = (LinearLayout) view.findViewById(ResourceIds2.ll_travel_icon);
            view_hotel_left_line =  view.findViewById(ResourceIds2.view_hotel_left_line);
            tv_hotel_title = (TextView) view.findViewById(ResourceIds2.tv_hotel_title);
            tv_hotel_content = (TextView) view.findViewById(ResourceIds2.tv_hotel_content);
        }
    }
}
