/*
 * Binds the rate plans of one room to list rows, and opens a bottom popup with the room's full
 * details when a row's detail area is tapped. Each row shows price, discount, cancel rule and
 * badges taken from one RatePlanView, plus fields from the shared RoomView. The view holder
 * remembers the layout's original colors, backgrounds and cancel text so a recycled row can be
 * restored before it is re-styled. The popup is inflated fresh on every open, so it needs no
 * reset. The row's booking area and the popup's book button both launch a web booking screen, and
 * only for rate plans whose status is true.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.AnimationStyles;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.hotel.RatePlanView;
import com.cynerix.android.model.hotel.RoomView;
import com.cynerix.android.model.hotel.RuleView;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.product.OldWapTempAllowBackActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * One adapter serves one room: the item count and every row's data come from roomView's rate plan
 * list, and the constructor arguments are shared by all rows and by the popup.
 */
public class ElongHotelRoomSubAdapter extends RecyclerView.Adapter {
    private String TAG = "ElongHotelRoomSubAdapter";
    /**
     * Source of every row. Row i binds getRatePlanList().get(i), and the popup also reads
     * room-wide fields such as images, area and facilities from it.
     */
    private RoomView roomView;
    /**
     * Used to resolve the disabled colors and drawables and to start the booking activity, so it
     * must stay valid for as long as rows can be tapped.
     */
    private Context mContext;
    /**
     * Inflates the popup layout on each detail tap. Rows themselves are inflated from the
     * RecyclerView parent's context instead.
     */
    LayoutInflater inflater;
    /**
     * Anchor view passed to showAtLocation, so it must already be attached to a window when a
     * detail tap happens.
     */
    View parentView;
    /**
     * Substituted as placeholders {0}, {1} and {2} of the booking URL built by both booking click
     * handlers.
     */
    String hotelId,StartDate,EndDate;
    int topPositon = 0;int baseHoteInfoHeight = 0;String isOpen="open";
    /**
     * Replaced on every banner setup, so it only refers to the pager adapter of the most recently
     * opened popup.
     */
    private HotelDetailImageAdapter bannerImageAdapter;
    /**
     * Stores the references only. Nothing is copied, so later changes to roomView's rate plan list
     * show up in getItemCount and in binding.
     */
    public ElongHotelRoomSubAdapter(RoomView roomView,Context mContext,LayoutInflater inflater,View parentView,
                                    String hotelId,String StartDate,String EndDate) {
        this.roomView = roomView;
        this.mContext = mContext;
        this.inflater = inflater;
        this.parentView = parentView;
        this.hotelId = hotelId;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
    }
    /***详情*/
    private void getBannerList(AutoScrollViewPager vp_roomPics,ImageView iv_roomPics,List<com.cynerix.android.model.hotel.ImageView> roomImgList,TextView elong_hotel_img_num) {
        // An empty list clears the page counter and hides the pager, then returns, leaving the
        // static image in place. The click handler only calls this with a non-empty list, so that
        // branch guards direct calls.
        if(roomImgList.size()==0)
        {
            elong_hotel_img_num.setText("");
            vp_roomPics.setVisibility(View.GONE);
            return;
        }
        else
        {
            // The counter starts at the first page, for example "1/4" for four images. The static
            // ImageView is hidden because the pager replaces it.
            elong_hotel_img_num.setText("1/"+roomImgList.size());
            vp_roomPics.setVisibility(View.VISIBLE);
            iv_roomPics.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(roomImgList)) {
            // Each room image is wrapped in an IndexBannerVo carrying only its URL, in the same
            // order, because the banner adapter takes that type.
            final List<IndexBannerVo> bannerList = new ArrayList<IndexBannerVo>();
            IndexBannerVo banner;
            for (int i = 0; i < roomImgList.size(); i++) {
                banner = new IndexBannerVo();
                banner.setImageUrl(roomImgList.get(i).getImageUrl());
                bannerList.add(banner);
            }
            showBanners(bannerList,vp_roomPics,elong_hotel_img_num);
        }
    }
    /**
     * Fills the pager with one page per banner, starting at the first one, and keeps the
     * "current/total" counter in step with swipes. An empty list leaves the pager as it was.
     */
    private void showBanners(final List<IndexBannerVo> bannerList,AutoScrollViewPager vp_roomPics,TextView elong_hotel_img_num) {
        if (CollectionUtils.isNotEmpty(bannerList)) {
            if (bannerImageAdapter != null) {
                bannerImageAdapter = null;
            }
            // Setting the offscreen limit to the page count keeps every page alive, so images are
            // not reloaded while swiping. For 5 banners, up to 5 pages on each side are retained.
            vp_roomPics.setOffscreenPageLimit(bannerList.size());
            bannerImageAdapter = new HotelDetailImageAdapter(mContext,bannerList,9);
            vp_roomPics.setAdapter(bannerImageAdapter);
            // The auto-scroll interval is in milliseconds, so 4 * 1000 means 4 seconds per page.
            // The duration factor of 3 slows each page transition.
            vp_roomPics.setInterval(4*1000);
            vp_roomPics.setScrollDurationFactor(3);
            vp_roomPics.setCurrentItem(0);
            vp_roomPics.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }
                @Override
                public void onPageSelected(int i) {
                    // The page index is zero-based, so the counter adds one. Selecting index 2 of
                    // 5 banners shows "3/5".
                    elong_hotel_img_num.setText((i+1)+"/"+bannerList.size());
                }
                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // One row per rate plan, so a room with no rate plans shows an empty list.
        return  roomView.getRatePlanList().size();
    }

