/*
 * Binds coupon rows for a list view: getView fills each recycled row from a CouponListBean and
 * picks its drawables and colors by coupon type (1 or 2) and by status (3 and 5 versus any other).
 * It also shows a new-coupon badge by comparing the receive time with currentTime. A row can
 * expand to show its description: the public changeIndex names the row to toggle, getView turns
 * that into openIndex, and because openIndex is a single int, at most one row is open at a time.
 * Taps on a row's rl_check go to the OnDescItemListener. refresh replaces the data and
 * refreshByIndex appends to it; both call notifyDataSetChanged so the rows are bound again.
 */
package com.cynerix.android.model.adapter.myaoyou;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean.DataBean.CouponListBean;
import com.cynerix.android.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

/**
 * 我的优惠卷 - Adapter
 */
public class MyCynerixCounponAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to load every drawable, color and animation in getView.
     */
    private Context mContext;
    /**
     * Raw birthday string, read only when binding enabled type 2 rows, where DateUtils reformats
     * it before a constellation is looked up.
     */
    private String birthday;
    /**
     * Threshold for the new-coupon badge; it is unboxed on every comparison, so it must not be
     * null, and a value of 0 turns the badge off.
     */
    private Long currentTime;
    /**
     * Optional; row taps are dropped while it is null.
     */
    private OnDescItemListener onDescItemListener;
    /**
     * Tap callback: receives the ViewGroup that was passed to getView, the tapped rl_check view
     * and the position captured when that row's click listener was set.
     */
    public interface OnDescItemListener {
        //定义方法
        void descOnClick(ViewGroup parent, View v, int position);
    }
    //接口使用
    public void setOnDescItemListener(OnDescItemListener onDescItemListener) {
        // Can be set before or after rows are bound, because each click reads this field at the
        // moment of the tap.
        this.onDescItemListener = onDescItemListener;
    }
    /**
     * Backing list; refresh empties and refills it in place, and refreshByIndex appends to its
     * end.
     */
    private ArrayList<CouponListBean> myCynerixCounponList;
    private SimpleDateFormat dateFormat;
    public MyCynerixCounponAdapter(Context context, String birthday, Long currentTime){
        mContext = context;
        this.birthday = birthday;
        this.currentTime = currentTime;
        // Starting with an empty list makes getCount return 0 until refresh supplies data.
        myCynerixCounponList = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getCount() {
        // The constructor and refresh both create the list, so this null case only matters if the
        // field is cleared elsewhere.
        if (myCynerixCounponList==null){
            return 0;
        }
        return myCynerixCounponList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check: a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException from ArrayList.
        return myCynerixCounponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    /**
     * Copied from changeIndex at the start of every getView call, so it matches a position only
     * while a toggle request is pending.
     */
    public int selectIndex = -1;
    /**
     * Position to toggle on its next bind, or -1 for none; getView resets it to -1 once the toggle
     * has been applied.
     */
    public int changeIndex = -1;
    /**
     * A toggle is applied only while this is true; getView sets it to true whenever it binds a row
     * as closed without toggling it.
     */
    public boolean isFirst = false;
    /**
     * Position of the one expanded row, or -1 when every row is collapsed.
     */
    private int openIndex = -1;
    public boolean tagIsShow = false;
    /**
     * Reuses convertView and its ViewHolder tag when one is given, and otherwise inflates the row
     * layout and caches the child lookups. It then sets the texts, the styling by type and status,
     * and the expand state. For types 1 and 2, each path sets ll_hide_desc visibility explicitly,
     * so a recycled view never keeps another row's expanded state. Coupon types other than 1 and 2
     * get only the text fields.
     */
    @TargetApi(11)
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        final ViewHolder vh;
        if (view==null){
            view = View.inflate(mContext, ResourceIdsMain.item_myaoyou_coupon, null);
            vh= new ViewHolder();
            vh.tv_myaoyou_coupon_dis_amount = (TextView) view.findViewById(ResourceIds2.tv_myaoyou_coupon_dis_amount);
            vh.myaoyou_coupon_title = (TextView) view.findViewById(ResourceIds2.myaoyou_coupon_title);
            vh.myaoyou_coupon_distanc_time = (TextView) view.findViewById(ResourceIds2.myaoyou_coupon_distanc_time);
            vh.iv_hide_desc = (ImageView) view.findViewById(ResourceIds2.iv_hide_desc);
            vh.ll_hide_desc = (LinearLayout) view.findViewById(ResourceIds2.ll_hide_desc);
            vh.ll_coupon_look_desc = (LinearLayout) view.findViewById(ResourceIds2.ll_coupon_look_desc);
            vh.tv_hide_desc = (TextView) view.findViewById(ResourceIds2.tv_hide_desc);
            vh.rl_check = (RelativeLayout) view.findViewById(ResourceIds2.rl_check);
            vh.iv_myaoyou_right_pic = (ImageView) view.findViewById(ResourceIds2.iv_myaoyou_right_pic);
            vh.tv_myaoyou_coupon_use_rule = (TextView) view.findViewById(ResourceIds2.tv_myaoyou_coupon_use_rule);
            vh.tv_look_rules = (TextView) view.findViewById(ResourceIds2.tv_look_rules);
            vh.iv_money_pic = (ImageView) view.findViewById(ResourceIds2.iv_money_pic);
            vh.iv_myaoyou_can_not_use_pic = (ImageView) view.findViewById(ResourceIds2.iv_myaoyou_can_not_use_pic);
            vh.iv_birthday_constellation = (ImageView) view.findViewById(ResourceIds2.iv_birthday_constellation);
            vh.iv_new_coupon = (ImageView) view.findViewById(ResourceIds2.iv_new_coupon);
            // Captures the layout's original use-rule colors and right-picture background once per
            // inflated view. Type 1 rows restore the color and enabled type 2 rows restore the
            // background after other branches have replaced them.
            vh.useRuleColor = vh.tv_myaoyou_coupon_use_rule.getTextColors();
            vh.rightPicBackground = vh.iv_myaoyou_right_pic.getBackground();
            // The tag lets later calls that receive this convertView skip every findViewById
            // lookup.
            view.setTag(vh);
        }else {
            vh = (ViewHolder) view.getTag();
        }
        final CouponListBean couponListBean = myCynerixCounponList.get(position);
        // Concatenating with an empty string turns the amount into a String, so it is displayed as
        // text.
        vh.tv_myaoyou_coupon_dis_amount.setText(couponListBean.getDiscountAmount()+"");
        final StringBuffer productTypeStr = new StringBuffer("");
        List<String> productTypeSampleList = couponListBean.getProductTypeSampleList();
        // Joins the product types with commas and no trailing comma: ["A","B","C"] gives "A,B,C",
        // ["A"] gives "A", and a null or empty list leaves the title empty.
        if (productTypeSampleList!=null&&productTypeSampleList.size()>0){
            for (int i=0; i<productTypeSampleList.size();i++){
                if (productTypeSampleList.size()==i+1){
                    productTypeStr.append(productTypeSampleList.get(i));
                }else {
                    productTypeStr.append(productTypeSampleList.get(i)+",");
                }
            }
        }
        // setText accepts the StringBuffer as a CharSequence.
        vh.myaoyou_coupon_title.setText(productTypeStr);
        // Keeps the first ten characters of each date string, so both dates must be at least ten
        // characters long or substring throws.
        String beginTime = couponListBean.getValBeginDate().substring(0,10);
        String endTime = couponListBean.getValEndDate().substring(0,10);
        // The validity text is the begin date and the end date joined by 至.
        vh.myaoyou_coupon_distanc_time.setText(beginTime+"至"+endTime);
        vh.tv_hide_desc.setText(couponListBean.getDesc());
        // The rule label wraps limitmoney in fixed Chinese text, so the amount appears between 满
        // and 可用.
        vh.tv_myaoyou_coupon_use_rule.setText("满"+couponListBean.getLimitmoney()+"可用");
        // Because changeIndex is reset below once it has been applied, rows bound later in the
        // same pass see selectIndex -1 and are not toggled.
        selectIndex = changeIndex;
        // A tap opens its row, or closes it if it is the open one, and clears changeIndex, so
        // later binds show openIndex's state instead of toggling again.
        if (selectIndex==position&&isFirst == true){
            // Example: with openIndex -1 and changeIndex 4, binding row 4 sets openIndex to 4 and
            // the row expands. A second request for 4 sets openIndex back to -1 and collapses it.
            // A request for 6 while 4 is open moves openIndex to 6, and row 4 collapses on its
            // next bind.
            openIndex = openIndex==position ? -1 : position;
            changeIndex = -1;
        }
        // Type 1 rows always use bg_coupon_item, hide the constellation icon and get the layout's
        // original use-rule colors back.
        if (couponListBean.getCouponType() == 1){
            vh.rl_check.setBackground(mContext.getResources().getDrawable(ResourceIds.bg_coupon_item));
            vh.iv_birthday_constellation.setVisibility(View.GONE);
            vh.tv_myaoyou_coupon_use_rule.setTextColor(vh.useRuleColor);
            // Status 3 and status 5 each show their own overlay drawable and hide the new badge;
            // any other status hides the overlay and may show the badge.
            if (couponListBean.getStatus()==3){
                vh.iv_myaoyou_can_not_use_pic.setVisibility(View.VISIBLE);
                vh.iv_myaoyou_can_not_use_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_status_three));
                vh.iv_new_coupon.setVisibility(View.GONE);
            }else if (couponListBean.getStatus()==5){
                vh.iv_myaoyou_can_not_use_pic.setVisibility(View.VISIBLE);
                vh.iv_myaoyou_can_not_use_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_status_five));
                vh.iv_new_coupon.setVisibility(View.GONE);
            }else {
                vh.iv_myaoyou_can_not_use_pic.setVisibility(View.GONE);
                long getLongCouponTime = couponListBean.getGetLongCouponTime();
                // 领取时间晚于 currentTime 的优惠卷显示新卷提示
                if (currentTime!=0L){
                    // The comparison is strict: with currentTime 1000, a coupon received at 1500
                    // shows the badge, while one received at 1000 does not.
                    if (getLongCouponTime>currentTime){
                        vh.iv_new_coupon.setVisibility(View.VISIBLE);
                    }else {
                        vh.iv_new_coupon.setVisibility(View.GONE);
                    }
                }else {
                    // A currentTime of 0 hides the badge on every row.
                    vh.iv_new_coupon.setVisibility(View.GONE);
                }
            }
            // Statuses other than 3 and 5 get the enabled drawables and colors; 3 and 5 fall to
            // the disabled styling in the else branch.
            if (couponListBean.getStatus() != 3 && couponListBean.getStatus() != 5){
                vh.iv_myaoyou_right_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_right_enabled));
                vh.iv_money_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_money_enabled));
                vh.myaoyou_coupon_distanc_time.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                vh.tv_myaoyou_coupon_dis_amount.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_amount));
                vh.myaoyou_coupon_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_title));
                // The open row (openIndex) is drawn expanded on every bind, whatever state the
                // recycled view was left in; a tapped row that was open collapses.
                if ((selectIndex==position&&isFirst == true) || openIndex==position){
                    // Reached either right after a toggle on this row or because this row is
                    // already the open one; openIndex alone decides whether it is drawn expanded.
                    if (openIndex==position){
                        Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_expand);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_expanded);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_look_rules));
                        vh.ll_hide_desc.setVisibility(View.VISIBLE);
                        vh.tv_hide_desc.startAnimation(myAnim);
                    }else {
                        // Only a row toggled closed during this bind lands here: the collapse
                        // animation starts on the text and then its container is hidden.
                        final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_look_rules));
                        vh.tv_hide_desc.startAnimation(myAnim);
                        vh.ll_hide_desc.setVisibility(View.GONE);
                        changeIndex = -1;
                    }
                }else {
                    // A row that is neither toggled nor open is drawn collapsed and replays the
                    // collapse animation; binding it also sets isFirst, which later toggles
                    // require.
                    final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                    vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed);
                    vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_look_rules));
                    vh.tv_hide_desc.startAnimation(myAnim);
                    vh.ll_hide_desc.setVisibility(View.GONE);
                    isFirst = true;
                }
            }else {
                // Disabled type 1 rows use the same expand logic as enabled ones but with the
                // disabled arrow icons and the secondary look-rules color.
                vh.iv_myaoyou_right_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_right_disabled));
                vh.iv_money_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_money_disabled));
                vh.myaoyou_coupon_distanc_time.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_disabled));
                vh.tv_myaoyou_coupon_dis_amount.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_disabled));
                vh.myaoyou_coupon_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_title_disabled));
                if ((selectIndex==position&&isFirst == true) || openIndex==position){
                    if (openIndex==position){
                        Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_expand);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_expanded_disabled);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                        vh.ll_hide_desc.setVisibility(View.VISIBLE);
                        vh.tv_hide_desc.startAnimation(myAnim);
                    }else {
                        final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed_disabled);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                        vh.tv_hide_desc.startAnimation(myAnim);
                        vh.ll_hide_desc.setVisibility(View.GONE);
                        changeIndex = -1;
                    }
                }else {
                    final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                    vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed_disabled);
                    vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                    vh.tv_hide_desc.startAnimation(myAnim);
                    vh.ll_hide_desc.setVisibility(View.GONE);
                    isFirst = true;
                }
            }
        } else if (couponListBean.getCouponType() == 2){
            // Type 2 overlay and badge rules match type 1; unlike type 1, the rl_check background
            // is chosen below according to status.
            if (couponListBean.getStatus()==3){
                vh.iv_myaoyou_can_not_use_pic.setVisibility(View.VISIBLE);
                vh.iv_myaoyou_can_not_use_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_status_three));
                vh.iv_new_coupon.setVisibility(View.GONE);
            }else if (couponListBean.getStatus()==5){
                vh.iv_myaoyou_can_not_use_pic.setVisibility(View.VISIBLE);
                vh.iv_myaoyou_can_not_use_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_status_five));
                vh.iv_new_coupon.setVisibility(View.GONE);
            }else {
                vh.iv_myaoyou_can_not_use_pic.setVisibility(View.GONE);
                long getLongCouponTime = couponListBean.getGetLongCouponTime();
                // 领取时间晚于 currentTime 的优惠卷显示新卷提示
                if (currentTime!=0L){
                    if (getLongCouponTime>currentTime){
                        vh.iv_new_coupon.setVisibility(View.VISIBLE);
                    }else {
                        vh.iv_new_coupon.setVisibility(View.GONE);
                    }
                }else {
                    vh.iv_new_coupon.setVisibility(View.GONE);
                }
            }
            if (couponListBean.getStatus() != 3 && couponListBean.getStatus() != 5){
                // The type 2 enabled branch restores iv_myaoyou_right_pic to its layout background
                // and hides iv_birthday_constellation when no birthday is parsed.
                vh.rl_check.setBackground(mContext.getResources().getDrawable(ResourceIds.bg_coupon_item_type2));
                vh.iv_myaoyou_right_pic.setBackground(vh.rightPicBackground);
                vh.myaoyou_coupon_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_type2));
                vh.myaoyou_coupon_distanc_time.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_type2));
                vh.tv_myaoyou_coupon_dis_amount.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_type2));
                vh.tv_myaoyou_coupon_use_rule.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_type2));
                vh.iv_money_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_money_type2));
                // Recomputed on every bind of an enabled type 2 row from the same birthday field,
                // so all of these rows show the same constellation icon.
                final String newBirthday = DateUtils.reformatDate(birthday, DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss, DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
                if (newBirthday != null && !newBirthday.isEmpty()){
                    // Only element 0 of the returned array is read; it is matched against twelve
                    // names, each mapped to its own drawable.
                    String[] constellation = AppUtils.getConstellation(newBirthday);
                    String name = constellation[0];
                    vh.iv_birthday_constellation.setVisibility(View.VISIBLE);
                    switch (name){
                        case "双子座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_gemini));
                            break;
                        case "双鱼座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_pisces));
                            break;
                        case "处女座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_virgo));
                            break;
                        case "天秤座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_libra));
                            break;
                        case "天蝎座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_scorpio));
                            break;
                        case "射手座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_sagittarius));
                            break;
                        case "巨蟹座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_cancer));
                            break;
                        case "摩羯座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_capricorn));
                            break;
                        case "水瓶座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_aquarius));
                            break;
                        case "狮子座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_leo));
                            break;
                        case "白羊座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_aries));
                            break;
                        case "金牛座":
                            vh.iv_birthday_constellation.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_constellation_taurus));
                            break;
                    }
                } else {
                    vh.iv_birthday_constellation.setVisibility(View.GONE);
                }
                // Same expand and collapse logic as type 1, using the type2 arrow icons and the
                // type2 look-rules color.
                if ((selectIndex==position&&isFirst == true) || openIndex==position){
                    if (openIndex==position){
                        Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_expand);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_expanded_type2);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_look_rules_type2));
                        vh.ll_hide_desc.setVisibility(View.VISIBLE);
                        vh.tv_hide_desc.startAnimation(myAnim);
                    }else {
                        final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed_type2);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_look_rules_type2));
                        vh.tv_hide_desc.startAnimation(myAnim);
                        vh.ll_hide_desc.setVisibility(View.GONE);
                        changeIndex = -1;
                    }
                }else {
                    final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                    vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed_type2);
                    vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_look_rules_type2));
                    vh.tv_hide_desc.startAnimation(myAnim);
                    vh.ll_hide_desc.setVisibility(View.GONE);
                    isFirst = true;
                }
            }else {
                // Disabled type 2 rows take type 1's bg_coupon_item and disabled drawables and
                // colors, so they look the same as disabled type 1 rows.
                vh.rl_check.setBackground(mContext.getResources().getDrawable(ResourceIds.bg_coupon_item));
                vh.iv_myaoyou_right_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_right_disabled));
                vh.iv_money_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.ic_coupon_money_disabled));
                vh.myaoyou_coupon_distanc_time.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_disabled));
                vh.tv_myaoyou_coupon_dis_amount.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_disabled));
                vh.myaoyou_coupon_title.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_title_disabled));
                if ((selectIndex==position&&isFirst == true) || openIndex==position){
                    if (openIndex==position){
                        Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_expand);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_expanded_disabled);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                        vh.ll_hide_desc.setVisibility(View.VISIBLE);
                        vh.tv_hide_desc.startAnimation(myAnim);
                    }else {
                        final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                        vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed_disabled);
                        vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                        vh.tv_hide_desc.startAnimation(myAnim);
                        vh.ll_hide_desc.setVisibility(View.GONE);
                        changeIndex = -1;
                    }
                }else {
                    final Animation myAnim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_collapse);
                    vh.iv_hide_desc.setImageResource(ResourceIds.ic_coupon_desc_collapsed_disabled);
                    vh.tv_look_rules.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_text_secondary));
                    vh.tv_hide_desc.startAnimation(myAnim);
                    vh.ll_hide_desc.setVisibility(View.GONE);
                    isFirst = true;
                }
            }
        }
        // A new listener is set on every bind, so a recycled rl_check reports the position it
        // currently shows rather than the one it was inflated for.
        vh.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDescItemListener!=null){
                    onDescItemListener.descOnClick(parent, view, position);
                }
            }
        });
        return view;
    }

    /**
     * One holder per inflated row view, stored in that view's tag; the last two fields keep the
     * layout's originals so they can be restored.
     */
    class ViewHolder{
        TextView tv_myaoyou_coupon_dis_amount;//优惠卷金额
        TextView myaoyou_coupon_title;//优惠卷类型
        TextView myaoyou_coupon_distanc_time;//优惠卷有效期
        ImageView iv_hide_desc;//展开、收起 图标
        LinearLayout ll_hide_desc;//优惠卷使用 可隐藏布局
        TextView tv_hide_desc;
        LinearLayout ll_coupon_look_desc;
        TextView tv_myaoyou_coupon_use_rule;//优惠卷使用规则
        RelativeLayout rl_check;
        ImageView iv_myaoyou_right_pic;
        TextView tv_look_rules;//查看使用规则
        ImageView iv_money_pic;
        ImageView iv_myaoyou_can_not_use_pic;
        ImageView iv_birthday_constellation;
        ImageView iv_new_coupon;
        ColorStateList useRuleColor;
        Drawable rightPicBackground;
    }
    //刷新数据，清空原先的数据
    public void refresh(ArrayList<CouponListBean> counponList){
        // Recreates the list if it is null, so the clear and addAll below always have a target.
        if(myCynerixCounponList==null){
            myCynerixCounponList = new ArrayList<>();
        }
        if(counponList!=null){
            // Calling removeAll with the list itself empties it, and the new items are then copied
            // in order. A null argument leaves the old rows in place and skips the redraw.
            myCynerixCounponList.removeAll(myCynerixCounponList);
            myCynerixCounponList.addAll(counponList);
            notifyDataSetChanged();
        }
    }
    //加载更多数据，添加到原先数据的最后
    public void refreshByIndex(ArrayList<CouponListBean> moreCouponList) {
        // A null or empty page changes nothing and triggers no redraw.
        if (moreCouponList != null && moreCouponList.size() > 0) {
            // Inserting at the current size is the same as appending, so existing rows keep their
            // positions and openIndex still points at the same coupon.
            int startIndex = myCynerixCounponList.size();
            myCynerixCounponList.addAll(startIndex, moreCouponList);
            notifyDataSetChanged();
        }
    }
}
