/*
 * Shows a hotel's rooms in a RecyclerView and opens a full-screen detail popup when a row is
 * tapped. Each room gets one of two row layouts, chosen by how many rate plans it has.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row and wires its taps to show_roomTypeDetail_dialog. Single-plan
 * rows and their popups start OldWapTempAllowBackActivity with a booking address; multi-plan rows
 * expand into a nested list driven by ElongHotelRoomSubAdapter. Popups pass room images through
 * getBannerList and showBanners into an auto-scrolling pager with a position counter, and the
 * hotel id and stay dates given to the constructor go into every booking address and nested list.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.AnimationStyles;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.hotel.RatePlanView;
import com.cynerix.android.model.hotel.RoomView;
import com.cynerix.android.model.hotel.RuleView;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.product.OldWapTempAllowBackActivity;
import app.links.AppUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Rows come from roomViewList in order. The adapter also keeps the latest banner adapter and the
 * single-plan popup's collapse state in fields shared by all rows, so opening one popup overwrites
 * what an earlier one left there.
 */
public class ElongHotelRoomAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by adapter position. Each room's rate plan list must be non-null, because
     * getItemViewType calls size() on it for every position without a check.
     */
    private List<RoomView> roomViewList;

    /**
     * View-type keys returned by getItemViewType and matched in onCreateViewHolder,
     * onBindViewHolder and show_roomTypeDetail_dialog. They must stay distinct: a room with zero
     * or one plan gets 1, and two or more get 2.
     */
    private final int SINGLE_Hotel = 1; //只有一个RatePlan
    private final int MORE_Hotel = 2;// 是否有多个RatePlan
    private Context mContext;
    /**
     * Used to inflate the popup contents and handed to each nested sub adapter; row views are
     * inflated from the parent's context instead.
     */
    LayoutInflater inflater;
    /**
     * Anchor for PopupWindow.showAtLocation, so it must be attached to a window when a row is
     * tapped; it is also forwarded to nested sub adapters.
     */
    View parentView;

    /**
     * Holds only the pager adapter that showBanners set up most recently; each call replaces it,
     * whichever popup it belongs to.
     */
    private HotelDetailImageAdapter bannerImageAdapter;

    /**
     * Expand state of the single-plan popup's info block, held as the text "close" or "open".
     * There is one field for the whole adapter, and the toggle listener reads it at click time,
     * not at creation.
     */
    private String isOpen;
    /**
     * Pixel height of the info block, measured when the latest single-plan popup opened. The
     * toggle restores this value when expanding, and the close-detail setup compares it with 200.
     */
    private int baseHoteInfoHeight;
    /**
     * Hotel id and stay dates are inserted as given into booking addresses and passed unchanged to
     * every nested sub adapter.
     */
    private String HotelId;
    private String StartDate;
    private String EndDate;

    //复用性能优化
    static class ViewHolder_Single extends RecyclerView.ViewHolder {
        /**
         * Views of the single-plan row are looked up once in the constructor, so binding a reused
         * holder needs no findViewById calls.
         */
        ImageView iv_HotelRoom_Image = null;
        TextView tv_HotelRoom_RatePlanID = null;
        TextView tv_HotelRoom_Name = null;
        TextView tv_HotelRoom_Can = null;
        TextView tv_HotelRoom_Chuang = null;
        TextView tv_HotelRoom_Num = null;
        TextView tv_HotelRoom_pinfang = null;
        TextView tv_HotelRoom_chuangzi = null;
        TextView tv_HotelRoom_policy = null;
        TextView tv_hotel_detail_discount_money = null;
        LinearLayout ll_hotel_detail_discount_money = null;
        LinearLayout linear_hotelRoom_first_item_id;

        TextView tv_hotel_detail_single_beforePrice;
        TextView tv_hotel_detail_single_jun;
        TextView tv_hotel_detail_single_price;
        TextView tv_hotel_detail_single_danbao;
        TextView tv_hotel_detail_single_unit;
        TextView tv_hotel_detail_single_bookingtext;
        TextView tv_hotel_detail_single_daodianfutext;

        RelativeLayout rl_hotel_detail_sell_out;

        /**
         * Detail popup for this row. Null means none is open, and show_roomTypeDetail_dialog
         * builds a new one only while it is null. The dismiss listener and the back button set it
         * back to null so the next tap rebuilds it.
         */
        PopupWindow myPopupWindow;
        LinearLayout btn_goto_booking_1;

        /**
         * Every lookup uses ids expected in the single-plan row layout. findViewById returns null
         * for an id the layout lacks, so the first bind that touches that field would throw.
         */
        public ViewHolder_Single(final View view) {
            super(view);
            iv_HotelRoom_Image = (ImageView) view.findViewById(ResourceIds2.iv_HotelRoom_Image);
            tv_HotelRoom_RatePlanID = (TextView) view.findViewById(ResourceIds2.iv_HotelRoom_RatePlanID);
            tv_HotelRoom_Name = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_Name);
            tv_HotelRoom_Can = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_Can);
            tv_HotelRoom_Chuang = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_Chuang);
            tv_HotelRoom_Num = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_Num);
            tv_HotelRoom_pinfang = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_pinfang);
            tv_HotelRoom_chuangzi = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_chuangzi);
            tv_HotelRoom_policy = (TextView) view.findViewById(ResourceIds2.tv_HotelRoom_policy);

            tv_hotel_detail_discount_money = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_discount_money);
            ll_hotel_detail_discount_money = (LinearLayout) view.findViewById(ResourceIds2.ll_hotel_detail_discount_money);
            linear_hotelRoom_first_item_id = (LinearLayout) view.findViewById(ResourceIds2.linear_hotelRoom_first_item_id);

            tv_hotel_detail_single_beforePrice = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_beforePrice);
            tv_hotel_detail_single_jun = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_jun);
            tv_hotel_detail_single_price = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_price);
            tv_hotel_detail_single_danbao = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_danbao);
            tv_hotel_detail_single_unit = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_unit);
            tv_hotel_detail_single_bookingtext = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_bookingtext);
            tv_hotel_detail_single_daodianfutext = (TextView) view.findViewById(ResourceIds2.tv_hotel_detail_single_daodianfutext);


            rl_hotel_detail_sell_out = (RelativeLayout) view.findViewById(ResourceIds2.rl_hotel_detail_sell_out);

            btn_goto_booking_1 = (LinearLayout) view.findViewById(ResourceIds2.btn_goto_booking_1);
        }
    }

    /**
     * Holder for rooms with several plans. Besides the row views it keeps a banner pager and
     * image, which show_roomTypeDetail_dialog later points at the popup's own views.
     */
    static class ViewHolder_More extends RecyclerView.ViewHolder {
        ImageView iv_HotelRoom_Image = null;
        TextView tv_HotelRoom_Name_2 = null;
        TextView tv_HotelRoom_Chuang_2 = null;
        TextView tv_HotelRoom_pinfang_2 = null;
        TextView tv_HotelRoom_chuangzi_2 = null;
        View btn_ViewUpAndDown = null;
        RecyclerView rc_roomlist_sub = null;
        /**
         * Carries this row's expand state as the text "close" or "open". onBindViewHolder resets
         * it to "close" and the expand button flips it on each tap.
         */
        TextView hidOpenOrCloseStatus = null;
        LinearLayout linear_hotelRoom_first_item_id = null;
        TextView tv_hotel_detail_discount_money = null;
        LinearLayout ll_hotel_detail_discount_money = null;
        LinearLayout ll_hotel_detail_roomtype_more = null;

        TextView tv_hotel_detail_roomtype_jun;
        TextView tv_hotel_detail_roomtype_price;
        TextView tv_hotel_detail_deletePrice;
        TextView tv_hotel_detail_roomtype_qi;
        TextView tv_hotel_detail_roomtype_unit;
        RelativeLayout rl_hotel_detail_sell_out;

        /**
         * Found in the row layout by the constructor, then overwritten with the popup's image the
         * first time the detail popup opens for this holder.
         */
        private ImageView autoImage;
        /**
         * Like autoImage, first the row's pager, later repointed to the popup's pager by
         * show_roomTypeDetail_dialog.
         */
        AutoScrollViewPager bannerBgViewPager = null;
        /**
         * Same rule as the single holder: null means no popup is open, and dismissing it clears
         * the field.
         */
        private PopupWindow myPopupWindow;

        /**
         * The parameter named View hides the View class inside this constructor, so each
         * View.findViewById call here runs on the inflated row view.
         */
        public ViewHolder_More(final View View) {
            super(View);
            tv_hotel_detail_roomtype_jun = (TextView) View.findViewById(ResourceIds2.tv_hotel_detail_roomtype_jun);
            tv_hotel_detail_roomtype_price = (TextView) View.findViewById(ResourceIds2.tv_hotel_detail_roomtype_price);
            tv_hotel_detail_roomtype_qi = (TextView) View.findViewById(ResourceIds2.tv_hotel_detail_roomtype_qi);

            iv_HotelRoom_Image = (ImageView) View.findViewById(ResourceIds2.iv_HotelRoom_Image);
            tv_HotelRoom_Name_2 = (TextView) View.findViewById(ResourceIds2.tv_HotelRoom_Name_2);
            tv_HotelRoom_Chuang_2 = (TextView) View.findViewById(ResourceIds2.tv_HotelRoom_Chuang_2);
            tv_hotel_detail_roomtype_unit = (TextView) View.findViewById(ResourceIds2.tv_hotel_detail_roomtype_unit);
            tv_HotelRoom_pinfang_2 = (TextView) View.findViewById(ResourceIds2.tv_HotelRoom_pinfang_2);
            tv_HotelRoom_chuangzi_2 = (TextView) View.findViewById(ResourceIds2.tv_HotelRoom_chuangzi_2);
            rc_roomlist_sub = (RecyclerView) View.findViewById(ResourceIds2.rc_roomlist_sub);
            btn_ViewUpAndDown = View.findViewById(ResourceIds2.btn_ViewUpAndDown);
            hidOpenOrCloseStatus = (TextView) View.findViewById(ResourceIds2.hidOpenOrCloseStatus);
            linear_hotelRoom_first_item_id = (LinearLayout) View.findViewById(ResourceIds2.linear_hotelRoom_first_item_id);

            ll_hotel_detail_roomtype_more = (LinearLayout) View.findViewById(ResourceIds2.ll_hotel_detail_roomtype_more);

            tv_hotel_detail_discount_money = (TextView) View.findViewById(ResourceIds2.tv_hotel_detail_discount_money);
            bannerBgViewPager = (AutoScrollViewPager) View.findViewById(ResourceIds2.bannerBgViewPager);
            autoImage = (ImageView) View.findViewById(ResourceIds2.autoImage1);

            ll_hotel_detail_discount_money = (LinearLayout) View.findViewById(ResourceIds2.ll_hotel_detail_discount_money);

            tv_hotel_detail_deletePrice = (TextView) View.findViewById(ResourceIds2.tv_hotel_detail_deletePrice);

            rl_hotel_detail_sell_out = (RelativeLayout) View.findViewById(ResourceIds2.rl_hotel_detail_sell_out);
        }
    }

    /**
     * Stores the caller's list without copying, so getItemCount and binding see whatever that list
     * holds at the time they run.
     */
    public ElongHotelRoomAdapter(List<RoomView> roomViewList, Context mContext, LayoutInflater inflater, View parentView, String HotelId, String StartDate, String EndDate) {
        this.roomViewList = roomViewList;
        this.mContext = mContext;
        this.inflater = inflater;
        this.parentView = parentView;
        this.HotelId = HotelId;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
    }

    /**
     * Example: a room with three plans yields MORE_Hotel (2), and one with one or zero plans
     * yields SINGLE_Hotel (1). An empty plan list therefore gets the single layout, and binding
     * skips its plan-dependent parts.
     */
    @Override
    public int getItemViewType(int position) {
        if (roomViewList.get(position).getRatePlanList().size() > 1) {
            return MORE_Hotel;
        }
        return SINGLE_Hotel;
    }


    /**
     * Inflates with attachToRoot false so RecyclerView attaches the view itself. Any type other
     * than the two constants yields a null holder, and getItemViewType returns only those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case SINGLE_Hotel:
                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_hotelroom_elong_list_singlelayout, parent, false);
                holder = new ViewHolder_Single(view);
                break;
            case MORE_Hotel:
                view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_hotelroom_elong_list_morelayout, parent, false);
                holder = new ViewHolder_More(view);
                break;
            default:
                holder = null;
        }
        return holder;
    }


    /**
     * Switches on the holder's own view type, which matches the room at this position because
     * RecyclerView hands over holders created for getItemViewType(position). Listeners capture
     * mRoomView and the holder, so each bind replaces the listeners left by the previous room.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final RoomView mRoomView = roomViewList.get(position);
        switch (holder.getItemViewType()) {
            case SINGLE_Hotel:
                ViewHolder_Single viewHolder_Single = (ViewHolder_Single) holder;
                //房间基本信息
                GlideImageLoader2.loadWithFallback(mContext, mRoomView.getImageUrl(), viewHolder_Single.iv_HotelRoom_Image, ResourceIds.hotel_room_default_image, 0);
                // Bed and window texts are set on every bind, so a reused holder always shows the
                // current room's values.
                viewHolder_Single.tv_HotelRoom_Chuang.setText(mRoomView.getBedTypeText());
                viewHolder_Single.tv_HotelRoom_chuangzi.setText(mRoomView.getWindowTypeText());
                // Plan 0's name is added only when the room has a plan, as in the size check
                // further down.
                viewHolder_Single.tv_HotelRoom_Name.setText(mRoomView.getRoomName() + (mRoomView.getRatePlanList().size() > 0 ? "-" + mRoomView.getRatePlanList().get(0).getRatePlanName() : ""));
                viewHolder_Single.tv_HotelRoom_Num.setText("可住" + mRoomView.getCapcity() + "人");
                viewHolder_Single.tv_HotelRoom_pinfang.setText(mRoomView.getArea());
                viewHolder_Single.tv_HotelRoom_policy.setText(mRoomView.getBroadnetText());

                // These four price extras are hidden first because holders are reused. The plan
                // checks below turn on only the ones that apply, so a previous room's discount,
                // old price, 均 marker or guarantee label does not carry over.
                viewHolder_Single.tv_hotel_detail_single_beforePrice.setVisibility(View.INVISIBLE);
                viewHolder_Single.ll_hotel_detail_discount_money.setVisibility(View.INVISIBLE);
                viewHolder_Single.tv_hotel_detail_single_jun.setVisibility(View.INVISIBLE);
                viewHolder_Single.tv_hotel_detail_single_danbao.setVisibility(View.GONE);

                //有RatePlan数据
                if (mRoomView.getRatePlanList() != null && mRoomView.getRatePlanList().size() > 0) {
                    // Only plan 0 is read; a single-type row holds at most one plan.
                    final RatePlanView ratePlanView = mRoomView.getRatePlanList().get(0);
                    viewHolder_Single.tv_HotelRoom_RatePlanID.setText("ID:" + ratePlanView.getRatePlanId());

                    //优惠折扣显示
                    if (ratePlanView.getDrrRate() > 0) {
                        viewHolder_Single.tv_hotel_detail_discount_money.setText("优惠 ¥ " + ratePlanView.getDrrRate() + " ");
                        viewHolder_Single.ll_hotel_detail_discount_money.setVisibility(View.VISIBLE);
                        if (ratePlanView.getAverageBaseRate() > 0) {
                            // setFlags sets the paint's whole flag set to the strike-through flag;
                            // it does not add to the flags already there.
                            viewHolder_Single.tv_hotel_detail_single_beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            viewHolder_Single.tv_hotel_detail_single_beforePrice.setText("¥" + ratePlanView.getAverageBaseRate());
                            viewHolder_Single.tv_hotel_detail_single_beforePrice.setVisibility(View.VISIBLE);

                        }
                    }

                    // Concatenating with "" turns the average rate into text, so setText receives
                    // a string whatever the rate's numeric type is.
                    viewHolder_Single.tv_hotel_detail_single_price.setText("" + ratePlanView.getAverageRate());
                    // The 均 marker appears only when total and average differ, e.g. total 600 with
                    // average 300. Equal values leave it hidden from the reset above.
                    if (ratePlanView.getTotalRate() != ratePlanView.getAverageRate()) {
                        viewHolder_Single.tv_hotel_detail_single_jun.setVisibility(View.VISIBLE);
                    }
                    // The guarantee label was set GONE in the reset and is shown only for plans
                    // that report getGuarantee true.
                    if (ratePlanView.getGuarantee()) {
                        viewHolder_Single.tv_hotel_detail_single_danbao.setVisibility(View.VISIBLE);
                    }

                    // A booking starts only when the plan's status is true. A sold-out plan's
                    // button still has this listener, but tapping it does nothing.
                    viewHolder_Single.btn_goto_booking_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ratePlanView != null && ratePlanView.getStatus()) {
                                //点击预订按钮
                                try {
                                    // 跳转到预订界面 同时传递对应的值到下一个界面
                                    Intent intent = new Intent(mContext, OldWapTempAllowBackActivity.class);
                                    // MessageFormat fills {0} to {6} in order: check-in,
                                    // check-out, hotel id, hotel code, room id, room type id and
                                    // rate plan id. The plan id is made a string first because
                                    // MessageFormat formats number arguments with locale grouping;
                                    // 12345 would become 12,345.
                                    intent.putExtra("url", MessageFormat.format("https://mbook.hotelbooking.example/hotel/booking?checkIn={0}&checkOut={1}&hotelId={2}&hotelCode={3}&roomId={4}&roomTypeId={5}&rateId={6}&payType=SelfPay", StartDate, EndDate, HotelId, ratePlanView.getHotelCode(), mRoomView.getRoomId(), ratePlanView.getRoomTypeId(), ratePlanView.getRatePlanId() + ""));
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        }
                    });
                    /**
                     * 点击当前布局item事件
                     */
                    viewHolder_Single.linear_hotelRoom_first_item_id.setOnClickListener(new View.OnClickListener() {
                        // Row taps open the detail popup for this holder and room. This listener
                        // is set only in the branch where the room has a plan.
                        @Override
                        public void onClick(View v) {
                            show_roomTypeDetail_dialog(holder, mRoomView);
                        }
                    });

                    //是否售卖完了
                    if (!ratePlanView.getStatus()) { // 售完状态信息改变
                        // Sold-out styling recolors the booking button, pay tag, prices, discount,
                        // name and policy and shows the sell-out overlay. These changes apply only
                        // when status is false, and no branch here sets the normal colors back.
                        viewHolder_Single.btn_goto_booking_1.setBackground(mContext.getResources().getDrawable(ResourceIds.booking_button_sold_out_bg));
                        viewHolder_Single.tv_hotel_detail_single_daodianfutext.setBackground(mContext.getResources().getDrawable(ResourceIds.pay_tag_sold_out_bg));
                        viewHolder_Single.tv_hotel_detail_single_daodianfutext.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_pay_tag_color));
                        viewHolder_Single.tv_hotel_detail_single_bookingtext.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        viewHolder_Single.tv_hotel_detail_single_danbao.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        viewHolder_Single.tv_hotel_detail_single_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        viewHolder_Single.tv_hotel_detail_single_unit.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        viewHolder_Single.tv_HotelRoom_Name.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_room_name_color));
                        viewHolder_Single.ll_hotel_detail_discount_money.setBackground(mContext.getResources().getDrawable(ResourceIds.discount_sold_out_bg));
                        viewHolder_Single.tv_hotel_detail_discount_money.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        viewHolder_Single.tv_HotelRoom_policy.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        viewHolder_Single.rl_hotel_detail_sell_out.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case MORE_Hotel:
                ViewHolder_More viewHolder_more = (ViewHolder_More) holder;
                // Rows of this type always have two or more plans, so the plan 0 read further down
                // exists. Prices here come from room-level fields of RoomView rather than from one
                // plan's rates.
                GlideImageLoader2.loadWithFallback(mContext, mRoomView.getImageUrl(), viewHolder_more.iv_HotelRoom_Image, ResourceIds.hotel_room_default_image, 0);
                viewHolder_more.tv_HotelRoom_Chuang_2.setText(mRoomView.getBedTypeText());
                viewHolder_more.tv_HotelRoom_chuangzi_2.setText(mRoomView.getWindowTypeText());
                viewHolder_more.tv_HotelRoom_Name_2.setText(mRoomView.getRoomName());
                // The old price is cleared before the conditional set so a reused holder never
                // shows the previous room's value. An amount of 0 or less leaves it blank.
                viewHolder_more.tv_hotel_detail_deletePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder_more.tv_hotel_detail_deletePrice.setText("");
                if (mRoomView.getShowOldPriceAmout() > 0) {
                    viewHolder_more.tv_hotel_detail_deletePrice.setText("" + mRoomView.getShowOldPriceAmout());
                }
                // The 均 and 起 markers are set in both branches, so a recycled row always matches
                // the current room's flags.
                if (mRoomView.isShowJun()) {
                    viewHolder_more.tv_hotel_detail_roomtype_jun.setVisibility(View.VISIBLE);
                } else {
                    viewHolder_more.tv_hotel_detail_roomtype_jun.setVisibility(View.GONE);
                }
                if (mRoomView.isShowQi()) {
                    viewHolder_more.tv_hotel_detail_roomtype_qi.setVisibility(View.VISIBLE);
                } else {
                    viewHolder_more.tv_hotel_detail_roomtype_qi.setVisibility(View.GONE);
                }

                // The shown price is turned into text by concatenation, the same way as in the
                // single-plan branch.
                viewHolder_more.tv_hotel_detail_roomtype_price.setText(mRoomView.getShowPriceAmout() + "");
                // When bed-type text is present, the area label gets new wrap-content params with
                // a 30dp left margin. Otherwise its existing params are left as they are.
                if (mRoomView.getBedTypeText() != null && mRoomView.getBedTypeText().length() > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The value is converted from dp to pixels, as setMargins expects pixels.
                    layoutParams.setMargins(AppUtils.dpToPx(mContext, 30), 0, 0, 0);
                    viewHolder_more.tv_HotelRoom_pinfang_2.setLayoutParams(layoutParams);
                }
                viewHolder_more.tv_HotelRoom_pinfang_2.setText(mRoomView.getArea());
                // A positive amount shows, for example, 优惠 ¥ 80. Zero or less hides the badge with
                // INVISIBLE, so it still takes up space in the row.
                if (mRoomView.getShowYouhuiPirceAmout() > 0) {
                    viewHolder_more.tv_hotel_detail_discount_money.setText("优惠 ¥ " + mRoomView.getShowYouhuiPirceAmout() + " ");
                    viewHolder_more.ll_hotel_detail_discount_money.setVisibility(View.VISIBLE);
                } else {
                    viewHolder_more.ll_hotel_detail_discount_money.setVisibility(View.INVISIBLE);
                }

                // Every bind starts collapsed. The state text, nested list visibility and button
                // background are reset together, so a reused holder never appears expanded.
                viewHolder_more.hidOpenOrCloseStatus.setText("close");
                viewHolder_more.rc_roomlist_sub.setVisibility(View.GONE);
                viewHolder_more.btn_ViewUpAndDown.setBackgroundResource(ResourceIds.rate_list_expand_bg);
                // 房型展开 收起事件
                viewHolder_more.btn_ViewUpAndDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The expand state is read from the hidden TextView's text each tap, so
                        // the listener keeps no state of its own.
                        if ("close".equals(viewHolder_more.hidOpenOrCloseStatus.getText())) {
                            // With no plans the nested list stays hidden, but the state still
                            // flips to "open" below, so the next tap takes the collapse branch.
                            if (mRoomView.getRatePlanList() == null || mRoomView.getRatePlanList().size() == 0) {
                                viewHolder_more.rc_roomlist_sub.setVisibility(View.GONE);
                            } else {
                                //初始化 里头房状态
                                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                viewHolder_more.rc_roomlist_sub.setLayoutManager(manager);
                                ElongHotelRoomSubAdapter roomRateRVAdapter = new ElongHotelRoomSubAdapter(mRoomView, mContext, inflater, parentView, HotelId, StartDate, EndDate);
                                viewHolder_more.rc_roomlist_sub.setAdapter(roomRateRVAdapter);
                                //修改状态
                                viewHolder_more.rc_roomlist_sub.setVisibility(View.VISIBLE);
                            }
                            // The button background switches to the collapse drawable together
                            // with the state text, keeping the two in step.
                            viewHolder_more.hidOpenOrCloseStatus.setText("open");
                            viewHolder_more.btn_ViewUpAndDown.setBackgroundResource(ResourceIds.rate_list_collapse_bg);

                        } else if ("open".equals(viewHolder_more.hidOpenOrCloseStatus.getText())) {
                            //修改状态
                            viewHolder_more.rc_roomlist_sub.setVisibility(View.GONE);
                            // Collapsing only hides the nested list; its adapter stays set until
                            // the next expand replaces it.
                            viewHolder_more.hidOpenOrCloseStatus.setText("close");
                            viewHolder_more.btn_ViewUpAndDown.setBackgroundResource(ResourceIds.rate_list_expand_bg);
                        }
                    }
                });
                /**
                 * 点击当前布局item事件
                 */
                viewHolder_more.ll_hotel_detail_roomtype_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row taps open the multi-plan detail popup for this holder and room.
                        show_roomTypeDetail_dialog(holder, mRoomView);
                    }
                });
                //是否售完了
                if (!mRoomView.getRatePlanList().get(0).getStatus()) { // 售完状态信息改变
                    // Sold-out is judged by plan 0 alone; the status of the other plans does not
                    // change this row.
                    viewHolder_more.rl_hotel_detail_sell_out.setVisibility(View.VISIBLE);
                    viewHolder_more.ll_hotel_detail_discount_money.setBackground(mContext.getResources().getDrawable(ResourceIds.discount_sold_out_bg));
                    viewHolder_more.tv_hotel_detail_roomtype_unit.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                    viewHolder_more.tv_hotel_detail_discount_money.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                    viewHolder_more.tv_hotel_detail_roomtype_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                    viewHolder_more.tv_hotel_detail_roomtype_qi.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return roomViewList.size();
    }

    /**
     * Turns room images into banner entries for showBanners. An empty list hides the pager and
     * clears the counter. Otherwise the counter starts at "1/n" (4 images give 1/4) and the static
     * fallback image is hidden. The list must be non-null, and both callers check this first.
     */
    private void getBannerList(AutoScrollViewPager bannerBgViewPager, ImageView autoImage1, List<com.cynerix.android.model.hotel.ImageView> imageViewList, final TextView elong_hotel_img_num) {
        //图片展示
        if (imageViewList.size() == 0) {
            bannerBgViewPager.setVisibility(View.GONE);
            elong_hotel_img_num.setText("");
        } else {
            // This starting counter value stays until the pager's listener reports a page
            // selection.
            elong_hotel_img_num.setText("1/" + imageViewList.size());
            bannerBgViewPager.setVisibility(View.VISIBLE);
            autoImage1.setVisibility(View.GONE);
            if (CollectionUtils.isNotEmpty(imageViewList)) {
                List<IndexBannerVo> imgs = new ArrayList<>();
                // Each image's URL is carried over into its own IndexBannerVo, keeping the images'
                // order.
                for (int i = 0; i < imageViewList.size(); i++) {
                    IndexBannerVo banner = new IndexBannerVo();
                    banner.setImageUrl(imageViewList.get(i).getImageUrl());
                    imgs.add(banner);
                }
                // The counter view is passed on so the pager's listener can update it as pages
                // change.
                showBanners(imgs, bannerBgViewPager, elong_hotel_img_num);
            }
        }
    }


    //显示房型轮播图及其他信息
    private void show_roomTypeDetail_dialog(final RecyclerView.ViewHolder holder, RoomView roomView) {
        // Builds and shows a full-screen popup for the tapped row, with a layout and contents that
        // depend on the holder's type. All work sits inside the null checks, so while a holder
        // already has a popup, further taps on it create nothing new.
        switch (holder.getItemViewType()) {
            case SINGLE_Hotel:
                final ViewHolder_Single viewHolder_single = (ViewHolder_Single) holder;
                // 创建PopupWindow    适应屏幕高 和 宽
                if (viewHolder_single.myPopupWindow == null) {
                    // The popup fills the screen in both directions. It is created only when this
                    // holder has none, and the dismiss listener below clears it again.
                    viewHolder_single.myPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    //  获取自定义布局文件的视图
                    final View popupView = inflater.inflate(ResourceIdsMain.item_hotelroom_detail_layout, null);
                    TextView banner_img_number = popupView.findViewById(ResourceIds2.banner_img_number_single);

                    RelativeLayout btn_back = (RelativeLayout) popupView.findViewById(ResourceIds2.btn_back);
                    LinearLayout linear_roomtype = (LinearLayout) popupView.findViewById(ResourceIds2.linear_roomtype);
                    TextView tv_roomName = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_name);
                    ImageView iv_roomType = (ImageView) popupView.findViewById(ResourceIds2.iv_hotelRoom_detail_pic);
                    View rl_rotate_box = (LinearLayout) popupView.findViewById(ResourceIds2.rl_rotate_box);
                    // This pager and the static image iv_roomType are local to this popup; unlike
                    // the multi-plan case, the holder's fields are not repointed.
                    AutoScrollViewPager bannerImgList = popupView.findViewById(ResourceIds2.bannerBgViewPager);

                    TextView tv_hotelRoom_detail_pinfang = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_pinfang);
                    TextView tv_hotelRoom_detail_window = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_window);
                    TextView tv_hotelRoom_detail_chuangzi = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_chuangzi);
                    TextView tv_hotelRoom_detail_layer = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_layer);
                    TextView tv_hotelRoom_detail_num = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_num);

                    //床型 根据 实际情况 是否隐藏
                    LinearLayout ln_hotelRoom_detail_chuangzhi = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotelRoom_detail_chuangzhi);
                    TextView tv_hotelRoom_detail_chuangzhi = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_chuangzhi);
                    TextView tv_hotelRoom_detail_roomFacility = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_roomFacility);

                    //房型信息 折叠 起来
                    LinearLayout ln_hotel_detail_roomType_baoye = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomType_baoye);
                    // The block under ln_hotel_detail_roomType_baoye is always hidden in this
                    // popup.
                    ln_hotel_detail_roomType_baoye.setVisibility(View.GONE);

                    TextView tv_hotelRoom_detail_addbedText = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_addbedText);
                    TextView tv_hotelRoom_detail_addbedText_new = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_addbedtext_new);
                    LinearLayout ln_hotel_detail_roomtype_showmore = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_showmore);
                    TextView tv_hotelRoom_detail_roomtypeInfo_showmoreText = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_roomtypeInfo_showmoreText);
                    ImageView iv_hotelRoom_detail_payway_showmoreicon = (ImageView) popupView.findViewById(ResourceIds2.iv_hotelRoom_detail_payway_showmoreicon);

                    LinearLayout ln_hotel_detail_roomtype_guke = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_guke);
                    //支付方式
                    TextView tv_hotelRoom_detail_payway_text = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_payway_text);

                    LinearLayout ln_hotel_detail_roomtype_addbedText = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_addbedText);
                    TextView tv_hotelRoom_detail_guketype = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_guketype);
                    TextView tv_hotelRoom_detail_guketype_new = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_guketypetext_new);

                    LinearLayout ln_hotel_detail_roomtype_quxiao_img = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_quxiao_img);
                    TextView tv_hotelRoom_detail_quxiao_text = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_quxiao_text);
                    TextView tv_hotelRoom_detail_quxiao_tiaoli = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_quxiao_tiaoli);

                    LinearLayout ln_hotel_detail_roomtype_jijuNum = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_jijuNum);
                    LinearLayout ln_hotel_detail_roomtype_quxiao_img2 = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_quxiao_img2);
                    TextView tv_hotelRoom_detail_jijuNum_text = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_jijuNum_text);
                    TextView tv_hotelRoom_detail_payway = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_payway);

                    LinearLayout ln_hotel_detail_roomtype_liwupackage_img = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_liwupackage_img);
                    LinearLayout ln_hotel_detail_roomtype_liwupackage_img2 = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_liwupackage_img2);
                    TextView tv_hotelRoom_detail_liwupackage_text = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_liwupackage_text);

                    //支付标签
                    TextView tv_hotelRoom_detail_payTag = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_payTag);

                    //右下角booking
                    LinearLayout ln_btn_hotelRoom_booking = (LinearLayout) popupView.findViewById(ResourceIds2.ln_btn_hotelRoom_booking);
                    TextView tv_hotelRoom_detail_bookingText = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_bookingText);
                    TextView tv_hotelRoom_detail_AverageBaseRate = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_AverageBaseRate);
                    //价格
                    TextView tv_hotelRoom_detail_price_danbao = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_price_danbao);
                    TextView tv_hotelRoom_detail_price_OldPrice = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_price_OldPrice);
                    TextView tv_hotelRoom_detail_price = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_price);
                    TextView tv_hotel_detail_price_jujunumber = (TextView) popupView.findViewById(ResourceIds2.tv_hotel_detail_price_jujunumber);
                    RelativeLayout rl_discount_layout = (RelativeLayout) popupView.findViewById(ResourceIds2.rl_discount_layout);
                    TextView discount_text = (TextView) popupView.findViewById(ResourceIds2.discount_money);
                    LinearLayout ll_discount_layout = (LinearLayout) popupView.findViewById(ResourceIds2.ll_hotel_detail_discount_money);

                    //关闭详情按钮
                    LinearLayout ln_hotel_detail_roomtype_closeDetail = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotel_detail_roomtype_closeDetail);
                    TextView tv_hotel_detail_roomtype_detailType = (TextView) popupView.findViewById(ResourceIds2.tv_hotel_detail_roomtype_detailType);


                    // Reads plan 0 directly, so the room needs at least one plan when this popup
                    // is built.
                    final RatePlanView ratePlanView = roomView.getRatePlanList().get(0);

                    //轮播图片
                    if (roomView.getRoomImgList() != null && roomView.getRoomImgList().size() > 0) {
                        // With images, the pager shows them and the static image is hidden.
                        // Without images, the static image is loaded from an empty URL with the
                        // load-fail drawable given as fallback, and the rotating box is hidden.
                        getBannerList(bannerImgList, iv_roomType, roomView.getRoomImgList(), banner_img_number);
                    } else {
                        GlideImageLoader2.loadWithFallback(mContext, "", iv_roomType, ResourceIds.room_image_load_fail, 0);
                        rl_rotate_box.setVisibility(View.GONE);
                    }


                    // Room and plan names are joined by a space here, while the row joins them
                    // with a hyphen.
                    tv_roomName.setText(roomView.getRoomName() + " " + ratePlanView.getRatePlanName());
                    tv_hotelRoom_detail_num.setText("可入住" + roomView.getCapcity() + "人");
                    tv_hotelRoom_detail_pinfang.setText(roomView.getArea());
                    tv_hotelRoom_detail_window.setText(roomView.getWindowTypeText());
                    tv_hotelRoom_detail_chuangzi.setText(roomView.getBroadnetText());
                    // Floor text is set without a check and is never hidden, unlike the bed-type
                    // row below it.
                    tv_hotelRoom_detail_layer.setText(roomView.getFloor());

                    //床型
                    //不为空则显示 否则隐藏
                    if (roomView.getBedTypeText() != null && roomView.getBedTypeText().length() > 0) {
                        tv_hotelRoom_detail_chuangzhi.setText(roomView.getBedTypeText());
                    } else {
                        ln_hotelRoom_detail_chuangzhi.setVisibility(View.GONE);
                    }
                    // Facility names each get a trailing comma, e.g. WiFi and TV give "WiFi,TV,".
                    // An empty list gives empty text, and the list itself must be non-null.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < roomView.getRoomFacilityList().size(); i++) {
                        sb.append(roomView.getRoomFacilityList().get(i).getItemName() + ",");
                    }
                    tv_hotelRoom_detail_roomFacility.setText(sb.toString());

                    //担保规则
                    if (ratePlanView.getGuaranteeRule() != null) {
                        // Each rule section follows one pattern: fill its texts when the rule
                        // exists, otherwise hide its container.
                        tv_hotelRoom_detail_payway_text.setText(ratePlanView.getGuaranteeRule().getDesc());
                    } else {//隐藏
                        ln_hotel_detail_roomtype_guke.setVisibility(View.GONE);
                    }

                    //加床规则
                    if (ratePlanView.getAddBedRule() != null) {
                        //不为空则显示 否则隐藏
                        tv_hotelRoom_detail_guketype.setText(ratePlanView.getAddBedRule().getDesc());
                        tv_hotelRoom_detail_guketype_new.setText(ratePlanView.getAddBedRule().getRuleName());
                    } else {
                        // Without an add-bed rule the whole add-bed row is hidden, including both
                        // texts.
                        ln_hotel_detail_roomtype_addbedText.setVisibility(View.GONE);
                    }

                    //客人类型规则
                    if (ratePlanView.getCustomerTypeRule() != null) {
                        //不为空则显示 否则隐藏
                        tv_hotelRoom_detail_quxiao_tiaoli.setText(ratePlanView.getCustomerTypeRule().getRuleName());
                        tv_hotelRoom_detail_quxiao_text.setText(ratePlanView.getCustomerTypeRule().getDesc());
                    } else {
                        ln_hotel_detail_roomtype_quxiao_img.setVisibility(View.GONE);
                    }

                    //取消条款
                    if (ratePlanView.getCancelRule() != null) {
                        //不为空则显示 否则隐藏
                        tv_hotelRoom_detail_jijuNum_text.setText(ratePlanView.getCancelRule().getRuleName());
                        tv_hotelRoom_detail_payway.setText(ratePlanView.getCancelRule().getDesc());
                    } else {
                        // The cancel row and its icon row are hidden together when there is no
                        // cancel rule.
                        ln_hotel_detail_roomtype_jijuNum.setVisibility(View.GONE);
                        ln_hotel_detail_roomtype_quxiao_img2.setVisibility(View.GONE);
                    }

                    //礼物
                    if (ratePlanView.getGiftList() != null && ratePlanView.getGiftList().size() > 0) {
                        //不为空则显示 否则隐藏
                        StringBuilder sb1 = new StringBuilder();
                        // Each gift adds its name and its description on separate lines, so two
                        // gifts give four lines, each ending in a newline.
                        for (RuleView rule : ratePlanView.getGiftList()) {
                            sb1.append(rule.getRuleName() + "\n");
                            sb1.append(rule.getDesc() + "\n");
                        }
                        tv_hotelRoom_detail_liwupackage_text.setText(sb1.toString());
                    } else {
                        ln_hotel_detail_roomtype_liwupackage_img.setVisibility(View.GONE);
                        ln_hotel_detail_roomtype_liwupackage_img2.setVisibility(View.GONE);
                    }

                    //确认规则
                    if (ratePlanView.getConfirmRule() != null) {
                        // Unlike the other rules, a missing confirm rule hides nothing; its texts
                        // keep their layout defaults.
                        tv_hotelRoom_detail_addbedText.setText(ratePlanView.getConfirmRule().getRuleName());
                        tv_hotelRoom_detail_addbedText_new.setText(ratePlanView.getConfirmRule().getDesc());
                    }

                    //非实时确认
                    if (!ratePlanView.getInstantConfirmation()) {
                        // Non-instant confirmation recolors the confirm-rule name even when no
                        // confirm rule set its text.
                        tv_hotelRoom_detail_addbedText.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.not_instant_confirm_color));
                    }

                    //现付标签
                    if ("SelfPay".equals(ratePlanView.getPaymentType())) {//现付
                        // A null payment type also hides the tag, because the comparison starts
                        // from the constant.
                        tv_hotelRoom_detail_payTag.setVisibility(View.VISIBLE);
                    } else {
                        tv_hotelRoom_detail_payTag.setVisibility(View.INVISIBLE);
                    }

                    //是否担保
                    if (ratePlanView.getGuarantee()) {
                        tv_hotelRoom_detail_price_danbao.setVisibility(View.VISIBLE);
                    } else {
                        // Visibility is set in both branches, so the guarantee label follows only
                        // this plan's flag.
                        tv_hotelRoom_detail_price_danbao.setVisibility(View.GONE);
                    }

                    // The old price and discount row show only for a positive DrrRate. If DrrRate
                    // is above zero but AverageBaseRate is zero or less, the old-price view gets
                    // no text here and keeps its layout state.
                    if (ratePlanView.getDrrRate() > 0) {
                        //均价是否有折扣
                        if (ratePlanView.getAverageBaseRate() > 0) {
                            tv_hotelRoom_detail_price_OldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_hotelRoom_detail_price_OldPrice.setText("¥" + ratePlanView.getAverageBaseRate());
                        }
                        // The discount text here has no trailing space, unlike the row badge.
                        rl_discount_layout.setVisibility(View.VISIBLE); //优惠提示 显示
                        discount_text.setText("优惠 ¥ " + ratePlanView.getDrrRate());
                    } else {
                        tv_hotelRoom_detail_price_OldPrice.setVisibility(View.GONE);  //原价格  隐藏
                        rl_discount_layout.setVisibility(View.GONE); //优惠提示 隐藏
                    }

                    //均价是否和总价一致
                    if (ratePlanView.getTotalRate() != ratePlanView.getAverageRate()) {//不一致
                        // Same rule as the row: the 均 marker shows only when total and average
                        // differ.
                        tv_hotel_detail_price_jujunumber.setVisibility(View.VISIBLE);
                    } else {
                        tv_hotel_detail_price_jujunumber.setVisibility(View.GONE);
                    }

                    //均价 显示
                    tv_hotelRoom_detail_price.setText(ratePlanView.getAverageRate() + "");


                    //是否售卖完了
                    if (!ratePlanView.getStatus()) { // 售完状态信息改变
                        // Sold-out styling recolors the booking button, pay tag, prices and
                        // discount, as in the row. The booking listener below also ignores taps
                        // for sold-out plans.
                        ln_btn_hotelRoom_booking.setBackground(mContext.getResources().getDrawable(ResourceIds.booking_button_sold_out_bg));
                        tv_hotelRoom_detail_bookingText.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        tv_hotelRoom_detail_payTag.setBackground(mContext.getResources().getDrawable(ResourceIds.pay_tag_sold_out_bg));
                        tv_hotelRoom_detail_payTag.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_pay_tag_color));
                        tv_hotelRoom_detail_price_danbao.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        discount_text.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        tv_hotelRoom_detail_price.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        tv_hotelRoom_detail_AverageBaseRate.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        tv_hotel_detail_price_jujunumber.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.sold_out_text_color));
                        ll_discount_layout.setBackground(mContext.getResources().getDrawable(ResourceIds.discount_sold_out_bg));
                    }


                    // Content is set before showing. Focusable lets the popup take key input and
                    // be dismissed by the system, which runs the dismiss listener.
                    viewHolder_single.myPopupWindow.setContentView(popupView);
                    // 设置好参数之后再show
                    viewHolder_single.myPopupWindow.setFocusable(true);
                    viewHolder_single.myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Clearing the holder's field lets the next tap rebuild the popup from
                            // current room data.
                            viewHolder_single.myPopupWindow = null;
                        }
                    });


                    viewHolder_single.myPopupWindow.setAnimationStyle(AnimationStyles.popup_bottom_anim);
                    if (viewHolder_single.myPopupWindow.isShowing()) {
                        viewHolder_single.myPopupWindow.dismiss();
                    }
                    // Shown at the bottom of parentView with no offset. The animation style is set
                    // before this call so it takes effect.
                    viewHolder_single.myPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    // The height is measured right after showing. The raw value, in pixels, is
                    // compared to 200, but the collapsed height is set to 200dp. At density 3 that
                    // means 600px, so the threshold and the clipped height use different units.
                    popupView.measure(View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    baseHoteInfoHeight = linear_roomtype.getMeasuredHeight();
                    // A block taller than 200 is clipped to 200dp and the toggle row is shown.
                    // isOpen and baseHoteInfoHeight then drive the toggle, and both are
                    // adapter-wide fields.
                    if (baseHoteInfoHeight > 200) {
                        isOpen = "close";
                        // params is the block's own LayoutParams object, changed in place and
                        // reapplied; the toggle keeps changing this same object.
                        final ViewGroup.LayoutParams params = linear_roomtype.getLayoutParams();
                        params.height = AppUtils.dpToPx(mContext, 200);
                        final LinearLayout ln_hotel_detail_roomtype_taocan_basicInfo = linear_roomtype;
                        ln_hotel_detail_roomtype_taocan_basicInfo.setLayoutParams(params);
                        ln_hotel_detail_roomtype_closeDetail.setVisibility(View.VISIBLE);

                        ln_hotel_detail_roomtype_closeDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggle alternates on each tap. Expanding restores the
                                // measured height and sets 收起房型信息 with the collapse icon, and
                                // collapsing writes 200dp into params and sets 更多房型信息 with the
                                // expand icon.
                                if (isOpen.equals("close")) {
                                    params.height = baseHoteInfoHeight;
                                    ln_hotel_detail_roomtype_taocan_basicInfo.setLayoutParams(params);
                                    tv_hotelRoom_detail_roomtypeInfo_showmoreText.setText("收起房型信息");
                                    iv_hotelRoom_detail_payway_showmoreicon.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.room_info_collapse_icon));
                                    isOpen = "open";
                                } else if (isOpen.equals("open")) {
                                    params.height = AppUtils.dpToPx(mContext, 200);
                                    tv_hotelRoom_detail_roomtypeInfo_showmoreText.setText("更多房型信息");
                                    iv_hotelRoom_detail_payway_showmoreicon.setImageDrawable(mContext.getResources().getDrawable(ResourceIds.room_info_expand_icon));
                                    isOpen = "close";
                                }
                            }
                        });
                    }

                    // Back dismisses the popup, which also runs the dismiss listener, and clears
                    // the field here as well.
                    btn_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewHolder_single.myPopupWindow.dismiss();
                            viewHolder_single.myPopupWindow = null;
                        }
                    });

                    /**
                     * 点击预约事件
                     */
                    ln_btn_hotelRoom_booking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the same booking address as the row button, from this room
                            // and plan 0, with the plan id made a string for MessageFormat.
                            // Sold-out plans do nothing.
                            if (ratePlanView.getStatus()) {
                                // 跳转到预订界面 同时传递对应的值到下一个界面
                                Intent intent = new Intent(mContext, OldWapTempAllowBackActivity.class);
                                intent.putExtra("url", MessageFormat.format("https://mbook.hotelbooking.example/hotel/booking?checkIn={0}&checkOut={1}&hotelId={2}&hotelCode={3}&roomId={4}&roomTypeId={5}&rateId={6}&payType=SelfPay", StartDate, EndDate, HotelId, ratePlanView.getHotelCode(), roomView.getRoomId(), ratePlanView.getRoomTypeId(), ratePlanView.getRatePlanId() + ""));
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    //关闭详情
                    if (baseHoteInfoHeight <= 200) {
                        // When no collapse was needed, the close-detail row gets a listener that
                        // does nothing, so taps on it have no effect.
                        ln_hotel_detail_roomtype_closeDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }

                }


                break;
            case MORE_Hotel:
                // The multi-plan popup shows only room-level details and images; it has no booking
                // button, prices or rate rules.
                final ViewHolder_More viewHolder_more = (ViewHolder_More) holder;
                // 创建PopupWindow    适应屏幕高 和 宽
                if (viewHolder_more.myPopupWindow == null) {
                    // Created only when the holder has none; the dismiss listener and back button
                    // clear it again.
                    viewHolder_more.myPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    //  获取自定义布局文件的视图
                    final View popupView = inflater.inflate(ResourceIdsMain.item_hotelroom_detail_layout_multiple, null);

                    // 设置好参数之后再show
                    viewHolder_more.myPopupWindow.setContentView(popupView);
                    viewHolder_more.myPopupWindow.setFocusable(true);
                    viewHolder_more.myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            viewHolder_more.myPopupWindow = null;
                        }
                    });
                    viewHolder_more.myPopupWindow.setAnimationStyle(AnimationStyles.popup_bottom_anim);
                    // This popup is shown before its views are filled; the code below fills views
                    // that are already on screen.
                    viewHolder_more.myPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

                    TextView banner_img_number = (TextView) popupView.findViewById(ResourceIds2.multibanner_img_number);

                    TextView tv_roomName = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_name);
                    TextView tv_roomTypeName = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_roomtype_name);

                    TextView tv_hotelRoom_detail_pinfang = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_pinfang_multiple);
                    TextView tv_hotelRoom_detail_window = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_window_multiple);
                    TextView tv_hotelRoom_detail_chuangzi = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_chuangzi_multiple);
                    TextView tv_hotelRoom_detail_layer = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_layer_multiple);
                    TextView tv_hotelRoom_detail_num = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_num);

                    //床型 根据 实际情况 是否隐藏
                    View ln_hotelRoom_detail_chuangzhi = (LinearLayout) popupView.findViewById(ResourceIds2.ln_hotelRoom_detail_chuangzhi);
                    TextView tv_hotelRoom_detail_chuangzhi = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_chuangzhi);
                    TextView tv_hotelRoom_detail_roomFacility = (TextView) popupView.findViewById(ResourceIds2.tv_hotelRoom_detail_roomFacility);

                    View rl_rotate_box = (LinearLayout) popupView.findViewById(ResourceIds2.rl_rotate_box_multiple);

                    // The holder's pager and image fields are repointed to the popup's views,
                    // replacing the ones found in the row layout, and stay that way after
                    // dismissal.
                    viewHolder_more.bannerBgViewPager = (AutoScrollViewPager) popupView.findViewById(ResourceIds2.bannerBgViewPager);
                    viewHolder_more.autoImage = (ImageView) popupView.findViewById(ResourceIds2.autoImage1);

                    tv_roomName.setText(roomView.getRoomName());
                    tv_roomTypeName.setText(roomView.getRoomName());
                    tv_hotelRoom_detail_pinfang.setText(roomView.getArea());
                    tv_hotelRoom_detail_window.setText(roomView.getWindowTypeText());
                    tv_hotelRoom_detail_chuangzi.setText(roomView.getBroadnetText());
                    tv_hotelRoom_detail_layer.setText(roomView.getFloor());
                    // Capacity text here starts with 可住, as in the row, while the single-plan
                    // popup uses 可入住.
                    tv_hotelRoom_detail_num.setText("可住" + roomView.getCapcity() + "人");

                    //床型
                    //不为空则显示 否则隐藏
                    if (roomView.getBedTypeText() != null && roomView.getBedTypeText().length() > 0) {
                        tv_hotelRoom_detail_chuangzhi.setText(roomView.getBedTypeText());
                    } else {
                        ln_hotelRoom_detail_chuangzhi.setVisibility(View.GONE);
                    }

                    // Same facility join as the single-plan popup, trailing comma included.
                    StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < roomView.getRoomFacilityList().size(); i++) {
                        sb1.append(roomView.getRoomFacilityList().get(i).getItemName() + ",");
                    }
                    tv_hotelRoom_detail_roomFacility.setText(sb1.toString());

                    //轮播图片
                    if (roomView.getRoomImgList() != null && roomView.getRoomImgList().size() > 0) {
                        // Passes the holder's repointed pager and image, so the banner fills this
                        // popup's views.
                        getBannerList(viewHolder_more.bannerBgViewPager, viewHolder_more.autoImage, roomView.getRoomImgList(), banner_img_number);
                    } else {
                        GlideImageLoader2.loadWithFallback(mContext, "", viewHolder_more.autoImage, ResourceIds.room_image_load_fail, 0);
                        // Without images the rotating box is hidden and the static image gets the
                        // load-fail drawable as fallback.
                        rl_rotate_box.setVisibility(View.GONE);
                    }

                    RelativeLayout btn_back = (RelativeLayout) popupView.findViewById(ResourceIds2.btn_back);
                    btn_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Back dismisses the popup and clears the holder's field, so the next
                            // tap builds a new one.
                            viewHolder_more.myPopupWindow.dismiss();
                            viewHolder_more.myPopupWindow = null;
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示房型轮播图列表
     *
     * @param mBannerList 轮播图列表
     * @param viewPager   顶部轮播图列表
     */
    private void showBanners(List<IndexBannerVo> mBannerList, final AutoScrollViewPager viewPager, final TextView elong_hotel_img_num) {
        // Does nothing for an empty or missing list. Otherwise it replaces the shared
        // bannerImageAdapter with a new adapter for this pager.
        if (CollectionUtils.isNotEmpty(mBannerList)) {
            if (bannerImageAdapter != null) {
                bannerImageAdapter = null;
            }
            // Setting the offscreen page limit to the banner count keeps every page once built; 5
            // banners keep all 5.
            viewPager.setOffscreenPageLimit(mBannerList.size());
            bannerImageAdapter = new HotelDetailImageAdapter(mContext, mBannerList, 9);
            viewPager.setAdapter(bannerImageAdapter);
            // The timing values go to the auto-scrolling pager. Page 0 is selected before the
            // listener is attached, so the counter's initial 1/n comes from getBannerList.
            viewPager.setInterval(4 * 1000);
            viewPager.setScrollDurationFactor(3);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    //改变点标识
                    elong_hotel_img_num.setText((i + 1) + "/" + (mBannerList.size()));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }
}