    @Override
    public int getItemViewType(int position) {
                // Only the default type is ever returned. Every holder therefore comes from
                // onCreateViewHolder, which makes the cast in onBindViewHolder valid.
                return super.getItemViewType(position);

    }

    /**
     * Caches the row's views, and keeps the look that each restyled view had when the layout was
     * inflated, so binding can put a recycled row back to its normal state.
     */
    static class ViewHolder extends  RecyclerView.ViewHolder {
        /**
         * Non-null while this row's detail popup is open. The detail click handler uses it to
         * refuse to open a second popup.
         */
        private PopupWindow myPopupWindow;

        TextView tv_HotelRoom_Name_2 = null;
        TextView tv_HotelRoom_RatePlanID_out_2 = null;
        TextView tv_HotelRoom_cancel_text = null;
        TextView tv_HotelRoom_id_price = null;
        TextView tv_HotelRoom_id_jun = null;
        LinearLayout btn_HotelRoom_toShowDetail = null;
        LinearLayout btn_goto_booking_2 = null;
        LinearLayout ll_hotel_detail_discount_money = null;
        TextView tv_delete_price;
        TextView tv_hotel_detail_youhui_price;
        RelativeLayout rl_hotel_detail_youhui;
        TextView tv_hotel_detail_roomisDanbao;
        TextView tv_hotel_detail_roomLijiqueren;
        TextView tv_hotel_detail_roomtype_unit;
        TextView tv_hotel_detail_bookingtext;
        TextView tv_hotel_detail_daodianfutext;
        CharSequence defaultCancelText;
        ColorStateList defaultCancelTextColors, defaultPriceColors, defaultUnitColors, defaultJunColors,
                defaultYouhuiColors, defaultBookingTextColors, defaultDaodianfuColors, defaultDanbaoColors;
        Drawable defaultBookingBg, defaultDiscountBg, defaultDaodianfuBg;
        public ViewHolder(View view) {
            super(view);
            tv_HotelRoom_Name_2 = (TextView)view.findViewById(ResourceIds2.tv_HotelRoom_Name_2);
            tv_HotelRoom_RatePlanID_out_2 = (TextView)view.findViewById(ResourceIds2.tv_HotelRoom_RatePlanID_out_2);
            tv_HotelRoom_cancel_text =(TextView)view.findViewById(ResourceIds2.tv_HotelRoom_cancel_text);
            tv_HotelRoom_id_price =(TextView)view.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_minprice);
            tv_HotelRoom_id_jun =(TextView)view.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_minprice_avg);
            tv_delete_price =(TextView)view.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_origin_price);
            tv_hotel_detail_youhui_price =(TextView)view.findViewById(ResourceIds2.tv_hotel_detail_youhui_price);
            rl_hotel_detail_youhui =(RelativeLayout) view.findViewById(ResourceIds2.rl_hotel_detail_youhui);
            tv_hotel_detail_roomisDanbao =(TextView)view.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_guarantee_panel);
            tv_hotel_detail_roomLijiqueren =(TextView)view.findViewById(ResourceIds2.tv_hotel_detail_roomLijiqueren);
            tv_hotel_detail_roomtype_unit =(TextView)view.findViewById(ResourceIds2.tv_hotel_detail_roomtype_unit);
            btn_HotelRoom_toShowDetail=(LinearLayout)view.findViewById(ResourceIds2.btn_HotelRoom_toShowDetail);
            btn_goto_booking_2=(LinearLayout)view.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_book_area);
            ll_hotel_detail_discount_money=(LinearLayout)view.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_discount_area);
            tv_hotel_detail_bookingtext=(TextView)view.findViewById(ResourceIds2.tv_hotel_detail_bookingtext);
            tv_hotel_detail_daodianfutext=(TextView)view.findViewById(ResourceIds2.tv_hotel_detail_daodianfutext);
            // These defaults are captured once, straight after inflation, before any binding
            // changes them. They are the values the available-plan branch and the cancel-text
            // reset restore.
            defaultCancelText = tv_HotelRoom_cancel_text.getText();
            defaultCancelTextColors = tv_HotelRoom_cancel_text.getTextColors();
            defaultPriceColors = tv_HotelRoom_id_price.getTextColors();
            defaultUnitColors = tv_hotel_detail_roomtype_unit.getTextColors();
            defaultJunColors = tv_HotelRoom_id_jun.getTextColors();
            defaultYouhuiColors = tv_hotel_detail_youhui_price.getTextColors();
            defaultBookingTextColors = tv_hotel_detail_bookingtext.getTextColors();
            defaultDaodianfuColors = tv_hotel_detail_daodianfutext.getTextColors();
            defaultDanbaoColors = tv_hotel_detail_roomisDanbao.getTextColors();
            defaultBookingBg = btn_goto_booking_2.getBackground();
            defaultDiscountBg = ll_hotel_detail_discount_money.getBackground();
            defaultDaodianfuBg = tv_hotel_detail_daodianfutext.getBackground();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_1, int position) {
        // The RatePlanView is final so the click listeners created below can capture it. Each bind
        // replaces the listeners, so a recycled row opens and books the plan it currently shows.
        final RatePlanView ratePlanView = roomView.getRatePlanList().get(position);
        final ViewHolder holder= (ViewHolder)holder_1;
        // The title joins the rate plan name, the room's bed type text and its capacity, with the
        // fixed suffix text after the capacity. For example, capacity 2 gives "<plan> <bed> 2"
        // followed by that suffix.
        holder.tv_HotelRoom_Name_2.setText(ratePlanView.getRatePlanName() + " " + roomView.getBedTypeText() + " " + roomView.getCapcity() + "人入住");
        // Concatenating with an empty string passes a CharSequence, so a numeric id is shown as
        // digits instead of being treated as a string resource id by setText(int).
        holder.tv_HotelRoom_RatePlanID_out_2.setText("" + ratePlanView.getRatePlanId());
        // Visibility, text and color of the cancel label are reset first, because the switch below
        // may have hidden, rewritten or recolored it for the plan this holder showed before. A
        // plan without a cancel rule keeps the layout's default text.
        holder.tv_HotelRoom_cancel_text.setVisibility(View.VISIBLE);
        holder.tv_HotelRoom_cancel_text.setText(holder.defaultCancelText);
        holder.tv_HotelRoom_cancel_text.setTextColor(holder.defaultCancelTextColors);
        if(ratePlanView.getCancelRule()!=null)
        {
            ratePlanView.getCancelRule().getRuleId();
            // Rule id "1" shows the rule name in gray 0xff999999, "2" shows the rule name in the
            // default color, and "3" shows the rule's description. Any other id hides the label
            // for this row.
            switch (ratePlanView.getCancelRule().getRuleId())
            {
                case "1":
                    holder.tv_HotelRoom_cancel_text.setText(ratePlanView.getCancelRule().getRuleName());
                    holder.tv_HotelRoom_cancel_text.setTextColor(0xff999999);
                    break;
                case "2":
                    holder.tv_HotelRoom_cancel_text.setText(ratePlanView.getCancelRule().getRuleName());
                    break;
                case "3":
                    holder.tv_HotelRoom_cancel_text.setText(ratePlanView.getCancelRule().getDesc());
                    break;
                default:
                    holder.tv_HotelRoom_cancel_text.setVisibility(View.GONE);
                    break;
            }
        }
        int dbl_ratePlanView_getTotalRate=ratePlanView.getTotalRate();
        int dbl_ratePlanView_getAverageRate=ratePlanView.getAverageRate();
        // When total and average differ (a multi-night stay, for example total 600 and average
        // 300), the average 300 is shown with the average marker. When they are equal (300 and
        // 300), the single value is shown and the marker is blanked.
        if(dbl_ratePlanView_getTotalRate!=dbl_ratePlanView_getAverageRate)
        {
             holder.tv_HotelRoom_id_price.setText(""+dbl_ratePlanView_getAverageRate);
            holder.tv_HotelRoom_id_jun.setText(" 均 ");
        }
        else
        {
            holder.tv_HotelRoom_id_price.setText(""+dbl_ratePlanView_getTotalRate);
            holder.tv_HotelRoom_id_jun.setText("");
        }
        // The strike-through price and the discount block are cleared first, so a recycled row
        // does not keep a previous plan's discount. Both reappear only below.
        holder.tv_delete_price.setText("");
        holder.rl_hotel_detail_youhui.setVisibility(View.GONE);
        // A positive discount, for example getDrrRate 50, shows the discount block with that
        // amount. The struck-through base price appears only when getAverageBaseRate is also
        // positive, for example 350.
        if(ratePlanView.getDrrRate()>0)
        {
            holder.rl_hotel_detail_youhui.setVisibility(View.VISIBLE);
            holder.tv_hotel_detail_youhui_price.setText("优惠 ¥ "+ratePlanView.getDrrRate()+" ");
            if(ratePlanView.getAverageBaseRate()>0)
            {
                holder.tv_delete_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_delete_price.setText(ratePlanView.getAverageBaseRate()+"");
            }
        }
        // Both badges are hidden and then shown again only when their flag is true. Without the
        // reset, a recycled row would keep a badge from an earlier plan.
        holder.tv_hotel_detail_roomisDanbao.setVisibility(View.GONE);
        if(ratePlanView.getGuarantee())
        {
            holder.tv_hotel_detail_roomisDanbao.setVisibility(View.VISIBLE);
        }
        holder.tv_hotel_detail_roomLijiqueren.setVisibility(View.GONE);
        if(ratePlanView.getInstantConfirmation())
        {
            holder.tv_hotel_detail_roomLijiqueren.setVisibility(View.VISIBLE);
        }
        holder.btn_HotelRoom_toShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while this holder's popup is already showing, so a double tap does
                // not stack two popups. The field is cleared again by the dismiss listener and the
                // close handlers.
                if (holder.myPopupWindow != null) {
                    return;
                }
                holder.myPopupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
                // The layout is inflated with no parent because the PopupWindow hosts it. Every
                // open therefore starts from the layout's own defaults, which is why the GONE and
                // disabled branches below have no matching reset.
                View popUPview = inflater.inflate(ResourceIdsMain.elong_hotel_roomtype_detail_popup, null);
                /*elong_hotel_select_roomtype_detail_btn_back maskView*/
                final  RelativeLayout elong_hotel_select_roomtype_detail_btn_back = (RelativeLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_btn_back);
                /*elong_hotel_select_roomtype_detail_basic_info_panel rl_gotoRoomTypeDetail*/
                LinearLayout elong_hotel_select_roomtype_detail_basic_info_panel = (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_basic_info_panel);
                /*elong_hotel_select_roomtype_detail_roomtype_name*/
                TextView elong_hotel_select_roomtype_detail_roomtype_name = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_roomtype_name);
                /*elong_hotel_select_roomtype_detail_roomtype_img iv_roomPics(not AutoScrollViewPager)*/
                ImageView iv_roomPics = (ImageView)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_roomtype_img);
                /*elong_hotel_image_page_panel  vp_roomPics(AutoScrollViewPager)*/
                LinearLayout elong_hotel_image_page_panel = (LinearLayout) popUPview.findViewById(ResourceIds2.elong_hotel_image_page_panel);
                /*elong_hotel_img_num  tv_imagesInfo img number*/
                TextView     elong_hotel_img_num                = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_img_num);
                AutoScrollViewPager vp_roomPics= (AutoScrollViewPager)popUPview.findViewById(ResourceIds2.vp_roomPics);
                /*elong_hotel_select_roomtype_info_area*/
                TextView  elong_hotel_select_roomtype_info_area       = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_area);
                /*elong_hotel_select_roomtype_info_window*/
                TextView   elong_hotel_select_roomtype_info_window                 = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_window);
                /*elong_hotel_select_roomtype_info_broadnet*/
                TextView   elong_hotel_select_roomtype_info_broadnet               = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_broadnet);
                /*elong_hotel_select_roomtype_info_floor*/
                TextView    elong_hotel_select_roomtype_info_floor                  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_floor);
                /*elong_hotel_select_roomtype_info_capacity*/
                TextView    elong_hotel_select_roomtype_info_capacity               = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_capacity);
                /*elong_hotel_select_roomtype_detail_bedtype_area*/
                LinearLayout elong_hotel_select_roomtype_detail_bedtype_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_bedtype_area);
                /*elong_hotel_select_roomtype_info_bedtype*/
                TextView   elong_hotel_select_roomtype_info_bedtype                = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_bedtype);
                /*elong_hotel_select_roomtype_info_facilities facilities*/
                TextView   elong_hotel_select_roomtype_info_facilities             = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_facilities);
                /*elong_hotel_select_roomtype_detail_bedtype_addbed_area*/
                LinearLayout elong_hotel_select_roomtype_detail_bedtype_addbed_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_bedtype_addbed_area);
                /*elong_hotel_select_roomtype_info_addbedtypename*/
                TextView   elong_hotel_select_roomtype_info_addbedtypename         = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_addbedtypename);
                /*elong_hotel_select_roomtype_info_addbedtypehint*/
                ImageView  elong_hotel_select_roomtype_info_addbedtypehint         = (ImageView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_addbedtypehint);
                /*elong_hotel_select_roomtype_detail_guarante_area*/
                LinearLayout elong_hotel_select_roomtype_detail_guarante_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_guarante_area);
                /*elong_hotel_select_roomtype_info_guarante_text*/
                TextView   elong_hotel_select_roomtype_info_guarante_text         = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_guarante_text);
                /*elong_hotel_select_roomtype_info__spare_text*/
                TextView   elong_hotel_select_roomtype_info__spare_text         = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info__spare_text);
                /*elong_hotel_select_roomtype_info_addbed_area*/
                LinearLayout elong_hotel_select_roomtype_info_addbed_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_info_addbed_area);
                /*elong_hotel_select_roomtype_addbed*/
                TextView   elong_hotel_select_roomtype_addbed  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_addbed);
                /*elong_hotel_select_roomtype_addbed_des*/
                TextView   elong_hotel_select_roomtype_addbed_des  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_addbed_des);
                /*elong_hotel_select_roomtype_customertype_area*/
                LinearLayout elong_hotel_select_roomtype_customertype_area  = (LinearLayout) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_customertype_area);
                /*elong_hotel_select_roomtype_customertype_msg*/
                TextView   elong_hotel_select_roomtype_customertype_msg  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_customertype_msg);
                /*elong_hotel_select_roomtype_customertype_des*/
                TextView   elong_hotel_select_roomtype_customertype_des  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_customertype_des);
                /*elong_hotel_select_roomtype_detail_cancel_area*/
                LinearLayout elong_hotel_select_roomtype_detail_cancel_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_cancel_area);
                /*elong_hotel_select_roomtype_detail_cancel_inner_area*/
                LinearLayout elong_hotel_select_roomtype_detail_cancel_inner_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_cancel_inner_area);
                /*elong_hotel_select_roomtype_cancel_msg*/
                TextView   elong_hotel_select_roomtype_cancel_msg  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_cancel_msg);
                /*elong_hotel_select_roomtype_cancel_des*/
                TextView   elong_hotel_select_roomtype_cancel_des  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_cancel_des);
                /*elong_hotel_select_roomtype_detail_gifts_area1*/
                LinearLayout elong_hotel_select_roomtype_detail_gifts_area1           =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_gifts_area1);
                /*elong_hotel_select_roomtype_detail_gifts_area2*/
                LinearLayout elong_hotel_select_roomtype_detail_gifts_area2           =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_gifts_area2);
                /*elong_hotel_select_roomtype_gifts_des*/
                TextView elong_hotel_select_roomtype_gifts_des                 = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_gifts_des);
                /*elong_hotel_select_roomtype_confirm_msg*/
                TextView   elong_hotel_select_roomtype_confirm_msg  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_confirm_msg);
                /*elong_hotel_select_roomtype_confirm_des*/
                TextView   elong_hotel_select_roomtype_confirm_des  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_confirm_des);
                /*elong_hotel_select_roomtype_paytype_info*/
                TextView   elong_hotel_select_roomtype_paytype_info  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_paytype_info);
                /*elong_hotel_select_roomtype_detail_book_area*/
                LinearLayout elong_hotel_select_roomtype_detail_book_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_book_area);

                /*elong_hotel_select_roomtype_detail_guarantee_panel*/
                TextView   elong_hotel_select_roomtype_detail_guarantee_panel  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_guarantee_panel);
                /*elong_hotel_select_roomtype_detail_rateplan_origin_price*/
                TextView   elong_hotel_select_roomtype_detail_rateplan_origin_price  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_origin_price);
                /*elong_hotel_select_roomtype_detail_rateplan_minprice TextView*/
                TextView   elong_hotel_select_roomtype_detail_rateplan_minprice  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_minprice);
                /*elong_hotel_select_roomtype_detail_rateplan_minprice_avg*/
                TextView   elong_hotel_select_roomtype_detail_rateplan_minprice_avg  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_minprice_avg);
                /*elong_hotel_select_roomtype_detail_rateplan_minprice_unit*/
                TextView   elong_hotel_select_roomtype_detail_rateplan_minprice_unit  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_rateplan_minprice_unit);
                /*elong_hotel_select_roomtype_detail_discount_area*/
                LinearLayout elong_hotel_select_roomtype_detail_discount_area  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_discount_area);
                /*elong_hotel_select_roomtype_detail_discount_panel*/
                RelativeLayout elong_hotel_select_roomtype_detail_discount_panel  =  (RelativeLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_discount_panel);
                /*elong_hotel_select_roomtype_detail_discount_money*/
                TextView   elong_hotel_select_roomtype_detail_discount_money  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_discount_money);
                /*elong_hotel_select_roomtype_detail_discount_money_unit*/
                TextView   elong_hotel_select_roomtype_detail_discount_money_unit  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_discount_money_unit);
                /*elong_hotel_select_roomtype_detail_other_panel*/
                LinearLayout elong_hotel_select_roomtype_detail_other_panel  =  (LinearLayout)popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_other_panel);
                /*elong_hotel_select_roomtype_more*/
                TextView   elong_hotel_select_roomtype_more  = (TextView) popUPview.findViewById(ResourceIds2.elong_hotel_select_roomtype_more);

                // A non-empty room image list feeds the auto-scrolling pager. Otherwise the single
                // room image URL is loaded into the static ImageView with the default room image
                // as fallback, and the page panel is hidden.
                if(roomView.getRoomImgList()!=null
                        &&roomView.getRoomImgList().size()>0)
                {
                    getBannerList(vp_roomPics,iv_roomPics,roomView.getRoomImgList(),elong_hotel_img_num);
                }
                else
                {
                    GlideImageLoader2.loadWithFallback(
                            mContext,
                            roomView.getImageUrl(),
                            iv_roomPics,
                            ResourceIds.room_default_image,
                            0
                    );
                    elong_hotel_image_page_panel.setVisibility(View.GONE);
                }

                elong_hotel_select_roomtype_detail_roomtype_name.setText(roomView.getRoomName() + " " + ratePlanView.getRatePlanName());
                elong_hotel_select_roomtype_info_capacity.setText("可入住" + roomView.getCapcity() + "人");
                elong_hotel_select_roomtype_info_area.setText(roomView.getArea());
                elong_hotel_select_roomtype_info_window.setText(roomView.getWindowTypeText());
                elong_hotel_select_roomtype_info_broadnet.setText(roomView.getBroadnetText());
                elong_hotel_select_roomtype_info_floor.setText(roomView.getFloor());
                // A null or empty bed type hides the whole bed type row rather than showing an
                // empty value.
                if (roomView.getBedTypeText() != null && roomView.getBedTypeText().length() > 0) {
                    elong_hotel_select_roomtype_info_bedtype.setText(roomView.getBedTypeText());
                } else {
                    elong_hotel_select_roomtype_detail_bedtype_area.setVisibility(View.GONE);
                }
                // Each facility name is followed by a comma, so names "A" and "B" produce "A,B,".
                // An empty facility list leaves the text empty.
                StringBuilder facilities = new StringBuilder();
                for (int i = 0; i < roomView.getRoomFacilityList().size(); i++) {
                    facilities.append(roomView.getRoomFacilityList().get(i).getItemName() + ",");
                }
                elong_hotel_select_roomtype_info_facilities.setText(facilities.toString());
                // Each optional rule (guarantee, extra bed, customer type, cancel) fills its texts
                // when present and hides its area when null. The cancel rule hides both its outer
                // and inner areas.
                if (ratePlanView.getGuaranteeRule() != null) {
                    elong_hotel_select_roomtype_info_guarante_text.setText(ratePlanView.getGuaranteeRule().getDesc());
                } else {
                    elong_hotel_select_roomtype_detail_guarante_area.setVisibility(View.GONE);
                }
                if (ratePlanView.getAddBedRule() != null) {
                    elong_hotel_select_roomtype_addbed.setText(ratePlanView.getAddBedRule().getDesc());
                    elong_hotel_select_roomtype_addbed_des.setText(ratePlanView.getAddBedRule().getRuleName());
                } else {
                    elong_hotel_select_roomtype_info_addbed_area.setVisibility(View.GONE);
                }


                if (ratePlanView.getCustomerTypeRule() != null) {
                    elong_hotel_select_roomtype_customertype_des.setText(ratePlanView.getCustomerTypeRule().getRuleName());
                    elong_hotel_select_roomtype_customertype_msg.setText(ratePlanView.getCustomerTypeRule().getDesc());
                } else {
                    elong_hotel_select_roomtype_customertype_area.setVisibility(View.GONE);
                }
                if (ratePlanView.getCancelRule() != null) {
                    elong_hotel_select_roomtype_cancel_msg.setText(ratePlanView.getCancelRule().getRuleName());
                    elong_hotel_select_roomtype_cancel_des.setText(ratePlanView.getCancelRule().getDesc());
                } else {
                    elong_hotel_select_roomtype_detail_cancel_area.setVisibility(View.GONE);
                    elong_hotel_select_roomtype_detail_cancel_inner_area.setVisibility(View.GONE);
                }
                // Every gift adds two lines, its rule name and then its description, each ending
                // in a newline. A null or empty gift list hides both gift areas.
                if (ratePlanView.getGiftList() != null && ratePlanView.getGiftList().size() > 0) {
                    StringBuilder gifts = new StringBuilder();
                    for (RuleView gift : ratePlanView.getGiftList()) {
                        gifts.append(gift.getRuleName() + "\n");
                        gifts.append(gift.getDesc() +"\n");
                    }
                    elong_hotel_select_roomtype_gifts_des.setText(gifts.toString());
                } else {
                    elong_hotel_select_roomtype_detail_gifts_area1.setVisibility(View.GONE);
                    elong_hotel_select_roomtype_detail_gifts_area2.setVisibility(View.GONE);
                }

                // Only payment type "SelfPay" shows the pay-type label. Otherwise it becomes
                // INVISIBLE instead of GONE, so it still takes up its space in the layout.
                if ("SelfPay".equals(ratePlanView.getPaymentType())) {
                    elong_hotel_select_roomtype_paytype_info.setVisibility(View.VISIBLE);
                } else {
                    elong_hotel_select_roomtype_paytype_info.setVisibility(View.INVISIBLE);
                }
                if (ratePlanView.getGuarantee()) {
                    elong_hotel_select_roomtype_detail_guarantee_panel.setVisibility(View.VISIBLE);
                } else {
                    elong_hotel_select_roomtype_detail_guarantee_panel.setVisibility(View.GONE);
                }


                // Same discount rule as the row: a positive getDrrRate shows the discount panel
                // with the amount, and a positive getAverageBaseRate adds the struck-through base
                // price. Without a discount, both the original price and the panel are hidden.
                if(ratePlanView.getDrrRate()>0)
                {
                    if(ratePlanView.getAverageBaseRate()>0) {
                        elong_hotel_select_roomtype_detail_rateplan_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        elong_hotel_select_roomtype_detail_rateplan_origin_price.setText(ratePlanView.getAverageBaseRate()+"");
                    }
                    elong_hotel_select_roomtype_detail_discount_panel.setVisibility(View.VISIBLE);
                    elong_hotel_select_roomtype_detail_discount_money.setText("优惠 ¥ " + ratePlanView.getDrrRate() );
                }
                else
                {
                    elong_hotel_select_roomtype_detail_rateplan_origin_price.setVisibility(View.GONE);
                    elong_hotel_select_roomtype_detail_discount_panel.setVisibility(View.GONE);
                }

                int dbl_ratePlanView_getTotalRate_2 =ratePlanView.getTotalRate();
                int dbl_ratePlanView_getAverageRate_2 =ratePlanView.getAverageRate();

                // The average marker shows only when total and average differ, while the price
                // text is always the average. With total equal to average, that is simply the
                // single price.
                if (dbl_ratePlanView_getTotalRate_2 != dbl_ratePlanView_getAverageRate_2)
                {
                    elong_hotel_select_roomtype_detail_rateplan_minprice_avg.setVisibility(View.VISIBLE);
                } else {
                    elong_hotel_select_roomtype_detail_rateplan_minprice_avg.setVisibility(View.GONE);
                }
                elong_hotel_select_roomtype_detail_rateplan_minprice.setText("" + dbl_ratePlanView_getAverageRate_2);
                // Confirmation texts are filled only when a confirm rule exists. Otherwise the
                // layout's defaults stay in place.
                if (ratePlanView.getConfirmRule() != null) {
                    elong_hotel_select_roomtype_confirm_msg.setText(ratePlanView.getConfirmRule().getRuleName());
                    elong_hotel_select_roomtype_confirm_des.setText(ratePlanView.getConfirmRule().getDesc());

                }
                // Plans without instant confirmation get the unconfirmed color on the confirmation
                // message, whether or not a confirm rule was shown.
                if(!ratePlanView.getInstantConfirmation()){
                    elong_hotel_select_roomtype_confirm_msg.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.unconfirmed_text));
                }
                // An unavailable plan grays out the popup's price, discount, booking button,
                // pay-type label and guarantee badge. Its book button then does nothing, because
                // that handler checks the same status.
                if(!ratePlanView.getStatus())
                {
                    elong_hotel_select_roomtype_detail_rateplan_minprice.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
                    elong_hotel_select_roomtype_detail_rateplan_minprice_unit.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
                    elong_hotel_select_roomtype_detail_discount_area.setBackground(mContext.getResources().getDrawable(ResourceIds.discount_bg_disabled));
                    elong_hotel_select_roomtype_detail_discount_money.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
                    elong_hotel_select_roomtype_detail_book_area.setBackground(mContext.getResources().getDrawable(ResourceIds.booking_btn_disabled_bg));
                    elong_hotel_select_roomtype_detail_discount_money_unit.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
                    elong_hotel_select_roomtype_paytype_info .setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_pay_type_text));
                    elong_hotel_select_roomtype_paytype_info .setBackground(mContext.getResources().getDrawable(ResourceIds.pay_type_bg_disabled));
                    elong_hotel_select_roomtype_detail_guarantee_panel .setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));

                }
                // Focusable lets the popup take input focus, so key events such as back go to it
                // while it is open.
                holder.myPopupWindow.setContentView(popUPview);
                holder.myPopupWindow.setFocusable(true);
                // Clearing the field on any dismissal, including ones the close handlers did not
                // start, lets the guard above accept the next detail tap.
                holder.myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        holder.myPopupWindow = null;
                    }
                });
                holder.myPopupWindow.setAnimationStyle(AnimationStyles.popup_window_anim);
                holder.myPopupWindow.setTouchable(true);
                // Shown over the whole window, anchored at the bottom of parentView's window, with
                // the configured enter and exit animation.
                holder.myPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                baseHoteInfoHeight = holder.myPopupWindow.getContentView().findViewById(ResourceIds2.elong_hotel_select_roomtype_detail_basic_info_panel).getHeight();
                /**关闭弹框*/
                elong_hotel_select_roomtype_detail_btn_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing already runs the dismiss listener, which clears the field.
                        // The explicit null keeps the guard correct however the popup closes.
                        holder.myPopupWindow.dismiss();
                        holder.myPopupWindow = null;
                    }
                });
                // This book button repeats the row's booking action: when the plan is available it
                // opens the booking page, and the popup stays open underneath.
                elong_hotel_select_roomtype_detail_book_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ratePlanView.getStatus()) {
                            Intent intent=new Intent(mContext,OldWapTempAllowBackActivity.class);
                            intent.putExtra("url", MessageFormat.format("https://booking.travel.example/hotel/booking?checkIn={0}&checkOut={1}&hotelId={2}&hotelCode={3}&roomId={4}&roomTypeId={5}&rateId={6}&payType=SelfPay",
                                    StartDate,EndDate,hotelId,ratePlanView.getHotelCode(),roomView.getRoomId(), ratePlanView.getRoomTypeId(), ratePlanView.getRatePlanId()+""));
                            mContext.startActivity(intent);
                        }
                    }
                });
                // With more than one rate plan, the "more" panel shows the plan count, for example
                // 3, and tapping it closes the popup to return to the full list. With a single
                // plan, the panel is hidden.
                if(roomView.getRatePlanList().size()>1)
                {
                    elong_hotel_select_roomtype_more.setText("查看全部" + roomView.getRatePlanList().size() + "个价格");
                    elong_hotel_select_roomtype_detail_other_panel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.myPopupWindow.dismiss();
                            holder.myPopupWindow = null;
                        }
                    });
                }
                else
                {
                    elong_hotel_select_roomtype_detail_other_panel.setVisibility(View.GONE);
                }
            }
        });

        holder.btn_goto_booking_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking URL is built only for available plans. The rate plan id is appended
                // to an empty string, so MessageFormat inserts it as text instead of formatting it
                // as a number with grouping separators (12345 would otherwise become "12,345").
                if (ratePlanView.getStatus()) {
                    Intent intent=new Intent(mContext,OldWapTempAllowBackActivity.class);
                    intent.putExtra("url", MessageFormat.format("https://booking.travel.example/hotel/booking?checkIn={0}&checkOut={1}&hotelId={2}&hotelCode={3}&roomId={4}&roomTypeId={5}&rateId={6}&payType=SelfPay",
                            StartDate,EndDate,hotelId,ratePlanView.getHotelCode(),roomView.getRoomId(), ratePlanView.getRoomTypeId(), ratePlanView.getRatePlanId()+""));
                    mContext.startActivity(intent);
                }


            }
        });


        // Both branches set the same set of views, so a recycled row always ends up fully gray or
        // fully restored to the defaults captured in the holder, never a mix left over from
        // another plan.
        if(!ratePlanView.getStatus())
        {
            //不可预订时置灰显示
            holder.btn_goto_booking_2.setBackground(mContext.getResources().getDrawable(ResourceIds.booking_btn_disabled_bg));
            holder.tv_HotelRoom_id_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
            holder.tv_hotel_detail_roomtype_unit.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
            holder.tv_HotelRoom_id_jun.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
            holder.tv_hotel_detail_youhui_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
            holder.ll_hotel_detail_discount_money.setBackground(mContext.getResources().getDrawable(ResourceIds.discount_bg_disabled));
            holder.tv_hotel_detail_bookingtext.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));
            holder.tv_hotel_detail_daodianfutext.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_pay_type_text));
            holder.tv_hotel_detail_daodianfutext.setBackground(mContext.getResources().getDrawable(ResourceIds.pay_type_bg_disabled));
            holder.tv_hotel_detail_roomisDanbao.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.disabled_text));

        }
        else
        {
            holder.btn_goto_booking_2.setBackground(holder.defaultBookingBg);
            holder.tv_HotelRoom_id_price.setTextColor(holder.defaultPriceColors);
            holder.tv_hotel_detail_roomtype_unit.setTextColor(holder.defaultUnitColors);
            holder.tv_HotelRoom_id_jun.setTextColor(holder.defaultJunColors);
            holder.tv_hotel_detail_youhui_price.setTextColor(holder.defaultYouhuiColors);
            holder.ll_hotel_detail_discount_money.setBackground(holder.defaultDiscountBg);
            holder.tv_hotel_detail_bookingtext.setTextColor(holder.defaultBookingTextColors);
            holder.tv_hotel_detail_daodianfutext.setTextColor(holder.defaultDaodianfuColors);
            holder.tv_hotel_detail_daodianfutext.setBackground(holder.defaultDaodianfuBg);
            holder.tv_hotel_detail_roomisDanbao.setTextColor(holder.defaultDanbaoColors);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without being attached, so its layout params come
        // from the RecyclerView and the RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIdsMain.elong_hotel_room_sub_item,viewGroup,false);
        return new ViewHolder(view);
    }
}
