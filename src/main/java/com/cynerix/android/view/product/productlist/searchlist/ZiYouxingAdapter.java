/*
 * Binds a list of product records into search-result cards in a RecyclerView, setting each card's
 * title, price, labels, departure dates, ratings, image and optional promotional headers.
 * onCreateViewHolder inflates one card layout, and the ViewHolder caches its child views once.
 * onBindViewHolder then sets the text and visibility of those views from the ProductView at that
 * position, and sends taps to the IRecyclerOnItemClick given to the constructor. The context must
 * be a TabLayoutActivity, because binding casts it to read promotion state. One flag kept across
 * binds lets the first qualifying product claim the recommended-city header and keep it.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZiYouxingAdapter extends RecyclerView.Adapter<ZiYouxingAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference. Item count and the last-row check read it on each
     * call, so the owner must notify the adapter after changing it.
     */
    private List<ProductView> ProductList;
    private Context mContext;
    private IRecyclerOnItemClick iRecyclerOnItemClick;
    /**
     * Adapter-wide, not per row. It turns false the first time a product with a usable recommend
     * city name is bound. After that, only products whose own showRecommendTitle flag is already
     * set get the header.
     */
    private boolean isFirst = true;

    /**
     * The context is later cast to TabLayoutActivity in onBindViewHolder, so passing any other
     * Context makes binding throw ClassCastException.
     */
    public ZiYouxingAdapter(Context context, List<ProductView> productList, IRecyclerOnItemClick iRecyclerOnItemClick) {
        this.mContext = context;
        this.ProductList = productList;
        this.iRecyclerOnItemClick = iRecyclerOnItemClick;
    }

    /**
     * Looks up every child view once per inflated card, so rebinding only sets values. The private
     * fields are reached through the static getters below.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public TextView tvDepartCity;
        public TextView tvProductTypeTitle;
        public TextView tvTitle;
        public TextView tvQuanbuHot;
        public TextView tvZuanji;
        public TextView tvSubTitle;
        public TextView tvPrice;
        public ImageView roundedImageView;
        public LinearLayout llGradeLabels;
        public LinearLayout llRecommendCity;
        public TextView tvRecommendCity;
        public View vTag;
        public View vTagTop;
        //机票定制
        public LinearLayout llAirCustomize;
        public RelativeLayout rlCustomMade;
        public RelativeLayout rlQiangyouhui;
        public RelativeLayout rlAirSearch;
        public TextView tvAircity;
        public TextView tvQiangProduct;
        public TextView tvQiangType;
        public TextView tvQiangPrice;
        //自由行结构化
        public LinearLayout llStructInfo;
        public LinearLayout llJingdianInfo;
        public LinearLayout llZhusuInfo;
        public LinearLayout llFoodInfo;
        public TextView tvJingdian;
        public TextView tvZhuxu;
        public TextView tvFood;
        public TextView tvSupplier;
        // 满意度
        public TextView tvSatisfaction;
        public TextView tvProductScore;
        public TextView tvSold;
        public ImageView iv_supplier;
        // 匠心严选
        public ImageView strict_selection;
        private ImageView iv_pop_star;
        private LinearLayout ll_discount;
        private TextView tv_depart_date;
        private LinearLayout ll_grade_label_list;

        /**
         * Every id must exist in list_item_quanbu_new. findViewById returns null for a missing id,
         * and binding calls methods on each of these fields.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvDepartCity = mView.findViewById(R.id.depart_city);
            tvProductTypeTitle = mView.findViewById(R.id.tv_product_type_title);
            tvTitle = mView.findViewById(R.id.tv_title);
            tvQuanbuHot = mView.findViewById(R.id.tv_quanbu_hot);
            tvZuanji = mView.findViewById(R.id.tv_zuanji);
            tvSubTitle = mView.findViewById(R.id.tv_sub_title);
            tvPrice = mView.findViewById(R.id.price);
            roundedImageView = mView.findViewById(R.id.iv_icon);
            llGradeLabels = mView.findViewById(R.id.ll_grade_labels);
            llRecommendCity = mView.findViewById(R.id.ll_recommend_city);
            tvRecommendCity = mView.findViewById(R.id.tv_recommend_city);
            vTag = mView.findViewById(R.id.v_tag);
            vTagTop = mView.findViewById(R.id.v_tag_top);
            llAirCustomize = mView.findViewById(R.id.ll_air_customize);
            rlCustomMade = mView.findViewById(R.id.rl_custom_made);
            rlQiangyouhui = mView.findViewById(R.id.rl_Qiang_youhui);
            rlAirSearch = mView.findViewById(R.id.rl_search_air);
            tvAircity = mView.findViewById(R.id.tv_aircity);
            tvQiangProduct = mView.findViewById(R.id.tv_qiang_product);
            tvQiangType = mView.findViewById(R.id.tv_qiang_type);
            tvQiangPrice = mView.findViewById(R.id.tv_qiang_price);

            llStructInfo = mView.findViewById(R.id.ll_struct_info);
            llJingdianInfo = mView.findViewById(R.id.ll_jingdian_desc);
            llZhusuInfo = mView.findViewById(R.id.ll_zhusu_desc);
            llFoodInfo = mView.findViewById(R.id.ll_food_desc);
            tvJingdian = mView.findViewById(R.id.tv_jingidan);
            tvZhuxu = mView.findViewById(R.id.tv_zhusu);
            tvFood = mView.findViewById(R.id.tv_food);
            tvSupplier = mView.findViewById(R.id.tv_supplier);

            tvSatisfaction = mView.findViewById(R.id.tv_search_satisfaction);//满意度
            tvProductScore = mView.findViewById(R.id.tv_search_score);
            tvSold = mView.findViewById(R.id.tv_total_sold);
            iv_supplier = mView.findViewById(R.id.iv_supplier);
            strict_selection = mView.findViewById(R.id.strict_selection);
            iv_pop_star = mView.findViewById(R.id.iv_pop_star);
            ll_discount = mView.findViewById(R.id.ll_discount);
            iv_pop_star = mView.findViewById(R.id.iv_pop_star);
            tv_depart_date = mView.findViewById(R.id.tv_depart_date);
            ll_grade_label_list = mView.findViewById(R.id.ll_grade_label_list);
        }

        /**
         * Static accessors that let the outer adapter read a holder's private views. They return
         * the cached view with no new lookup.
         */
        public static LinearLayout getLlDiscount(ViewHolder holder) {
            return holder.ll_discount;
        }

        public static ImageView getIvPopStar(ViewHolder holder) {
            return holder.iv_pop_star;
        }

        public static TextView getTvDepartDate(ViewHolder holder) {
            return holder.tv_depart_date;
        }

        public static LinearLayout getLlGradeLabelList(ViewHolder holder) {
            return holder.ll_grade_label_list;
        }
    }

    /**
     * Returns the callback that was stored by the constructor for the given adapter, as passed,
     * including null.
     */
    public static IRecyclerOnItemClick getIRecyclerOnItemClick(ZiYouxingAdapter adapter) {
        return adapter.iRecyclerOnItemClick;
    }

    /**
     * Indents only the first line of title by size dp, converted to pixels by CommonTool.dp2px;
     * wrapped lines get a margin of 0. Callers choose 55 or 30 depending on which badges are shown
     * before the title.
     */
    private SpannableString getSpannableString(int size, String title) {
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new LeadingMarginSpan.Standard(
                        CommonTool.dp2px(mContext, size), 0), 0, title.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return ProductList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final View itemView = holder.mView;

        // Requires the host to be a TabLayoutActivity, which also supplies the promotion data and
        // dip2px used further down.
        final TabLayoutActivity activity = (TabLayoutActivity) mContext;
        ProductView productView = this.ProductList.get(position);
        /*--------------机票定制位置-----------*/
        if (productView.isCanShowAir()){
            holder.rlCustomMade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OldWapTempActivity.class);
                    intent.putExtra("url","https://m.shop.example/custom.html");
                    activity.startActivity(intent);

                }
            });
            productView.getAirportBeanVo();
            productView.getList();
            // The air search row is always hidden in this branch, whatever the promotion state.
            holder.rlAirSearch.setVisibility(View.GONE);
            // When the activity has a promotion to show, the top tag is swapped for the
            // customization area, which includes the promotion card. Otherwise the top tag returns
            // and the area is hidden.
            if (activity.getIsShowQiangyouhui()){
                holder.vTagTop.setVisibility(View.GONE);
                holder.llAirCustomize.setVisibility(View.VISIBLE);
                holder.rlQiangyouhui.setVisibility(View.VISIBLE);
                // A positive discount price shows a special-price label, the type name and the
                // price. For example, a price of 199 displays as "¥199", and a tap opens the
                // activity's product link in the web page activity.
                if (activity.getQiangDiscountPrice()>0){
                    TextLabelHelper.appendLabel(activity,new StringBuilder(),"特价",holder.tvQiangProduct);
                    holder.tvQiangType.setText(activity.getQiangProductTypeName());
                    String money="¥"+activity.getQiangDiscountPrice();
                    holder.tvQiangPrice.setText(money);
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, OldWapTempActivity.class);
                            intent.putExtra("url",activity.getQiangProductHref());
                            activity.startActivity(intent);
                        }
                    });

                }else {
                    // Without a discount price, only a generic special-travel label is written
                    // into the type view, and a tap opens QiangMainActivity with no extras.
                    TextLabelHelper.appendLabel(activity,new StringBuilder(),"特价旅游",holder.tvQiangType);
                    holder.rlQiangyouhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, QiangMainActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                }
            }else{
                holder.vTagTop.setVisibility(View.VISIBLE);
                holder.llAirCustomize.setVisibility(View.GONE);
            }
            /*是否展示机票定制卡片结束 */
        }else {
            holder.vTagTop.setVisibility(View.VISIBLE);
            holder.llAirCustomize.setVisibility(View.GONE);
        }

        // The header shows when the city name is non-empty, is not the literal text "null", and
        // isFirst is still true, or when the product was already marked. Marking the product with
        // setShowRecommendTitle(true) makes the same product show the header again when it is
        // rebound after scrolling, even though isFirst is now false.
        String recommendCityName = productView.getRecommendCityName();
        if ((!TextUtils.isEmpty(recommendCityName)
                && !recommendCityName.equals("null") && isFirst)
                || productView.isShowRecommendTitle()) {
            isFirst = false;
            productView.setShowRecommendTitle(true);
            holder.vTagTop.setVisibility(View.GONE);
            holder.llRecommendCity.setVisibility(View.VISIBLE);
            holder.tvRecommendCity.setText("推荐"+productView.getRecommendCityName()+"出发的产品");

        }else {
            holder.llRecommendCity.setVisibility(View.GONE);
            // In the air branch vTagTop was already set above, so it is left unchanged here.
            if (!productView.isCanShowAir()) { // 不显示机票定制，则展示热门产品标题
                holder.vTagTop.setVisibility(View.VISIBLE);
            }
        }
        // Shows the bottom tag only on the final row. For example, with 10 products only position
        // 9 shows it.
        if (ProductList.size() == (position + 1)) {
            holder.vTag.setVisibility(View.VISIBLE);
        } else {
            holder.vTag.setVisibility(View.GONE);
        }
        holder.tvPrice.setText(productView.getSalePrice());
        // Label budget. totalMaxQuantity counts characters, not views. supplyMaxQuantity caps
        // type-2 labels and holiday labels at 2 each, and extraMaxQuantity caps type-3 labels at
        // 3.
        int totalMaxQuantity = 16;
        int supplyMaxQuantity = 2, extraMaxQuantity = 3;
        int productGrade = productView.getProductGrade();

        // The holder is recycled, so label views from the previous product must be removed before
        // new ones are added.
        holder.llGradeLabels.removeAllViews();
        CommonTool tool = new CommonTool();
        int currentQuantity = 0;
        // First pass over the labels. Type 5 carries the supplier name, and its length counts
        // toward the budget. Type 6 toggles the strict-selection badge. If several type-5 labels
        // exist, the last one processed decides what is shown.
        List<ProductListLableItemVo> SALabelList = productView.getShowLabelList();
        if (SALabelList != null && SALabelList.size() > 0) {
            int vosize = SALabelList.size();
            for (int i = 0;i<vosize;i++){
                ProductListLableItemVo SALabel = SALabelList.get(i);
                if (SALabel.getShowLabelType() == 5) {

                    String name = SALabel.getShowLabelName();
                    if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                        currentQuantity+=name.toCharArray().length;
                        holder.tvSupplier.setVisibility(View.VISIBLE);
                        // One exact supplier name is shown as the icon iv_supplier instead of as
                        // text; any other name is shown as text.
                        if (name.equals("中青旅自营")) {
                            holder.iv_supplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setVisibility(View.GONE);
                        } else {
                            holder.iv_supplier.setVisibility(View.GONE);
                            holder.tvSupplier.setVisibility(View.VISIBLE);
                            holder.tvSupplier.setText(name);
                        }

                    } else {
                        holder.tvSupplier.setVisibility(View.GONE);
                    }
                }
                if (SALabel.getShowLabelType() == 6) {
                    if (SALabel.getShowLabelName().equals("匠心严选")) {
                        holder.strict_selection.setVisibility(View.VISIBLE);
                    } else {
                        holder.strict_selection.setVisibility(View.GONE);
                    }
                }
            }

        }
        else {

            // Without any labels, the supplier text, supplier icon and strict-selection badge are
            // all hidden.
            holder.tvSupplier.setVisibility(View.GONE);
            holder.iv_supplier.setVisibility(View.GONE);
            holder.strict_selection.setVisibility(View.GONE);
        }
        // A positive grade shows the number and adds 2 to the budget. The title indent follows the
        // visible badges: 55 dp with grade and hot badge, 30 dp with either one alone, and no span
        // with neither.
        if (productGrade > 0) {
            currentQuantity +=2;
            holder.tvZuanji.setVisibility(View.VISIBLE);
            String mN = productGrade + "";
            holder.tvZuanji.setText(mN);
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                SpannableString spannableString =
                        getSpannableString(55, productView.getProductName());
                holder.tvTitle.setText(spannableString);
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                SpannableString spannableString =
                        getSpannableString(30, productView.getProductName());
                holder.tvTitle.setText(spannableString);
            }
        } else {
            holder.tvZuanji.setVisibility(View.GONE);
            if (productView.isTopRecommendProduct()) {
                holder.tvQuanbuHot.setVisibility(View.VISIBLE);
                SpannableString spannableString =
                        getSpannableString(30, productView.getProductName());
                holder.tvTitle.setText(spannableString);
            } else {
                holder.tvQuanbuHot.setVisibility(View.GONE);
                holder.tvTitle.setText(productView.getProductName());
            }
        }

        // The recommendation reason takes priority over the product's sub name. The literal "null"
        // counts as absent for the reason but not for the sub name.
        String reason = productView.getTopRecommendReason();
        if (!TextUtils.isEmpty(reason) && !reason.equals("null")) {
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
        // A preferential product costs 2 budget characters, the same as the grade badge.
        if (productView.isHasPreferential()) {
            currentQuantity +=2;
        }
        if(productView.isHasPreferential()){
            ViewHolder.getLlDiscount(holder).setVisibility(View.VISIBLE);
        }else {
            ViewHolder.getLlDiscount(holder).setVisibility(View.GONE);
        }
        // Second pass adds up to 2 type-2 labels without checking the 16-character total. Their
        // length can therefore push currentQuantity past it and block all holiday and type-3
        // labels.
        if (SALabelList != null && SALabelList.size() > 0) {
            int mTag = 0;
            int vosize = SALabelList.size();
            for (int i = 0;i<vosize;i++){
                ProductListLableItemVo SALabel = SALabelList.get(i);
                if(SALabel.getShowLabelType() == 2) {

                    if (( mTag < supplyMaxQuantity )) {
                        mTag ++;
                        String name = SALabel.getShowLabelName();
                        currentQuantity += (name.toCharArray().length);

                        holder.llGradeLabels.addView(
                                tool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), name, mContext)
                        );
                    }

                }
            }
        }
       // getHolidayList must not return null, since size() is called on it directly. Up to 2
       // holiday labels are added, each only while currentQuantity is below 16 before adding. For
       // example, at 14 a 4-character name is still added, making 18, and every later label is
       // skipped.
       List<String>  holidayList = productView.getHolidayList();
        int index = 0;
        int hvosize = holidayList.size();
        for (int i = 0;i<hvosize;i++){
            if( ( index < supplyMaxQuantity)&& (currentQuantity < totalMaxQuantity) ){
                index ++;
                String name = holidayList.get(i);
                currentQuantity +=(name.toCharArray().length);

                holder.llGradeLabels.addView(
                        tool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), name, mContext)
                );
            }
        }

        // Third pass adds up to 3 type-3 labels under the same rule: the check happens before
        // adding, so the label that crosses 16 still appears.
        if(SALabelList != null && SALabelList.size() >0){
            int vost = SALabelList.size();
            int mTag = 0;
            for (int i =0;i<vost;i++){
                ProductListLableItemVo SALabel = SALabelList.get(i);
                if (SALabel.getShowLabelType() == 3) {
                    if (( mTag < extraMaxQuantity) && ( currentQuantity < totalMaxQuantity)) {
                        ++mTag;
                        String name = SALabel.getShowLabelName();
                        currentQuantity += (name.toCharArray().length);

                        holder.llGradeLabels.addView(
                                tool.getLabelTextView(mContext.getResources().getColor(R.color.adaptation_four_FFEA7F00), name, mContext)
                        );
                    }
                }
            }

        }

        // A null SALabelList counts as empty. The
        // row hides only when both lists are empty, even if no label was actually added.
        if((SALabelList == null || SALabelList.isEmpty()) && holidayList.isEmpty()){
            ViewHolder.getLlGradeLabelList(holder).setVisibility(View.GONE);
        }else{
            ViewHolder.getLlGradeLabelList(holder).setVisibility(View.VISIBLE);
        }
        /*显示行程日期列表*/
        List<Date> departDateList = productView.getDepartDateNewList();
        // Dates are formatted as month.day and joined with "/". For example, two dates give
        // "日期：03.05/03.12" with no trailing slash. The formatter uses the device's default locale
        // and time zone.
        if (departDateList != null && !departDateList.isEmpty()) {
            ViewHolder.getTvDepartDate(holder).setVisibility(View.VISIBLE);
            StringBuilder dateTextBuilder = new StringBuilder();
            dateTextBuilder.append("日期：");
            DateFormat formatter = new SimpleDateFormat("MM.dd");
            for (int i = 0; i < departDateList.size(); i++) {
                if (i == departDateList.size() - 1) {
                    dateTextBuilder.append(formatter.format(departDateList.get(i)));
                } else {
                    dateTextBuilder.append(formatter.format(departDateList.get(i)));
                    dateTextBuilder.append("/");
                }
            }
            ViewHolder.getTvDepartDate(holder).setText(dateTextBuilder.toString());
        }else{
            ViewHolder.getTvDepartDate(holder).setVisibility(View.GONE);
        }

        // A nationwide departure shows a fixed string resource. Otherwise the begin city name gets
        // a departure suffix, and the view is hidden when there is no name.
        if (productView.isNationalBeginCity()){
            holder.tvDepartCity.setVisibility(View.VISIBLE);
            holder.tvDepartCity.setText(mContext.getResources().getString(R.string.all_depart_city));
        }else{
            if (!TextUtils.isEmpty(productView.getBeginCityName())){
                holder.tvDepartCity.setVisibility(View.VISIBLE);
                holder.tvDepartCity.setText(productView.getBeginCityName()+"出发");
            }else{
                holder.tvDepartCity.setVisibility(View.GONE);
            }
        }

        // Requests an image sized for a 100 by 150 dp slot, converted to pixels by the activity,
        // through CommonTool.spellQiniuPicSize. Glide then loads it with a placeholder drawable
        // and a corner radius of 6.
        String imageUrl=tool.spellQiniuPicSize(productView.getProductImage(), activity.dip2px(100), activity.dip2px(150));

        GlideUtils.LoadRadiusRoundWithPlaceholder(mContext,
                imageUrl,holder.roundedImageView ,R.drawable.icon_product_detail_user_review_empty,6); // 加载产品图片
        List<ProductListMarkVo> markVoList = productView.getProductCornerMarkList();
        // Only the first corner mark is shown. With no marks, the title is hidden.
        if (markVoList != null && markVoList.size() > 0) {
            // Any marks after the first are ignored. The badge text comes from the mark, but the
            // background drawable is the same for every mark.
            ProductListMarkVo markVo = markVoList.get(0);
            holder.tvProductTypeTitle.setVisibility(View.VISIBLE);
            holder.tvProductTypeTitle.setText(markVo.getCornerMarkName());
            int resId = R.drawable.shape_fangxing_duijiao_round;
            if (resId != 0) {
                holder.tvProductTypeTitle.setBackground(mContext.getResources().getDrawable(resId));
            }
        } else {
            holder.tvProductTypeTitle.setVisibility(View.GONE);
        }
        //满意度
        int point = 0;
        int score = 0;
        String scoreTemp = "";
        // These values are read once into locals, while the conditions below call the getters
        // again. The text shown therefore comes from the locals.
        point = productView.getSaleCount(); // 销售量
        score = productView.getGoodValue(); //好评度
        scoreTemp = productView.getProductScore(); //分数
        // Satisfaction and score appear only with a positive sale count. In the else branch
        // tvProductScore is hidden too.
        if (productView.getSaleCount() > 0){
            holder.tvSold.setVisibility(View.VISIBLE);
            // For example, a sale count of 120 shows "已售120人", and a good value of 98 shows
            // "满意度98%".
            holder.tvSold.setText("已售" + point + "人");
            if (productView.getGoodValue() > 0){
                holder.tvSatisfaction.setVisibility(View.VISIBLE);
                holder.tvSatisfaction.setText("满意度" + score + "%");
            }else{
                holder.tvSatisfaction.setVisibility(View.GONE);
            }

            // A non-null, non-empty score string gets a score suffix appended. For example, "4.8"
            // becomes "4.8分". Unlike other fields here, the literal "null" is not filtered out.
            if (scoreTemp!=null && !scoreTemp.equals("")) {
                holder.tvProductScore.setVisibility(View.VISIBLE);
                holder.tvProductScore.setText(scoreTemp.concat("分"));
            }else{
                holder.tvProductScore.setVisibility(View.GONE);
            }
        }else{ // 没有销售量时，满意度也不展示
            holder.tvSold.setVisibility(View.GONE);
            holder.tvSatisfaction.setVisibility(View.GONE);
            holder.tvProductScore.setVisibility(View.GONE);
        }

        //自由行结构化内部逻辑
        String jingdianContent = productView.getScenicStatistics();
        // The three statistics strings must be non-null, because isEmpty is called on them
        // directly. Empty text and the literal "null" both count as absent.
        String zhusuContent = productView.getAccommodationStatistics();
        String foodContent = productView.getMealsStatistics();
        // The whole structured block hides only when all three values are absent. Otherwise each
        // sub-row shows or hides on its own, so a product with only meal info shows just the food
        // row.
        if ((jingdianContent.isEmpty() || jingdianContent.equals("null"))
                && (zhusuContent.isEmpty() || zhusuContent.equals("null"))
                && (foodContent.isEmpty() || foodContent.equals("null"))) {
            holder.llStructInfo.setVisibility(View.GONE);
        } else {//有自由行结构化信息，显示有内容的子项
            holder.llStructInfo.setVisibility(View.VISIBLE);
            if (jingdianContent.isEmpty() || jingdianContent.equals("null")) {
                holder.llJingdianInfo.setVisibility(View.GONE);
            } else {
                holder.llJingdianInfo.setVisibility(View.VISIBLE);
                holder.tvJingdian.setText(jingdianContent);
            }
            if (zhusuContent.isEmpty() || zhusuContent.equals("null")) {
                holder.llZhusuInfo.setVisibility(View.GONE);
            } else {
                holder.llZhusuInfo.setVisibility(View.VISIBLE);
                holder.tvZhuxu.setText(zhusuContent);
            }
            if (foodContent.isEmpty() || foodContent.equals("null")) {
                holder.llFoodInfo.setVisibility(View.GONE);
            } else {
                holder.llFoodInfo.setVisibility(View.VISIBLE);
                holder.tvFood.setText(foodContent);
            }
        }
        /*
         * 明星爆款
         * */
        if (productView.getShowAycmsLabelList()!=null&&!productView.getShowAycmsLabelList().isEmpty()
        &&productView.getShowAycmsLabelList().get(0).getShowLabelName().equals("明星爆款")){
            // The star badge depends only on the first entry of the Aycms label list matching the
            // star text exactly. Later entries are never checked.
            ViewHolder.getIvPopStar(holder).setVisibility(View.VISIBLE);
        }else {
         ViewHolder.getIvPopStar(holder).setVisibility(View.GONE);
        }

        // The listener is replaced on each bind. It passes the captured position, the product
        // image view and the whole card to the callback from the constructor.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerOnItemClick.onItemClick(position, holder.roundedImageView, itemView);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one layout for all rows, so viewType is ignored. The parent is passed so the
        // layout parameters resolve, with attachToRoot false because RecyclerView attaches the
        // view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_quanbu_new, parent, false);
        return new ViewHolder(view);
    }

}
