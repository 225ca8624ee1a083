/*
 * Binds coupon beans into payment-screen rows and lets the user tick coupons up to a limit. When
 * canUse_tag is 0, each getView call attaches a tap handler to rl_check. That handler flips the
 * bean's isCheck flag, adjusts the shared count in coupons, reports the bean through
 * OnDescItemListener and redraws every row. The same bind reads changeIndex, openIndex and isFirst
 * to decide whether each row's description panel stays shown, stays hidden or toggles with a slide
 * animation. Data enters only through refresh, which replaces the rows, or refreshByIndex, which
 * appends to them.
 */
package com.cynerix.android.model.adapter.couponstore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择优惠券界面
 */

public class PaymentCounponAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Taken from the constructor's have_Coupin_Size. A value of 0 makes every row selectable; any
     * other value draws rows in the disabled style with the checkbox hidden.
     */
    private int canUse_tag;
    private OnDescItemListener onDescItemListener;
    private ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> myCynerixCounponList;
    /**
     * Upper bound on how many coupons may be ticked at once; a tick that would reach past it is
     * ignored.
     */
    private int canUseCoupons;
    /**
     * Running count of ticked coupons, seeded by the caller and changed only by the tap handler in
     * getView. It is never recounted from the beans' isCheck flags, so the limit holds only if the
     * seed matches those flags.
     */
    private int coupons;

    public PaymentCounponAdapter(Context context, int canUseCoupons, int have_Coupin_Size, int coupons) {
        mContext = context;
        this.canUse_tag = have_Coupin_Size;
        this.canUseCoupons = canUseCoupons;
        this.coupons = coupons;
        // The list is created once and only its contents change afterwards, so the null test in
        // getCount cannot fire.
        myCynerixCounponList = new ArrayList<> ();

    }
    @Override
    public int getCount() {
        if (myCynerixCounponList == null) return 0;
        return myCynerixCounponList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, there is no check here; an index outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return myCynerixCounponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Public mirror of changeIndex, overwritten with its value on every getView call before the
     * panel logic may reset changeIndex to -1.
     */
    public int selectIndex = -1;
    /**
     * Row whose detail panel toggles on its next bind; -1 means no toggle is pending. This class
     * only ever sets it back to -1, so a toggle starts when outside code stores a row position
     * here and redraws the list.
     */
    public int changeIndex = -1;
    /**
     * Stays false until a bind passes through the non-toggle branch; until then, even the row held
     * in changeIndex is drawn closed.
     */
    public boolean isFirst = false;
    /**
     * Position of the row whose detail panel is open, or -1; holding a single index keeps at most
     * one panel open.
     */
    private int openIndex = -1;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View getView(final int finalPosition, View view, final ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, ResourceIdsMain.item_payment_coupon, null);
            holder = new ViewHolder();
            holder.tv_myaoyou_coupon_dis_amount = (TextView) view.findViewById(ResourceIds2.tv_myaoyou_coupon_dis_amount);
            holder.myaoyou_coupon_title = (TextView) view.findViewById(ResourceIds2.myaoyou_coupon_title);
            holder.myaoyou_coupon_distanc_time = (TextView) view.findViewById(ResourceIds2.myaoyou_coupon_distanc_time);
            holder.iv_hide_desc = (ImageView) view.findViewById(ResourceIds2.iv_hide_desc); //收起详情
            holder.ll_hide_desc = (LinearLayout) view.findViewById(ResourceIds2.ll_hide_desc);// 收起面板
            holder.ll_coupon_look_desc = (LinearLayout) view.findViewById(ResourceIds2.ll_coupon_look_desc); //查看详情
            holder.tv_hide_desc = (TextView) view.findViewById(ResourceIds2.tv_hide_desc);
            holder.rl_check = (RelativeLayout) view.findViewById(ResourceIds2.rl_check);
            holder.iv_myaoyou_right_pic = (ImageView) view.findViewById(ResourceIds2.iv_myaoyou_right_pic);
            holder.tv_myaoyou_coupon_use_rule = (TextView) view.findViewById(ResourceIds2.tv_myaoyou_coupon_use_rule);
            holder.iv_money_pic = (ImageView) view.findViewById(ResourceIds2.iv_money_pic);
            holder.iv_selecter_bg = (ImageView) view.findViewById(ResourceIds2.iv_selecter_bg);
            holder.iv_selecter = (CheckBox) view.findViewById(ResourceIds2.iv_selecter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyCynerixCounponBean.DataBean.CouponListBean couponList = myCynerixCounponList.get(finalPosition);
        holder.tv_myaoyou_coupon_dis_amount.setText(couponList.getDiscountAmount() + "");
        // Joins the product type names with commas and no trailing comma, so ["A","B","C"] gives
        // "A,B,C"; a null or empty list leaves the title blank.
        StringBuffer productTypeMsg = new StringBuffer("");
        List<String> productTypeSampleList = couponList.getProductTypeSampleList();
        if (productTypeSampleList != null && productTypeSampleList.size() > 0) {
            for (int size = 0; size < productTypeSampleList.size(); size++) {
                if (productTypeSampleList.size() == size + 1) {
                    productTypeMsg.append(productTypeSampleList.get(size));
                } else {
                    productTypeMsg.append(productTypeSampleList.get(size) + ",");
                }

            }
        }
        holder.myaoyou_coupon_title.setText(productTypeMsg);
        //设置使用时间
        String useful_life_begin = couponList.getValBeginDate().substring(0, 10);
        String useful_life_end = couponList.getValEndDate().substring(0, 10);
        holder.myaoyou_coupon_distanc_time.setText(useful_life_begin + "至" + useful_life_end);

        holder.tv_hide_desc.setText(couponList.getDesc());
        holder.tv_myaoyou_coupon_use_rule.setText("满" + couponList.getLimitmoney()  + "可用");
        // Selectable mode: tap handling and the overlay state are worked out only when canUse_tag
        // is 0.
        if (canUse_tag == 0) {

            holder.rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the tap changes nothing, not even the tick, so
                    // selection needs setOnDescItemListener first.
                    if (onDescItemListener == null) {
                        return;
                    }
                    boolean mCheck = myCynerixCounponList.get(finalPosition).isCheck();
                    // Unticking always succeeds and only lowers the count.
                    if (mCheck == true) {
                        coupons = coupons - 1;
                    } else {
                        // A special coupon may be ticked only while nothing else is ticked, and a
                        // plain coupon only while no special one is. A refused tap redraws the
                        // rows so each checkbox falls back to its bean's flag.
                        boolean specialCoupons = myCynerixCounponList.get(finalPosition).isSpecialCoupons();
                        if (specialCoupons) {
                            for (int i = 0; i < myCynerixCounponList.size() ; i++) {
                                if (myCynerixCounponList.get(i).isCheck()) {
                                    PaymentCounponAdapter.this.notifyDataSetChanged();
                                    return;
                                }
                            }
                        } else {
                            for (int i = 0; i < myCynerixCounponList.size() ; i++) {
                                if (myCynerixCounponList.get(i).isSpecialCoupons()) {
                                    if (myCynerixCounponList.get(i).isCheck()) {
                                        PaymentCounponAdapter.this.notifyDataSetChanged();
                                        return;
                                    }

                                }
                            }

                        }

                        // The limit is checked after the special rules. For example, with
                        // canUseCoupons 2 and coupons 2, a third plain tick returns here without
                        // any redraw.
                        if (coupons >= canUseCoupons) {
                            return;
                        }

                        coupons = coupons + 1;
                    }
                    // The flag flips before the callback, so chooseCouponOnClick receives the bean
                    // in its new state. The redraw then applies the new count to every row.
                    myCynerixCounponList.get(finalPosition).setCheck(!mCheck);
                    onDescItemListener.chooseCouponOnClick(parent, view, myCynerixCounponList.get(finalPosition));
                    PaymentCounponAdapter.this.notifyDataSetChanged();
                }
            });
                // Looks for a ticked special coupon. When one is found, count becomes 1 and
                // canUseIndex holds its position, the last one if several are ticked.
                int count = 0;
                int canUseIndex = -1;
                for (int i = 0 ; i < myCynerixCounponList.size() ; i++) {
                    boolean check = myCynerixCounponList.get(i).isCheck();
                    boolean specialCoupons = myCynerixCounponList.get(i).isSpecialCoupons();
                    if (check && specialCoupons) {
                        count = 1;
                        canUseIndex = i;
                        holder.iv_selecter_bg.setVisibility(View.GONE);
                    }

                }
                int couponNumber = coupons;

                int canUse = canUseCoupons;

                // Base overlay rule: iv_selecter_bg shows on a row once the limit is reached and
                // hides below it. The branches below then override this per row.
                if (couponNumber >= canUse) {
                    holder.iv_selecter_bg.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_selecter_bg.setVisibility(View.GONE);
                }
                //当前item是选中状态
                if (couponList.isCheck()) {
                    //有特惠选中
                    if (count == 1) {
                        // When a special coupon is ticked, only its own row stays clear and any
                        // other ticked row gets the overlay.
                        if (canUseIndex == finalPosition) {
                            holder.iv_selecter_bg.setVisibility(View.GONE);
                        } else {
                            holder.iv_selecter_bg.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (couponList.isSpecialCoupons()) {
                            holder.iv_selecter_bg.setVisibility(View.VISIBLE);
                        }
                        // With no special coupon ticked, a ticked row always ends up clear.
                        holder.iv_selecter_bg.setVisibility(View.GONE);
                    }



                } else {
                    //是特惠并且已有选中的券
                    if (couponNumber > 0 && couponList.isSpecialCoupons()) {
                        // An unticked special row gets the overlay as soon as anything is ticked,
                        // and any unticked row gets it while a special one is ticked. For example,
                        // with canUseCoupons 2 and one plain coupon ticked (coupons 1), an
                        // unticked special row is covered, while an unticked plain row stays clear
                        // because 1 < 2.
                        holder.iv_selecter_bg.setVisibility(View.VISIBLE);
                    }else if(count == 1){//有特惠选中
                        holder.iv_selecter_bg.setVisibility(View.VISIBLE);
                    }
                }
                // The checkbox always follows the bean's flag, so a recycled row never keeps the
                // previous item's tick.
                holder.iv_selecter.setChecked(couponList.isCheck());

        } else {
            // Disabled style: grey drawables and amount colour, with the checkbox hidden.
            holder.iv_myaoyou_right_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.myaoyou_right_pic_disabled));
            holder.iv_money_pic.setBackground(mContext.getResources().getDrawable(ResourceIds.money_pic_disabled));
            holder.tv_myaoyou_coupon_dis_amount.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.coupon_disabled_amount_text));
            holder.iv_selecter.setVisibility(View.GONE);
        }
        //收起详情设置
        //划出效果
        selectIndex = changeIndex;

        // Any row other than changeIndex, or every row before isFirst is set, just redraws its
        // state. The open row (openIndex, with no toggle pending) shows its panel without
        // animation; every other row plays the slide-out and hides its panel. For example, with
        // openIndex 3 and changeIndex -1, row 3 stays open and rows 0–2 stay closed.
        if (changeIndex != finalPosition || !isFirst) {
            if (changeIndex == -1 && openIndex == finalPosition) {
                holder.iv_hide_desc.setImageResource(ResourceIds.arrow_up);
                holder.ll_hide_desc.setVisibility(View.VISIBLE);
            } else {
                Animation hidelook1 = AnimationUtils.loadAnimation(mContext, AttrIds.desc_slide_out);
                holder.iv_hide_desc.setImageResource(ResourceIds.arrow_down);
                holder.tv_hide_desc.startAnimation(hidelook1);
                holder.ll_hide_desc.setVisibility(View.GONE);
            }
            isFirst = true;

        } else {
            // The panel opens if it is closed and closes if it is open. Both reset changeIndex
            // to -1 and openIndex remembers the open row, so later binds keep its state.
            if (openIndex != finalPosition) {
                //查看详情效果
                Animation anim = AnimationUtils.loadAnimation(mContext, AttrIds.desc_slide_in);
                //箭头向上
                holder.iv_hide_desc.setImageResource(ResourceIds.arrow_up);

                //显示面板
                holder.ll_hide_desc.setVisibility(View.VISIBLE);
                holder.tv_hide_desc.startAnimation(anim);
                // Recording the row keeps it open through the non-toggle branch on later binds.
                // Resetting changeIndex makes each request toggle only once.
                openIndex = finalPosition;
                changeIndex = -1;


            } else {
                //划出效果
                Animation hidelook1 = AnimationUtils.loadAnimation(mContext, AttrIds.desc_slide_out);
                holder.iv_hide_desc.setImageResource(ResourceIds.arrow_down);
                holder.tv_hide_desc.startAnimation(hidelook1);
                holder.ll_hide_desc.setVisibility(View.GONE);
                changeIndex = -1;
                openIndex = -1;
            }
        }



        // Forwards the tap with the row position only; nothing here changes changeIndex or
        // openIndex.
        holder.ll_coupon_look_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDescItemListener != null) {
                    onDescItemListener.descOnClick(parent, view, finalPosition);
                }
            }
        });
        return view;
    }

    public void refresh(ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> have_Coupin) {
        // Null or empty input is ignored, so this method cannot clear the list. A non-empty list
        // replaces the contents in place.
        if (have_Coupin == null || have_Coupin.size() <= 0) return;
        // Calling removeAll with the list itself empties it before the new rows are added.
        myCynerixCounponList.removeAll(myCynerixCounponList);
        myCynerixCounponList.addAll(have_Coupin);
        this.notifyDataSetChanged();
    }
    public void refreshByIndex(ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> have_Coupin) {
        if (have_Coupin == null || have_Coupin.size() <= 0) return;
        int size = myCynerixCounponList.size();
        // Inserting at the current size appends the new rows after the existing ones, which keep
        // their tick flags.
        myCynerixCounponList.addAll(size,have_Coupin);
        this.notifyDataSetChanged();
    }

    /**
     * Stored as the row view's tag, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        /**
         * 优惠券金额
         */
        TextView tv_myaoyou_coupon_dis_amount,
                /**
                 * 优惠券适用产品类型
                 */
                myaoyou_coupon_title,
                /**
                 * 优惠券使用时间
                 */
                myaoyou_coupon_distanc_time,
                /**
                 * 优惠券使用说明
                 */
                tv_myaoyou_coupon_use_rule;
        /**
         * 优惠券详情箭头标识
         */
        ImageView iv_hide_desc,
                /**
                 * 优惠券类型样式
                 */
                iv_myaoyou_right_pic,
                /**
                 * 钱币图标
                 */
                iv_money_pic,
                /**
                 * 选中状态背景
                 */
                iv_selecter_bg;
        /*
           优惠券描述面板
         */
        LinearLayout ll_hide_desc,
                /*
                    查看详情面板
                 */
                ll_coupon_look_desc;

        /**
         * Tap target for ticking a coupon in selectable mode.
         */
        RelativeLayout rl_check;
        /**
         * Mirrors the bean's isCheck flag, and is hidden in the disabled style.
         */
        CheckBox iv_selecter;

        /**
         * 优惠券详情描述
         */
        TextView tv_hide_desc;
    }

    public void setOnDescItemListener(OnDescItemListener onDescItemListener) {
        this.onDescItemListener = onDescItemListener;
    }

    /**
     * Callbacks to the host screen. descOnClick fires from the details area with the row position.
     * chooseCouponOnClick fires after a tick change, with the bean already updated.
     */
    public  interface OnDescItemListener{
        public  void descOnClick(ViewGroup parent, View view, int position);
        public void chooseCouponOnClick(ViewGroup parent, View view, MyCynerixCounponBean.DataBean.CouponListBean couponListBean);
    }
}
