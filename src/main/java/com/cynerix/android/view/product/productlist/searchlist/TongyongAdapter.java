/*
 * Binds a list of ProductView records into rows of a RecyclerView result list, inflating one row
 * layout per holder and caching its child views in ViewHolder. onBindViewHolder reads one product
 * and works through the row in a fixed order: an air/custom-tour entry driven by flags from the
 * hosting TabLayoutActivity, a recommended-city header, title badges and sub-title, label chips,
 * departure dates and city, image, corner mark, sales figures, an itinerary summary and a
 * popularity icon. The label chips share one running character count, and later label groups stop
 * adding once that count reaches 16. The isFirst flag lives on the adapter, not the item, so which
 * row gets the recommended-city header depends on the order rows are bound. Row taps are forwarded
 * to the IRecyclerOnItemClick callback.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.util.GlideUtils;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.IRecyclerOnItemClick;
import com.cynerix.android.view.moneychange.TextLabelHelper;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.qiang.QiangMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows are recycled, so most views whose state depends on the product are set in both branches of
 * each check; dropping a branch would let a reused row show the previous product's state.
 */
public class TongyongAdapter extends RecyclerView.Adapter<TongyongAdapter.ViewHolder> {
    /**
     * Must be the hosting TabLayoutActivity, because onBindViewHolder casts it to that type; it is
     * also used for resources, colors and image loading.
     */
    private Context mContext;
    /**
     * Backing data; it must be assigned before the list first lays out, since getItemCount calls
     * size() on it. Items are also written during binding through setShowRecommendTitle.
     */
    private List<ProductView> ProductList;
    /**
     * Receives row taps; it must be set before any row is tapped, because the click listener calls
     * it without a null check.
     */
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    //开关
    private boolean isFirst = true;

    public TongyongAdapter() {
    }

    /**
     * Viewholder，长列表复用
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row root; the row click listener is attached to it and it is passed to the item
         * callback.
         */
        public final View mView;
        //机票 定制游/抢游惠/全部热门
        public RelativeLayout rlCustomMade;
        public RelativeLayout rlQiangyouhui;
        public RelativeLayout rlAirSearch;
        public TextView tvAircity;
        //抢产品部分
        public TextView tvQiangProduct;
        public TextView tvQiangType;
        public TextView tvQiangPrice;

        public TextView tvProductTypeTitle;
        public TextView tvTitle;
        public TextView tvQuanbuHot;
        public TextView tvZuanji;
        public TextView tvSubTitle;
        public TextView tvPrice;
        public TextView tvDepartCity;
        public ImageView roundedImageView;
        public LinearLayout llGradeLabels;
        //标签
        public View vTag;
        public View vTagTop;
        public LinearLayout llAirCustomize;

        //推荐部分显示
        public LinearLayout llRecommendCity;
        public TextView tvRecommendCity;

        //跟团游热门描述部分
        public LinearLayout llStructInfo;
        public LinearLayout llJingdianInfo;
        public LinearLayout llZhusuInfo;
        public LinearLayout llFoodInfo;
        public TextView tvJingdian;
        public TextView tvZhuxu;
        public TextView tvFood;

        public TextView tvSupplier;
        public ImageView iv_supplier;//自营
        public TextView tvSatisfaction;
        public TextView tvProductScore;
        public TextView tvSold;
        public ImageView strict_selection;//匠心严选产品标记
        //明星爆款
        private ImageView iv_pop_star;
        //底价爆款
        private LinearLayout ll_discount;
        //出发日期
        private TextView tv_depart_date;
        private LinearLayout ll_grade_label_list;
        /**
         * Looks up every child once from list_item_quanbu_new so binds skip repeated findViewById
         * calls; an id absent from the inflated layout leaves its field null, and the bind step
         * that touches it would then throw.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDepartCity = view.findViewById(R.id.depart_city);
            tvProductTypeTitle = view.findViewById(R.id.tv_product_type_title);
            tvTitle = view.findViewById(R.id.tv_title);
            tvQuanbuHot = view.findViewById(R.id.tv_quanbu_hot);
            tvZuanji = view.findViewById(R.id.tv_zuanji);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
            tvPrice = view.findViewById(R.id.price);
            roundedImageView = view.findViewById(R.id.iv_icon);
            llGradeLabels = view.findViewById(R.id.ll_grade_labels);
            llRecommendCity = view.findViewById(R.id.ll_recommend_city);
            tvRecommendCity = view.findViewById(R.id.tv_recommend_city);
            vTag = view.findViewById(R.id.v_tag);
            vTagTop = view.findViewById(R.id.v_tag_top);
            //定制游 和 机票信息
            llAirCustomize = view.findViewById(R.id.ll_air_customize);
            rlCustomMade = view.findViewById(R.id.rl_custom_made);
            rlQiangyouhui = view.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch = view.findViewById(R.id.rl_search_air);
            tvAircity = view.findViewById(R.id.tv_aircity);
            //抢产品
            tvQiangProduct = view.findViewById(R.id.tv_qiang_product);
            tvQiangType = view.findViewById(R.id.tv_qiang_type);
            tvQiangPrice = view.findViewById(R.id.tv_qiang_price);

            llStructInfo = view.findViewById(R.id.ll_struct_info);
            llJingdianInfo = view.findViewById(R.id.ll_jingdian_desc);
            llZhusuInfo = view.findViewById(R.id.ll_zhusu_desc);
            llFoodInfo = view.findViewById(R.id.ll_food_desc);
            tvJingdian = view.findViewById(R.id.tv_jingidan);
            tvZhuxu = view.findViewById(R.id.tv_zhusu);
            tvFood = view.findViewById(R.id.tv_food);

            tvSupplier = view.findViewById(R.id.tv_supplier);
            tvSatisfaction = view.findViewById(R.id.tv_search_satisfaction);
            tvProductScore = view.findViewById(R.id.tv_search_score);
            tvSold = view.findViewById(R.id.tv_total_sold);
            //匠心严选
            strict_selection = view.findViewById(R.id.strict_selection);
            //自营
            iv_supplier = view.findViewById(R.id.iv_supplier);
            //明星爆款
            iv_pop_star = view.findViewById(R.id.iv_pop_star);
            //底价爆款
            ll_discount = view.findViewById(R.id.ll_discount);
            //出发日期
            tv_depart_date = view.findViewById(R.id.tv_depart_date);
            //中间部门
            ll_grade_label_list = view.findViewById(R.id.ll_grade_label_list);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if ProductList has not been assigned.
        return ProductList.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View rootView = holder.mView;
        // Throws ClassCastException unless the adapter context is a TabLayoutActivity; the
        // activity supplies the special-offer flag, price, type name and link used below.
        TabLayoutActivity activity = (TabLayoutActivity) this.mContext;

        ProductView productView = ProductList.get(position);
        //显示机票信息
        boolean canShowAir = productView.isCanShowAir();
        // The air/custom-tour block shows only when the product allows it and the activity also
        // reports the special-offer block as shown; in every other case vTagTop is shown and the
        // block hidden.
        if (canShowAir) {
            //判断是否显示定制游 需要产品的 isCanShowAir（是否显示机票入口）字段
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url", "https://m.tours.example/custom.html");
                    activity.startActivity(intent);
                }
            });
            productView.getAirportBeanVo();
            productView.getList();
            // rlAirSearch is hidden only on this branch; the other branches leave it as it was.
            holder.rlAirSearch.setVisibility(View.GONE);

            boolean isShowQiangyouhui = activity.getIsShowQiangyouhui();
            if (isShowQiangyouhui) {
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price selects a concrete offer that opens the activity's
                // href in OldWapTempActivity; otherwise a generic label is shown and the tap opens
                // QiangMainActivity.
                if (activity.getQiangDiscountPrice() > 0) {
                    //特价梯度染色
                    TextLabelHelper.setLabelText(activity, new StringBuilder(), "特价", holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    // The price is concatenated straight after the currency sign, so a value of
                    // 199 shows as ¥199.
                    holder.tvQiangPrice.setText("¥" + activity.getQiangDiscountPrice());
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url", activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    TextView type = holder.tvQiangType;
                    //特价梯度染色
                    TextLabelHelper.setLabelText(activity, new StringBuilder(), "特价旅游", type);
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }
            } else {
                holder.vTagTop.setVisibility(View.VISIBLE);
                holder.llAirCustomize.setVisibility(View.GONE);
            }
        } else {
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }

        String recommendCityName = productView.getRecommendCityName();
        // Because && binds tighter than ||, this reads (city non-empty and not the literal "null"
        // and isFirst) or the item already flagged. The first item bound with a usable city gets
        // the header, clears isFirst and is flagged, so re-binding that same item keeps its header
        // while later items never get it.
        if (!TextUtils.isEmpty(recommendCityName) && !recommendCityName.equals("null") && isFirst || productView.isShowRecommendTitle()) {
            isFirst = false;
            productView.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐" + productView.getRecommendCityName() + "出发的产品");
        } else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // With the air block on, vTagTop was already decided above, so it is reset here only
            // when that block is off.
            if (!canShowAir){
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }

        // Only the last row shows vTag: with 10 items, position 9 gives 9 + 1 == 10.
        if (ProductList.size() == (position + 1)) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }

        //价格
        holder.tvPrice.setText(productView.getSalePrice());
        //高端
        int productGrade = productView.getProductGrade();
        //清除控件
        holder.llGradeLabels.removeAllViews();
        //CommonTool
        CommonTool commonTool = new CommonTool();
        //字符数量
        int charNumCount = 0;

        //资质证书 全面审核 供应商
        List<ProductListLableItemVo> showLabelList = productView.getShowLabelList();
        // First pass handles only label types 5 (supplier) and 6 (selection mark); the three views
        // start hidden so only a matching label turns one on.
        if (showLabelList != null && showLabelList.size() > 0) {
            int showLabelListSize = showLabelList.size();
            ProductListLableItemVo model;
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
            for (int i = 0; i < showLabelListSize; ++i) {
                model = showLabelList.get(i);
                //全面审核 供应商
                if (model.getShowLabelType() == 5) {
                    String showLabelName = model.getShowLabelName();
                    if (!TextUtils.isEmpty(showLabelName) && !showLabelName.equals("null")) {
                        char[] labelTxtCharArr = showLabelName.toCharArray();
                        // The supplier name's length counts toward the budget even when the icon
                        // is shown instead of the text.
                        charNumCount += labelTxtCharArr.length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        //供应商是自营
                        if (showLabelName.equals("中青旅自营")) {
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        } else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(showLabelName);
                        }
                    } else {
                        holder.tvSupplier.setVisibility(View.GONE);
                    }
                }

                //匠心严选产品
                if (model.getShowLabelType() == 6) {
                    // Unlike the type 5 branch, there is no null check here, so a type 6 label
                    // must carry a non-null name.
                    if (model.getShowLabelName().equals("匠心严选")) {
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    } else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }
        // Left indent in dp for the first title line, leaving room for the badges drawn before it.
        int endWidth = 0;
        //高端和顶级标签
        if (productGrade > 0) {
            // The grade badge counts as two characters in the budget.
            charNumCount += 2;
            //钻级
            holder.tvZuanji.setVisibility(View.VISIBLE);
            holder.tvZuanji.setText(productGrade + "");
            //全部热门
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                endWidth = 55;
                // Both the grade badge and the hot badge are shown, so the indent is 55 dp; a
                // single badge uses 30 dp.
                holder.tvTitle.setText(getSpannableString(endWidth,productView.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                endWidth = 30;
                holder.tvTitle.setText(getSpannableString(endWidth,productView.getProductName()));
            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                endWidth = 30;
                holder.tvTitle.setText(getSpannableString(endWidth,productView.getProductName()));
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                // With no badge at all, the title is set without any indent span.
                holder.tvTitle.setText(productView.getProductName());
            }
        }

        final String topRecommendReason = productView.getTopRecommendReason();
        // A top-recommend reason takes priority for the sub-title; the product sub-name is the
        // fallback, and the view is hidden when both are absent.
        if (!TextUtils.isEmpty(topRecommendReason) && !topRecommendReason.equals("null")) {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(productView.getTopRecommendReason());
        } else {
            if (TextUtils.isEmpty(productView.getProductSubName())) {
                holder.tvSubTitle.setVisibility(View.GONE);
            } else {
                holder.tvSubTitle.setVisibility(View.VISIBLE);
                holder.tvSubTitle.setText(productView.getProductSubName());
            }
        }

        //底价爆款
        //判断是否显示底价爆款
        boolean hasPreferential = productView.isHasPreferential();
        if (hasPreferential) {
            // The bottom-price tag also counts as two characters.
            charNumCount += 2;
            holder.ll_discount.setVisibility(View.VISIBLE);
        } else {
            holder.ll_discount.setVisibility(View.GONE);
        }
        //等级标签行程
        if (showLabelList != null && showLabelList.size() > 0) {
            int showLabelListSize = showLabelList.size();
            //等级标签行程
            int gradeLabelsCount = 0;
            ProductListLableItemVo model;
            String showLabelName;
            for (int i = 0; i < showLabelListSize; ++i) {
                model = showLabelList.get(i);
                if (model.getShowLabelType() == 2) {
                    if (gradeLabelsCount < 2) {
                        gradeLabelsCount++;
                        showLabelName = model.getShowLabelName();
                        charNumCount += showLabelName.toCharArray().length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), showLabelName, mContext));
                    }
                }
            }
        }

        //节假日
        final List<String> holiday = productView.getHolidayList();
        int gradeLabelsCount = 0;
        for (int j = 0; j < holiday.size(); j++) {
            // Both caps are checked before adding, so the count can pass 16: at 14 characters a
            // three-character holiday is still added (total 17) and every later label is then
            // skipped.
            if (gradeLabelsCount < 2 && charNumCount < 16) {
                gradeLabelsCount++;
                String showLabelName = holiday.get(j);
                char[] labelTxtCharArr = showLabelName.toCharArray();
                charNumCount += labelTxtCharArr.length;
                holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), holiday.get(j), mContext));
            }
        }

        //主题标签
        if (showLabelList != null && showLabelList.size() > 0) {
            int showLabelListSize = showLabelList.size();
            //主题标签
            int themeLabelsCount = 0;
            ProductListLableItemVo themeLabel;
            for (int i = 0; i < showLabelListSize; ++i) {
                themeLabel = showLabelList.get(i);
                // Theme labels (type 3): at most three, and only while the budget is below 16.
                if (themeLabel.getShowLabelType() == 3) {
                    if (themeLabelsCount < 3 && charNumCount < 16) {
                        themeLabelsCount++;
                        String themeLabelName = themeLabel.getShowLabelName();
                        char[] themeLabelChars = themeLabelName.toCharArray();
                        charNumCount += themeLabelChars.length;
                        holder.llGradeLabels.addView(commonTool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), themeLabelName, mContext));
                    }
                }
            }
        }

        //隐藏标签布局，如果全部为无
        if ((showLabelList == null || showLabelList.isEmpty()) && holiday.isEmpty()) {
            holder.ll_grade_label_list.setVisibility(View.GONE);
        } else {
            holder.ll_grade_label_list.setVisibility(View.VISIBLE);
        }

        //出发日期
        List<Date> departDateList = productView.getDepartDateNewList();
        //出发日期(不为空)
        if (departDateList != null && !departDateList.isEmpty()) {
            holder.tv_depart_date.setVisibility(View.VISIBLE);
            StringBuilder departDateStr = new StringBuilder("日期：");
            // Each date is formatted as month.day with two digits each, and the dates are joined
            // after the prefix, e.g. two dates give MM.dd/MM.dd.
            SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
            for (int i = 0; i < departDateList.size(); i++) {
                //最后一个的时候不显示斜杠
                if (i == departDateList.size() - 1) {
                    departDateStr.append(formatter.format(departDateList.get(i)));
                } else {
                    departDateStr.append(formatter.format(departDateList.get(i))).append("/");
                }
            }
            holder.tv_depart_date.setText(departDateStr.toString());
        } else {
            holder.tv_depart_date.setVisibility(View.GONE);
        }
        //出发城市
        if (productView.isNationalBeginCity()) {
            //全国出发标签
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        } else if (!TextUtils.isEmpty(productView.getBeginCityName())) {
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(productView.getBeginCityName() + "出发");
        } else {
            holder.tvDepartCity.setVisibility(View.GONE);
        }

        String productImage = productView.getProductImage();
        //图片
        String imagePath = commonTool.spellQiniuPicSize(
                productImage, activity.dip2px(100), activity.dip2px(150));
        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext, imagePath,
                holder.roundedImageView, R.drawable.icon_product_detail_user_review_empty, 6);

        //角标
        List<ProductListMarkVo> productCornerMarkList = productView.getProductCornerMarkList();
        // Only the first corner mark is displayed; any others are ignored.
        if (null != productCornerMarkList && productCornerMarkList.size() > 0) {
            ProductListMarkVo productListMark = productCornerMarkList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(productListMark.getCornerMarkName());
            int drawableId = R.drawable.shape_fangxing_duijiao_round;
            if (drawableId != 0) {
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(drawableId));
            }
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }

        //评论
        int saleCount = productView.getSaleCount();
        int goodValue = productView.getGoodValue();
        String productScore = productView.getProductScore();
        // Satisfaction and score are only considered when the sold count is positive; with zero
        // sales all three are hidden.
        if (productView.getSaleCount() > 0) {
            holder.tvSold.setVisibility(View.VISIBLE);
            holder.tvSold.setText("已售" + saleCount + "人");
            if (productView.getGoodValue() > 0) {
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + goodValue + "%");
            } else {
                holder.tvSatisfaction.setVisibility(View.GONE);
            }
            // A non-empty score gets the unit appended, e.g. 4.8 becomes 4.8分.
            if (productScore == null || productScore.equals("")) {
                holder.tvProductScore.setVisibility(View.GONE);
            } else {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(productScore.concat("分"));
            }
        } else {
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }

        //jingdian zhusu food
        String scenicStatistics = productView.getScenicStatistics();
        String accommodationStatistics = productView.getAccommodationStatistics();
        String mealsStatistics = productView.getMealsStatistics();
        // The whole summary block is hidden only when all three values are absent; otherwise each
        // line is shown or hidden on its own.
        if ((scenicStatistics.isEmpty() || scenicStatistics.equals("null")) && (accommodationStatistics.isEmpty() || accommodationStatistics.equals("null")) && (mealsStatistics.isEmpty() || mealsStatistics.equals("null"))) {
            holder.llStructInfo.setVisibility(View.GONE);
        } else {
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if (scenicStatistics.isEmpty() || scenicStatistics.equals("null")) {
                holder.llJingdianInfo.setVisibility(View.GONE);
            } else {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(scenicStatistics);
            }
            if (accommodationStatistics.isEmpty() || accommodationStatistics.equals("null")) {
                holder.llZhusuInfo.setVisibility(View.GONE);
            } else {
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(accommodationStatistics);
            }
            if (mealsStatistics.isEmpty() || mealsStatistics.equals("null")) {
                holder.llFoodInfo.setVisibility(View.GONE);
            } else {
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(mealsStatistics);
            }
        }
        //明星爆款显示开关
        final List<ProductListLableItemVo> showAycmsLabelList = productView.getShowAycmsLabelList();
        // Only the first entry of this list is checked for the star label.
        if (null != showAycmsLabelList && !showAycmsLabelList.isEmpty()) {
            ProductListLableItemVo productListLableItemVo = showAycmsLabelList.get(0);
            String showLabelName = productListLableItemVo.getShowLabelName();
            // The first label's name must be non-null, since equals() is called on it.
            if (showLabelName.equals("明星爆款")) {
                holder.iv_pop_star.setVisibility(View.VISIBLE);
            } else {
                holder.iv_pop_star.setVisibility(View.GONE);
            }
        } else {
            holder.iv_pop_star.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind and passes the position captured when
        // this bind ran, together with the image view and row root.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, rootView);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds the title with its first line pushed right by width dp, so the text starts after the
     * badges placed before it.
     */
    private SpannableString getSpannableString(int width, String productName) {
        SpannableString spannableString = new SpannableString(productName);

        // The first-line margin is converted from dp to pixels; the later-line margin is 0, so
        // wrapped lines start at the left edge.
        LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(CommonTool.dp2px(mContext, width), 0);
        // productName must be non-null; the span covers the whole text, so the indent applies to
        // the paragraph's first line only.
        spannableString.setSpan(leadingMarginSpan, 0, productName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
